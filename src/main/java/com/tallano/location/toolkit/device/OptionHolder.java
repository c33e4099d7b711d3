/*
 * Process-wide holder for the current client options, which start as a default-constructed
 * ClientOption until setOption replaces them.
 */
package com.tallano.location.toolkit.device;

import com.tallano.location.toolkit.model.ClientOption;

public class OptionHolder {
    private static final OptionHolder INSTANCE = new OptionHolder();
    private ClientOption option = new ClientOption();

    public static OptionHolder getInstance() {
        return INSTANCE;
    }

    public ClientOption getOption() {
        // Returns the held object itself, so changes made through it are seen by all later
        // callers.
        return option;
    }

    public void setOption(ClientOption option) {
        this.option = option;
    }
}
