/*
 * Shows the advisory entry screen of three image buttons and routes their clicks through toBinded:
 * back closes the activity, and the other two open the doctor-choice or quick-doctor screen.
 */
package com.qualalor.haolan.activity.advisory;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import app.view.inject.InjectResource;

import com.qualalor.haolan.R;
import com.qualalor.haolan.activity.BaseActivity;

public class AdvisoryDoctorActivity extends BaseActivity {
    @InjectResource(layoutId=R.id.back,subtitle="toBinded")
    ImageView backView;

    @InjectResource(layoutId=R.id.choosedoctor,subtitle="toBinded")
    ImageView chooseDoctorView;

    @InjectResource(layoutId=R.id.quickdoctor,subtitle="toBinded")
    ImageView quickDoctorView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_advisory_doctor);
        // ViewBinding applies the annotations above, and the same three clicks are routed to
        // toBinded here as well.
        AdvisoryDoctorClickListener clickListener = new AdvisoryDoctorClickListener(this);
        findViewById(R.id.back).setOnClickListener(clickListener);
        findViewById(R.id.choosedoctor).setOnClickListener(clickListener);
        findViewById(R.id.quickdoctor).setOnClickListener(clickListener);
    }

    /**
     * Picks the action from the clicked view's id. Any id other than the three does nothing, and
     * the back case never uses the Intent built first.
     */
    public void toBinded(View v){
        Intent intent=new Intent();
        switch (v.getId()) {
        case R.id.back:
               finish();
            break;
        case R.id.choosedoctor:
            // Targets ChooseDoctorActivity_, whose onCreate injects the rest client and error
            // handler and sets the layout that ChooseDoctorActivity's init depends on.
            intent.setClass(this, ChooseDoctorActivity_.class);
            startActivity(intent);
            break;
        case R.id.quickdoctor:
            intent.setClass(this, QuickDoctorActivity_.class);
            startActivity(intent);
            break;
        default:
            break;
        }
    }
}
