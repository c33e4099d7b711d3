// Stand-in for LitePal's LitePalSupport: the base class of a model whose fields are the columns of its
// table (one table per class, named after it, with an "id" row id). save() inserts the object (or
// updates it once saved), update(id) rewrites a row from the fields, delete() removes the row.
package org.litepal.crud;

import org.litepal.LitePal;

public class LitePalSupport {

    /** The row id once saved; 0 before. */
    long baseObjId;

    protected long getBaseObjId() {
        return baseObjId;
    }

    public boolean isSaved() {
        return baseObjId > 0;
    }

    public boolean save() {
        try {
            if (isSaved() && LitePal.updateRow(this, baseObjId) > 0) {
                return true;
            }
            baseObjId = LitePal.insertRow(this);
            return baseObjId > 0;
        } catch (RuntimeException e) {
            return false;
        }
    }

    /**
     * Writes this object's fields into the row with the given id; the number of rows changed.
     */
    public int update(long id) {
        return LitePal.updateRow(this, id);
    }

    public int delete() {
        if (!isSaved()) {
            return 0;
        }
        int rows = LitePal.delete(getClass(), baseObjId);
        baseObjId = 0;
        return rows;
    }
}
