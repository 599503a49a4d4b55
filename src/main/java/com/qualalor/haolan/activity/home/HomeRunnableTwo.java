package com.qualalor.haolan.activity.home;

/**
 * Holds the weather state and the high and low temperatures so the superclass showWeather body can
 * run later, when the runnable is posted.
 */
class HomeRunnableTwo implements Runnable {
  final HomeActivity_ activity;

  final String paramParamName;

  final String paramDay;

  final String paramLanguageEn;

  HomeRunnableTwo(HomeActivity_ activity, String paramParamName, String paramDay,
      String paramLanguageEn) {
    this.activity = activity;
    this.paramParamName = paramParamName;
    this.paramDay = paramDay;
    this.paramLanguageEn = paramLanguageEn;
  }

  @Override
  public void run() {
    HomeActivity_.callSuperGetHolidays(activity, paramParamName, paramDay, paramLanguageEn);
  }
}
