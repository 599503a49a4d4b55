/*
 * Lets the user pick a city from names in a string-array resource, sorted by the first letter of
 * each name's spelling, under a header listing nine fixed city names. A search box narrows the
 * list, and a letter bar jumps to a letter while a floating letter overlay shows briefly.
 * initViews builds all of this once the views are bound; the search, letter and item listeners
 * then act on the shared cities list and cityAdapter. Tapping the current-city text saves it,
 * starts a background lookup of its city code, returns the name to the caller and closes the
 * screen.
 */
package com.qualalor.haolan.activity.home;

import android.content.Intent;
import android.graphics.PixelFormat;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import adapter.CityAdapter;
import model.CharacterParser;
import app.chat.model.CityInfo;
import app.chat.model.SortLetterComparator;

import com.qualalor.haolan.AppConfig;
import com.qualalor.haolan.R;
import com.qualalor.haolan.activity.BaseActivity;
import com.qualalor.haolan.common.InputUtils;
import com.qualalor.haolan.util.AppPrefs;
import com.qualalor.haolan.view.MyLetterAlistView;

import org.androidannotations.annotations.ViewById;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;
import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;

@EActivity(value = R.layout.activity_city)
public class CityActivity extends BaseActivity
{
	@ViewById(value = R.id.cityLetterListView)
	MyLetterAlistView letterListView;
	@ViewById(value = R.id.editText)
	EditText searchEditText;
	@ViewById(value = R.id.tv_city)
	TextView cityTextView;
	@ViewById(value = R.id.country_lvcountry)
	ListView countryListView;
	@ViewById(value = R.id.tv_hot)
	TextView hotTextView;
	/**
	 * Full city list, sorted once in initViews; the letter overlay reads sort letters from it by
	 * adapter position, and an empty search hands this same list to the adapter.
	 */
	List<CityInfo> cities;
	/**
	 * Created lazily by showOverlay and added to the window rather than the layout; null until the
	 * first matched letter touch and again after onDestroy.
	 */
	private TextView overlayTextView;
	ListView hotCityListView;
	private CharacterParser characterParser;
	private SortLetterComparator pinyinComparator;
	/**
	 * Created in initViews on the UI thread, so the delayed hide runs there.
	 */
	private Handler handler;
	private HideOverlayRunnable hideOverlayRunnable;
	CityAdapter cityAdapter;
	private ArrayList<HashMap<String, String>> hotCities;
	private HashMap<String, String> hotCity;
	String keyword = "";

	@AfterViews
	void initViews()
	{
		// Fixed names for the header list; the same array is handed to both item-click listeners
		// below.
		String[] cityArray = new String[] { "上海", "北京", "广州", "深圳", "成都", "重庆", "天津", "杭州", "南京" };
		// Each name becomes a one-entry map under key "name", the shape the SimpleAdapter below
		// binds to tv_hot_city.
		hotCities = new ArrayList<HashMap<String, String>>();
		for (int i = 0; i < cityArray.length; i++) {
			hotCity = new HashMap<String, String>();
			hotCity.put("name", cityArray[i]);
			hotCities.add(hotCity);
		}

		handler = new Handler();
		hideOverlayRunnable = new HideOverlayRunnable();
		setLeft(0, R.drawable.news_back_normal);
		setTitleText("选择城市");
		cityTextView.setText(AppPrefs.getGpsCity(this));
		// The header occupies row 0 of countryListView, shifting every city one row down in that
		// list.
		View cityHeadView = View.inflate(this, R.layout.city_head, null);
		countryListView.addHeaderView(cityHeadView);
		hotCityListView = (ListView) cityHeadView.findViewById(R.id.lv_hot_city);
		characterParser = CharacterParser.getInstance();
		// characterParser must already be set, because buildCityList uses it to spell each name.
		cities = buildCityList(getResources().getStringArray(R.array.province));
		pinyinComparator = new SortLetterComparator();
		Collections.sort(cities, pinyinComparator);
		cityAdapter = new CityAdapter(this, cities);
		SimpleAdapter simpleAdapter = new SimpleAdapter(this, hotCities, R.layout.item_hot_city, new String[] { "name" }, new int[] { R.id.tv_hot_city });
		hotCityListView.setAdapter(simpleAdapter);
		// Must come after setAdapter: with no adapter set, setListViewHeight returns without
		// changing the height.
		setListViewHeight(hotCityListView);
		countryListView.setAdapter(cityAdapter);
		countryListView.setOnItemClickListener(new CityListClickListener(this, cityArray));
		hotCityListView.setOnItemClickListener(new CityNameClickListener(this, cityArray));
		searchEditText.addTextChangedListener(new SearchTextWatcher(this));
		letterListView.setOnTouchingLetterChangedListener(new LetterTouchListener());

	}

