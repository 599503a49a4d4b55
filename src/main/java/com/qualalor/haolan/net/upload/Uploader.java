/*
 * Builds the multipart body by hand and streams it with a fixed length, so the byte count must be
 * worked out before anything is written. Each file part is a boundary line, two header lines, the
 * file bytes and a CRLF, and the body ends with a closing boundary line. The file loop checks the
 * listener before each chunk and reports the running byte total after it.
 */
package com.qualalor.haolan.net.upload;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;

/**
 * Posts files as multipart/form-data, each under the same field name, and returns the reply body.
 * The listener hears how many bytes have been sent and can stop the upload.
 */
public class Uploader {
    private static final String BOUNDARY = "----HaolanUploadBoundary";

    public interface ProgressListener {
        void onProgress(long length);

        boolean isCanceled();
    }

    public static String upload(String url, String fieldName, List<File> files, ProgressListener listener)
            throws IOException {
        HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
        conn.setDoOutput(true);
        conn.setRequestMethod("POST");
        conn.setConnectTimeout(20000);
        conn.setReadTimeout(20000);
        conn.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + BOUNDARY);
        // writeBytes sends one byte per char, so String.length matches the bytes written, and the
        // +2 is each part's trailing CRLF. With no files the body is only the closing line, 30
        // bytes.
        long total = ("--" + BOUNDARY + "--\r\n").length();
        for (File file : files) {
            total += ("--" + BOUNDARY + "\r\n"
                    + "Content-Disposition: form-data; name=\"" + fieldName + "\"; filename=\""
                    + file.getName() + "\"\r\n"
                    + "Content-Type: application/octet-stream\r\n\r\n").length() + file.length() + 2;
        }
        conn.setFixedLengthStreamingMode(total);
        DataOutputStream out = new DataOutputStream(conn.getOutputStream());
        long sent = 0;
        byte[] buffer = new byte[8192];
        try {
            for (File file : files) {
                out.writeBytes("--" + BOUNDARY + "\r\n");
                out.writeBytes("Content-Disposition: form-data; name=\"" + fieldName + "\"; filename=\""
                        + file.getName() + "\"\r\n");
                out.writeBytes("Content-Type: application/octet-stream\r\n\r\n");
                InputStream in = new FileInputStream(file);
                try {
                    int n;
                    while ((n = in.read(buffer)) != -1) {
                        // Checked before each chunk of up to 8192 bytes, so a cancel stops the
                        // upload within one chunk; the IOException reaches the caller after both
                        // streams are closed.
                        if (listener != null && listener.isCanceled()) {
                            throw new IOException("upload canceled");
                        }
                        out.write(buffer, 0, n);
                        // Counts file bytes only, not headers, so it ends at the summed file
                        // lengths.
                        sent += n;
                        if (listener != null) {
                            listener.onProgress(sent);
                        }
                    }
                } finally {
                    in.close();
                }
                out.writeBytes("\r\n");
            }
            out.writeBytes("--" + BOUNDARY + "--\r\n");
            out.flush();
        } finally {
            out.close();
        }
        // An error status reads the error stream, so the server's error body is still returned; if
        // that stream is null, the result is an empty string.
        InputStream in = conn.getResponseCode() >= 400 ? conn.getErrorStream() : conn.getInputStream();
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        try {
            int n;
            while (in != null && (n = in.read(buffer)) != -1) {
                body.write(buffer, 0, n);
            }
        } finally {
            if (in != null) {
                in.close();
            }
            conn.disconnect();
        }
        return new String(body.toByteArray(), "UTF-8");
    }
}
