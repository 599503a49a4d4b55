/*
 * Shows the current weather, a multi-day forecast and a list of life-index tips for the city saved
 * in AppPrefs. Once views are bound, loadWeather shows a loading dialog and starts fetchWeather.
 * fetchWeather downloads and parses the JSON on a background thread, then hands the parsed values
 * to showWeather for the UI. Tapping the city name opens CityActivity_ for a result, and a
 * returned city is saved and triggers another fetch. The forecasts and indexes fields are filled
 * by the fetch and passed on to the adapters built in showWeather.
 */
package com.qualalor.haolan.activity.home;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import adapter.IndexAdapter;
import adapter.WeatherAdapter;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

import com.qualalor.haolan.AppConfig;
import com.qualalor.haolan.R;
import com.qualalor.haolan.activity.BaseActivity;
import com.qualalor.haolan.common.ApiService;
import com.qualalor.haolan.common.InputUtils;
import com.qualalor.haolan.common.NetworkErrorHandler;
import com.qualalor.haolan.util.AppPrefs;
import com.qualalor.haolan.widget.LoadingDialog;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;

import app.chat.model.DayWeather;
import app.chat.model.LifeIndex;

import org.json.JSONArray;
import org.json.JSONObject;

import org.androidannotations.annotations.rest.RestService;

/**
 * 获取天气的Activity
 *
 */
@EActivity(R.layout.activity_weather)
public class WeatherActivity extends BaseActivity {
    @RestService
    ApiService request;
    /** The error handler. */
    @Bean
    NetworkErrorHandler errorHandler;
    @ViewById(R.id.lv_soft)
    ListView softList;
    @ViewById(R.id.gv_weather_forest)
    GridView forecastGrid;
    // 当前天气图标
    @ViewById(R.id.img_type)
    ImageView typeImage;
    // 当前气温
    @ViewById(R.id.tv_tmp)
    TextView tempText;
    // 当前天气描述
    @ViewById(R.id.tv_type)
    TextView typeText;
    // 当前风向/风力
    @ViewById(R.id.tv_feng)
    TextView windText;
    @ViewById(R.id.tv_aqi)
    TextView aqiText;
    @ViewById(R.id.tv_city)
    TextView cityText;
    @ViewById(R.id.imv_title_left)
    ImageView titleLeftImage;
    // 生活建议adapter
    IndexAdapter indexAdapter;
    // 天气预报adapter
    WeatherAdapter forecastAdapter;
    // 天气预报
    private ArrayList<DayWeather> forecasts;
    // 生活建议
    private ArrayList<LifeIndex> indexes;
    // 城市名称
    private String cityName = "";
    // 城市编码
    private String cityId = "";

    /**
     * Runs after view injection. It shows the saved city, builds the query from the encoded saved
     * city and the cityId intent extra, and starts the first fetch behind a loading dialog.
     */
    @AfterViews
    void loadWeather() {
        cityText.setText(AppPrefs.getLocationCity(this));
        // 对城市名进行URL编码
        cityName = URLEncoder.encode(AppPrefs.getLocationCity(this));
        cityId = getIntent().getStringExtra("cityId");
        // The name was encoded with URLEncoder.encode(String), which uses the platform default
        // charset and turns spaces into plus signs. cityId is appended as it is.
        String getCityQuery = "cityname=" + cityName + "&cityid=" + cityId;
        // Only fetchWeather dismisses this, when the fetch ends, whether it succeeded or not.
        LoadingDialog.show(context, R.string.pull_to_refresh_footer_refreshing_label, true); //显示Dialog
        fetchWeather("http://apis.baidu.com/apistore/weatherservice/recentweathers", getCityQuery);
        forecastGrid.setFocusable(false);
        softList.setFocusable(false);
    }

