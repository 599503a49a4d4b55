/*
 * Robolectric tests for the home screen against the stub server, with the located address supplied
 * through the "baidu.location" system property. startHome builds the activity and polls until the
 * weather text contains 26, the low for the located 广州. Each test therefore begins with location,
 * city code and weather in place. The tests check what the screen stores in AppPrefs and which
 * screens its tiles and buttons start. They also cover how a stored user is logged in again, the
 * call dialog and quitting with two back presses. Static fields on HomeActivity and AppConstants
 * are reset in setUp so that no test sees a value left by another.
 */
package com.qualalor.haolan.activity.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;

import com.qualalor.haolan.AppConstants;
import com.qualalor.haolan.AppTestSupport;
import com.qualalor.haolan.R;
import com.qualalor.haolan.activity.CoreTestSupport;
import com.qualalor.haolan.activity.account.AccountActivity_;
import com.qualalor.haolan.activity.healthmanagement.HealthManagementActivity_;
import com.qualalor.haolan.activity.healthnews.NewsTabsFragmentActivity_;
import com.qualalor.haolan.activity.login.LoginActivity_;
import com.qualalor.haolan.activity.online.DrugListActivity02_;
import com.qualalor.haolan.activity.selfdiagnose.SelfDiagnoseActivity_;
import com.qualalor.haolan.activity.setting.SettingActivity_;
import com.qualalor.haolan.util.AppPrefs;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowToast;

