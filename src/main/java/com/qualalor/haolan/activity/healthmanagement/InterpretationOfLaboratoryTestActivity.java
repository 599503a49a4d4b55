package com.qualalor.haolan.activity.healthmanagement;

import android.os.Bundle;
import android.widget.ExpandableListView;

import com.qualalor.haolan.R;
import com.qualalor.haolan.activity.BaseActivity;
import com.qualalor.haolan.adapter.online.LaboratoryExpandableAdapter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 解读化验单: the eight lab tests in four groups. A test opens its form
 * (InterpretationOfLaboratoryTestDetailActivity) with its DIFF, 0 to 7 in list order.
 */
public class InterpretationOfLaboratoryTestActivity extends BaseActivity {

    ExpandableListView testListView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_interpretation_of_laboratory_test);
        setTitleText("解读化验单");
        setLeft(0, R.drawable.news_back_normal);
        // The children must stay in this order: InterpretationChildClickListener maps each
        // group and child position to its DIFF.
        List<String> groupNames = Arrays.asList("三大常规", "肝脏检查", "血糖血脂", "肾功能检查");
        List<List<String>> childNames = new ArrayList<List<String>>();
        childNames.add(Arrays.asList("血常规", "尿常规", "便常规"));
        childNames.add(Arrays.asList("乙肝五项", "肝功能"));
        childNames.add(Arrays.asList("血糖", "血脂"));
        childNames.add(Arrays.asList("肾功能"));
        testListView = (ExpandableListView) findViewById(R.id.elv_laboratory_test);
        testListView.setAdapter(new LaboratoryExpandableAdapter(this, groupNames, childNames));
        testListView.setOnChildClickListener(new InterpretationChildClickListener(this));
    }
}
