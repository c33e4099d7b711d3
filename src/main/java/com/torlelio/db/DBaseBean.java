/*
 * LitePal base entity whose save copies the database-assigned base id into its own id field, then
 * updates that row so the stored id matches.
 */
package com.torlelio.db;

import org.litepal.crud.LitePalSupport;

public class DBaseBean extends LitePalSupport {

    private long id;

    @Override
    public boolean save() {
        boolean result = super.save();
        setId(getBaseObjId());
        update(getBaseObjId());
        return result;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }
}
