package com.qualalor.haolan.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;

import app.chat.model.DepartmentTag;

import com.qualalor.haolan.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The tag picker of the department, symptom and search screens, set up as they set it: setTags
 * makes a tag per item showing its name; a tap on a check tag (style 1) toggles it before the
 * listener reads isChecked, while a plain tag (style 2) stays as it is.
 */
@RunWith(RobolectricTestRunner.class)
public class TagsLayoutTest {

    private TagsLayout tags;
    private final List<String> taps = new ArrayList<String>();

    @Before
    public void setUp() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        activity.setContentView(R.layout.layout_department_check_item);
        tags = (TagsLayout) activity.findViewById(R.id.tsl_tags);
        // Like the screens' listeners: read the tag's item and its checked state.
        tags.setOnItemClickListener(new TagsLayout.OnTagCheckedListener() {
            @Override
            public void onTagClick(View view, int position) {
                DepartmentTag item = (DepartmentTag) view.getTag();
                taps.add(position + " " + item.getName() + " " + ((TagButton) view).isChecked());
            }
        });
    }

    @Test
    public void checkTagsToggleOnEachTap() {
        tags.setTags(departments("内科", "外科", "儿科", "妇产科", "眼科", "耳鼻喉科", "皮肤科", "口腔科",
                "骨科", "神经内科", "心内科", "消化内科", "呼吸内科", "泌尿外科", "中医科", "精神科"), 1);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(16, tags.getChildCount());
        TagButton second = (TagButton) tags.getChildAt(1);
        assertEquals("外科", second.getText().toString());

        second.performClick();
        tags.getChildAt(3).performClick();
        second.performClick();
        assertEquals("[1 外科 true, 3 妇产科 true, 1 外科 false]", taps.toString());
        assertFalse(second.isChecked());
        assertTrue(((TagButton) tags.getChildAt(3)).isChecked());

        // Tags that do not fit the row go on to the next one, inside the layout's width.
        View last = tags.getChildAt(15);
        assertTrue(last.getTop() > tags.getChildAt(0).getTop());
        assertTrue(last.getRight() <= tags.getWidth());
    }

    @Test
    public void plainTagsReportTapsUncheckedAndNewTagsReplaceOld() {
        tags.setTags(departments("头痛", "发热"), 1);
        tags.setTags(departments("咳嗽", "乏力", "头晕"), 2);
        assertEquals(3, tags.getChildCount());

        tags.getChildAt(2).performClick();
        tags.getChildAt(2).performClick();
        assertEquals("[2 头晕 false, 2 头晕 false]", taps.toString());
    }

    private static List<DepartmentTag> departments(String... names) {
        List<DepartmentTag> list = new ArrayList<DepartmentTag>();
        for (String name : Arrays.asList(names)) {
            DepartmentTag item = new DepartmentTag();
            item.setName(name);
            item.setKEY_NO("k-" + name);
            list.add(item);
        }
        return list;
    }
}
