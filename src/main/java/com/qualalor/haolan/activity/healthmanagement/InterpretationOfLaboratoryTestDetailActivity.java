/*
 * Builds the input form for one lab test. The DIFF extra picks a row of three parallel tables, and
 * one labelled input row is inflated per indicator. Pressing the interpret button copies every
 * input, trimmed, into an intent for the result screen under that test's keys. The result screen
 * is started only if some indicator other than age has text.
 */
package com.qualalor.haolan.activity.healthmanagement;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.qualalor.haolan.R;
import com.qualalor.haolan.activity.BaseActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * The form of one lab test, chosen by the "DIFF" extra (0 to 7, as in
 * InterpretationOfLaboratoryTestResultActivity). Each value goes to the result screen under the
 * extra name that screen reads; at least one indicator must be filled in.
 */
public class InterpretationOfLaboratoryTestDetailActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Indexed by testType. TITLES, KEYS and LABELS must keep eight rows in the same test order.
     * KEYS[t] and LABELS[t] must have the same length, because row i's label, input and extra name
     * all share index i.
     */
    private static final String[] TITLES = {"血常规", "尿常规", "便常规", "乙肝五项", "肝功能", "血糖", "血脂", "肾功能"};

    /**
     * The result screen's extra names per test. "age" is not an indicator: it does not count as a
     * filled-in value.
     */
    private static final String[][] KEYS = {
            {"age", "wbc", "rbc", "plt", "ly"},
            {"nbz", "njjbxb", "njjhxb", "yx", "bxb", "ndb", "nt", "dhs", "nyxsy", "ntt"},
            {"fbbxb", "fbhxb", "fbqx", "fbdhs"},
            {"ygbmky", "ygbmkt", "ygeky", "ygekt", "yghxkt"},
            {"alt", "gczam", "tbili", "bdb", "zdb", "qdb", "bqbl", "ldh_h", "jxlsm"},
            {"kfxt"},
            {"gysz", "zdgc", "gmdzdb", "dmdzdb", "gmdzdbdgc", "dmdzdbdgc"},
            {"bun", "scr", "serum_uric_acid", "urine_protein"}};

    private static final String[][] LABELS = {
            {"年龄", "白细胞(WBC)", "红细胞(RBC)", "血小板(PLT)", "淋巴细胞百分比(LY%)"},
            {"尿比重", "镜检白细胞", "镜检红细胞", "隐血", "白细胞", "尿蛋白", "尿糖", "胆红素", "亚硝酸盐", "酮体"},
            {"白细胞", "红细胞", "潜血", "胆红素"},
            {"乙肝表面抗原", "乙肝表面抗体", "乙肝e抗原", "乙肝e抗体", "乙肝核心抗体"},
            {"谷丙转氨酶(ALT)", "谷草转氨酶(AST)", "总胆红素", "白蛋白", "总蛋白", "球蛋白", "白球比", "乳酸脱氢酶", "碱性磷酸酶"},
            {"空腹血糖"},
            {"甘油三酯", "总胆固醇", "高密度脂蛋白", "低密度脂蛋白", "高密度脂蛋白胆固醇", "低密度脂蛋白胆固醇"},
            {"尿素氮", "肌酐", "尿酸", "尿蛋白"}};

    /**
     * Holds 0 to 7 once onCreate has clamped it. An out-of-range DIFF such as 9 or -1 falls back
     * to 0, the blood routine form.
     */
    int testType;

    /**
     * Filled in row order, so valueEdits.get(i) holds the value sent under KEYS[testType][i].
     * onClick relies on this pairing.
     */
    final List<EditText> valueEdits = new ArrayList<EditText>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_interpretation_of_laboratory_test_detail);
        testType = getIntent().getIntExtra("DIFF", 0);
        if (testType < 0 || testType >= KEYS.length) {
            testType = 0;
        }
        setTitleText(TITLES[testType]);
        setLeft(0, R.drawable.news_back_normal);
        setRight(0, R.drawable.ic_home_normal, homeListener());
        LinearLayout valueLayout = (LinearLayout) findViewById(R.id.ll_lab_values);
        for (int i = 0; i < KEYS[testType].length; i++) {
            // Inflated with valueLayout as the parent for its layout parameters but not attached
            // yet; addView below attaches it.
            View row = LayoutInflater.from(this).inflate(R.layout.item_lab_value, valueLayout, false);
            ((TextView) row.findViewById(R.id.tv_lab_name)).setText(LABELS[testType][i]);
            EditText valueEdit = (EditText) row.findViewById(R.id.et_lab_value);
            valueEdits.add(valueEdit);
            valueLayout.addView(row);
        }
        findViewById(R.id.btn_interpret).setOnClickListener(this);
    }

    /**
     * Each test's home button has its own listener; all of them go home.
     */
    private View.OnClickListener homeListener() {
        // testType 0, like any value not listed, gets the first listener through the default
        // branch.
        switch (testType) {
            case 1:
                return new InterpretationDetailSecondHomeClickListener(this);
            case 2:
                return new InterpretationDetailThirdHomeClickListener(this);
            case 3:
                return new InterpretationDetailFourthHomeClickListener(this);
            case 4:
                return new InterpretationDetailFifthHomeClickListener(this);
            case 5:
                return new InterpretationDetailSixthHomeClickListener(this);
            case 6:
                return new InterpretationDetailSeventhHomeClickListener(this);
            case 7:
                return new InterpretationDetailEighthHomeClickListener(this);
            default:
                return new InterpretationDetailFirstHomeClickListener(this);
        }
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(this, InterpretationOfLaboratoryTestResultActivity_.class);
        intent.putExtra("DIFF", testType);
        boolean filled = false;
        for (int i = 0; i < KEYS[testType].length; i++) {
            String value = valueEdits.get(i).getText().toString().trim();
            // Example: a blood routine form with only age set to 30 leaves filled false, so the
            // tip shows and the result screen is not started.
            if (value.length() > 0 && !"age".equals(KEYS[testType][i])) {
                filled = true;
            }
            // Empty inputs are still put, so the result screen receives every key of the test,
            // with empty text where nothing was entered.
            intent.putExtra(KEYS[testType][i], value);
        }
        if (!filled) {
            tip("请至少填写一项化验数值");
            return;
        }
        startActivity(intent);
    }
}