	private void showOverlay()
	{
		// 浮层只创建并添加一次，之后复用
		if (overlayTextView != null)
		{
			return;
		}
		overlayTextView = (TextView) LayoutInflater.from(this).inflate(R.layout.over_lay, null);
		overlayTextView.setVisibility(View.INVISIBLE);
		// Non-touchable and non-focusable, so touches keep reaching the letter bar and list
		// beneath; it stays invisible until a letter matches.
		WindowManager.LayoutParams lp = new WindowManager.LayoutParams(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.TYPE_APPLICATION, WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, PixelFormat.TRANSLUCENT);
		WindowManager windowManager = (WindowManager) getSystemService(WINDOW_SERVICE);
		windowManager.addView(overlayTextView, lp);
	}

	@Override
	protected void onDestroy()
	{
		// Only when the overlay exists: the pending hide is cancelled and the view removed from
		// the window manager, since a view added there is not removed with the activity's layout.
		if (overlayTextView != null)
		{
			handler.removeCallbacks(hideOverlayRunnable);
			((WindowManager) getSystemService(WINDOW_SERVICE)).removeView(overlayTextView);
			overlayTextView = null;
		}
		super.onDestroy();
	}

	/**
	 * Jumps the list to the first city with the touched sort letter; a letter with no city leaves
	 * the list and overlay as they are.
	 */
	private class LetterTouchListener implements MyLetterAlistView.OnLetterChangedListener
	{
		@Override
		public void onLetterChanged(String s)
		{
			showOverlay();
			// Only the first character of the reported string is used; -1 means no city has that
			// sort letter.
			int position = cityAdapter.getPositionForSection(s.charAt(0));
			if (position != -1)
			{
				// The hot-city header is row 0, so the city at adapter position p is list row p + 1.
				countryListView.setSelection(position + 1);
				overlayTextView.setText(cities.get(position).getSortLetters());
				overlayTextView.setVisibility(View.VISIBLE);
				// Cancelling before re-posting restarts the 1500 ms countdown, so sliding across
				// letters keeps the overlay up until 1.5 s after the last matched letter.
				handler.removeCallbacks(hideOverlayRunnable);
				handler.postDelayed(hideOverlayRunnable, 1500);
			}
		}
	}

	private class HideOverlayRunnable implements Runnable
	{
		@Override
		public void run()
		{
			overlayTextView.setVisibility(View.GONE);
		}
	}

	/*
	 * 按全部子项的高度重新指定ListView的高度，使其完整显示
	 * @param listView 需要被设置的listView
	 */
	public void setListViewHeight(ListView listView)
	{

		// 获取ListView对应的Adapter
		ListAdapter listAdapter = listView.getAdapter();

		if (listAdapter == null)
		{

			return;

		}

		int totalHeight = 0;

		// Each row is built fresh with no recycled view and measured with unspecified specs, so
		// its height is its natural wrap height regardless of the list's current size.
		for (int i = 0, len = listAdapter.getCount(); i < len; i++)
		{

			// listAdapter.getCount()返回数据项的数目

			View listItem = listAdapter.getView(i, null, listView);

			// 计算子项View 的宽高

			listItem.measure(0, 0);

			// 统计所有子项的总高度

			totalHeight += listItem.getMeasuredHeight();

		}

		ViewGroup.LayoutParams params = listView.getLayoutParams();

		// Example: nine rows of 40 px with a 1 px divider give 360 + 1 × 8 = 368 px; Math.max
		// keeps an empty adapter at 0 instead of one negative divider.
		params.height = totalHeight + (listView.getDividerHeight() * Math.max(listAdapter.getCount() - 1, 0));

		// listView.getDividerHeight()获取子项间分隔符占用的高度

		// params.height最后得到整个ListView完整显示需要的高度

		listView.setLayoutParams(params);

	}

