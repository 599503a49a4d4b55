/*
 * A LinearLayout that works as one of two pickers, chosen by constructor. The list-taking
 * constructors inflate a two-list region picker: the left list shows the given regions, and the
 * right list shows the children of the region named by the current choice. The right list is
 * rebuilt by loadSubRegions each time a region is chosen. The boolean constructor inflates a
 * single list of pharmacist types or departments, and CategorySelectListener reports taps on it to
 * selectListener. Both modes store their left adapter in firstAdapter, and the package listener
 * classes read these package-visible fields directly.
 */
package com.qualalor.haolan.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.qualalor.haolan.R;
import com.qualalor.haolan.adapter.advisory.ChooseAdapter;
import com.qualalor.haolan.util.LookupTables;

import response.PersonNode;

import java.util.ArrayList;
import java.util.List;

public class AreaPicker extends LinearLayout implements AreaSwitchable {
	
	/**
	 * Row indices for the left and right lists. chooseItem and restoreSelection use them; both
	 * start at 0.
	 */
	int firstSelection = 0;
	int secondSelection = 0;
	private ListView regionList;
	private ListView subRegionList;
	private boolean pharmacistTypeMode;
	private ListView categoryList;
	ChooseAdapter firstAdapter;
	ChooseAdapter secondAdapter;

	/**
	 * Replaced in initRegion by the list the constructor was given; getSubRegions searches
	 * whatever list this holds.
	 */
	List<PersonNode> regionItems = new ArrayList<>();
	List<PersonNode> subRegionItems = new ArrayList<>();
	PersonNode selectedItem = new PersonNode();
	OnSelectListener selectListener;

	// 供区域选择监听加载下级列表
	static void loadSubRegionsOf(AreaPicker picker, Context context, String superValue) {
		// Lets package classes reach the private loader, which replaces both subRegionItems and
		// secondAdapter.
		picker.loadSubRegions(context, superValue);
	}

	/**
	 * All three list-taking constructors end in initRegion, so regionList and subRegionList are
	 * set only in region mode.
	 */
	public AreaPicker(Context context, AttributeSet attrs, int defStyle, List<PersonNode> items) {
		super(context, attrs, defStyle);
		this.initRegion(context, items);
	}

	public AreaPicker(Context context, AttributeSet attrs,List<PersonNode> items) {
		super(context, attrs);
		this.initRegion(context, items);
	}
	public AreaPicker(Context context, List<PersonNode> items) {
		super(context);
		this.initRegion(context, items);
	}
	
	public  AreaPicker(Context context,boolean mode) {
		super(context);
		// Must be assigned before initCategoryList runs, because that method reads it to choose
		// which lookup table to show.
		pharmacistTypeMode=mode;
		this.initCategoryList(context);
	}
	  
    private void initCategoryList(Context context){
    	LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // attachToRoot is true, so the inflated lists become children of this view and
        // findViewById on this can find them.
        inflater.inflate(R.layout.view_distance,this,true);
       setBackgroundDrawable(getResources().getDrawable(R.drawable.choosearea_bg_mid));
       
       // true selects pharmacist types and false selects departments. This uses the shared
       // firstAdapter field, which CategorySelectListener reads.
       List<PersonNode>itemList=pharmacistTypeMode?LookupTables.getPharmacistTypes():LookupTables.getDepartments();     
       categoryList=(ListView)findViewById(R.id.listView);
       firstAdapter=new ChooseAdapter(context,itemList,R.drawable.choose_item_right,R.drawable.choose_eara_item_selector);
       firstAdapter.setTextSize(15f);
       categoryList.setAdapter(firstAdapter);
       firstAdapter.setSelectListener(new CategorySelectListener(this));
    }
    
    private void initRegion(Context context,List<PersonNode> dataBeans){
    	LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.view_region,this,true);
       
       regionList=(ListView)findViewById(R.id.listView);
       subRegionList=(ListView)findViewById(R.id.listView2);
       setBackgroundDrawable(getResources().getDrawable(R.drawable.choosearea_bg_left));
       
       // The list is stored by reference, so later changes the caller makes to it are seen by
       // getSubRegions.
       regionItems=dataBeans;
       firstAdapter=new ChooseAdapter(context,regionItems,R.drawable.choose_item_selected,R.drawable.choose_eara_item_selector);
       firstAdapter.setTextSize(17f);
       firstAdapter.chooseItem(firstSelection);
       regionList.setAdapter(firstAdapter);
       // Fills the right list at once with the children of item 0. This agrees with firstSelection
       // only while that is still 0, as it is during construction.
       loadSubRegions(context,firstAdapter.getItem(0).getName());
       firstAdapter.setSelectListener(new AreaRegionSelectListener(this,context)); 
    }

	private void loadSubRegions(Context context,String superValue) {
		// Can be null when no region has exactly this name, and that null is handed straight to
		// the new adapter.
		subRegionItems = this.getSubRegions(superValue);
		// A new adapter is built on every call instead of refilling the old one, so the listener
		// set below has to be attached again each time.
		secondAdapter=new ChooseAdapter(context,subRegionItems,R.drawable.choose_item_right,R.drawable.choose_plate_item_selector);
	    secondAdapter.setTextSize(15f);
	    // A newly picked region sets secondSelection back to 0, so every new sub-list marks its
	    // first item.
	    secondAdapter.chooseItem(secondSelection);
		subRegionList.setAdapter(secondAdapter);
		secondAdapter.setSelectListener(new AreaItemClickListener(this));
	
	};
	
	/**
	 * Linear search by exact String.equals on names. The first match wins when names repeat, and
	 * null is returned when nothing matches.
	 */
	public List<PersonNode> getSubRegions(String superValue) {
		List<PersonNode> items=null;
		for(PersonNode bean:getDataBean()){
			if(bean.getName().equals(superValue)){
				items=bean.getChildren();
				break;
			}
		}
		
		return items;
	}
	
	public List<PersonNode> getDataBean() {
		return this.regionItems;
	}

	/**
	 * Changes only the list used by later getSubRegions lookups; firstAdapter and the left list
	 * keep showing the old items.
	 */
	public void setDataBean(List<PersonNode> regionItems) {
		this.regionItems = regionItems;
	}
	
	/**
	 * Both AreaSwitchable callbacks are implemented as no-ops here.
	 */
	@Override
	public void onSelectionReset() {
	
	}

	@Override
	public void onSelectionCleared() {
		
	}
	
	/**
	 * Uses both region-mode lists, so it needs a picker built by a list-taking constructor; in
	 * category mode those fields are null.
	 */
	public void restoreSelection(){
		regionList.setSelection(firstSelection);
		subRegionList.setSelection(secondSelection);
	}

	// 选择监听接口
	public interface OnSelectListener {
		/**
		 * CategorySelectListener passes the chosen item as name and value joined by a comma.
		 */
		public void onSelect(String selected);
	}

	public void setOnSelectListener(OnSelectListener selectListener) {
		this.selectListener = selectListener;
	}

}
