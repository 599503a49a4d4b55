package com.qualalor.haolan.net;

import com.qualalor.haolan.net.upload.Uploader;

import java.io.File;
import java.util.List;

/**
 * Uploads files for a task, telling the task's progress callback how far it has got.
 */
class UploadRequest {
    final NetTask task;
    final String url;
    final String fieldName;
    final List<File> files;

    UploadRequest(NetTask task, String url, String fieldName, List<File> files) {
        this.task = task;
        this.url = url;
        this.fieldName = fieldName;
        this.files = files;
    }

    String upload() throws java.io.IOException {
        long total = 0;
        for (File f : files) {
            total += f.length();
        }
        return Uploader.upload(url, fieldName, files, new UploadProgressCallback(this, total));
    }
}
