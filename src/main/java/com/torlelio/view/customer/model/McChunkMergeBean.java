/*
 * Response wrapper for a chunk merge, where data holds a ChunkMergeBean reporting an async flag
 * and the resulting McFileEntity.
 */
package com.torlelio.view.customer.model;

import com.torlelio.view.base.model.BaseBean;

public class McChunkMergeBean extends BaseBean {

    private ChunkMergeBean data;

    public ChunkMergeBean getData() {
        return data;
    }

    public void setData(ChunkMergeBean data) {
        this.data = data;
    }

    /**
     * Nested payload in which async is false and file is null until they are set.
     */
    public static class ChunkMergeBean{
        private boolean async;
        private McFileEntity file;

        public boolean isAsync() {
            return async;
        }

        public void setAsync(boolean async) {
            this.async = async;
        }

        public McFileEntity getFile() {
            return file;
        }

        public void setFile(McFileEntity file) {
            this.file = file;
        }
    }
}
