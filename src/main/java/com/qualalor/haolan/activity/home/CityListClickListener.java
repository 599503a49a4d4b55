/*
 * Handles a tap on a city-list row. It takes the tapped city's name from the adapter and saves it
 * as the location city. It then calls queryCityCode with the encoded name and closes the activity
 * with result code 100, with the name in the "city" extra.
 */
package com.qualalor.haolan.activity.home;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.qualalor.haolan.util.AppPrefs;

import java.net.URLEncoder;

import app.chat.model.CityInfo;

/**
 * 城市列表点击监听：保存所选城市并返回结果
 */
class CityListClickListener
        implements AdapterView.OnItemClickListener {
    final CityActivity activity;
    final String[] cityNames;

    CityListClickListener(CityActivity activity, String[] cityNames) {
        this.activity = activity;
        this.cityNames = cityNames;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        for (int i = 0; i < cityNames.length; i++) {
            if (((CityInfo) activity.cityAdapter.getItem(position)).getName().equals(cityNames[i])) {
                activity.hotTextView.setVisibility(View.VISIBLE);
            } else {
                activity.hotTextView.setVisibility(View.GONE);
            }
        }
        // The chosen name comes from the adapter item at the tapped position. The cityNames array
        // is read only by the loop above.
        activity.keyword = ((CityInfo) activity.cityAdapter.getItem(position)).getName();
        AppPrefs.setLocationCity(activity, activity.keyword);
        // 对城市名进行URL编码
        String cityName = URLEncoder.encode(AppPrefs.getLocationCity(activity));
        String getCityCodeQuery = "cityname=" + cityName;
        activity.queryCityCode("http://apis.baidu.com/apistore/weatherservice/cityname", getCityCodeQuery);
        Intent intent = new Intent();
        intent.putExtra("city", activity.keyword);
        // Result code 100 is what WeatherActivity's onActivityResult checks for before it reads
        // the "city" extra.
        activity.setResult(100, intent);
        activity.finish();
    }
}
