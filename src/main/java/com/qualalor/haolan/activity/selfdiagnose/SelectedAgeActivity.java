/*
 * Shows an age selector in a titled screen, with a back icon on the left and a commit button on
 * the right.
 */
package com.qualalor.haolan.activity.selfdiagnose;

import android.os.Bundle;

import com.qualalor.haolan.R;
import com.qualalor.haolan.activity.BaseActivity;
import com.qualalor.haolan.view.AgeHorizontalSelectView;

public class SelectedAgeActivity extends BaseActivity {
    /**
     * 选择年龄界面
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_selected_age);
        AgeHorizontalSelectView seekBar=(AgeHorizontalSelectView)findViewById(R.id.seekBar);
        setTitleText(R.string.select_age);
        setLeft(0, R.drawable.news_back_normal);
        // The commit listener is given both this activity and the AgeHorizontalSelectView, so it
        // has the selector at hand when the button is pressed.
        setRight(R.string.commit_btn, 0,new AgeSelectConfirmListener(this,seekBar));
    }
}
