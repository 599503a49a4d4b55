/*
 * Screen that fills the rel_content container with nine fixed text labels laid out in a flow.
 * After views are bound, initLabels builds the label list and addLabels turns each entry into an
 * inflated TextView inside a new FlowLayout, which is then appended to the container.
 */
package com.qualalor.haolan.activity.setting;

import android.view.Gravity;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.qualalor.haolan.R;
import com.qualalor.haolan.activity.BaseActivity;
import com.qualalor.haolan.util.AppUtils;
import com.qualalor.haolan.view.FlowLayout;

import org.androidannotations.annotations.ViewById;

import java.util.ArrayList;
import java.util.List;
import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;

@EActivity(value = R.layout.view_fl)
public class BottomActivity extends BaseActivity {

    @ViewById(value = R.id.rel_content)
    RelativeLayout contentLayout;

    private TextView labelView;

    private FlowLayout fl;

    private List<String> labels;

    @AfterViews
    void initLabels() {

        // A new list is made on each call, so the label list itself does not grow when initLabels
        // runs again.
        labels = new ArrayList<>();
        labels.add("电视");
        labels.add("饮水机");
        labels.add("卫生间");
        labels.add("话筒");
        labels.add("WIFI");
        labels.add("应急药箱");
        labels.add("雨伞");
        labels.add("雨衣");
        labels.add("其他");

        addLabels("");

    }

    private void addLabels(String txtKey) {

        // Label spacing and padding go through AppUtils.dp2px, while the FlowLayout padding and
        // spacing below are plain values of 16.
        int space = AppUtils.dp2px(4);
        int padding = AppUtils.dp2px(7);

        // A new FlowLayout is made on every call and added to contentLayout at the end, so each
        // call appends another full set of labels instead of replacing the old one.
        fl = new FlowLayout(this);
        fl.setPadding(16, 16, 16, 16);
        fl.setHorizontalSpacing(16);
        fl.setVerticalSpacing(16);

        for (int i = 0; i < labels.size(); i++) {

            // labelView is overwritten on each pass, so after the loop it refers only to the last
            // label; each view is added to fl before the next one replaces it.
            labelView = (TextView) AppUtils.inflate(R.layout.view_txt_item);
            String txt = labels.get(i);
            labelView.setText(txt);
            labelView.setGravity(Gravity.CENTER);
            labelView.setPadding(padding, space, padding, space);
            fl.addView(labelView);
        }
        contentLayout.addView(fl);

    }
}
