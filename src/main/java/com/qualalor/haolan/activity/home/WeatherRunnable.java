/*
 * Captures the id, area id, Chinese city and province names, date, key and the res and expList
 * lists, so WeatherActivity_.callSuperSending can be called with them once the runnable runs. The
 * lists are held by reference, so changes the caller makes after construction are seen when run
 * executes.
 */
package com.qualalor.haolan.activity.home;

import java.util.ArrayList;

class WeatherRunnable implements Runnable {
  final WeatherActivity_ activity;

  final String paramId;

  final String paramAreaid;

  final String paramCityNameCn;

  final String paramProvinceCn;

  final String date;

  final String key;

  final ArrayList res;

  final ArrayList expList;

  WeatherRunnable(WeatherActivity_ activity, String paramId, String paramAreaid,
      String paramCityNameCn, String paramProvinceCn, String date, String key, ArrayList res,
      ArrayList expList) {
    this.activity = activity;
    this.paramId = paramId;
    this.paramAreaid = paramAreaid;
    this.paramCityNameCn = paramCityNameCn;
    this.paramProvinceCn = paramProvinceCn;
    this.date = date;
    this.key = key;
    this.res = res;
    this.expList = expList;
  }

  @Override
  public void run() {
    WeatherActivity_.callSuperSending(activity, paramId, paramAreaid, paramCityNameCn, paramProvinceCn, date, key,
        res, expList);
  }
}
