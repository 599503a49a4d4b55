/*
 * Runs the app's home screen: a single-page pager of menu tiles, a title bar with a city and
 * weather display, and account and setting buttons. After views are bound, initPagerViews reads
 * the first stored user row into account, password and userList, logs that user in on a worker
 * thread, and starts periodic location updates. Choosing a city in the picker comes back through
 * onActivityResult, which fetches weather over HTTP on a worker thread and posts the icon and
 * temperatures to the UI thread. The quick-phone tile fetches a number in the background into
 * phoneNumber, which the confirm dialog then reads on the UI thread.
 */
package com.qualalor.haolan.activity.home;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.chat.model.ApiRequest;
import app.chat.model.ApiResponse;
import app.chat.model.LoginRequestParams;
import app.chat.model.UserInfo;

import cn.jpush.android.api.JPushInterface;

import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.google.gson.Gson;
import com.j256.ormlite.dao.Dao;
import com.qualalor.haolan.AppConfig;
import com.qualalor.haolan.AppConstants;
import com.qualalor.haolan.R;
import com.qualalor.haolan.util.ActivityStack;
import com.qualalor.haolan.activity.BaseActivity;
import com.qualalor.haolan.activity.account.AccountActivity_;
import com.qualalor.haolan.activity.healthmanagement.HealthManagementActivity_;
import com.qualalor.haolan.activity.healthnews.NewsTabsFragmentActivity_;
import com.qualalor.haolan.activity.login.LoginActivity_;
import com.qualalor.haolan.activity.online.DrugListActivity02_;
import com.qualalor.haolan.activity.selfdiagnose.SelfDiagnoseActivity_;
import com.qualalor.haolan.activity.setting.SettingActivity_;
import com.qualalor.haolan.common.ApiService;
import com.qualalor.haolan.common.DatabaseHelper;
import com.qualalor.haolan.common.InputUtils;
import com.qualalor.haolan.common.NetworkErrorHandler;
import com.qualalor.haolan.util.AppPrefs;
import com.qualalor.haolan.util.BitmapUtil;
import com.qualalor.haolan.util.CustomDialog;
import com.qualalor.haolan.view.HomeViewItem;
import com.umeng.analytics.MobclickAgent;

import adapter.BannerPagerAdapter;

import org.springframework.http.client.SimpleClientHttpRequestFactory;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.OrmLiteDao;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;
import org.androidannotations.annotations.rest.RestService;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * 核心页面
 * 
 */
@EActivity(R.layout.activity_main_02)
public class HomeActivity extends BaseActivity implements View.OnClickListener {
	@ViewById(R.id.vp_main)ViewPager mainPager;
	@ViewById(R.id.img_weather)ImageView weatherIcon;
	@ViewById(R.id.ll_title)RelativeLayout titleLayout;
	@ViewById(R.id.iv_account)ImageView accountButton;
	@ViewById(R.id.iv_setting)ImageView settingButton;
	@ViewById(R.id.tv_city)TextView cityText;
	@ViewById(R.id.tv_weather)TextView weatherText;
	/**
	 * When this extra is present at all, whatever its value, initPagerViews deletes every stored
	 * user row before any login is attempted.
	 */
	@Extra("isXiaxian")String xiaxianFlag;
	@RestService ApiService httpRequest;
	/**
	 * Only the first row returned by queryForAll is ever used as the current user.
	 */
	@OrmLiteDao(helper = DatabaseHelper.class)Dao<UserInfo, Integer> userInfoDao;
	@Bean NetworkErrorHandler appHelper;
	View menuView;
	HomeViewItem quickPhoneItem ;
	HomeViewItem onlineIllsItem ;
	HomeViewItem newsItem;
	HomeViewItem diagnoseItem ;
	HomeViewItem healthManagementItem ;
	private List<View> pageViews;
	/**
	 * Filled by loadLocalAccountId; handleClick reads index 0 right after reloading it.
	 */
	private List<UserInfo> userList;
	/**
	 * Copied from the first stored row by loadLocalAccountId and passed to loginUser; stays ""
	 * when no row exists.
	 */
	private String account = "";
	private String password = "";
	LocationClient locationClient;
	/**
	 * Static, so it is shared across instances; null, "" or the initial "first" tell
	 * onActivityResult to relocate instead of using a chosen city.
	 */
	public static String cityName = "first";
	/**
	 * Written on a worker thread by requestPhoneNumber and read by showCallDialog, which runs
	 * afterwards on the UI thread.
	 */
	String phoneNumber;
	private long lastBackTime = 0;//上次点击退出的时间
	private String cachedText = "";
	// 定位监听
	private BDLocationListener locationListener = new HomeLocationListener(this);

