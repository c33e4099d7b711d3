/*
 * LitePal base record that copies the library-assigned row id into its own id field after each
 * save, so subclasses can read getId().
 */
package com.zenmelio.cashier.data;

import org.litepal.crud.LitePalSupport;

public class DBaseBean extends LitePalSupport {

    private long id;

    @Override
    public boolean save() {
        boolean save = super.save();
        // The row id is known only after super.save() inserts the row; update then writes the
        // copied id into that same row.
        setId(getBaseObjId());
        update(getBaseObjId());
        return save;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }
}
