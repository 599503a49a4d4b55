package com.qualalor.haolan.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.google.gson.JsonObject;
import com.qualalor.haolan.AppTestSupport;
import com.qualalor.haolan.widget.TagButton;

import java.util.ArrayList;
import java.util.List;

import model.SymDetailBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import stub.server.StubServer;

@RunWith(RobolectricTestRunner.class)
public class TagsTest {

    @Test
    public void theSymptomTagsOfTheBodyPartComeFromTheServer() throws Exception {
        StubServer server = AppTestSupport.startServer();
        List<String> expected = new ArrayList<String>();
        for (JsonObject symptom : server.table("symptoms")) {
            // Rows with more set to true are expected to be left out; for example, a table of A
            // (false), B (true), C (false) expects [A, C].
            if (!symptom.get("more").getAsBoolean()) {
                expected.add(symptom.get("name").getAsString());
            }
        }
        TagsActivity_ tags = Robolectric.buildActivity(TagsActivity_.class).setup().get();
        // Tags arrive only after a server round trip, so the test waits for the first child. It
        // then compares the whole list, order included, so a partially filled layout would fail.
        AppTestSupport.waitUntil(() -> tags.tagsLayout.getChildCount() > 0);
        List<String> shown = new ArrayList<String>();
        for (int i = 0; i < tags.tagsLayout.getChildCount(); i++) {
            shown.add(((TextView) tags.tagsLayout.getChildAt(i)).getText().toString());
        }
        assertEquals(expected, shown);
        assertEquals(expected.get(1), ((SymDetailBean) tags.tagsLayout.getChildAt(1).getTag()).getName());

        TagButton second = (TagButton) tags.tagsLayout.getChildAt(1);
        second.performClick();
        // The checked state is read after the click, so the toast must report the state the click
        // left; startsWith allows further text after it.
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("position:1 isChecked" + second.isChecked()));
    }
}
