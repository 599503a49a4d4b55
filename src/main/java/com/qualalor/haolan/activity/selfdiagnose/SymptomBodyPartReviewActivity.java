/*
 * Lets the user pick a body part on a drawn figure after choosing a gender, an age group and an
 * age. The gender radio buttons and the slide switch each redraw bodyPartView with
 * setBodyType(gender, ageGroup), so the figure follows the latest pair. Taps on a part go to
 * SymptomPartClickListener. The age is chosen in SelectedAgeActivity and comes back through
 * onActivityResult.
 */
package com.qualalor.haolan.activity.selfdiagnose;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import com.qualalor.haolan.AppConstants;
import com.qualalor.haolan.R;
import com.qualalor.haolan.activity.BaseActivity;
import com.qualalor.haolan.view.BodyPart;
import com.qualalor.haolan.view.BodyPartView;
import com.qualalor.haolan.view.SlideSwitch;

public class SymptomBodyPartReviewActivity extends BaseActivity implements View.OnClickListener,CompoundButton.OnCheckedChangeListener, SlideSwitch.OnCheckedChangeListener{
	private BodyPartView bodyPartView;
    private LinearLayout ageLayout;
    private EditText ageText;
    private RadioButton manButton;
    private RadioButton womanButton;
    private SlideSwitch genderSwitch;
    private int unselectedColor;
    private int selectedColor;
    
    int gender = 2;// 1代表女，2代表男
    int age = 25;
    private int ageGroup = 1;// 1代表开关关闭，2代表开关打开
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.bitmap_decode);
		initViews();
	}

	private void initViews() {
		unselectedColor = getResources().getColor(R.color.white);
        selectedColor = getResources().getColor(R.color.selfdiagnose_btn);
        
        ageLayout = (LinearLayout) findViewById(R.id.selectedAgeLayout);
        genderSwitch = (SlideSwitch) findViewById(R.id.btn_turn);
        ImageView backImageView = (ImageView) findViewById(R.id.back);
        ageText = (EditText) findViewById(R.id.selectedAge);
        manButton = (RadioButton) this.findViewById(R.id.man_rb);
        womanButton = (RadioButton) this.findViewById(R.id.woman_rb);
        
        backImageView.setOnClickListener(this);
        ageText.setOnClickListener(this);
        ageLayout.setOnClickListener(this);
        ageText.setText(AppConstants.DEFAULT_AGE+"岁");
        genderSwitch.setOnCheckedChangeListener(this);
        manButton.setOnCheckedChangeListener(this);
        womanButton.setOnCheckedChangeListener(this);
        
        bodyPartView = (BodyPartView) this.findViewById(R.id.imageView2);
        bodyPartView.getSelectPart();
        // The first draw passes the BodyPart constants; later redraws pass gender and ageGroup in
        // these same two slots.
        bodyPartView.setBodyType(BodyPart.GENDER_MAN, BodyPart.SIDE_FRONT);
        bodyPartView.setOnBodyPartSelectListener(new SymptomPartClickListener(this));
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Request code 100 clears the figure's selection. Any other result that carries data is
		// read as an age reply, such as the one from the picker started with 99.
		if (requestCode == 100) {
			bodyPartView.reset();
		}else{
			if(data!=null){
				// If the reply has no age key, Bundle returns 0 and the text shows 0岁.
				age = data.getExtras().getInt("age");
				ageText.setText(age+"岁");
				
			}			
		}
	}
	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		// Radio buttons also fire when they become unchecked, so only the newly checked one is
		// handled. The checked button gets the white held in unselectedColor, and the other button
		// gets selectedColor.
		if (isChecked) {
            switch (buttonView.getId()) {
                case R.id.man_rb:
                    gender = 2;
                    manButton.setTextColor(unselectedColor);
                    womanButton.setTextColor(selectedColor);
                    break;

                case R.id.woman_rb:
                    gender = 1;
                    manButton.setTextColor(selectedColor);
                    womanButton.setTextColor(unselectedColor);
                    break;

            }
            // The age text is rewritten from the age field, which starts at 25 until a picker
            // reply sets it.
            ageText.setText(age+"岁");
            bodyPartView.setBodyType(gender, ageGroup);
            
        }
	}

	@Override
	public void onCheckedChanged2(boolean isChecked) {
		// Switch on gives ageGroup 2 and off gives 1; both branches redraw with the current
		// gender.
		if (isChecked) {
            ageGroup = 2;
            bodyPartView.setBodyType(gender, ageGroup);

        } else {
            ageGroup = 1;
            bodyPartView.setBodyType(gender, ageGroup);

        }
	}


	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back:
			finish();
			break;
		// The age layout and the age text both open SelectedAgeActivity with request code 99, and
		// onActivityResult reads its reply.
		case R.id.selectedAgeLayout:
			Intent ageIntent = new Intent();
			ageIntent.setClass(this, SelectedAgeActivity.class);
			startActivityForResult(ageIntent, 99);
			break;
		case R.id.selectedAge:
			Intent ageIntent2 = new Intent();
			ageIntent2.setClass(this, SelectedAgeActivity.class);
			startActivityForResult(ageIntent2, 99);
			break;
		}
	}

}
