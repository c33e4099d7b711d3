/*
 * Result of a chunk merge on top of the BaseBean fields, held in a nested ChunkMergeBackBean with
 * an id, a message, finished and error flags and the resulting McFileEntity.
 */
package com.torlelio.view.customer.model;

import com.torlelio.view.base.model.BaseBean;
import java.io.Serializable;

/**
 * 分片合并的结果
 */
public class McMergeBackBean extends BaseBean {
    private ChunkMergeBackBean data;

    public ChunkMergeBackBean getData() {
        return data;
    }

    public void setData(ChunkMergeBackBean data) {
        this.data = data;
    }

    /**
     * Static nested and Serializable; McFileEntity is Serializable too, so the whole nested object
     * can be serialized.
     */
    public static class ChunkMergeBackBean implements Serializable {
        private String id;
        private String message;
        /**
         * finished and error are separate primitive flags, both false when absent, so false on
         * both does not tell whether an answer arrived.
         */
        private boolean finished;
        private boolean error;
        /**
         * May be null, for example when error is true or finished is false; callers should check
         * before reading it.
         */
        private McFileEntity file;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getMessage() {
            return message;
        }

        public void setMessage(String message) {
            this.message = message;
        }

        public boolean isFinished() {
            return finished;
        }

        public void setFinished(boolean finished) {
            this.finished = finished;
        }

        public boolean isError() {
            return error;
        }

        public void setError(boolean error) {
            this.error = error;
        }

        public McFileEntity getFile() {
            return file;
        }

        public void setFile(McFileEntity file) {
            this.file = file;
        }

    }

}