	/**
	 * Runs once the layout's views are bound; the menu layout is inflated separately and becomes
	 * the pager's only page.
	 */
	@AfterViews
	void initPagerViews() {

		menuView = LayoutInflater.from(HomeActivity.this).inflate(
				R.layout.activity_home_second, null);
		quickPhoneItem = (HomeViewItem) menuView.findViewById(R.id.menu_quickphone);
		onlineIllsItem = (HomeViewItem) menuView.findViewById(R.id.menu_onlineills);
		newsItem = (HomeViewItem) menuView.findViewById(R.id.menu_news);
		diagnoseItem = (HomeViewItem) menuView.findViewById(R.id.menu_diagnose);
		healthManagementItem = (HomeViewItem) menuView.findViewById(R.id.menu_healthmanagement);
		quickPhoneItem.setOnClickListener(this);
		onlineIllsItem.setOnClickListener(this);
		newsItem.setOnClickListener(this);
		diagnoseItem.setOnClickListener(this);
		healthManagementItem.setOnClickListener(this);

		// 将布局文件转化成View添加到ViewPager数据源中

		pageViews = new ArrayList<View>();

		// With one page, showNextPage computes (0 + 1) % 1 = 0 and stays on it.
		pageViews.add(menuView);

		// The delete runs before loadLocalAccountId below, so when the flag is set the lookup
		// finds no rows and no login is started.
		if (xiaxianFlag != null) {
			try {
				userInfoDao.delete(userInfoDao.queryForAll());
			} catch (SQLException e) {
				e.printStackTrace();
			}
		}
		BannerPagerAdapter mBannerAdapter = new BannerPagerAdapter(this,pageViews);
		mainPager.setAdapter(mBannerAdapter);

		mainPager.setOnPageChangeListener(new PageChangeListener(this));
		// loadLocalAccountId also fills account and password as a side effect, so it must run
		// before loginUser reads them.
		if(!TextUtils.isEmpty(loadLocalAccountId())){
			loginUser(account, password);
		
		}
		startLocation();
	}

	/**
	 * Returns the first stored row's id, or "" when the table is empty or the query throws; also
	 * caches userList, account and password from that row.
	 */
	private String loadLocalAccountId() {
		String id = "";
		try {
			userList = userInfoDao.queryForAll();
			if (userList != null && userList.size() > 0) {
				id = userList.get(0).getId();
				account = userList.get(0).getAccount();
				password = userList.get(0).getPassword();

			}
		} catch (SQLException e) {
			e.printStackTrace();
		}
		return id;
	}

	@Override
	protected void onResume() {
		super.onResume();
		RelativeLayout ll_root = (RelativeLayout)this.findViewById(R.id.ll_title);
		SharedPreferences sp = getSharedPreferences("haolan",	Context.MODE_PRIVATE);
		 
		String path = sp.getString("picturePath", "");
		int localPath = sp.getInt("localPicturePath", 0);
		if(!path.equals("")){
			Log.d("path", path);
			WindowManager wm = this.getWindowManager();
			int width = wm.getDefaultDisplay().getWidth();
			int height = wm.getDefaultDisplay().getHeight();
			// The image file is sampled against the screen width for both bounds, so a large photo
			// is not decoded at full size.
			Bitmap b = BitmapUtil.decodeSampled(new File(path),width,width);
			ll_root.setBackground(BitmapUtil.toDrawable(b));
		}else if(localPath != 0){ll_root.setBackgroundResource(localPath);
			Log.d("path", ""+localPath);}else{
				ll_root.setBackgroundResource(R.drawable.home_bg_02);//默认本地图片
			}
	}

