/*
 * Adapts Uploader progress to the task's callback: each onProgress builds a successful NetResponse
 * carrying uploading, length and total, sent with the task's requestCode, while isCanceled defers
 * to the task.
 */
package com.qualalor.haolan.net;

import com.qualalor.haolan.net.upload.Uploader;

/**
 * 上传任务进度回调，负责通知上传进度和查询任务是否已取消
 */
class UploadProgressCallback implements Uploader.ProgressListener {
    final UploadRequest uploadRequest;
    final long totalLength;

    UploadProgressCallback(UploadRequest uploadRequest, long totalLength) {
        this.uploadRequest = uploadRequest;
        this.totalLength = totalLength;
    }

    @Override
    public void onProgress(long length) {
        // total is fixed at construction, so callers can derive fractions, e.g. length 512 of
        // total 2048 is a quarter.
        NetResponse resp = new NetResponse("{success:true}");
        resp.put("uploading", true);
        resp.put("length", length);
        resp.put("total", totalLength);
        uploadRequest.task.callback.onProgress(resp, uploadRequest.task.requestCode);
    }

    @Override
    public boolean isCanceled() {
        return uploadRequest.task.isCanceled();
    }
}
