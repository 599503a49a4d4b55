/*
 * Shows one list of sort options, picked by type from LookupTables. A tap goes through
 * SortOptionClickListener, which reads the item from adapter and passes "name,value" to listener.
 * Unlike ViewLeft, this view highlights no item at start and keeps no selection index.
 */
package com.qualalor.haolan.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.qualalor.haolan.R;
import com.qualalor.haolan.adapter.advisory.ChooseAdapter;
import com.qualalor.haolan.util.LookupTables;

import java.util.List;

import response.PersonNode;

/**
 * 距离选择页面
 */
public class ViewRight extends RelativeLayout {

    private ListView listView;
    ChooseAdapter adapter;
    /**
     * SortOptionClickListener reads this on every tap without a null check, so it must be set
     * before the list is used.
     */
    OnSelectListener listener;
    /**
     * 选择距离之后做相应的回调
     */
    public interface OnSelectListener{
        void onSelect(String selectStr);
    }

    /**
     * Every constructor requires a type, so this view is created in code rather than by layout
     * inflation, which calls a (Context, AttributeSet) constructor.
     */
    public ViewRight(Context context, AttributeSet attrs, int defStyleAttr, int type) {
        super(context, attrs, defStyleAttr);
        init(context, type);
    }

    public ViewRight(Context context, AttributeSet attrs, int type) {
        super(context, attrs);
        init(context, type);
    }

    public ViewRight(Context context, int type) {
        super(context);
        init(context, type);
    }

    private void init(Context context, int type){
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.view_distance, this, true);
        setBackgroundDrawable(getResources().getDrawable(R.drawable.choosearea_bg_right));
        // type decides which option list LookupTables returns.
        List<PersonNode> list = LookupTables.getSortOptions(type);
        listView = (ListView) findViewById(R.id.listView);
        adapter = new ChooseAdapter(context, list, R.drawable.choose_item_right
                , R.drawable.choose_eara_item_selector);
        adapter.setTextSize(15.0f);
        listView.setAdapter(adapter);
        // 常态区域的item点击事件，点击条目去发射回调
        adapter.setSelectListener(new SortOptionClickListener(this));
    }

    /**
     * 设置选择回调
     * @param listener
     */
    public void setOnSelectListener(OnSelectListener listener){
        this.listener = listener;
    }

    /**
     * onHide and onShow are empty, so calling them leaves the list and adapter unchanged.
     */
    public void onHide() {

    }

    public void onShow() {

    }

}
