package com.qualalor.haolan.activity.healthmanagement;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.provider.MediaStore;
import android.widget.Button;
import android.widget.GridView;

import com.qualalor.haolan.R;
import com.qualalor.haolan.activity.BaseActivity;
import com.qualalor.haolan.adapter.healthmanagement.PhotoGridAdapter;
import com.qualalor.haolan.util.BitmapUtil;
import com.qualalor.haolan.util.pickimage.ImagePicker;
import com.qualalor.haolan.util.pickimage.PickConfig;
import com.qualalor.haolan.util.pickimage.PickImageData;
import com.qualalor.haolan.util.pickimage.PickedImage;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * The device's photos to choose from for a medical record. Checked photos join
 * PickImageData.selectedImages (at most PickConfig.maxCount); 完成 opens the record form with this
 * screen's intent. A broadcast of ACTION_DATA_CHANGED (sent when a picture is removed) redraws the
 * grid.
 */
public class ShowAllPhoto extends BaseActivity {

    public static final String ACTION_DATA_CHANGED = "data.broadcast.action";

    /**
     * The photos shown; filled from the media store when empty.
     */
    public static List<PickedImage> photoList = new ArrayList<PickedImage>();

    GridView gridView;

    PhotoGridAdapter gridAdapter;

    Button finishButton;

    Intent intent;

    private final BroadcastReceiver dataChangeReceiver = new PhotoDataChangeReceiver(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_show_all_photo);
        setTitleText("选择图片");
        setLeft(0, R.drawable.news_back_normal);
        intent = getIntent();
        if (photoList.isEmpty()) {
            loadPhotos();
        }
        gridView = (GridView) findViewById(R.id.gv_all_photo);
        gridAdapter = new PhotoGridAdapter(this, photoList);
        gridAdapter.setOnItemSelectListener(new PhotoSelectToggleListener(this));
        gridView.setAdapter(gridAdapter);
        finishButton = (Button) findViewById(R.id.btn_photo_finish);
        finishButton.setOnClickListener(new PhotoDoneClickListener(this));
        updateSelectionState();
        registerReceiver(dataChangeReceiver, new IntentFilter(ACTION_DATA_CHANGED));
    }

    /**
     * Every image of the media store, decoded small for the grid.
     */
    private void loadPhotos() {
        String[] columns = {MediaStore.Images.Media.DATA};
        Cursor cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, columns, null, null, null);
        if (cursor == null) {
            return;
        }
        while (cursor.moveToNext()) {
            String path = cursor.getString(cursor.getColumnIndex(columns[0]));
            if (path == null) {
                continue;
            }
            Bitmap bitmap = BitmapUtil.decodeSampled(new File(path), 100, 100);
            if (bitmap != null) {
                PickedImage photo = new PickedImage();
                photo.setPath(path);
                photo.setBitmap(bitmap);
                photoList.add(photo);
            }
        }
        cursor.close();
    }

    /**
     * The finish button shows the count chosen and works once one is chosen.
     */
    void updateSelectionState() {
        int count = PickImageData.selectedImages.size();
        finishButton.setText(ImagePicker.getString("finish") + "(" + count + "/" + PickConfig.maxCount + ")");
        finishButton.setEnabled(count > 0);
        finishButton.setClickable(count > 0);
    }

    @Override
    protected void onDestroy() {
        unregisterReceiver(dataChangeReceiver);
        super.onDestroy();
    }
}
