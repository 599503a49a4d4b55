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

    private ListView provinceList;
    private ListView cityList;
    ChooseAdapter provinceAdapter;
    ChooseAdapter cityAdapter;
    OnSelectListener listener;
    /**
     * Items highlighted on load and scrolled back to by restoreSelection.
     */
    private int provinceIndex = 0, cityIndex = 0;   //默认选择条目
    List<PersonNode> provinces = new ArrayList<PersonNode>();
    List<PersonNode> cities = new ArrayList<>();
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
        provinceList = (ListView) findViewById(R.id.listView);
        cityList = (ListView) findViewById(R.id.listView2);
        setBackgroundDrawable(getResources().getDrawable(R.drawable.choosearea_bg_left));
        provinces = LookupTables.getSpecialtyGroups();
        provinceAdapter = new ChooseAdapter(context, provinces, R.drawable.choose_item_selected
                , R.drawable.choose_eara_item_selector);
        provinceAdapter.setTextSize(17.0f);
        provinceAdapter.chooseItem(provinceIndex);
        provinceList.setAdapter(provinceAdapter);
        // The child list is seeded from item 0, so the group list must not be empty.
        loadCities(context, provinceAdapter.getItem(0).getName());   //取得第一项名称，加载子列表
        provinceAdapter.setSelectListener(new ViewLeftItemListener(this, context));
    }

    /**
     * 根据父项加载子列表
     * @param context 环境
     * @param id  父项名称
     */
    final void loadCities(Context context,String id){
        // Each call replaces cities and cityAdapter with a new adapter. cityIndex carries over
        // unchanged to the new list.
        cities = LookupTables.getSpecialtyChildren(id);
        cityAdapter = new ChooseAdapter(context, cities, R.drawable.choose_item_right
                , R.drawable.choose_plate_item_selector);
        cityAdapter.setTextSize(15.0f);
        cityAdapter.chooseItem(cityIndex);
        cityList.setAdapter(cityAdapter);
        cityAdapter.setSelectListener(new ViewLeftTextListener(this));
    }

    /**
     * 恢复选择位置
     */
    public void restoreSelection(){
        // Scrolls each list back to its stored index.
        provinceList.setSelection(provinceIndex);
        cityList.setSelection(cityIndex);
    }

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