	/**
	 * 显示下一个页面
	 */
	public void showNextPage() {
		// Moves forward with wrap-around; with three pages, index 2 becomes (2 + 1) % 3 = 0. The
		// slide-in animation is then set on the pager itself.
		this.mainPager.setCurrentItem((this.mainPager.getCurrentItem() + 1)
				% this.pageViews.size(), false);
		//加载动画
		Animation animation = AnimationUtils.loadAnimation(this, R.anim.slide_in_from_right);
		//设置动画
		mainPager.setAnimation(animation);
	}

	/**
	 * 显示上一个页面
	 */
	public void showPreviousPage() {
		// Steps back one page without the smooth scroll and plays the slide-in-from-left animation
		// on the pager.
		this.mainPager.setCurrentItem((this.mainPager.getCurrentItem() - 1)
				% this.pageViews.size(), false);
		//加载动画
		Animation animation = AnimationUtils.loadAnimation(this, R.anim.slide_in_from_left);
		//设置动画
		mainPager.setAnimation(animation);
	}

	@Click({R.id.tv_city,R.id.weather_layout,R.id.iv_pre,R.id.iv_next,R.id.iv_setting,R.id.iv_account})
	void handleClick(View view) {
		// 防止快速重复点击
		InputUtils.disableViewBriefly(view);
		switch (view.getId()) {
		case R.id.tv_city:
			// Request code 99 is the one onActivityResult checks for the city picker's answer.
			jumpNewActivityForResult(CityActivity_.class, 99);
			break;
		case R.id.weather_layout: {
			Bundle b = new Bundle();
			//将切换城市的天气代码传入天气详情页进行处理！
			b.putString("cityId", AppPrefs.getLocationCityCode(this));
			jumpNewActivity(WeatherActivity_.class,b);
			break;
		}
		case R.id.iv_next:
			showNextPage();
			break;
		case R.id.iv_pre:
			showPreviousPage();
			break;
		case R.id.iv_setting:
			// 进入设置
			jumpNewActivity(SettingActivity_.class);
			break;
		case R.id.iv_account:
			// 进入账户主页，未登录时进入登录页
			if(TextUtils.isEmpty(loadLocalAccountId()) || AppConstants.LOGIN_INVALIDATED){
				jumpNewActivity(LoginActivity_.class);
			}else{
				Bundle b = new Bundle();
				b.putString("account", account);
				b.putString("type", ""+userList.get(0).getAccounttype());
				jumpNewActivity(AccountActivity_.class,b);
			}
			break;

		default:
			break;
		}
	}

