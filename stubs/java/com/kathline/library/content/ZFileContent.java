package com.kathline.library.content;

import com.kathline.library.util.ZFileHelp;

import java.io.File;

/**
 * Stand-in for ZFile's shared state (com.kathline.library.content.ZFileContent): the one helper
 * that holds the settings and listeners, and the type of a file by its name.
 */
public class ZFileContent {
    private static final ZFileHelp HELP = new ZFileHelp();

    public static ZFileHelp getZFileHelp() {
        return HELP;
    }

    /** The suffix of the file's name, lower case, "" when it has none. */
    public static String getFileType(File file) {
        String name = file.getName();
        int dot = name.lastIndexOf('.');
        return dot < 0 ? "" : name.substring(dot + 1).toLowerCase();
    }
}
