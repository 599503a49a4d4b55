package com.qualalor.haolan.activity.online;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.gson.Gson;
import com.qualalor.haolan.AppTestSupport;

import org.robolectric.RuntimeEnvironment;

import app.chat.model.UserInfo;

/** What the online shop tests share. */
final class OnlineTestSupport {

    private OnlineTestSupport() {
    }

    /** Stores the user as LoginActivity does after a login (the first row is the current user). */
    static void storeUser(String id, int accountType) throws Exception {
        AppTestSupport.storeUser(new Gson().fromJson("{\"id\":\"" + id + "\",\"account\":\"1380000000" + id
                + "\",\"accounttype\":" + accountType + "}", UserInfo.class));
    }

    /** The next activity the given one started, checked to be of the expected class. */
    static Intent next(Activity a, Class<?> expected) {
        Intent i = shadowOf(a).getNextStartedActivity();
        assertEquals(expected.getName(), i == null ? null : i.getComponent().getClassName());
        return i;
    }

    static Intent intentFor(Class<?> cls) {
        return new Intent().setClassName("com.qualalor.haolan", cls.getName());
    }

    static void clickItem(AdapterView<?> list, int position) {
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
    }

    static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    /** The content of the popup window shown last. */
    static View popup() {
        PopupWindow p = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        return p == null ? null : p.getContentView();
    }
}
