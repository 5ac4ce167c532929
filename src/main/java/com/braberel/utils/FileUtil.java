package com.braberel.utils;

import android.os.Environment;

import java.io.File;

/**
 * The file helpers of com.belvabex.common.utils.FileUtil under this package's name, plus the
 * folders on external storage and file types the older screens use.
 */
public class FileUtil extends com.belvabex.common.utils.FileUtil {

    /**
     * Makes the folder dirName (relative to external storage) when missing, and returns it.
     */
    public static File createFile(String dirName) {
        File dir = new File(Environment.getExternalStorageDirectory(), dirName);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir;
    }

    /**
     * The extension of path in lower case ("jpg", "gif"), or "" when it has none.
     */
    public static String getFileType(String path) {
        if (path == null) {
            return "";
        }
        int dot = path.lastIndexOf('.');
        if (dot < 0 || dot < path.lastIndexOf(File.separatorChar)) {
            return "";
        }
        return path.substring(dot + 1).toLowerCase();
    }

    /**
     * Deletes path: a file, or a folder with all it holds.
     */
    public static void RecursionDeleteFile(String path) {
        File file = new File(path);
        if (file.isDirectory()) {
            deleteAllFiles(file);
        }
        file.delete();
    }
}
