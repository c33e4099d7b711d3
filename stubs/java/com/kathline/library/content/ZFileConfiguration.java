package com.kathline.library.content;

/**
 * Stand-in for ZFile's settings (com.kathline.library.content.ZFileConfiguration): how entries are
 * sorted (the app's 4096 sorts by modification date) and the largest file taken (bytes).
 */
public class ZFileConfiguration {
    public static final int BY_DATE = 4096;

    private int boxStyle;
    private int sortordBy = BY_DATE;
    private long maxSize = Long.MAX_VALUE;
    private int maxLength = Integer.MAX_VALUE;

    public int getSortordBy() {
        return sortordBy;
    }

    public long getMaxSize() {
        return maxSize;
    }

    public int getMaxLength() {
        return maxLength;
    }

    public static class Build {
        private final ZFileConfiguration configuration = new ZFileConfiguration();

        public Build boxStyle(int boxStyle) {
            configuration.boxStyle = boxStyle;
            return this;
        }

        public Build sortordBy(int sortordBy) {
            configuration.sortordBy = sortordBy;
            return this;
        }

        public Build maxSize(long maxSize) {
            configuration.maxSize = maxSize;
            return this;
        }

        /** The most entries one scan gives. */
        public Build maxLength(int maxLength) {
            configuration.maxLength = maxLength;
            return this;
        }

        public ZFileConfiguration build() {
            return configuration;
        }
    }
}
