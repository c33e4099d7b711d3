/*
 * Splits one large file into numbered part files for chunked upload, and lists or deletes those
 * parts later. getSplitFile clears the per-md5 directory under the cache "cut" root, streams the
 * source into parts no bigger than cutSize, and remembers the md5 in the instance.
 * getLittlefilelist returns the parts in numeric order, and deleteLittlelist removes the last
 * split set. Static helpers delete one md5's parts or the whole root.
 */
package com.torlelio.utils;

import com.torlelio.application.MyApp;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;

/**
 * 大文件分片上传：按大小切成小文件（放在缓存目录的cut/文件md5下，名字是序号1,2,3...）
 */
public class FileCutUtils {

    /** 最近切割的文件的md5 */
    private String md5;

    /** 分片的根目录 */
    public static File getCutRoot() {
        // Lives in the app cache directory, so the system may clear the parts when storage runs
        // low.
        return new File(MyApp.getI().getCacheDir(), "cut");
    }

    private static File getCutDir(String md5) {
        return new File(getCutRoot(), md5);
    }

    /**
     * 切割文件
     *
     * @param cutSize 每片的大小（字节）
     * @return 分片的数量
     */
    public int getSplitFile(File file, long cutSize, String md5) throws IOException {
        // Remembered so that deleteLittlelist on the same instance can remove exactly this split
        // set.
        this.md5 = md5;
        File dir = getCutDir(md5);
        // Removes parts left by an earlier split of the same md5, so an old part numbered higher
        // than the new count cannot survive into getLittlefilelist.
        deleDir(md5);
        // mkdirs returns false when the directory already exists, so the exists check keeps that
        // case from being treated as a failure.
        if (!dir.mkdirs() && !dir.exists()) {
            throw new IOException("mkdirs " + dir);
        }
        byte[] buffer = new byte[8192];
        int count = 0;
        try (InputStream in = new FileInputStream(file)) {
            int read = 0;
            // Each pass of the outer loop writes one part. The inner read asks for at most
            // min(8192, cutSize - written) bytes, so a part never exceeds cutSize. For a 25-byte
            // file and cutSize 10, the parts are 10, 10 and 5 bytes and the count is 3. For a
            // 20-byte file, a third part is opened, gets no bytes, and is deleted, so the count is
            // 2.
            while (read != -1) {
                long written = 0;
                File part = new File(dir, String.valueOf(count + 1));
                try (OutputStream out = new FileOutputStream(part)) {
                    while (written < cutSize && (read = in.read(buffer, 0, (int) Math.min(buffer.length, cutSize - written))) != -1) {
                        out.write(buffer, 0, read);
                        written += read;
                    }
                }
                if (written > 0) {
                    count++;
                } else {
                    part.delete();
                }
            }
        }
        return count;
    }

    /** 分片文件，按序号排好 */
    public List<File> getLittlefilelist(String md5) {
        // listFiles returns null when the directory is missing, which gives an empty list.
        File[] files = getCutDir(md5).listFiles();
        List<File> list = new ArrayList<>();
        if (files == null) {
            return list;
        }
        list.addAll(Arrays.asList(files));
        list.sort(new Comparator<File>() {
            @Override
            public int compare(File o1, File o2) {
                // Names are compared as numbers, so part 10 sorts after part 9 rather than between
                // 1 and 2 as a string sort would put it.
                return Integer.compare(MyStringUtil.getIntByString(o1.getName()), MyStringUtil.getIntByString(o2.getName()));
            }
        });
        return list;
    }

    /** 删除最近切割的文件的分片 */
    public void deleteLittlelist() {
        // md5 stays null until getSplitFile has run on this instance, so calling this earlier does
        // nothing.
        if (md5 != null) {
            deleDir(md5);
        }
    }

    /** 删除一个文件的分片 */
    public static void deleDir(String md5) {
        delete(getCutDir(md5));
    }

    /** 删除所有分片 */
    public static void deleAll() {
        delete(getCutRoot());
    }

    /**
     * Children are deleted first because File.delete fails on a directory that still has entries.
     */
    private static void delete(File file) {
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                delete(child);
            }
        }
        file.delete();
    }
}