	/**
	 * Each name gets a CityInfo whose sort letter is the upper-cased first character of its
	 * spelling; anything outside A–Z, such as a digit, files the city under "#".
	 */
	private List<CityInfo> buildCityList(String[] cityArray)
	{
		List<CityInfo> cityList = new ArrayList<CityInfo>();
		for (int i = 0; i < cityArray.length; i++)
		{
			CityInfo city = new CityInfo();
			city.setName(cityArray[i]);
			String pinyin = characterParser.getSelling(cityArray[i]);
			// An empty spelling would make substring(0, 1) throw, so every name must spell to at
			// least one character.
			String sortString = pinyin.substring(0, 1).toUpperCase();
			if (sortString.matches("[A-Z]"))
			{
				city.setSortLetters(sortString.toUpperCase());
			} else
			{
				city.setSortLetters("#");
			}
			cityList.add(city);
		}
		return cityList;
	}

	/**
	 * 根据输入框中的值来过滤数据并更新ListView
	 * @param filterStr
	 */
	void filterCities(String filterStr)
	{
		List<CityInfo> filterCityList = new ArrayList<CityInfo>();
		// An empty query passes the cities object itself, so the sort below reorders cities in
		// place and the adapter shows the full list.
		if (TextUtils.isEmpty(filterStr))
		{
			filterCityList = cities;
		} else
		{
			filterCityList.clear();
			for (CityInfo cityInfo : cities)
			{
				String name = cityInfo.getName();
				// A city matches if its name contains the query anywhere or its spelling starts
				// with it; both checks are case-sensitive.
				if (name.indexOf(filterStr.toString()) != -1 || characterParser.getSelling(name).startsWith(filterStr.toString()))
				{
					filterCityList.add(cityInfo);
				}
			}
		}
		Collections.sort(filterCityList, pinyinComparator);
		cityAdapter.setCities(filterCityList);
		// Row 1 is the first city, just below the hot-city header at row 0.
		countryListView.setSelection(1);
	}

	@Click(value = R.id.tv_city)
	void onCitySelected(View view)
	{
		InputUtils.disableViewBriefly(view);
		switch (view.getId())
		{
			case R.id.tv_city:
			{
				// The shown text is saved first because the lookup below reads it back from
				// AppPrefs to build its query.
				AppPrefs.setLocationCity(CityActivity.this, cityTextView.getText().toString());
				// The lookup runs in the background and can finish after finish() below; it only
				// writes the city code to preferences. The one-argument URLEncoder.encode uses the
				// platform default charset.
				queryCityCode("http://apis.baidu.com/apistore/weatherservice/cityname", "cityname=" + URLEncoder.encode(AppPrefs.getLocationCity(CityActivity.this)));
				Intent intent = new Intent();
				intent.putExtra("city", cityTextView.getText().toString());
				// Result code 100 with extra "city" carries the chosen name back to the caller.
				setResult(100, intent);
				finish();
				break;

			}
			default:
				break;

		}
	}

	/**
	 * Run on a background executor through the subclass; fetches url?param, expects a JSON body
	 * whose retData object holds citycode, and stores that code in AppPrefs.
	 */
	@Background
	void queryCityCode(String url, String param)
	{
		StringBuffer sb = new StringBuffer();
		String httpUrl = url + "?" + param;
		BufferedReader reader = null;
		HttpURLConnection connection = null;
		String result = null;
		try
		{
			URL innerUrl = new URL(AppConfig.url(httpUrl));
			connection = (HttpURLConnection) innerUrl.openConnection();
			connection.setRequestMethod("GET");
			// 填入apikey到HTTP header
			connection.setRequestProperty("apikey", "YOUR_API_KEY");
			connection.connect();
			InputStream is = connection.getInputStream();
			reader = new BufferedReader(new InputStreamReader(is, "UTF-8"));
			String strRead = null;
			// readLine drops line endings, so each line is re-appended with CRLF; the JSON parser
			// treats these as whitespace.
			while ((strRead = reader.readLine()) != null)
			{
				sb.append(strRead);
				sb.append("\r\n");
			}
			reader.close();
			result = sb.toString();
			// A missing retData or citycode throws JSONException, which lands in the catch below
			// and leaves the stored code unchanged.
			JSONObject jsonObject = new JSONObject(result);
			JSONObject jsonObjects = jsonObject.getJSONObject("retData");
			String cityCode = jsonObjects.getString("citycode");
			AppPrefs.setLocationCityCode(CityActivity.this, cityCode);
		} catch (Exception e)
		{
			e.printStackTrace();
		} finally
		{
			// Runs on every path; closing the reader again after the normal close has no effect.
			if (reader != null)
			{
				try
				{
					reader.close();
				} catch (IOException ignored)
				{
				}
			}
			if (connection != null)
			{
				connection.disconnect();
			}
		}
	}
}