import stub.server.StubServer;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {

    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = AppTestSupport.startServer();
        // The located address is given as province, city and district separated by commas.
        // tearDown clears the property so it does not carry over into other test classes.
        System.setProperty("baidu.location", "广东省,广州市,天河区");
        HomeActivity.cityName = "first";
        AppConstants.LOGIN_INVALIDATED = false;
    }

    @After
    public void tearDown() {
        System.clearProperty("baidu.location");
    }

    private HomeActivity_ startHome() throws Exception {
        HomeActivity_ home = Robolectric.buildActivity(HomeActivity_.class).setup().get();
        AppTestSupport.waitUntil(() -> ((TextView) home.findViewById(R.id.tv_weather)).getText().toString().contains("26"));
        return home;
    }

    @Test
    public void homeShowsTheLocatedCityAndItsWeather() throws Exception {
        HomeActivity_ home = startHome();
        // The 市 of the located 广州市 is dropped both for display and for the stored GPS city, and
        // the city's code is saved in AppPrefs.
        assertEquals("广州", ((TextView) home.findViewById(R.id.tv_city)).getText().toString());
        assertEquals("33℃/26℃", ((TextView) home.findViewById(R.id.tv_weather)).getText().toString());
        assertEquals("广州", AppPrefs.getGpsCity(home));
        assertEquals("101280101", AppPrefs.getLocationCityCode(home));
    }

    @Test
    public void aCityChosenBeforeWinsOverTheLocatedOne() throws Exception {
        // A stored location city takes priority: the screen shows and loads 上海 and its code, while
        // the GPS city is still updated to the newly located 杭州. startHome is not used because it
        // waits for 广州's weather.
        AppPrefs.setLocationCity(RuntimeEnvironment.getApplication(), "上海市");
        System.setProperty("baidu.location", "浙江省,杭州市,西湖区");
        HomeActivity_ home = Robolectric.buildActivity(HomeActivity_.class).setup().get();
        AppTestSupport.waitUntil(() -> "101020100".equals(AppPrefs.getLocationCityCode(home)));
        AppTestSupport.waitUntil(() -> ((TextView) home.findViewById(R.id.tv_weather)).getText().toString().equals("30℃/25℃"));
        assertEquals("上海", ((TextView) home.findViewById(R.id.tv_city)).getText().toString());
        assertEquals("杭州", AppPrefs.getGpsCity(home));
    }

    @Test
    public void menuTilesOpenTheirScreens() throws Exception {
        HomeActivity_ home = startHome();
        // tiles and screens are parallel arrays, so index i of one must match index i of the
        // other. getNextStartedActivity removes each intent it returns, so each check sees only
        // the one its own click started.
        int[] tiles = {R.id.menu_onlineills, R.id.menu_news, R.id.menu_diagnose, R.id.menu_healthmanagement};
        Class<?>[] screens = {DrugListActivity02_.class, NewsTabsFragmentActivity_.class, SelfDiagnoseActivity_.class,
                HealthManagementActivity_.class};
        for (int i = 0; i < tiles.length; i++) {
            home.menuView.findViewById(tiles[i]).performClick();
            assertEquals(screens[i].getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        }
        home.findViewById(R.id.iv_setting).performClick();
        assertEquals(SettingActivity_.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());

        home.findViewById(R.id.weather_layout).performClick();
        Intent weather = shadowOf(home).getNextStartedActivity();
        assertEquals(WeatherActivity_.class.getName(), weather.getComponent().getClassName());
        // The weather button passes the stored city code as the "cityId" extra, the same extra
        // startWeather sets in the city tests.
        assertEquals("101280101", weather.getStringExtra("cityId"));

        home.findViewById(R.id.tv_city).performClick();
        ShadowActivity.IntentForResult city = shadowOf(home).getNextStartedActivityForResult();
        assertEquals(CityActivity_.class.getName(), city.intent.getComponent().getClassName());
        assertEquals(99, city.requestCode);
    }

    @Test
    public void accountOpensLoginWithoutAStoredUser() throws Exception {
        HomeActivity_ home = startHome();
        home.findViewById(R.id.iv_account).performClick();
        assertEquals(LoginActivity_.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aStoredUserIsLoggedInAgainAndOpensTheAccount() throws Exception {
        // A stored user with a valid password, an invalidated login flag and stopped push make a
        // session the home screen must restore on start. It clears the flag, resumes push, and the
        // account button then opens the account screen with the account and type "3".
        CoreTestSupport.storeUser("1", "13800000001", "123456");
        AppConstants.LOGIN_INVALIDATED = true;
        JPushInterface.stopPush(RuntimeEnvironment.getApplication());
        HomeActivity_ home = startHome();
        AppTestSupport.waitUntil(() -> !AppConstants.LOGIN_INVALIDATED);
        assertFalse(JPushInterface.isPushStopped(home));
        home.findViewById(R.id.iv_account).performClick();
        Intent account = shadowOf(home).getNextStartedActivity();
        assertEquals(AccountActivity_.class.getName(), account.getComponent().getClassName());
        assertEquals("13800000001", account.getStringExtra("account"));
        assertEquals("3", account.getStringExtra("type"));
    }

    @Test
    public void aStoredUserWithAStalePasswordMustLogInAgain() throws Exception {
        // With a password the server refuses, the flag and the stopped push stay as they were, and
        // the account button falls back to the login screen.
        CoreTestSupport.storeUser("1", "13800000001", "wrong-password");
        AppConstants.LOGIN_INVALIDATED = true;
        JPushInterface.stopPush(RuntimeEnvironment.getApplication());
        HomeActivity_ home = startHome();
        home.findViewById(R.id.iv_account).performClick();
        assertTrue(AppConstants.LOGIN_INVALIDATED);
        assertTrue(JPushInterface.isPushStopped(home));
        assertEquals(LoginActivity_.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void quickPhoneAsksThenDialsTheServersNumber() throws Exception {
        HomeActivity_ home = startHome();
        home.quickPhoneItem.performClick();
        // The dialog can appear after the click returns, so it is polled for. Cancelling must
        // close it without starting any activity.
        AppTestSupport.waitUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog asked = ShadowDialog.getLatestDialog();
        asked.findViewById(R.id.dialog_negative).performClick();
        assertFalse(asked.isShowing());
        assertEquals(null, shadowOf(home).getNextStartedActivity());

        home.quickPhoneItem.performClick();
        // getLatestDialog still returns the dismissed first dialog until a new one exists, so the
        // wait compares by identity.
        AppTestSupport.waitUntil(() -> ShadowDialog.getLatestDialog() != asked && ShadowDialog.getLatestDialog().isShowing());
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(((TextView) dialog.findViewById(R.id.dialog_message)).getText().toString().contains("4008001234"));
        dialog.findViewById(R.id.dialog_positive).performClick();
        Intent dial = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:4008001234", dial.getDataString());
        assertFalse(dialog.isShowing());
    }

    @Test
    public void aCityPickedInTheCityScreenRefetchesTheWeather() throws Exception {
        HomeActivity_ home = startHome();
        home.findViewById(R.id.tv_city).performClick();
        Intent city = shadowOf(home).getNextStartedActivityForResult().intent;
        // Replaying the picker's reply with code 100 updates the city label at once. The weather
        // for 上海 and its stored code 101020100 arrive later and are polled for.
        shadowOf(home).receiveResult(city, 100, new Intent().putExtra("city", "上海"));
        assertEquals("上海", ((TextView) home.findViewById(R.id.tv_city)).getText().toString());
        AppTestSupport.waitUntil(() -> ((TextView) home.findViewById(R.id.tv_weather)).getText().toString().equals("30℃/25℃"));
        assertEquals("101020100", AppPrefs.getLocationCityCode(home));
    }

    @Test
    public void backTwiceQuits() throws Exception {
        HomeActivity_ home = startHome();
        // The first back only shows the 再次点击退出 toast and keeps the process. A second back finishes
        // the activity and kills the process, which ShadowProcess records by pid.
        home.onBackPressed();
        AppTestSupport.waitUntil(() -> "再次点击退出".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(ShadowProcess.wasKilled(android.os.Process.myPid()));
        home.onBackPressed();
        assertTrue(home.isFinishing());
        assertTrue(ShadowProcess.wasKilled(android.os.Process.myPid()));
    }
}
