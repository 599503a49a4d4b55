/*
 * Robolectric tests for the city picker and the weather screen, run against the stub server that
 * setUp starts. The picker tests check what it hands back (result code 100 with a "city" extra),
 * the city name and code it writes to AppPrefs, the search filter and the letter bar's scrolling.
 * The weather tests go through startWeather, which stores a city name and passes a city code. They
 * then poll with AppTestSupport.waitUntil until the stub's data is on screen, because it is loaded
 * after the activity is built.
 */
package com.qualalor.haolan.activity.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import app.chat.model.CityInfo;

import com.qualalor.haolan.AppTestSupport;
import com.qualalor.haolan.R;
import com.qualalor.haolan.util.AppPrefs;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class CityWeatherTest {

    private Context context;

    @Before
    public void setUp() throws Exception {
        // The stub server has to be running before any activity is built. The GPS city stored next
        // is what the picker shows in cityTextView and returns when it is tapped.
        AppTestSupport.startServer();
        context = RuntimeEnvironment.getApplication();
        AppPrefs.setGpsCity(context, "广州");
    }

    /**
     * Collects the name of each adapter item at positions 1 through getCount(), so the list always
     * has getCount() entries and follows whatever filter the search box applied.
     */
    private static List<String> names(CityActivity city) {
        List<String> names = new ArrayList<String>();
        for (int i = 0; i < city.cityAdapter.getCount(); i++) {
            names.add(((CityInfo) city.cityAdapter.getItem(i + 1)).getName());
        }
        return names;
    }

    @Test
    public void pickingAHotCityReturnsItAndStoresItsCode() throws Exception {
        CityActivity_ city = Robolectric.buildActivity(CityActivity_.class).setup().get();
        assertEquals("广州", city.cityTextView.getText().toString());
        // Position 1 of the hot-city list is 北京. Picking it finishes the activity with result code
        // 100, the same code the weather and home tests feed back as the picker's reply.
        city.hotCityListView.performItemClick(null, 1, 1);
        assertTrue(city.isFinishing());
        assertEquals(100, shadowOf(city).getResultCode());
        assertEquals("北京", shadowOf(city).getResultIntent().getStringExtra("city"));
        assertEquals("北京", AppPrefs.getLocationCity(context));
        // The name is checked at once, but the city code is polled for, so the test also passes
        // when the code is written after the activity has finished.
        AppTestSupport.waitUntil(() -> "101010100".equals(AppPrefs.getLocationCityCode(context)));
    }

    @Test
    public void tappingTheLocatedCityReturnsIt() throws Exception {
        CityActivity_ city = Robolectric.buildActivity(CityActivity_.class).setup().get();
        city.findViewById(R.id.tv_city).performClick();
        assertEquals(100, shadowOf(city).getResultCode());
        assertEquals("广州", shadowOf(city).getResultIntent().getStringExtra("city"));
        AppTestSupport.waitUntil(() -> "101280101".equals(AppPrefs.getLocationCityCode(context)));
    }

    @Test
    public void typingFiltersTheProvinceListByNameOrPinyin() throws Exception {
        CityActivity_ city = Robolectric.buildActivity(CityActivity_.class).setup().get();
        // all keeps the unfiltered count so that clearing the search box can be shown to restore
        // the full list.
        int all = city.cityAdapter.getCount();
        List<String> sorted = names(city);
        assertEquals("北京", sorted.get(0));

        city.searchEditText.setText("广");
        assertEquals(java.util.Arrays.asList("广州"), names(city));

        // A Latin letter matches by pinyin initial: "s" keeps 上海, 深圳 and 石家庄 but drops 北京.
        city.searchEditText.setText("s");
        List<String> s = names(city);
        assertTrue(s.contains("上海") && s.contains("深圳") && s.contains("石家庄"));
        assertFalse(s.contains("北京"));

        // Text that matches no city empties the adapter rather than falling back to the full list.
        city.searchEditText.setText("火星");
        assertEquals(0, city.cityAdapter.getCount());

        city.searchEditText.setText("");
        assertEquals(all, city.cityAdapter.getCount());

        // Row 1 sits below the hot-city header: the first city of the list.
        city.searchEditText.setText("深");
        ListView list = city.countryListView;
        list.performItemClick(null, 1, 1);
        assertEquals("深圳", shadowOf(city).getResultIntent().getStringExtra("city"));
        assertEquals("深圳", AppPrefs.getLocationCity(context));
    }

    @Test
    public void theLetterBarScrollsToTheCitiesOfThatLetter() throws Exception {
        CityActivity_ city = Robolectric.buildActivity(CityActivity_.class).setup().get();
        // Pending main-thread work runs first so the bar has been laid out, because the touch
        // position below is a fraction of its height.
        shadowOf(Looper.getMainLooper()).idle();
        View bar = city.letterListView;
        // With 27 equal slots, 18.5/27 of the height is the middle of slot index 18, clear of its
        // neighbours' edges.
        float y = bar.getHeight() * (18.5f / 27); // "S", the 19th of A-Z and #
        bar.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, bar.getWidth() / 2f, y, 0));
        shadowOf(Looper.getMainLooper()).idle();
        // getPositionForSection gives the index in city.cities of the first S city. After the
        // touch, that entry must be the top visible row.
        int first = city.cityAdapter.getPositionForSection('S');
        String firstS = city.cities.get(first).getName();
        assertEquals("S", city.cities.get(first).getSortLetters());
        ListView list = city.countryListView;
        View top = list.getChildAt(0);
        assertEquals(firstS, ((TextView) top.findViewById(R.id.title)).getText().toString());
    }

    /**
     * Stores the name in AppPrefs, which the screen shows as its city, and passes the code as the
     * "cityId" extra the weather is loaded for.
     */
    private WeatherActivity_ startWeather(String city, String code) {
        AppPrefs.setLocationCity(context, city);
        Intent intent = new Intent(context, WeatherActivity_.class).putExtra("cityId", code);
        return Robolectric.buildActivity(WeatherActivity_.class, intent).setup().get();
    }

    @Test
    public void weatherShowsTodayTheForecastAndTheLifeIndexes() throws Exception {
        WeatherActivity_ weather = startWeather("北京", "101010100");
        assertEquals("北京", weather.cityText.getText().toString());
        AppTestSupport.waitUntil(() -> weather.tempText.getText().toString().equals("32℃/21℃"));
        assertEquals("晴", weather.typeText.getText().toString());
        assertEquals("南风  3-4级", weather.windText.getText().toString());
        assertEquals("空气质量指数  85", weather.aqiText.getText().toString());
        // today and four forecast days; the sun-screen index ("fs") is left out
        assertEquals(5, weather.forecastGrid.getAdapter().getCount());
        assertEquals(3, weather.softList.getAdapter().getCount());
        for (int i = 0; i < 3; i++) {
            assertFalse("fs".equals(((app.chat.model.LifeIndex) weather.softList.getAdapter().getItem(i)).getCode()));
        }
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void anUnknownCityLeavesTheScreenEmptyAndClosesTheLoading() throws Exception {
        // With no code, no weather is shown, yet the loading dialog must still close. The forecast
        // grid keeps a null adapter rather than an empty one.
        WeatherActivity_ weather = startWeather("火星", "");
        Dialog loading = ShadowDialog.getLatestDialog();
        AppTestSupport.waitUntil(() -> !loading.isShowing());
        assertEquals(null, weather.forecastGrid.getAdapter());
    }

    @Test
    public void anotherCityChosenFromTheWeatherScreenIsLoaded() throws Exception {
        WeatherActivity_ weather = startWeather("北京", "101010100");
        AppTestSupport.waitUntil(() -> weather.tempText.getText().toString().equals("32℃/21℃"));
        // Tapping the city name starts the picker for result with request code 99. Replaying its
        // reply, code 100 with a "city" extra, updates the name at once, while the new temperature
        // is polled.
        weather.cityText.performClick();
        ShadowActivity.IntentForResult pick = shadowOf(weather).getNextStartedActivityForResult();
        assertEquals(CityActivity_.class.getName(), pick.intent.getComponent().getClassName());
        assertEquals(99, pick.requestCode);
        shadowOf(weather).receiveResult(pick.intent, 100, new Intent().putExtra("city", "上海"));
        assertEquals("上海", weather.cityText.getText().toString());
        AppTestSupport.waitUntil(() -> weather.tempText.getText().toString().equals("30℃/25℃"));
        assertEquals("多云", weather.typeText.getText().toString());
    }
}