	/**
	 * 登录的实现  
	 */
	@Background
	void loginUser(String username,String password){
	httpRequest.setRestErrorHandler(appHelper);
	SimpleClientHttpRequestFactory config = new SimpleClientHttpRequestFactory();
	config.setConnectTimeout(20000);// 请求超时
	config.setReadTimeout(10000);
	httpRequest.getRestTemplate().setRequestFactory(config);
	ApiRequest request = new ApiRequest<>();
	LoginRequestParams params = new LoginRequestParams();
	params.setUsername(username);
	params.setPassword(password);
	request.setCmd("appUserLogin");
	request.setParams(params);
	ApiResponse<UserInfo> response = httpRequest.getAppUser(request);
	if( response != null && response.getResult() == 0){
		AppConstants.LOGIN_INVALIDATED=false;
		// 极光推送已停止时恢复推送
		if (Boolean.valueOf(JPushInterface.isPushStopped(getBaseContext()))) {
			JPushInterface.resumePush(getBaseContext());
		}
	}
	}
	// 按两次返回键退出应用程序
	@Override
	public void onBackPressed() {

		// A second press within 1000 ms exits. For example, presses at 0 ms and 800 ms exit, while
		// presses at 0 ms and 1500 ms only show the tip again and restart the window.
		if (System.currentTimeMillis() - lastBackTime > 1000) {
			tip("再次点击退出");
			lastBackTime = System.currentTimeMillis();
		} else {
			exitApp();
		}
	}
	/**
	 * 关闭程序
	 */
	private void exitApp(){
		// Finishes every tracked activity and tells the analytics agent about the shutdown before
		// the process is killed, because nothing after killProcess runs.
		ActivityStack.finishAll();
		MobclickAgent.onKillProcess(this);
		android.os.Process.killProcess(android.os.Process.myPid());
	}
	@Override
	public void onClick(View v) {
		Intent intent = new Intent();
		// 防止快速重复点击
		InputUtils.disableViewBriefly(v);
		switch (v.getId()) {
		case R.id.menu_quickphone:
			requestPhoneNumber();
			break;
		case R.id.menu_onlineills:			
			intent.setClass(this, DrugListActivity02_.class);
			break;
		case R.id.menu_news:
			intent.setClass(this, NewsTabsFragmentActivity_.class);
			break;
		case R.id.menu_diagnose:
			intent.setClass(this, SelfDiagnoseActivity_.class);
			break;
			
		case R.id.menu_healthmanagement:
			intent.setClass(this, HealthManagementActivity_.class);
			break;

		default:
			break;
		}
		if (intent.getComponent() != null) {// 如果有目标，则启动对应页面
			startActivity(intent);
		}

	}
	//请求电话号码，为点击拨打电话做准备.
	@Background
	void requestPhoneNumber() {		
		httpRequest.setRestErrorHandler(appHelper);
		SimpleClientHttpRequestFactory config = new SimpleClientHttpRequestFactory();
		config.setConnectTimeout(20000);// 请求超时
		config.setReadTimeout(10000);
		httpRequest.getRestTemplate().setRequestFactory(config);
		ApiRequest apiRequest = new ApiRequest<>();
		Map reqAdvertFlag = new HashMap<>();
		reqAdvertFlag.put("configId", "phone_number");
		apiRequest.setCmd("queryConfigById");
		apiRequest.setParams(reqAdvertFlag);
		Log.d("网络请求发送", "" + new Gson().toJson(apiRequest));
		httpRequest.setRestErrorHandler(appHelper);
		ApiResponse result = httpRequest.getConfig(apiRequest);
		if(result != null && result.getResult() == 0){
		phoneNumber = (String) result.getDetail();
		showCallDialog();
		}
		
	}
		//拨打电话前先弹出对话框进行确定，以免手误
		@UiThread
	void showCallDialog(){		
		CustomDialog.Builder builder = new CustomDialog.Builder(this); 
		builder.setTitle("快捷电话");
		builder.setMessage("您确定拨打电话"+ phoneNumber +"进行咨询吗？");
		builder.setNegativeButton("取消", new CallDialogCancelListener(this)); 
		builder.setPositiveButton("确定", new CallDialogConfirmListener(this)); 
		builder.create().show(); 
	}
		/*
		 * 定位
		 */
		private void startLocation() {
			if (locationClient != null) {
				locationClient.unRegisterLocationListener(locationListener);
				locationClient.stop();
			}
			locationClient = new LocationClient(this);
			locationClient.setAK("YOUR_BAIDU_LOCATION_AK");
			locationClient.registerLocationListener(locationListener);
			LocationClientOption option = new LocationClientOption();
			option.setOpenGps(true);// 打开gps
			option.setAddrType("all");// 返回的定位结果包含地址信息
			option.setCoorType("bd09ll"); // 设置坐标类型
			// Requests a fix every 5000 ms with the cache off, including address data and up to 5
			// POIs within 1000 m.
			option.setScanSpan(5000);
			option.disableCache(true);
			option.setPoiNumber(5);
		    option.setPoiDistance(1000); // poi查询距离
			option.setPoiExtraInfo(true); // 是否需要poi的电话和地址等详细信息
			locationClient.setLocOption(option);
			locationClient.start();
		}
		@Override
		public void onDestroy() {
			
			// Stops the periodic location updates before the activity goes away.
			if (locationClient != null) {
				locationClient.stop();
			}
			
			super.onDestroy();
		}
		@Override
		public void onActivityResult(int requestCode, int resultCode, Intent data) {
			super.onActivityResult(requestCode, resultCode, data);
		
			if(requestCode == 99 && resultCode == 100){
				cityName = data.getStringExtra("city");
				if(cityName == null || cityName.equals("") || cityName.equals("first")){
					startLocation();
					fetchWeather("http://apis.baidu.com/apistore/weatherservice/cityname", "cityname="+URLEncoder.encode(AppPrefs.getLocationCity(this)));
				}else{
					cityText.setText(cityName);
				AppPrefs.setLocationCity(this, cityName);
				fetchWeather("http://apis.baidu.com/apistore/weatherservice/cityname", "cityname="+URLEncoder.encode(AppPrefs.getLocationCity(this)));
				}
				}
		}
		
