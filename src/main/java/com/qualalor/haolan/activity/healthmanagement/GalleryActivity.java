package com.qualalor.haolan.activity.healthmanagement;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.qualalor.haolan.R;
import com.qualalor.haolan.activity.BaseActivity;
import com.qualalor.haolan.util.pickimage.PickImageData;

/**
 * One picture of a medical record, the "ID" extra indexing PickImageData.selectedImages. With
 * "modify" (the record is being edited) the title's delete action removes it from the record.
 */
public class GalleryActivity extends BaseActivity implements View.OnClickListener {

    int index;

    boolean modify;

    ImageView photoView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gallery);
        setLeft(0, R.drawable.news_back_normal);
        index = getIntent().getIntExtra("ID", 0);
        modify = getIntent().getBooleanExtra("modify", false);
        if (modify) {
            setRight(R.string.gallery_delete, 0, this);
        } else {
            setRight(0, 0);
        }
        photoView = (ImageView) findViewById(R.id.iv_gallery_photo);
        if (index >= 0 && index < PickImageData.selectedImages.size()) {
            setTitleText((index + 1) + "/" + PickImageData.selectedImages.size());
            photoView.setImageBitmap(PickImageData.selectedImages.get(index).getBitmap());
        } else {
            finish();
        }
    }

    /**
     * Removes the picture; the record form redraws its grid when it shows again.
     */
    @Override
    public void onClick(View v) {
        if (index >= 0 && index < PickImageData.selectedImages.size()) {
            PickImageData.selectedImages.remove(index);
            sendBroadcast(new Intent(ShowAllPhoto.ACTION_DATA_CHANGED));
        }
        finish();
    }
}
