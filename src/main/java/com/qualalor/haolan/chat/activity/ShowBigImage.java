package com.qualalor.haolan.chat.activity;

import android.graphics.Bitmap;
import android.net.Uri;
import android.util.DisplayMetrics;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.qualalor.haolan.R;
import com.qualalor.haolan.activity.BaseActivity;
import com.qualalor.haolan.util.BitmapUtil;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

import java.io.File;

/**
 * A chat picture shown large. Extras: "uri" (the local file), or else "remotepath" (its address
 * on the chat server, with "secret", the chat server's key for it). A tap closes it.
 */
@EActivity(R.layout.activity_show_big_image)
public class ShowBigImage extends BaseActivity {

    @ViewById(R.id.image)
    ImageView image;

    @AfterViews
    void showImage() {
        Uri uri = getIntent().getParcelableExtra("uri");
        String remotePath = getIntent().getStringExtra("remotepath");
        if (uri != null && uri.getPath() != null && new File(uri.getPath()).exists()) {
            // Decoded no larger than the screen needs.
            DisplayMetrics metrics = getResources().getDisplayMetrics();
            Bitmap bitmap = BitmapUtil.decodeSampled(new File(uri.getPath()), metrics.widthPixels, metrics.heightPixels);
            if (bitmap != null) {
                image.setImageBitmap(bitmap);
                return;
            }
        }
        if (remotePath != null) {
            ImageLoader.getInstance().displayImage(remotePath, image);
        } else {
            image.setImageResource(R.drawable.news_defaultimage);
        }
    }

    @Click(R.id.image)
    void onImageClick() {
        finish();
    }
}
