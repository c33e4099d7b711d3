/*
 * Response wrapper adding to BaseBean a single nested payload whose only value is a boolean merge
 * flag; data is null until set.
 */
package com.torlelio.db.mc;

import com.torlelio.view.base.model.BaseBean;

public class McChunkUploadEntity extends BaseBean {

    private ChunkUploadData data;

    public ChunkUploadData getData() {
        return data;
    }
    public void setData(ChunkUploadData data) {
        this.data = data;
    }

    public static class ChunkUploadData{
        /**
         * Reads false when never set.
         */
        private boolean mergeFlag;

        public boolean isMergeFlag() {
            return mergeFlag;
        }

        public void setMergeFlag(boolean mergeFlag) {
            this.mergeFlag = mergeFlag;
        }
    }
}
