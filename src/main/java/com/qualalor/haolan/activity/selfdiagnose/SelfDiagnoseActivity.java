/*
 * Self-diagnosis menu with six image buttons and a back control. Five buttons open another screen
 * and the food button only shows a toast. The three search entries all open SearchActivity and
 * differ only in the "flag" string they pass.
 */
package com.qualalor.haolan.activity.selfdiagnose;

import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import com.qualalor.haolan.R;
import com.qualalor.haolan.activity.BaseActivity;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;

@EActivity(R.layout.activity_selfdiagnose)
public class SelfDiagnoseActivity extends BaseActivity {

    /**
     * Runs once views are bound; it is empty, so the click bindings alone set up the screen.
     */
    @AfterViews
    void afterViews() {
    }


    /**
     * With no id given, the click binds to the view whose id is named back, and finishing returns
     * to the previous screen.
     */
    @Click
    void back() {
        finish();
    }

    @Click({R.id.selfdiagnose_symptom_normal_iv, R.id.selfdiagnose_finddiease_normal_iv, R.id.selfdiagnose_findpills_normal_iv, R.id.selfdiagnose_exam_normal_iv, R.id.selfdiagnose_findfood_normal_iv, R.id.selfdiagnose_healthy_normal_iv})
    void onMenuClick(View view) {
        // Pills, diseases and symptoms open SearchActivity with "flag" set to "0", "1" and "2"
        // respectively. The food button opens nothing and only shows a short toast saying the
        // feature is still in development.
        switch (view.getId()) {
            case R.id.selfdiagnose_exam_normal_iv:
                jumpNewActivity(SymptomBodyPartReviewActivity.class);
                break;
            case R.id.selfdiagnose_findfood_normal_iv://食物按钮
                Toast.makeText(this,"尚在开发中",Toast.LENGTH_SHORT).show();
                break;
            case R.id.selfdiagnose_findpills_normal_iv:
                Bundle bd3 = new Bundle();
                bd3.putString("flag","0");
                jumpNewActivity(SearchActivity.class,bd3);
                break;
            case R.id.selfdiagnose_symptom_normal_iv:
                Bundle bd = new Bundle();
                bd.putString("flag","2");
                jumpNewActivity(SearchActivity.class,bd);
                break;
            case R.id.selfdiagnose_finddiease_normal_iv:
                Bundle bd2 = new Bundle();
                bd2.putString("flag","1");
                jumpNewActivity(SearchActivity.class,bd2);
                break;
            case R.id.selfdiagnose_healthy_normal_iv:
                jumpNewActivity(HealtnIndexActivity_.class);
                break;


        }
    }


}
