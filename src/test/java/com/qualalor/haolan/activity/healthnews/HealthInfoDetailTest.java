/*
 * Tests the article screen against the stub server's news, newsCollects, phoneCalls, accountOps
 * and users tables. Each test opens articles through open, which records every controller in
 * started so tearDown can finish them all. Side effects are checked in the server's tables, not
 * only on screen. Replies that arrive asynchronously are awaited through toasts, started intents
 * or table sizes.
 */
package com.qualalor.haolan.activity.healthnews;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.PopupWindow;

import app.chat.model.UserInfo;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.qualalor.haolan.AppTestSupport;
import com.qualalor.haolan.R;
import com.qualalor.haolan.activity.login.LoginActivity_;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import stub.server.StubServer;

/** The article page (job 14): its web page, collecting, the phone button and sharing for points. */
@RunWith(RobolectricTestRunner.class)
public class HealthInfoDetailTest {

    /**
     * Kept so tests can read tables and build the expected page URL from the server's root.
     */
    private StubServer server;
    /**
     * Controllers that are still live. tearDown ends the lifecycle of each one, so no screen
     * outlives its test.
     */
    private final List<ActivityController<HealthInfoDetailActivity_>> started = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        server = AppTestSupport.startServer();
    }

    @After
    public void tearDown() {
        for (ActivityController<HealthInfoDetailActivity_> c : started) {
            // Each controller was resumed by setup(), so it is paused and stopped before being
            // destroyed.
            c.pause().stop().destroy();
        }
    }

    /** Stores the seed user (id 1) as the login screen does: the server's user detail, parsed by Gson. */
    private void storeUser() throws Exception {
        // The seed user is the first row of the users table, stored in the same JSON shape the
        // login screen stores.
        AppTestSupport.storeUser(new Gson().fromJson(server.table("users").get(0), UserInfo.class));
    }

    /** Opens an article as the news lists do, and waits until its page is loading. */
    private ActivityController<HealthInfoDetailActivity_> open(String infoId) throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HealthInfoDetailActivity_.class);
        intent.putExtra("infoId", infoId);
        // setup() starts the article load. open returns without waiting, which lets the
        // missing-article case be tried.
        ActivityController<HealthInfoDetailActivity_> c = Robolectric.buildActivity(HealthInfoDetailActivity_.class, intent).setup();
        started.add(c);
        return c;
    }

    private HealthInfoDetailActivity_ openLoaded(String infoId) throws Exception {
        HealthInfoDetailActivity_ detail = open(infoId).get();
        // A loaded URL in the web view shows that the article's details have come back.
        AppTestSupport.waitUntil(() -> shadowOf(detail.webView).getLastLoadedUrl() != null);
        return detail;
    }

    private static String nextStartedClass(HealthInfoDetailActivity_ detail) {
        // Idles the looper first, so that a start posted by a click is recorded. Returns null when
        // nothing was started.
        shadowOf(Looper.getMainLooper()).idle();
        Intent next = shadowOf(detail).getNextStartedActivity();
        return next == null ? null : next.getComponent().getClassName();
    }

    private List<String> accountOpRemarks() {
        List<String> remarks = new ArrayList<>();
        for (JsonObject op : server.table("accountOps")) {
            // Remarks follow the table's row order, so index checks rely on each share appending
            // one row.
            remarks.add(op.get("operateRemark").getAsString());
        }
        return remarks;
    }

    private boolean collected(String userId, String infoId) {
        for (JsonObject c : server.table("newsCollects")) {
            // Both ids are compared as strings.
            if (c.get("user_id").getAsString().equals(userId) && c.get("info_id").getAsString().equals(infoId)) {
                return true;
            }
        }
        return false;
    }

    private static void share(HealthInfoDetailActivity_ detail, int target) {
        detail.findViewById(R.id.iv_share).performClick();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        // The share icon must show the target popup, and picking a target must close it.
        assertTrue(popup.isShowing());
        popup.getContentView().findViewById(target).performClick();
        assertFalse(popup.isShowing());
    }

    @Test
    public void theArticleShowsItsPageAndWithoutAUserCollectAndShareAskForALogin() throws Exception {
        HealthInfoDetailActivity_ detail = openLoaded("n1");
        // The page is served from the server's root under static/news/<id>.html.
        assertEquals(server.rootUrl() + "static/news/n1.html", shadowOf(detail.webView).getLastLoadedUrl());
        // n1 gives a phone number, so the phone button shows.
        AppTestSupport.waitUntil(() -> detail.findViewById(R.id.iv_tel).getVisibility() == View.VISIBLE);
        // Opening the article updates the server row's page-view count, which is read back here as
        // a string.
        assertEquals("1521", server.table("news").get(0).get("pageViews").getAsString());

        detail.findViewById(R.id.cb_collection).performClick();
        assertEquals(LoginActivity_.class.getName(), nextStartedClass(detail));
        detail.findViewById(R.id.iv_share).performClick();
        assertEquals(LoginActivity_.class.getName(), nextStartedClass(detail));
        // Without a user, the collect click writes nothing to the server.
        assertFalse(collected("1", "n1"));

        // n2 has no phone number: no phone button.
        HealthInfoDetailActivity_ noPhone = openLoaded("n2");
        assertEquals(View.GONE, noPhone.findViewById(R.id.iv_tel).getVisibility());

        // An article the server does not have: its reason is shown.
        open("gone");
        // No page loads for an id the server lacks, so the test waits for the server's reason in a
        // toast instead.
        AppTestSupport.waitUntil(() -> ShadowToast.showedToast("资讯不存在"));
    }

    @Test
    public void aStoredUserCollectsAndUncollectsTheArticle() throws Exception {
        storeUser();
        HealthInfoDetailActivity_ detail = openLoaded("n1");
        detail.findViewById(R.id.cb_collection).performClick();
        AppTestSupport.waitUntil(() -> ShadowToast.showedToast("收藏成功!"));
        // The collect is recorded for the stored user and this article.
        assertTrue(collected("1", "n1"));

        // Opened again, the article knows it is collected: a click removes it.
        HealthInfoDetailActivity_ again = openLoaded("n1");
        again.findViewById(R.id.cb_collection).performClick();
        AppTestSupport.waitUntil(() -> ShadowToast.showedToast("取消收藏成功!"));
        assertFalse(collected("1", "n1"));

        // The first screen still thinks it is collected; the server refuses to remove it twice.
        detail.findViewById(R.id.cb_collection).performClick();
        AppTestSupport.waitUntil(() -> ShadowToast.showedToast("取消收藏不成功!"));
    }

    @Test
    public void thePhoneButtonRecordsTheCallAndDials() throws Exception {
        storeUser();
        HealthInfoDetailActivity_ detail = openLoaded("n1");
        AppTestSupport.waitUntil(() -> detail.findViewById(R.id.iv_tel).getVisibility() == View.VISIBLE);
        detail.findViewById(R.id.iv_tel).performClick();
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        // The number is dialled only after the confirmation dialog, and the looper is idled so the
        // dial intent is recorded.
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        Intent dial = shadowOf(detail).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, dial.getAction());
        // Dials the article's number directly with ACTION_CALL, not with ACTION_DIAL.
        assertEquals("tel:4008001234", dial.getDataString());
        AppTestSupport.waitUntil(() -> server.table("phoneCalls").size() == 1);
        JsonObject call = server.table("phoneCalls").get(0);
        // The server records the call with the article's factory code, the user id and a source of
        // "2".
        assertEquals("1001", call.get("factorycode").getAsString());
        assertEquals("1", call.get("user_id").getAsString());
        assertEquals("2", call.get("source").getAsString());
    }

    @Test
    public void sharingToQzoneWeiboAndTheWechatTimelineEarnsPoints() throws Exception {
        storeUser();
        ActivityController<HealthInfoDetailActivity_> controller = open("n1");
        HealthInfoDetailActivity_ detail = controller.get();
        AppTestSupport.waitUntil(() -> shadowOf(detail.webView).getLastLoadedUrl() != null);

        // A share to a WeChat friend earns nothing; QQ zone, Weibo and the WeChat timeline do.
        share(detail, R.id.iv_friend);
        share(detail, R.id.qq_qzone);
        AppTestSupport.waitUntil(() -> ShadowToast.showedToast("分享成功"));
        assertEquals("[资讯分享到QQ空间]", accountOpRemarks().toString());

        // Weibo answers with an intent back to this screen.
        share(detail, R.id.sina_iv);
        // The Weibo path completes only once its reply reaches the screen as a new intent. The
        // test feeds the started intent back through the controller.
        controller.newIntent(shadowOf(detail).getNextStartedActivity());
        AppTestSupport.waitUntil(() -> accountOpRemarks().size() == 2);
        assertEquals("资讯分享到新浪微博", accountOpRemarks().get(1));

        share(detail, R.id.iv_circle_friend);
        AppTestSupport.waitUntil(() -> accountOpRemarks().size() == 3);
        assertEquals("资讯分享到微信", accountOpRemarks().get(2));
        // After the three rewarded shares, the seed user's points on the server read 230.
        assertEquals("230", server.table("users").get(0).get("consPoints").getAsString());
    }
}