    /**
     * Runs on a background thread: it sends one GET request, parses retData, and calls showWeather
     * with today's values, the forecast list and the life indexes. Any network or parsing failure
     * is only logged, and showWeather is then not called. The loading dialog is closed in either
     * case.
     */
    @Background
    public void fetchWeather(String httpUrl, String httpArg) {
        BufferedReader reader = null;
        String resultString = null;
        StringBuffer buffer = new StringBuffer();
        HttpURLConnection connection = null;

        // 组织httpArg和httpUrl
        httpUrl = httpUrl + "?" + httpArg;

        try {
            // The address joins httpUrl and httpArg with "?", so httpArg must already be encoded
            // query text. AppConfig.url is applied to that joined string.
            URL url = new URL(AppConfig.url(httpUrl));
            connection = (HttpURLConnection) url
                    .openConnection();
            // 填入apikey到HTTP header，请替换为自己申请的Key
            connection.setRequestMethod("GET");
            connection.setRequestProperty("apikey", "YOUR_API_KEY");
            connection.connect();
            InputStream is = connection.getInputStream();
            reader = new BufferedReader(new InputStreamReader(is, "UTF-8"));
            String strRead = null;
            // Lines are joined with CRLF, which the JSON parser treats as whitespace, so the
            // parsed result is unchanged.
            while ((strRead = reader.readLine()) != null) {
                buffer.append(strRead);
                buffer.append("\r\n");
            }
            reader.close();
            resultString = buffer.toString();

            // A response without retData, today or any key read here throws a JSONException, which
            // ends the method in the catch block.
            JSONObject dayObject = new JSONObject(resultString).getJSONObject("retData");
            dayObject.getString("city");
            JSONObject todayObject = dayObject.getJSONObject("today");
            Log.d("zz", todayObject.toString());
            String highTemp = todayObject.getString("hightemp");
            String lowTemp = todayObject.getString("lowtemp");
            String type = todayObject.getString("type");
            String windDir = todayObject.getString("fengxiang");
            String WindLevel = todayObject.getString("fengli");
            String aqi = todayObject.getString("aqi");
            String weekDay = todayObject.getString("week");
            DayWeather currentDayWeather = new DayWeather();
            currentDayWeather.setWeek(weekDay);
            currentDayWeather.setLowtemp(lowTemp);
            currentDayWeather.setHightemp(highTemp);
            // Today's entry stores the drawable ID from iconForWeather as its type, not the
            // weather text.
            currentDayWeather.setType(iconForWeather(type));
            JSONArray lifeIndexArray = todayObject.getJSONArray("index");
            indexes = new ArrayList<LifeIndex>();
            // Each index entry is read in full before it is dropped for code "fs", so a missing
            // key still fails the whole parse, even in a skipped entry.
            for (int i = 0; i < lifeIndexArray.length(); i++) {
                JSONObject lifeIndexObj = lifeIndexArray.getJSONObject(i);
                String desc = lifeIndexObj.getString("details");
                String indexName = lifeIndexObj.getString("index");
                String title = lifeIndexObj.getString("name");
                String code = lifeIndexObj.getString("code");
                LifeIndex index = new LifeIndex();
                index.setIndex(indexName);
                index.setDetails(desc);
                index.setName(title);
                index.setCode(code);
                // 跳过code为fs的指数
                if (!code.equals("fs")) {
                    indexes.add(index);
                }
            }

            JSONArray dayArray = dayObject.getJSONArray("forecast");
            Log.d("zz", dayArray.toString());
            forecasts = new ArrayList<DayWeather>();
            // Today's weather sits at position 0 and each forecast day follows in response order,
            // so three forecast days give a list of four.
            forecasts.add(currentDayWeather);
            for (int i = 0; i < dayArray.length(); i++) {
                JSONObject dayObj = dayArray.getJSONObject(i);
                // 获取星期几,天气，气温
                String weekday = dayObj.getString("week");
                String dayType = dayObj.getString("type");
                String dayHighTemp = dayObj.getString("hightemp");
                String dayLowTemp = dayObj.getString("lowtemp");
                DayWeather itemDayWeather = new DayWeather();
                itemDayWeather.setWeek(weekday);
                itemDayWeather.setLowtemp(dayLowTemp);
                itemDayWeather.setHightemp(dayHighTemp);
                itemDayWeather.setType(iconForWeather(dayType));
                forecasts.add(itemDayWeather);
            }

            // showWeather gets the raw type text, not the icon ID, and looks the icon up again
            // itself.
            showWeather(type, highTemp, lowTemp, windDir, WindLevel, aqi, forecasts, indexes);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (reader != null) {
                try {
                    reader.close();
                } catch (Exception ignored) {
                }
            }
            if (connection != null) {
                connection.disconnect();
            }
            // Dismissing in finally closes the dialog from loadWeather on success and on failure
            // alike.
            LoadingDialog.dismiss();
        }
    }

    /**
     * Both views route here, and disableViewBriefly runs for every click before the switch picks
     * the action.
     */
    @Click({
            R.id.tv_city, R.id.imv_title_left})
    void onViewClicked(View v) {
        InputUtils.disableViewBriefly(v);
        switch (v.getId()) {
            case R.id.tv_city:
                Intent intent = new Intent(this, CityActivity_.class);
                // Request code 99 is the one onActivityResult matches, together with result code
                // 100 from the city pickers.
                startActivityForResult(intent, 99);
                break;
            case R.id.imv_title_left:
                finish();
                break;
            default:
                break;
        }
    }

