/*
 * Receives a location fix and derives a display city name from it. It stores the region and the
 * GPS city in AppPrefs, and stores the location city too when none was saved yet. A previously
 * saved location city wins over the GPS one, both on screen and in the shared
 * HomeActivity.cityName. It then starts a weather fetch for the saved location city. After every
 * callback, including a null fix, it stops the activity's location client.
 */
package com.qualalor.haolan.activity.home;

import android.util.Log;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.qualalor.haolan.util.AppPrefs;

import java.net.URLEncoder;

import app.chat.model.LocationInfo;

/**
 * 实现BDLocationListener接口
 *
 */
class HomeLocationListener
        implements BDLocationListener {

    final HomeActivity activity;

    HomeLocationListener(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceiveLocation(BDLocation location) {
        // 更新位置信息到界面
        if (location != null) {
            String provinceStr = location.getProvince();
            String districtStr = location.getDistrict();
            location.getDistrict();
            HomeActivity.cityName = location.getCity();
            String city = HomeActivity.cityName;
            if (HomeActivity.cityName != null) {
                // Everything from the first "市" on is cut off: "杭州市" gives index 2 and becomes
                // "杭州". A name without that character is kept whole.
                int index = HomeActivity.cityName.indexOf("市");
                if (index != -1) {
                    HomeActivity.cityName = HomeActivity.cityName.substring(0, index);
                    Log.d("city", HomeActivity.cityName);
                }
                activity.cityText.setText(HomeActivity.cityName);
            }
            LocationInfo locationInfo = new LocationInfo();
            locationInfo.setProvince(provinceStr);
            // The region keeps the untrimmed city, while the GPS city saved below is the trimmed
            // one.
            locationInfo.setCity(city);
            locationInfo.setDistrict(districtStr);
            AppPrefs.saveRegion(activity, locationInfo);
            AppPrefs.setGpsCity(activity, HomeActivity.cityName);
            String locationCity = AppPrefs.getLocationCity(activity);
            // A null or empty saved city is replaced by the GPS city. Otherwise the saved choice
            // stays and is what gets displayed.
            if (locationCity == null || locationCity.equals("")) {
                AppPrefs.setLocationCity(activity, HomeActivity.cityName);
            } else {
                if (locationCity != null) {
                    int index = locationCity.indexOf("市");
                    if (index != -1) {
                        locationCity = locationCity.substring(0, index);
                        Log.d("locationCity", locationCity);
                    }
                }
                HomeActivity.cityName = locationCity;
                activity.cityText.setText(locationCity);
            }
            // 对城市名进行URL编码
            String cityName = URLEncoder.encode(AppPrefs.getLocationCity(activity));
            String getWeatherQuery = "cityname=" + cityName;
            activity.fetchWeather("http://apis.baidu.com/apistore/weatherservice/cityname", getWeatherQuery);
        }
        ((HomeActivity)activity).locationClient.stop();
    }

    @Override
    public void onReceivePoi(BDLocation poiLocation) {

    }
}