		public static String fallbackCity = "";
		public static String fallbackCountry = "";
		@Background
		void fetchWeather(String httpUrl, String httpArg) {
			{
				BufferedReader reader = null;
				String result = null;
				StringBuffer sbf = new StringBuffer();
				String httpUrl2 = httpUrl + "?" + httpArg;
				HttpURLConnection connection = null;

				try {
					URL url = new URL(AppConfig.url(httpUrl2));
					connection = (HttpURLConnection) url
							.openConnection();
					connection.setRequestMethod("GET");
					connection.setRequestProperty("apikey",
							"YOUR_APISTORE_API_KEY");
					connection.connect();
					InputStream is = connection.getInputStream();
					reader = new BufferedReader(new InputStreamReader(is, "UTF-8"));
					String strRead = null;
					while ((strRead = reader.readLine()) != null) {
						sbf.append(strRead);
						sbf.append("\r\n");
					}
					reader.close();
					result = sbf.toString();
					JSONObject jsonObject = new JSONObject(result);
						JSONObject jsonObject1 = jsonObject.getJSONObject("retData"); 
						Log.d("aa",jsonObject1.toString());
						
						String citycode = jsonObject1.getString("citycode");
						String h_tmp = jsonObject1.getString("h_tmp").toString();
						String l_tmp = jsonObject1.getString("l_tmp").toString();
						Log.d("asasf","--"+ result);
						String weather = jsonObject1.getString("weather").toString();

						AppPrefs.setLocationCityCode(this, citycode);
						showWeather(weather,h_tmp,l_tmp);
				} catch (Exception e) {
					e.printStackTrace();
				} finally {
					// Closing again here covers the case where an exception was thrown before the
					// close inside the try; the connection is released on every path.
					if (reader != null) {
						try {
							reader.close();
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
					if (connection != null) {
						connection.disconnect();
					}
				}

			}
			
		}

		@UiThread
		void showWeather(String state,String h_tmp,String l_tmp) {
			int weatherId = weatherIconFor(state);
			Bitmap weatherIs = BitmapFactory.decodeResource(getResources(),weatherId);
			weatherIcon.setImageBitmap(weatherIs);
			weatherText.setText(h_tmp + "℃/" + l_tmp + "℃");
		}
		
		/**
		 * Uses exact string comparisons against the listed descriptions; any description not
		 * listed keeps the cloudy default icon.
		 */
		private int weatherIconFor(String state) {
			int weatherIcon = R.drawable.ic_index_cloudy;
			if (state.equals("晴")) {
				weatherIcon = R.drawable.ic_index_sunny;
			} else if (state.equals("多云")) {
				weatherIcon = R.drawable.ic_index_overcast;
			} else if (state.equals("阴")) {
				weatherIcon = R.drawable.ic_index_cloudy;
			} else if (state.equals("雾")) {
				weatherIcon = R.drawable.ic_index_fog;
			} else if (state.equals("大雨")) {
				weatherIcon = R.drawable.ic_big_bigrain;
			} else if (state.equals("小雨")) {
				weatherIcon = R.drawable.ic_index_smallrain;
			} else if (state.equals("雨夹雪")) {
				weatherIcon = R.drawable.ic_index_rainsnow;
			} else if (state.equals("雷阵雨")) {
				weatherIcon = R.drawable.ic_index_showerrain;
			} else if (state.equals("大雪")) {
				weatherIcon = R.drawable.ic_index_bigsnow;
			}
			return weatherIcon;
		}
}
