/*
 * Helpers shared by the account screen tests. storeUser copies a user row from the stub server's
 * "users" table into the app's local store with a chosen referrer, and builds a minimal row when
 * the table has none. row finds a server row by one field, and text reads a TextView under a root
 * view. pullUp imitates a finger that drags a list past its last row. Tests call storeUser before
 * they open the screen under test.
 */
package com.qualalor.haolan.activity.account;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import app.chat.model.UserInfo;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.qualalor.haolan.AppTestSupport;
import com.qualalor.haolan.widget.PullToRefreshView;

import org.robolectric.Shadows;

import stub.server.StubServer;

/** What the account tests share: a logged-in user in the local store, and short view readers. */
final class AccountTestSupport {

    /**
     * Only static helpers live here, so the class is never instantiated.
     */
    private AccountTestSupport() {
    }

    /** Stores the server's user (as LoginActivity does after login), with the given referrer. */
    static UserInfo storeUser(StubServer server, String id, String referrer) throws Exception {
        // A null user after the loop means no row matched. When several rows match, the last one
        // wins.
        JsonObject user = null;
        for (JsonObject u : server.table("users")) {
            if (id.equals(u.get("id").getAsString())) {
                // The row is deep-copied so that the addProperty calls below change only this
                // copy, not the server's table.
                user = u.deepCopy();
            }
        }
        // With no server row, a bare user is built: id "7" gets account "1390000007" and
        // accounttype 3.
        if (user == null) {
            user = new JsonObject();
            user.addProperty("id", id);
            user.addProperty("account", "139000000" + id);
            user.addProperty("accounttype", 3);
        }
        // The referrer always replaces any value the row carried; the tests pass "".
        user.addProperty("secondlevel_username", referrer);
        UserInfo info = new Gson().fromJson(user, UserInfo.class);
        AppTestSupport.storeUser(info);
        return info;
    }

    /**
     * Returns the first row that has the field with an equal string value, or null when no row
     * matches. The row object itself is returned, not a copy, so callers' addProperty calls act on
     * what the server holds.
     */
    static JsonObject row(StubServer server, String table, String field, String value) {
        for (JsonObject o : server.table(table)) {
            if (o.has(field) && value.equals(o.get(field).getAsString())) {
                return o;
            }
        }
        return null;
    }

    /**
     * Throws if the id is missing under root or if the view found is not a TextView.
     */
    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** Scrolls the list to its end and drags the content up past the footer, as a finger does. */
    static void pullUp(PullToRefreshView pull, ListView list) {
        // Selecting the last item puts the list at its end, which the drag needs before it can
        // reach the footer. Idling the main looper lets that selection take effect first.
        list.setSelection(list.getCount() - 1);
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        // The finger starts at y 400 and moves up in steps of 20, 80, 100, 100, 100 and 100
        // pixels, 500 in all, at a fixed x of 50.
        int[] ys = {400, 380, 300, 200, 100, 0, -100};
        // Every event shares this down time, so the view treats them as one gesture.
        long down = SystemClock.uptimeMillis();
        touch(pull, down, MotionEvent.ACTION_DOWN, ys[0]);
        for (int i = 1; i < ys.length; i++) {
            touch(pull, down, MotionEvent.ACTION_MOVE, ys[i]);
        }
        touch(pull, down, MotionEvent.ACTION_UP, ys[ys.length - 1]);
    }

    private static void touch(View view, long down, int action, int y) {
        // obtain takes the event from the platform pool, and recycle gives it back once the view
        // has handled it.
        MotionEvent event = MotionEvent.obtain(down, SystemClock.uptimeMillis(), action, 50, y, 0);
        view.dispatchTouchEvent(event);
        event.recycle();
    }
}
