package com.belvabex.common.utils;

import android.graphics.Bitmap;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Saving a picture to a folder, and clearing a folder.
 */
public class FileUtil {

    /**
     * Writes bitmap as a JPEG named fileName into dirPath (made when missing). Returns the file,
     * or null when it could not be written.
     */
    public static File saveBitmap(Bitmap bitmap, String dirPath, String fileName) {
        File dir = new File(dirPath);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        File file = new File(dir, fileName);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
            out.flush();
            return file;
        } catch (IOException e) {
            return null;
        }
    }

    /**
     * Deletes everything inside root, folders included; root itself stays.
     */
    public static void deleteAllFiles(File root) {
        File[] files = root.listFiles();
        if (files == null) {
            return;
        }
        for (File f : files) {
            if (f.isDirectory()) {
                deleteAllFiles(f);
            }
            f.delete();
        }
    }
}
