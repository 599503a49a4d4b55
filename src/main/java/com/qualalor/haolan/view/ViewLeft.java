/*
 * Pairs two lists for picking a specialty. The left list holds groups from LookupTables, and the
 * right list is rebuilt from the chosen group's children. init inflates the layout and shows the
 * groups with groupIndex highlighted. It then loads the children of the first group and attaches
 * ViewLeftItemListener to the group adapter. Each call to loadSpecialties attaches a fresh
 * ViewLeftTextListener to its new child adapter. The chosen positions are kept in groupIndex and
 * specialtyIndex, and restoreSelection scrolls both lists back to them.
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

import java.util.ArrayList;
import java.util.List;

import response.PersonNode;

/**
 * 选择页面左边的两个ListView
 */
public class ViewLeft extends LinearLayout implements AreaSwitchable {

    private ListView groupList;
    private ListView specialtyList;
    ChooseAdapter groupAdapter;
    ChooseAdapter specialtyAdapter;
    OnSelectListener listener;
    /**
     * Positions highlighted in the group and child lists; both start at the first item.
     */
    int groupIndex = 0, specialtyIndex = 0;   //默认选择条目
    List<PersonNode> specialtyGroups = new ArrayList<PersonNode>();
    List<PersonNode> specialties = new ArrayList<>();
    PersonNode selectedArea = new PersonNode();
    /**
     * 选择城后回调接口
     */
    public interface OnSelectListener{
        void onSelect(String selectStr);
    }

    public ViewLeft(Context context) {
        super(context);
        init(context);
    }

    public ViewLeft(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context){
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.view_region, this, true);
        groupList = (ListView) findViewById(R.id.listView);
        specialtyList = (ListView) findViewById(R.id.listView2);
        setBackgroundDrawable(getResources().getDrawable(R.drawable.choosearea_bg_left));
        specialtyGroups = LookupTables.getSpecialtyGroups();
        groupAdapter = new ChooseAdapter(context, specialtyGroups, R.drawable.choose_item_selected
                , R.drawable.choose_eara_item_selector);
        groupAdapter.setTextSize(17.0f);
        groupAdapter.chooseItem(groupIndex);
        groupList.setAdapter(groupAdapter);
        // Children are loaded for item 0 rather than for groupIndex, which is also 0 at this
        // point. LookupTables.getSpecialtyGroups must return at least one group.
        loadSpecialties(context, groupAdapter.getItem(0).getName());   //取得第一项名称，加载子列表
        groupAdapter.setSelectListener(new ViewLeftItemListener(this, context));
    }

    /**
     * 根据父项加载子列表
     * @param context 环境
     * @param groupName  父项名称
     */
    final void loadSpecialties(Context context,String groupName){
        // Each call replaces specialties and specialtyAdapter with a new adapter. specialtyIndex carries over
        // to the new list, and a newly picked group has set it back to 0.
        specialties = LookupTables.getSpecialtyChildren(groupName);
        specialtyAdapter = new ChooseAdapter(context, specialties, R.drawable.choose_item_right
                , R.drawable.choose_plate_item_selector);
        specialtyAdapter.setTextSize(15.0f);
        specialtyAdapter.chooseItem(specialtyIndex);
        specialtyList.setAdapter(specialtyAdapter);
        // The previous child adapter is discarded, so each new one needs its own listener.
        specialtyAdapter.setSelectListener(new ViewLeftTextListener(this));
    }

    /**
     * 恢复选择位置
     */
    public void restoreSelection(){
        // Scrolls both ListViews to the stored indexes.
        groupList.setSelection(groupIndex);
        specialtyList.setSelection(specialtyIndex);
    }

    /**
     * Both AreaSwitchable callbacks are empty, so reset and clear requests leave the lists and
     * indexes unchanged.
     */
    @Override
    public void onSelectionReset() {

    }

    @Override
    public void onSelectionCleared() {

    }

    public void setOnSelectListener(OnSelectListener listener) {
        this.listener = listener;
    }
}
