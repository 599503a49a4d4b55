package com.qualalor.haolan.util;

import android.graphics.Bitmap;

import com.qualalor.haolan.net.upload.Uploader;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Uploads picture files and keeps the app's local copies of them.
 */
public class FileUploader {

    /**
     * Posts the files as multipart form data, each under the field "files", and returns the
     * server's reply body.
     */
    public static String upload(String url, List<String> paths) throws IOException {
        List<File> files = new ArrayList<File>();
        for (String path : paths) {
            files.add(new File(path));
        }
        return Uploader.upload(url, "files", files, null);
    }

    /**
     * Saves the bitmap as a JPEG at path, creating the folders, and returns path; null when it
     * cannot be written.
     */
    public static String cacheBitmap(String path, Bitmap bitmap) {
        File file = new File(path);
        File dir = file.getParentFile();
        if (dir != null && !dir.exists()) {
            dir.mkdirs();
        }
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(file);
            if (!bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out)) {
                return null;
            }
            return path;
        } catch (IOException e) {
            return null;
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException e) {
                }
            }
        }
    }

    /**
     * Deletes the file if there is one; a null path does nothing.
     */
    public static boolean delete(String path) {
        if (path == null) {
            return false;
        }
        File file = new File(path);
        return file.exists() && file.delete();
    }

    public static boolean deleteFile(String path) {
        return delete(path);
    }
}
