/*
 * Shows the symptom list for one body part and opens the detail screen for a tapped symptom. The
 * view fields are injected by SymptomCheckActivity_, which then calls initViews. initViews reads
 * the part code, gender and age from the launching intent and checks the matching part button.
 * Checking a button loads that part's symptoms from LookupTables, using isMan, into a new
 * SymptomListAdapter. onItemClick reads the tapped row back from that adapter and starts
 * SymptomCheckItemActivity_ with the symptom fields plus age and isMan.
 */
package com.qualalor.haolan.activity.selfdiagnose;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CompoundButton;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;

import com.qualalor.haolan.AppConstants;
import com.qualalor.haolan.R;
import com.qualalor.haolan.activity.BaseActivity;
import com.qualalor.haolan.common.ApiService;
import com.qualalor.haolan.util.LookupTables;
import adapter.SymptomListAdapter;
import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;
import org.androidannotations.annotations.rest.RestService;
import response.PersonNode;

import java.util.List;

/**
 * 按症状查询页
 */
@EActivity(value = R.layout.activity_symptom_check)
public class SymptomCheckActivity extends BaseActivity implements AdapterView.OnItemClickListener,
		CompoundButton.OnCheckedChangeListener {

	@ViewById(value = R.id.diagnose_ll)
	LinearLayout diagnoseLayout;
	@ViewById(value = R.id.lv_symptom_list)
	ListView symptomList;
	
	@ViewById(value = R.id.dignose_bodyparts)
	RadioButton bodyPartsButton;
	
	@ViewById(value = R.id.dignose_head)
	RadioButton headButton;
	
	@ViewById(value = R.id.dignose_neck)
	RadioButton neckButton;
	
	@ViewById(value = R.id.dignose_lim)
	RadioButton limbButton;
	
	@ViewById(value = R.id.dignose_chest)
	RadioButton chestButton;
	
	@ViewById(value = R.id.dignose_belly)
	RadioButton bellyButton;
	
	@ViewById(value = R.id.dignose_bodyback)
	RadioButton backButton;
	
	@ViewById(value = R.id.dignose_reproduce)
	RadioButton reproduceButton;
	
	@ViewById(value = R.id.dignose_hipback)
	RadioButton hipButton;
	
	@ViewById(value = R.id.dignose_legs)
	RadioButton legsButton;
	
	@ViewById(value = R.id.hScrollView)
	HorizontalScrollView bodyScrollView;
	
	/**
	 * A one-letter part code from the intent; onCheckedChanged passes the same codes to
	 * LookupTables.
	 */
	private String partId;
	
	private int age;
	private List<PersonNode> symptoms;
	private SymptomListAdapter adapter;
	@RestService
	ApiService gsonRequest;
	
	private Bitmap bodyBitmap;
	/**
	 * Set in initViews from the decoded belly image. The field is package-visible.
	 */
	int bitmapWidth;
	
	private int isMan = 2;// 1代表女，2代表男
	@AfterViews
	void initViews() {
		//加载症状类别数据
		
		bodyBitmap = BitmapFactory.decodeResource(getResources(),R.drawable.dignose_belly_normal);
		bitmapWidth = bodyBitmap.getWidth();
		
		// Result code 100 is set first, so it is what the caller receives when this screen
		// finishes.
		setResult(100);
		setTitleText(R.string.self_diagnose);
		setLeft(0, R.drawable.news_back_normal);
		setRight(0, R.drawable.ic_home_normal, new SymptomCheckFinishListener(this));
		
		// partId has no default and is dereferenced below, so a caller must pass it.
		partId = getIntent().getStringExtra("partId");
		// Missing extras fall back to 2 (male) and AppConstants.DEFAULT_AGE.
		isMan = getIntent().getIntExtra("isMan", 2);
		age = getIntent().getIntExtra("age", AppConstants.DEFAULT_AGE);
		
		// The listeners are attached before the setChecked calls below, so checking the first
		// button already loads its symptom list.
		bodyPartsButton.setOnCheckedChangeListener(this);
		headButton.setOnCheckedChangeListener(this);
		neckButton.setOnCheckedChangeListener(this);
		limbButton.setOnCheckedChangeListener(this);
		chestButton.setOnCheckedChangeListener(this);
		bellyButton.setOnCheckedChangeListener(this);
		backButton.setOnCheckedChangeListener(this);
		reproduceButton.setOnCheckedChangeListener(this);
		hipButton.setOnCheckedChangeListener(this);
		legsButton.setOnCheckedChangeListener(this);
		
		// Each code checks one button. An unknown code checks none, so no adapter is set and the
		// list stays empty.
		if(partId.equals("d")){//全身
			bodyPartsButton.setChecked(true);
			
		}
		if(partId.equals("g")){//头部
			headButton.setChecked(true);
			
		}
		if(partId.equals("b")){//颈
			// The scroll runnables are posted rather than run, so they run after initViews
			// returns. The full-body and head codes post none.
			bodyScrollView.post(new SymptomScrollOnceRunnable(this));
			neckButton.setChecked(true);
			
		}
		if(partId.equals("e")){//四肢
			bodyScrollView.post(new SymptomScrollDoubleRunnable(this));
			limbButton.setChecked(true);
			
		}
		if(partId.equals("j")){//胸部
			bodyScrollView.post(new SymptomScrollTripleRunnable(this));
			chestButton.setChecked(true);
		}
		if(partId.equals("a")){//腹部
			bodyScrollView.post(new SymptomScrollQuadRunnable(this));
			bellyButton.setChecked(true);
		}
		if(partId.equals("k")){//背部
			bodyScrollView.post(new SymptomScrollFiveRunnable(this));
			backButton.setChecked(true);
		}
		if(partId.equals("f")){//生殖
			bodyScrollView.post(new SymptomScrollSixRunnable(this));
			reproduceButton.setChecked(true);
		}
		if(partId.equals("h")){//臀部
			bodyScrollView.post(new SymptomScrollSevenRunnable(this));
			hipButton.setChecked(true);
		}
		if(partId.equals("i")){//腿脚
			bodyScrollView.post(new SymptomScrollEightRunnable(this));
			legsButton.setChecked(true);
		}
	}

	/**
	 * 显示所选部位的症状列表
	 * 
	 * @param symptoms
	 *            症状列表
	 */
	private void showSymptoms(List<PersonNode> symptoms) {
		// A new adapter is built for each selection, and onItemClick reads rows through the latest
		// one.
		adapter = new SymptomListAdapter(this, symptoms);
		symptomList.setAdapter(adapter);
		symptomList.setOnItemClickListener(this);
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		// Only the newly checked button acts; the uncheck event from the previous button is
		// ignored. Each case pairs a button with the same letter code used in initViews and passes
		// isMan, so the lookup can differ by gender.
		if (isChecked) {
			switch (buttonView.getId()) {
			case R.id.dignose_bodyparts:
				symptoms = LookupTables.getBodyPartChildren("d",isMan);
				
				showSymptoms(symptoms);
				break;
			case R.id.dignose_head:
				symptoms = LookupTables.getBodyPartChildren("g",isMan);
				
				showSymptoms(symptoms);
				break;
			case R.id.dignose_neck:
				symptoms = LookupTables.getBodyPartChildren("b",isMan);
				
				showSymptoms(symptoms);
				break;
			case R.id.dignose_lim:
				symptoms = LookupTables.getBodyPartChildren("e",isMan);
				
				showSymptoms(symptoms);
				break;
			case R.id.dignose_chest:
				symptoms = LookupTables.getBodyPartChildren("j",isMan);
				
				showSymptoms(symptoms);
				break;
			case R.id.dignose_belly:
				symptoms = LookupTables.getBodyPartChildren("a",isMan);
				
				showSymptoms(symptoms);
				break;
			case R.id.dignose_bodyback:
				symptoms = LookupTables.getBodyPartChildren("k",isMan);
				
				showSymptoms(symptoms);
				break;
			case R.id.dignose_reproduce:
				symptoms = LookupTables.getBodyPartChildren("f",isMan);
				
				showSymptoms(symptoms);
				break;
			case R.id.dignose_hipback:
				symptoms = LookupTables.getBodyPartChildren("h",isMan);
				
				showSymptoms(symptoms);
				break;
			case R.id.dignose_legs:
				symptoms = LookupTables.getBodyPartChildren("i",isMan);
				
				showSymptoms(symptoms);
				break;
			}
		}
	}
	@Override
	protected void onDestroy() {
		super.onDestroy();
		setResult(100);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// position indexes the data of the adapter built for the current selection.
		PersonNode node = (PersonNode) adapter.getData().get(position);
		Intent intent = new Intent(this, SymptomCheckItemActivity_.class);
		
		// The extras map code to symKey, name to keyNo and value to keyName. age and isMan are
		// passed on as read from this screen's own intent.
		String symKey = node.getCode();
		String keyNo = node.getName();
		String keyName = node.getValue();
		
		intent.putExtra("symKey", symKey);
		intent.putExtra("keyNo", keyNo);
		intent.putExtra("keyName", keyName);
		intent.putExtra("age", age);
		intent.putExtra("isMan", isMan);
		startActivity(intent);
	}

}
