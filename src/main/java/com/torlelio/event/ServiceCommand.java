/*
 * A command object that holds an int command code, documented by the nested @Command constants,
 * and a map of extra values that is created on first use. Callers build it with the constructor,
 * chain putValue calls to attach extras, and then read them back with getValue, which falls back
 * to a default value.
 */
package com.torlelio.event;

import java.util.HashMap;

public class ServiceCommand {
    public static final String KeyExtra = "Extra";
    @Command
    private int command;
    /**
     * Stays null until getExtra first runs, so an instance that never uses extras never allocates
     * a map.
     */
    private HashMap<String, Object> extra;

    public ServiceCommand(@Command int command) {
        this.command = command;
    }

    public int getCommand() {
        return command;
    }

    public void setCommand(@Command int command) {
        this.command = command;
    }

    protected HashMap<String, Object> getExtra() {
        // A double-checked null test under the class lock, so the map is created once when it is
        // first accessed.
        if (extra == null) {
            synchronized (ServiceCommand.class) {
                if (extra == null) {
                    this.extra = new HashMap<>();
                }
            }
        }
        return extra;
    }

    public <T> ServiceCommand putValue(String k, T v) {
        getExtra().put(k, v);
        return this;
    }

    public <T> T getValue(String k, T defaultV) {
        Object v = getExtra().get(k);
        // Returns defaultV when the key is absent or mapped to null. For example, after
        // putValue("n", 5), getValue("n", 0) gives 5 and getValue("m", 0) gives 0. The cast is
        // unchecked, so a type mismatch only shows up as a ClassCastException where the caller
        // uses the result.
        return v == null ? defaultV : (T) v;
    }

    /**
     * Only documents the valid codes 1 to 4, because the constructor and setCommand still accept
     * any int.
     */
    public @interface Command {
        int StartFore = 1, StopFore = 2, Align = 3, Logout = 4;
    }
}
