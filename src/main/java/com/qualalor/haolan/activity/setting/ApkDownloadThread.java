/*
 * Downloads an update package over HTTP on its own thread, saves it in external storage under the
 * setting screen's apkFileName, and then asks that screen to install it. The response's declared
 * length becomes the maximum of the screen's download dialog, and the dialog's progress is set to
 * the total bytes written so far. Protocol and I/O failures are printed and end the thread without
 * installing.
 */
package com.qualalor.haolan.activity.setting;

import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import org.apache.http.HttpEntity;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;

class ApkDownloadThread extends Thread
{

    ApkDownloadThread(SettingActivity settingactivity, String downloadUrl) {
        activity = settingactivity;
        url = downloadUrl;
    }

    public void run() {
        HttpClient client;
        HttpGet get;
        client = new DefaultHttpClient();
        get = new HttpGet(com.qualalor.haolan.AppConfig.url(url));
        try
        {
            HttpEntity httpentity = client.execute(get).getEntity();
            // HttpEntity reports a negative length when the response does not declare one; the
            // loop below then writes the file without updating progress.
            long contentLength = httpentity.getContentLength();
            activity.downloadDialog.setMax((int)contentLength);
            InputStream inputstream = httpentity.getContent();
            long downloaded = 0L;
            FileOutputStream fileoutputstream = null;
            if (inputstream != null)
            {
                try
                {
                    File file = new File(Environment.getExternalStorageDirectory(), activity.apkFileName);
                    fileoutputstream = new FileOutputStream(file);
                    byte buffer[] = new byte[1024];
                    // Copies in reads of up to 1024 bytes until read returns -1; a 3000-byte body
                    // fills three passes of 1024, 1024 and 952 bytes, so downloaded ends at 3000.
                    do
                    {
                        int read = inputstream.read(buffer);
                        if (read == -1)
                            break;
                        fileoutputstream.write(buffer, 0, read);
                        downloaded += read;
                        if (contentLength > 0L)
                            activity.downloadDialog.setProgress((int)downloaded);
                    } while (true);
                    fileoutputstream.flush();
                }
                finally
                {
                    // The nested finally blocks close the input stream even if closing the file
                    // stream throws.
                    try
                    {
                        if (fileoutputstream != null)
                            fileoutputstream.close();
                    }
                    finally
                    {
                        inputstream.close();
                    }
                }
                // Reached only after both streams are closed, so installation sees the finished
                // file; a null content stream skips this step.
                activity.installApkLater();
            }
            return;
        }
        catch(ClientProtocolException clientprotocolexception)
        {
            clientprotocolexception.printStackTrace();
            return;
        }
        catch(IOException ioexception)
        {
            ioexception.printStackTrace();
            return;
        }
    }

    private final SettingActivity activity;
    private final String url;
}
