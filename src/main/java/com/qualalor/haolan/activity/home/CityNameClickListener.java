/*
 * Handles a tap on a city-name item. The position indexes straight into cityNames, and that name
 * is saved as the location city and passed to queryCityCode. It is then returned with result code
 * 100 before the activity finishes.
 */
package com.qualalor.haolan.activity.home;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.qualalor.haolan.util.AppPrefs;

import java.net.URLEncoder;

/**
 * 城市名称点击监听：保存所选城市并返回结果
 */
class CityNameClickListener
        implements AdapterView.OnItemClickListener {
    final CityActivity activity;
    final String[] cityNames;

    CityNameClickListener(CityActivity activity, String[] cityNames) {
       this.activity = activity;
        this.cityNames = cityNames;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        // Position must be a valid index into cityNames, so the list's adapter has to show the
        // same array in the same order.
        AppPrefs.setLocationCity(activity, cityNames[position]);
        // 对城市名进行URL编码
        String cityName = URLEncoder.encode(AppPrefs.getLocationCity(activity));
        String getCityCodeQuery = "cityname=" + cityName;
        activity.queryCityCode("http://apis.baidu.com/apistore/weatherservice/cityname", getCityCodeQuery);
        Intent intent = new Intent();
        intent.putExtra("city", cityNames[position]);
        activity.setResult(100, intent);
        activity.finish();
    }
}