    /**
     * Fills the current-weather views and builds fresh adapters for the life-index list and the
     * forecast grid. It touches views, so it must run on the main thread.
     */
    @UiThread
    void showWeather(String type, String highTemp, String lowTemp, String windDir, String windLev, String aqi,
                     ArrayList<DayWeather> dayWeatherList, ArrayList<LifeIndex> indexes) {
        // 设置当日天气
        int currentIconId = iconForWeather(type);
        // The icon is decoded from the drawable chosen by iconForWeather, which falls back to the
        // cloudy icon for unknown text.
        Bitmap bitmap = BitmapFactory.decodeResource(this.getResources(), currentIconId);
        typeImage.setImageBitmap(bitmap);
        tempText.setText(highTemp + "/" + lowTemp);
        typeText.setText(type);
        windText.setText(windDir + "  " + windLev);
        aqiText.setText("空气质量指数  " + aqi);
        indexAdapter = new IndexAdapter(this, indexes);
        forecastAdapter = new WeatherAdapter(this, dayWeatherList);
        // 设置生活提醒
        softList.setAdapter(indexAdapter);
        // 设置预报提醒
        forecastGrid.setAdapter(forecastAdapter);
        indexAdapter.notifyDataSetChanged();
        softList.setFocusable(false);
        // Called after the adapter is set, because fitListHeight measures the rows that adapter
        // produces.
        fitListHeight(softList);
    }

    /**
     * Sets the list's height to the sum of all measured rows plus dividers plus a fixed 150, so a
     * list inside a scrolling parent shows every row. With no adapter it leaves the height alone.
     */
    public void fitListHeight(ListView lvSoft) {
        // 对嵌套在scrollview当中的listview的高度进行设置,否则只会显示第一个item
        ListAdapter listAdapter = lvSoft.getAdapter();
        if (listAdapter == null) {
            // 当adapter为空时不作处理
            return;
        }
        int totalHeight = 0;
        for (int i = 0, len = listAdapter.getCount(); i < len; i++) {
            // 计算子项View 的宽高
            View listItem = listAdapter.getView(i, null, lvSoft);
            // measure(0, 0) passes an UNSPECIFIED spec for both sizes, so each row reports its
            // natural height.
            listItem.measure(0, 0);
            // 统计所有子项的总高度
            totalHeight += listItem.getMeasuredHeight();
        }

        ViewGroup.LayoutParams params = lvSoft.getLayoutParams();
        // Example: three rows of 100 px with a 2 px divider give 300 + 2 × 2 = 304, and 454 after
        // the extra 150. An empty adapter gives max(-1, 0) = 0 dividers and a height of 150.
        params.height = totalHeight + lvSoft.getDividerHeight() * Math.max(listAdapter.getCount() - 1, 0);
        params.height = params.height + 150;// 额外增加150的高度
        // listView.getDividerHeight()获取子项间分隔符占用的高度
        // params.height最后得到整个ListView完整显示需要的高度
        lvSoft.setLayoutParams(params);
    }

    /**
     * 根据天气获取对应的图标
     */
    private int iconForWeather(String weather) {
        // Any text not matched below, including "阴", ends with the cloudy drawable, while "多云"
        // maps to the overcast one.
        int resId = R.drawable.ic_big_cloudy;
        if (weather.equals("晴")) {
            resId = R.drawable.ic_big_sunny;
        } else if (weather.equals("多云")) {
            resId = R.drawable.ic_big_overcast;
        } else if (weather.equals("阴")) {
            resId = R.drawable.ic_big_cloudy;
        } else if (weather.equals("雾")) {
            resId = R.drawable.ic_big_fog;
        } else if (weather.equals("大雨")) {
            resId = R.drawable.ic_big_bigrain;
        } else if (weather.equals("小雨")) {
            resId = R.drawable.ic_big_smallrain;
        } else if (weather.equals("雨夹雪")) {
            resId = R.drawable.ic_big_rainsnow;
        } else if (weather.equals("雷阵雨")) {
            resId = R.drawable.ic_big_rainshower;
        } else if (weather.equals("大雪")) {
            resId = R.drawable.ic_big_bigsnow;
        }
        return resId;
    }

    /**
     * Handles the city picker's reply. A non-null "city" extra is shown, saved as the location
     * city, and used with the stored city code to fetch weather again.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 99 && resultCode == 100) {
            cityName = data.getStringExtra("city");
            if (cityName != null) {
                cityText.setText(cityName);
                AppPrefs.setLocationCity(this, cityName);
                // Unlike loadWeather, this takes the city ID from AppPrefs rather than from the
                // intent extra.
                fetchWeather("http://apis.baidu.com/apistore/weatherservice/recentweathers", "cityname=" + URLEncoder.encode(AppPrefs.getLocationCity(this)) + "&cityid=" + AppPrefs.getLocationCityCode(this));
            }
        }
    }
}
