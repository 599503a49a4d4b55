/*
 * Shows one product's detail page and handles adding it to the cart, buying it, choosing a
 * delivery region and sharing it. initData shows the intent extras at once, then starts the
 * background calls queryProductDetail and loadDescHtml. The detail reply is posted to showGifts,
 * setBannerImages and bindProductDetail, and bindProductDetail starts queryStock for the first
 * SKU. Fields hold state that several paths share: productDetail gates the cart, buy and attribute
 * actions, stock and quantity drive the attribute popup, and the selected* strings carry the
 * popup's choice back to the main labels. The region picker parses a bundled XML asset into
 * name-keyed maps, and the share targets read the shareTitle, shareSummary, shareUrl,
 * shareImageUrl and thumbBitmap fields.
 */
package com.qualalor.haolan.activity.online;

import android.annotation.TargetApi;
import android.content.Intent;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.PopupWindow;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.j256.ormlite.dao.Dao;
import com.qualalor.haolan.R;
import com.qualalor.haolan.activity.BaseActivity;
import com.qualalor.haolan.activity.login.LoginActivity_;
import com.qualalor.haolan.common.DatabaseHelper;
import com.qualalor.haolan.widget.TagButton;
import com.qualalor.haolan.widget.TagsLayout;
import com.qualalor.haolan.widget.wheelview.WheelView;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.sina.weibo.sdk.api.ImageObject;
import com.sina.weibo.sdk.api.TextObject;
import com.sina.weibo.sdk.api.WeiboMultiMessage;
import com.sina.weibo.sdk.api.share.BaseResponse;
import com.sina.weibo.sdk.api.share.IWeiboHandler;
import com.sina.weibo.sdk.api.share.IWeiboShareAPI;
import com.sina.weibo.sdk.api.share.SendMultiMessageToWeiboRequest;
import com.sina.weibo.sdk.api.share.WeiboShareSDK;
import com.sina.weibo.sdk.exception.WeiboShareException;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.modelmsg.WXMediaMessage;
import com.tencent.mm.sdk.modelmsg.WXWebpageObject;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;

import model.AddCartRequest;
import app.chat.model.ApiRequest;
import app.chat.model.ApiResponse;
import app.chat.model.CartItemRequest;
import app.chat.model.City;
import app.chat.model.District;
import app.chat.model.FittingsItem;
import app.chat.model.LocationInfo;
import app.chat.model.PointsOperation;
import model.PriceInfo;
import model.ProductDetail;
import model.ProductPhoto;
import app.chat.model.ProductSkuDetail;
import app.chat.model.ProductSpu;
import app.chat.model.Province;
import app.chat.model.SkuInfo;
import model.StockQuery;
import app.chat.model.UserInfo;

import com.qualalor.haolan.AppConstants;
import com.qualalor.haolan.common.ApiService;
import com.qualalor.haolan.common.InputUtils;
import com.qualalor.haolan.common.NetworkErrorHandler;
import com.qualalor.haolan.adapter.online.GiftExpandableAdapter;
import com.qualalor.haolan.util.ActivityStack;
import com.qualalor.haolan.util.AppPrefs;
import com.qualalor.haolan.util.AppUtil;
import com.qualalor.haolan.util.BitmapUtil;
import com.qualalor.haolan.widget.LoadingDialog;
import com.qualalor.haolan.widget.StatusBarHelper;
import com.qualalor.haolan.widget.wheelview.WheelChangeListener;
import com.qualalor.haolan.widget.wheelview.adapters.ArrayWheelAdapter;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.OrmLiteDao;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;
import org.androidannotations.annotations.res.ColorRes;
import org.androidannotations.annotations.res.DrawableRes;
import org.androidannotations.annotations.rest.RestService;

import java.io.InputStream;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.springframework.http.client.SimpleClientHttpRequestFactory;

/**
 * Product detail page. It drives the banner pager and indicators, the attribute popup, the region
 * picker wheels and sharing; onResponse(BaseResponse) below handles the share reply.
 */
@EActivity(R.layout.activity_drug_detail)
public class DrugDetailActivity extends BaseActivity implements ViewPager.OnPageChangeListener, View.OnClickListener, WheelChangeListener, IWeiboHandler.Response {

	@ViewById(R.id.shopping_iv)
	ImageView shoppingIv;
	@ViewById(R.id.add_to_shopping_cart_layout)
	LinearLayout addToCartLayout;
	@ViewById(R.id.drug_viewpager)
	ViewPager drugViewPager;
	@ViewById(R.id.wv_info)
	WebView infoWebView;
	@ViewById(R.id.select_attr_tv)
	TextView selectAttrTv;
	@ViewById(R.id.price_tv)
	TextView priceTv;
	@ViewById(R.id.drug_name_tv)
	TextView drugNameTv;
	@ViewById(R.id.description_tv)
	TextView descriptionTv;
	@ViewById(R.id.address_tv)
	TextView addressTv;
	@ViewById(R.id.buy_now_tv)
	TextView buyNowTv;
	@ViewById(R.id.promotion_tv)
	TextView promotionTv;
	@ViewById(R.id.ship_tv)
	TextView shipTv;
	@ViewById(R.id.haveStore_tv)
	TextView haveStoreTv;
	@ViewById(R.id.address_select_layout)
	LinearLayout addressSelectLayout;
	@ViewById(R.id.gift_layout)
	LinearLayout giftLayout;
	@ViewById(R.id.gift_elv)
	ExpandableListView giftListView;
	@ViewById(R.id.drug_layout)
	RadioGroup drugRadioGroup;
	@ViewById(R.id.img_share)
	ImageView shareIv;
	@ViewById(R.id.back_home)
	ImageView backHomeIv;
	@ViewById(R.id.ly_bottom)
	LinearLayout bottomLayout;
	@ViewById(R.id.shopping_list_iv)
	ImageView shoppingListIv;
	@Extra("drugId")
	String drugId;
	@Extra("drugName")
	String drugName;
	@Extra("drugPrice")
	String drugPrice;
	@Extra("drugDes")
	String drugDes;

	/**
	 * Holds the attribute rows inside the popup. createAttrPopup assigns it and buildAttrs adds a
	 * label and a tag layout to it for each attribute.
	 */
	LinearLayout contentLayout;
	@ColorRes(R.color.black)
	int blackColor;
	@ColorRes(R.color.white)
	int whiteColor;
	@DrawableRes(R.drawable.ic_indicator_actived)
	Drawable indicatorActive;
	@DrawableRes(R.drawable.ic_indicator_normal)
	Drawable indicatorNormal;

	/**
	 * Maps a province name to its city names. loadRegionData fills it and the wheel refresh
	 * methods read it. A later put with the same name replaces the earlier entry.
	 */
	protected Map<String, String[]> cityMap = new HashMap<String, String[]>();
	/**
	 * Maps a city name to its district names. Because the key is the bare city name, two cities
	 * with the same name in different provinces share one entry, and the last one parsed wins.
	 */
	protected Map<String, String[]> districtMap = new HashMap<String, String[]>();
	/**
	 * Maps a district name to its zipcode. onWheelChanged reads it when the district wheel moves.
	 */
	protected Map<String, String> zipcodeMap = new HashMap<String, String>();
	protected String selectedDistrict = "";
	protected String selectedZipcode = "";
	private WheelView provinceWheel;
	private WheelView cityWheel;
	private WheelView districtWheel;
	private TextView numberEt;
	/**
	 * REST client for every server call on this page. Each background method installs its own
	 * timeouts on the client's RestTemplate before sending.
	 */
	@RestService
	ApiService userInfo;
	private ImageView popupPicIv;
	private ImageView reduceIv;
	private ImageView addIv;
	private ImageView closeIv;
	private Button commitBtn;
	private TagsLayout tagsLayout;
	TextView popupPriceTv;
	TextView popupRemainTv;
	TextView popupSelectTv;
	protected String[] provinces;
	private List<SkuInfo> productSkus;
	/**
	 * Built once by createAttrPopup. After that, showAttrPopup shows the same window again instead
	 * of rebuilding it.
	 */
	private PopupWindow attrPopup = null;
	/**
	 * Purchase count used by the cart, buy and commit paths. The reduce button keeps it at 1 or
	 * more, and reopening the popup resets it to 1 when stock is nonzero.
	 */
	int quantity = 1;
	private String unusedText;
	String skuCode;
	String skuId;
	String province;
	String city;
	String district;
	String regionCode;
	String regionName;
	/**
	 * Last stock count returned by queryStock. It stays 0 until a successful reply arrives, so the
	 * add button and the commit button treat the product as out of stock until then.
	 */
	double stock;
	String descHtmlUrl = "";
	private String shareUrl;
	private String shareTitle;
	private String shareSummary;
	private String shareImageUrl;
	/**
	 * Written on a background thread by loadThumbnail and null until that finishes. shareToWeChat
	 * falls back to the app logo while it is null.
	 */
	private Bitmap thumbBitmap;
	private View attrPopupView = null;
	private ProductDetail productDetail;
	boolean unusedFlag = false;
	/**
	 * onClick applies the popup selection only while this is false. The add-to-cart path sets it
	 * to false before sending.
	 */
	private boolean pendingCommit = false;
	/**
	 * This field and the three below describe the current attribute combination. buildAttrs fills
	 * them for the default choice, where the first value of each attribute is checked. onClick and
	 * onCartResult copy them onto the main page.
	 */
	String selectedPrice = "";
	String selectedPromotion = "";
	String selectedShipping = "";
	String selectedAttrs = "";
	private String unusedHint = "";
	protected String selectedProvince;
	protected String selectedCity;
	/**
	 * The first open of the city picker positions the wheels from the saved region's indices.
	 * Later opens use the indices the user last chose.
	 */
	private Boolean firstOpen = true;
	/**
	 * These three indices are updated by onWheelChanged as the user turns the wheels.
	 * showCityPicker reapplies them when it opens again, and loadRegionData reads them.
	 */
	int provinceIdx = 0;
	int cityIdx = 0;
	int districtIdx = 0;
	/**
	 * Indices of the saved region inside the parsed province list, found by loadRegionData. They
	 * keep their earlier value, 0 at first, when no district matches the saved names.
	 */
	private int initProvinceIdx;
	private int initCityIdx;
	private int initDistrictIdx;
	String unusedString = null;
	/**
	 * Maps each attribute row index to the value checked in that row. buildAttrs fills it with the
	 * first value of each row.
	 */
	Map<Integer, String> selectedAttrValuesMap = new HashMap<Integer, String>();
	/**
	 * One dot per banner image. It is rebuilt by each new ImagePagerAdapter and read by
	 * highlightPageIndicator.
	 */
	private ImageView[] indicatorViews;

	/**
	 * Banner image URLs in photo order. showSharePopup uses the first entry as the share image, so
	 * at least one photo must be loaded before sharing.
	 */
	private ArrayList<String> fileIds = new ArrayList<String>();
	private String selectedAttrValues = "";

	private IWeiboShareAPI weiboApi = null;

	private Handler handler = new ShareHandler(this);

	IUiListener tencentListener = new QqShareListener(this);
	/**
	 * Static, so it is shared by all instances of this page. doShareToQzone creates it on the
	 * first Qzone share.
	 */
	private static Tencent mTencent;

	@Bean
	NetworkErrorHandler networkErrorHandler;
	int accountType = 12;
	@OrmLiteDao(helper = DatabaseHelper.class)
	Dao<UserInfo, Integer> userDao;
	private List<UserInfo> accounts = null;
	private String accountId = "";

	/**
	 * Runs after view injection. The extras give immediate placeholder text until the server
	 * detail arrives. The loading dialog is shown before the detail request starts; queryStock
	 * closes it, or bindProductDetail closes it when the product has no SKUs.
	 */
	@AfterViews
	void initData() {
		priceTv.setText(drugPrice);
		drugNameTv.setText(drugName);
		descriptionTv.setText(drugDes);

		// ActivityStack holds a single detail page. The previous page is finished and this one
		// takes its slot, so only one detail page stays alive.
		if (ActivityStack.getInstance().getActivity() != null)
			ActivityStack.getInstance().getActivity().finish();
		ActivityStack.getInstance().setActivity(this);
		infoWebView.getSettings().setJavaScriptEnabled(true);
		// The stored region supplies the province, city and district used by the stock query, by
		// the cart request and to find the picker's starting position.
		LocationInfo regionLoc = AppPrefs.getRegion(this);
		province = regionLoc.getProvince();
		city = regionLoc.getCity();
		district = regionLoc.getDistrict();
		addressTv.setText(province + ">" + city + ">" + district);
		setStatusBarColor();
		setLeft(0, R.drawable.news_back_normal);
		setRight(0, R.drawable.ic_pillsearch, new SearchClickListener(this));
		drugRadioGroup.setOnCheckedChangeListener(new DrugDetailCheckedListener(this));
		LoadingDialog.show(context, R.string.pull_to_refresh_footer_refreshing_label, true);
		queryProductDetail(drugId);
		loadDescHtml(drugId);

		checkAccountType();
	}

	/**
	 * Reads the first locally stored user. For account type 2 or 0 it collapses the bottom bar to
	 * zero size and hides the cart icon. A SQL failure is only logged and leaves the layout
	 * unchanged.
	 */
	private void checkAccountType() {
		try {
			accounts = userDao.queryForAll();
			if (accounts != null && accounts.size() > 0) {
				int accounttype = accounts.get(0).getAccounttype();

				if (accounttype == 2 || accounttype == 0) {
					bottomLayout.setLayoutParams(new LinearLayout.LayoutParams(0, 0));
					shoppingListIv.setVisibility(View.GONE);//购物车
				}
			}
		} catch (SQLException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Returns the first stored user's id and copies it to AppConstants.shareRewardUserId for the
	 * share reward call. If the table is empty or the query fails, the field keeps its previous
	 * value, which is "" at first, so callers treat an empty result as logged out.
	 */
	final String getAccountId() {
		try {
			accounts = userDao.queryForAll();
			if (accounts != null && accounts.size() > 0) {
				accountId = accounts.get(0).getId();
				// The share reward calls send the session token as the user id.
				AppConstants.shareRewardUserId = accountId;
			}
		} catch (SQLException e) {
			e.printStackTrace();
		}
		return accountId;
	}

	@Click({ 2131427487, 2131427474, 2131427490, 2131427485, 2131427478, 2131427486, 2131427489, 2131427465 })
	void onViewClicked(View v) {
		// The keyboard is hidden before any branch so the popups and new screens open without it.
		InputUtils.hideSoftInput(v);
		switch (v.getId()) {
		case R.id.address_select_layout:// 地址选择
			showCityPicker();
			break;
		case R.id.select_attr_layout:// 选择属性
			// Uses the accounts list loaded by checkAccountType in initData. Buying needs a stored
			// user whose account type is neither 2 nor 0; anyone else only gets a tip.
			if (accounts != null && accounts.size() > 0) {
				accountType = accounts.get(0).getAccounttype();
				if (accountType == 2 || accountType == 0) {
					tip("您的账户不是患者账号，不能购买东西！");
				} else {
					showAttrPopup();
				}
			} else {
				tip("您未登录，请先登录！");
			}
			break;
		case R.id.back_iv:
			finish();
			break;
		case R.id.shopping_list_iv:
			// The cart list opens only with a non-empty account id, otherwise the login screen
			// opens. ActivityStack.addActivity registers this page with the stack.
			String str = getAccountId();
			if (!TextUtils.isEmpty(str)) {
				jumpNewActivity(ShoppingListActivity_.class);
				ActivityStack.addActivity(this);
			} else {
				jumpNewActivity(LoginActivity_.class);
			}
			break;
		case R.id.back_home:
			showMorePopup(backHomeIv);
			break;
		case R.id.add_to_shopping_cart_layout:
			// 加入购物车
			if (isNetworkUnavailable()) {
				break;
			}
			// Stock state is read back from the label text. updateStockText and onCartResult write
			// "无货" there when stock is not positive.
			if (haveStoreTv.getText().toString().equals("无货")) {
				tip("您所选商品暂时无货");
			} else {
				pendingCommit = false;
				String stringValue = getAccountId();
				if (!TextUtils.isEmpty(stringValue)) {
					// Sends the current quantity, the SKU chosen in bindProductDetail or the
					// popup, and the region from prefs.
					addToShoppingCart(stringValue, String.valueOf(quantity), skuId, skuCode, province, city, district);
				} else {
					jumpNewActivity(LoginActivity_.class);
				}
			}
			break;
		case R.id.buy_now_tv:
			// 立即购买
			if (isNetworkUnavailable()) {
				break;
			}
			if (haveStoreTv.getText().toString().equals("无货")) {
				tip("您所选商品暂时无货");
			} else {
				final String newUserId = getAccountId();
				if (!TextUtils.isEmpty(newUserId)) {
					// Buy-now skips the cart. It serializes a single CartItemRequest, holding
					// skuId and quantity, into the "products" string list that OrderDetailActivity
					// receives in its bundle.
					ArrayList<String> progCellJsonList = new ArrayList<>();
					CartItemRequest cartItemRequest = new CartItemRequest();
					Bundle bundle = new Bundle();
					cartItemRequest.setProductId(skuId);
					cartItemRequest.setAmount(String.valueOf(quantity));
					Gson gson = new Gson();
					progCellJsonList.add(gson.toJson(cartItemRequest));
					bundle.putStringArrayList("products", progCellJsonList);
					jumpNewActivity(OrderDetailActivity_.class, bundle);
					ActivityStack.addActivity(this);
				} else {
					jumpNewActivity(LoginActivity_.class);
				}
			}
			break;
		default:
			break;
		}
	}

	private void showMorePopup(View v) {
		// Full-screen popup with share and home rows. Tapping the background row dismisses it. The
		// empty BitmapDrawable background makes outside touches and back dismiss the window.
		View view = LayoutInflater.from(this).inflate(R.layout.popupwindow_more, null);
		PopupWindow popupWindow = new PopupWindow(view, -1, -1, true);
		popupWindow.setBackgroundDrawable(new BitmapDrawable());
		int[] location = new int[2];
		v.getLocationOnScreen(location);
		int x = location[0];
		int y = location[1];
		LinearLayout llShare = (LinearLayout) view.findViewById(R.id.ll_share);
		LinearLayout llHome = (LinearLayout) view.findViewById(R.id.ll_home);
		LinearLayout llInvisible = (LinearLayout) view.findViewById(R.id.ll_bg);
		llHome.setOnClickListener(new DrugDetailHomeClickListener(this, popupWindow));
		llShare.setOnClickListener(new DrugDetailLoginClickListener(this, popupWindow));
		llInvisible.setOnClickListener(new DrugDetailDismissClickListener(this, popupWindow));
		popupWindow.showAtLocation(v, Gravity.NO_GRAVITY, x, y + popupWindow.getHeight());
		popupWindow.showAsDropDown(v);
	}

	/**
	 * 分享Popup
	 * 
	 */
	final void showSharePopup() {
		// The thumbnail download starts in the background, so thumbBitmap may still be null when a
		// target is tapped. fileIds.get(0) throws when no banner photo was loaded.
		loadThumbnail(fileIds.get(0));
		shareImageUrl = fileIds.get(0);
		View view = LayoutInflater.from(this).inflate(R.layout.consult_share_popupwindow, null);
		Button cancelBtn = (Button) view.findViewById(R.id.cancel);
		ImageView sinaIv = (ImageView) view.findViewById(R.id.sina_iv);
		ImageView qzoneIv = (ImageView) view.findViewById(R.id.qq_qzone);
		ImageView friendIv = (ImageView) view.findViewById(R.id.iv_circle_friend);
		ImageView weixinIv = (ImageView) view.findViewById(R.id.iv_friend);
		// Width -1 and height -2 are MATCH_PARENT and WRAP_CONTENT, so the sheet spans the screen
		// width and rises from the bottom with the popup animation.
		PopupWindow popupWindow = new PopupWindow(view, -1, -2, true);
		popupWindow.setBackgroundDrawable(new BitmapDrawable());
		weixinIv.setOnClickListener(new SharePopupItemZeroListener(this, popupWindow));
		friendIv.setOnClickListener(new SharePopupItemOneListener(this, popupWindow));
		qzoneIv.setOnClickListener(new PopupActionDismissListener(this, popupWindow));
		sinaIv.setOnClickListener(new DismissPopupAfterActionListener(this, popupWindow));
		cancelBtn.setOnClickListener(new DismissPopupListener(this, popupWindow));
		popupWindow.setAnimationStyle(R.style.PopupWindowAnimation);
		popupWindow.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The Weibo API is created before any share. When the Weibo client is missing, the
		// registered listener handles the download prompt.
		weiboApi = WeiboShareSDK.createWeiboAPI(this, "YOUR_WEIBO_APP_KEY");
		if (!weiboApi.isWeiboAppInstalled()) {
			weiboApi.registerWeiboDownloadListener(new CancelDownloadCallback(this));
		}
		// On recreation, the launching intent may carry a pending Weibo share result. Passing it
		// to handleWeiboResponse delivers that result to onResponse.
		if (savedInstanceState != null) {
			weiboApi.handleWeiboResponse(getIntent(), this);
		}
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// The Weibo client returns its share result through a new intent to this page, and the SDK
		// routes it to onResponse.
		weiboApi.handleWeiboResponse(intent, this);
	}

	final void shareToWeibo() {
		try {
			// checkEnvironment(true) can throw WeiboShareException. The catch below shows the
			// exception message as a tip. The current time in milliseconds serves as the request's
			// transaction id.
			if (weiboApi.checkEnvironment(true)) {
				weiboApi.registerApp();
				WeiboMultiMessage message = new WeiboMultiMessage();
				message.textObject = buildWeiboText();
				message.imageObject = buildWeiboImage();
				SendMultiMessageToWeiboRequest weiboMessage = new SendMultiMessageToWeiboRequest();
				weiboMessage.transaction = String.valueOf(System.currentTimeMillis());
				weiboMessage.multiMessage = message;
				weiboApi.sendRequest(weiboMessage);
			}
		} catch (WeiboShareException e) {
			e.printStackTrace();
			tip(e.getMessage());
		}
	}

	@Override
	public void onResponse(BaseResponse weiboResponse) {
		// Error code 0 sends message 1 to the share handler, while codes 1 and 2 only show the
		// cancel or failure string. Other codes are ignored.
		switch (weiboResponse.errCode) {
		case 0:// 分享成功
			handler.sendEmptyMessage(1);
			break;
		case 1:// 取消分享
			tip(R.string.weibosdk_demo_toast_share_canceled);
			break;
		case 2:// 分享失败
			tip(R.string.weibosdk_demo_toast_share_failed);
			break;
		default:
			break;
		}
	}

	@Background
	void shareToQzone() {
		// Runs in the background and builds the Qzone bundle: request type 1, title, summary,
		// target URL and a one-item image URL list. It then hands the bundle to doShareToQzone on
		// the UI thread. The extracted file name is only logged.
		final Bundle params = new Bundle();
		params.putInt("req_type", 1);
		params.putString("title", shareTitle);
		params.putString("summary", shareSummary);
		params.putString("targetUrl", shareUrl);
		ArrayList<String> imgs = new ArrayList<String>();
		int index = shareImageUrl.lastIndexOf("/");
		String imageNale = shareImageUrl.substring(index + 1, shareImageUrl.length());
		Log.d("doShareToQzone", "imageNale:" + imageNale);
		imgs.add(shareImageUrl);
		params.putStringArrayList("imageUrl", imgs);
		doShareToQzone(params);
	}

	@UiThread
	void doShareToQzone(Bundle params) {
		// The static Tencent instance is created on the first share and reused by later ones.
		if (mTencent == null) {
			mTencent = Tencent.createInstance(getString(R.string.qqzone_appkey), this);
		}
		mTencent.shareToQzone(this, params, tencentListener);
	}

	boolean shareToWeChat(final int type) {
		// Type 0 sends to a single chat and any other value to the timeline. The thumbnail is
		// thumbBitmap once it has loaded, otherwise the decoded app logo. Returns whether the SDK
		// accepted the request.
		String appId = AppConstants.WECHAT_APP_ID;
		IWXAPI api = WXAPIFactory.createWXAPI(this, appId);
		api.registerApp(appId);

		WXWebpageObject wxWebpageObject = new WXWebpageObject();
		wxWebpageObject.webpageUrl = shareUrl;
		WXMediaMessage wxMediaMessage = new WXMediaMessage(wxWebpageObject);
		wxMediaMessage.title = shareTitle;
		wxMediaMessage.description = shareSummary;
		Bitmap thumb = BitmapFactory.decodeResource(getResources(), R.drawable.app_logo1);
		if (thumbBitmap != null) {
			wxMediaMessage.setThumbImage(thumbBitmap);
		} else {
			wxMediaMessage.setThumbImage(thumb);
		}

		SendMessageToWX.Req req = new SendMessageToWX.Req();
		// The current time in milliseconds plus the fixed suffix gives each request a distinct
		// transaction id.
		req.transaction = String.valueOf(System.currentTimeMillis()) + "gat";
		req.message = wxMediaMessage;
		req.scene = (type == 0) ? SendMessageToWX.Req.WXSceneSession : SendMessageToWX.Req.WXSceneTimeline;
		boolean flag = api.sendReq(req);

		return flag;
	}
	
	/**
	 * 资讯分享到微信后提交账户操作
	 * 
	 */
	public void shareNewsToWeChat(){
		// Reports a WeChat share using the id that getAccountId last stored. The three arguments
		// fill moneyOrPoints, amount and operateType of the PointsOperation request.
		shareRewardPoints(AppConstants.shareRewardUserId, "2", "0", "1", "资讯分享到微信");
	}

	private TextObject buildWeiboText() {
		TextObject textObject = new TextObject();
		// The string template receives the share title and then the share URL, in that order.
		textObject.text = String.format(getString(R.string.weibosdk_demo_share_template), shareTitle, shareUrl);
		return textObject;
	}

	@Background
	void loadThumbnail(String imgUrl) {
		// Downloads the first banner image and scales it to 36x36. It assigns the field from the
		// worker thread, and the share builders read whatever value is there when they run.
		thumbBitmap = BitmapUtil.scaleBitmap(BitmapUtil.getBitmapFromUrl(imgUrl), 36, 36);
	}

	private ImageObject buildWeiboImage() {
		ImageObject imageObject = new ImageObject();
		Bitmap bitmap = thumbBitmap;
		// The stored thumbnail is scaled to 36x36 again before it is attached to the Weibo
		// message.
		bitmap = BitmapUtil.scaleBitmap(bitmap, 36, 36);
		imageObject.setImageObject(bitmap);
		return imageObject;
	}

	private boolean isNetworkUnavailable() {
		// Returns true while productDetail is null, either because the detail request has not
		// finished or because it returned nothing, and shows the network failure tip.
		if (productDetail == null) {
			tip(R.string.network_fail);
			return true;
		}
		return false;
	}
	
	/**
	 * 提交用户账户操作
	 * 
	 * @param userId
	 */
	@Background
	void shareRewardPoints(String userId, String operateType, String amount,String type,String remark) {
		// Installs the error handler and timeouts (20 s read, 10 s connect) on the client before
		// sending. A null response shows the retry text instead of the server note.
		userInfo.setRestErrorHandler(networkErrorHandler);
		SimpleClientHttpRequestFactory httpConfig = new SimpleClientHttpRequestFactory(); // RestTemplate超时设置
		httpConfig.setReadTimeout(20000);
		httpConfig.setConnectTimeout(10000);
		userInfo.getRestTemplate().setRequestFactory(httpConfig);
		ApiRequest<PointsOperation> request = new ApiRequest<PointsOperation>();
		PointsOperation rewardPointsRequest = new PointsOperation();
		rewardPointsRequest.setUserId(userId);
		rewardPointsRequest.setMoneyOrPoints(operateType);
		rewardPointsRequest.setAmount(amount);
		rewardPointsRequest.setOperateType(type);
		rewardPointsRequest.setOperateRemark(remark);
		request.setCmd("operateUserAccount");
		request.setParams(rewardPointsRequest);
		Log.d("网络请求发送", "" + new Gson().toJson(request));
		ApiResponse resultInfo = userInfo.updateUserAccount(request);
		if (resultInfo != null) {
			String msg = resultInfo.getResultNote();
			showShareResult(msg);
		} else {
			showShareResult("分享失败，请重新分享");
		}
	}
	
	@UiThread
	void showShareResult(String msg){
		// The server's literal "Success!" note is replaced by the local success text; any other
		// note is shown as received.
		if(msg.equals("Success!")){
			msg = "分享成功";
		}
		tip(msg);
	}

	private void showAttrPopup() {
		// A popup that already exists is shown again. The summary and the remaining-stock label
		// are refreshed from the current stock. The cast to int truncates, so stock 0.5 counts as
		// 0 here.
		if (attrPopupView != null) {
			attrPopup.showAtLocation((View) findViewById(R.id.ll_header), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
			if ((int) stock == 0) {
				popupSelectTv.setText("已选择:" + selectedAttrs + "\n数量:" + 0);
			} else {
				quantity = 1;
				popupSelectTv.setText("已选择:" + selectedAttrs + "\n数量:" + quantity);
			}
			 numberEt.setText(String.valueOf(quantity));
			popupRemainTv.setText("库存" + (int) stock);
		} else {
			if (isNetworkUnavailable()) {
				return;
			}
			// The first open needs the product detail, so it stops with the network tip while
			// productDetail is null.
			createAttrPopup(productDetail);
		}

	}

	/**
	 * Builds one ImageView per URL up front and keeps them for the adapter's lifetime. The
	 * constructor also rebuilds the indicator dots in home_viewGroup.
	 */
	public class ImagePagerAdapter extends PagerAdapter {

		private ImageView[] imageViews;

		public ImagePagerAdapter(ArrayList<String> imgUrls) {
			imageViews = new ImageView[imgUrls.size()];
			ImageView wrapView;
			for (int index = 0; index < imgUrls.size(); index++) {
				wrapView = new ImageView(DrugDetailActivity.this);
				wrapView.setLayoutParams(new RadioGroup.LayoutParams(RadioGroup.LayoutParams.WRAP_CONTENT, RadioGroup.LayoutParams.WRAP_CONTENT));
				ImageLoader.getInstance().displayImage(imgUrls.get(index), wrapView);
				imageViews[index] = wrapView;
			}

			// indicatorViews always gets one entry per image, but the dots are added to the layout
			// only when there are two or more images, so a single image shows no dot.
			indicatorViews = new ImageView[imgUrls.size()];
			ViewGroup viewGroup = (ViewGroup) findViewById(R.id.home_viewGroup);
			viewGroup.removeAllViews();
			for (int index = 0; index < imgUrls.size(); index++) {
				ImageView iv = new ImageView(DrugDetailActivity.this);
				indicatorViews[index] = iv;
				if (index == 0) {
					indicatorViews[index].setBackgroundDrawable(indicatorActive);
				} else {
					indicatorViews[index].setBackgroundDrawable(indicatorNormal);
				}
				LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(new ViewGroup.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
						LinearLayout.LayoutParams.WRAP_CONTENT));
				params.leftMargin = 5;
				params.rightMargin = 5;
				// With one image the dot is created but never attached.
				if (imgUrls.size() > 1) {
					viewGroup.addView(iv, params);
				}
			}
		}

		@Override
		public int getCount() {
			return imageViews.length;
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			return view == object;
		}

		/**
		 * Only detaches the cached view; instantiateItem adds the same instance again later.
		 */
		@Override
		public void destroyItem(View container, int position, Object object) {
			((ViewPager) container).removeView(imageViews[position]);
		}

		@Override
		public Object instantiateItem(View container, int position) {
			((ViewPager) container).addView(imageViews[position]);
			return imageViews[position];
		}
	}

	@UiThread
	void setBannerImages(List<ProductPhoto> files) {
		// Replaces fileIds with the photo file ids in order. Registering this page as the listener
		// makes onPageSelected move the highlighted dot.
		fileIds = new ArrayList<String>();
		for (ProductPhoto f : files) {
			String url = f.getFileId();
			fileIds.add(url);
		}
		drugViewPager.setAdapter(new ImagePagerAdapter(fileIds));
		drugViewPager.setOnPageChangeListener(this);
	}

	// 显示商品详情
	@UiThread
	void bindProductDetail(ProductDetail detail) {
		// The web view loads the description file URL from the detail reply. shareUrl comes
		// separately from loadDescHtml.
		descHtmlUrl = detail.getDescHtmlFile();
		infoWebView.loadUrl(descHtmlUrl);
		PriceInfo chatPrice = detail.getPrice();
		String chatPriceText;
		// A single price is shown when min equals max, otherwise a range: min 12.5 and max 30 give
		// formatPrice(12.5) + "-" + formatPrice(30).
		if (chatPrice.getMinMarketPrice() == chatPrice.getMaxMarketPrice()) {
			chatPriceText = AppUtil.formatPrice(chatPrice.getMinMarketPrice());
		} else {
			chatPriceText = AppUtil.formatPrice(chatPrice.getMinMarketPrice()) + "-" + AppUtil.formatPrice(chatPrice.getMaxMarketPrice());
		}
		String promotion = "";
		String shipping = "";
		// Promotion and shipping come from the first SKU only. With no SKUs both stay "", so the
		// promotion line is hidden and the shipping label keeps its layout text.
		if (detail.getProductSkus().size() > 0) {
			if (detail.getProductSkus().get(0).getSalesRule() != null) {
				promotion = detail.getProductSkus().get(0).getSalesRule().getName();
			}
			shipping = detail.getProductSkus().get(0).getIsFreeShipping();
		}
		if (promotion.equals("")) {
			promotionTv.setVisibility(View.GONE);
		} else {
			promotionTv.setVisibility(View.VISIBLE);
			promotionTv.setText("促销：" + promotion);
		}

		// Shipping code "0" means shipping is charged and "1" means free shipping. Any other value
		// leaves the label unchanged.
		if (shipping.equals("0")) {
			shipTv.setText("不包邮");
		} else if (shipping.equals("1")) {
			shipTv.setText("包邮");
		}

		// The first SKU becomes the default for the cart and for buy-now. queryStock with true
		// updates the main stock label and closes the loading dialog; with no SKUs the dialog is
		// closed here.
		if (detail.getProductSkus().size() > 0) {
			skuCode = detail.getProductSkus().get(0).getSkuCode();
			skuId = detail.getProductSkus().get(0).getId();
			queryStock(skuCode, province, city, district, true);
		} else {
			dismissLoading();
		}

		priceTv.setText(chatPriceText);
		// The share title and summary come from the detail's name and plain description.
		shareTitle = detail.getName();
		drugNameTv.setText(detail.getName());
		shareSummary = detail.getPlainDescription();
		descriptionTv.setText(detail.getPlainDescription());
	}

	private void showCityPicker() {
		// Reparses the region asset on every open. The province array is rebuilt, and the maps are
		// refilled with the same keys.
		loadRegionData();
		View view = LayoutInflater.from(this).inflate(R.layout.bg_pop_window_city, null);
		PopupWindow popupWindow = new PopupWindow(view, -1, -1, true);
		popupWindow.setBackgroundDrawable(new BitmapDrawable());
		provinceWheel = ((WheelView) view.findViewById(R.id.id_province));
		cityWheel = ((WheelView) view.findViewById(R.id.id_city));
		districtWheel = ((WheelView) view.findViewById(R.id.id_district));
		Button commitBtn = (Button) view.findViewById(R.id.btn_commit);

		provinceWheel.addChangingListener(new FirstWheelListener(this));
		cityWheel.addChangingListener(new SecondWheelListener(this));
		districtWheel.addChangingListener(new ThirdWheelListener(this));

		// The province wheel lists the names built by loadRegionData. The change listeners are
		// attached before any item is set.
		provinceWheel.setViewAdapter(new ArrayWheelAdapter<String>(this, provinces));

		provinceWheel.setVisibleItems(7);
		cityWheel.setVisibleItems(7);
		districtWheel.setVisibleItems(7);
		// The first open uses the saved region's indices, and the restore methods fill the city
		// and district adapters without resetting them to item 0. Later opens rebuild the adapters
		// through the refresh methods, which reset to item 0, and then apply the user's last
		// indices.
		if (firstOpen.booleanValue()) {
			provinceWheel.setCurrentItem(initProvinceIdx);
			cityWheel.setCurrentItem(initCityIdx);
			districtWheel.setCurrentItem(initDistrictIdx);
			restoreCityWheel();
			restoreDistrictWheel();
			firstOpen = false;
		} else {
			refreshCities();
			refreshDistricts();
			provinceWheel.setCurrentItem(provinceIdx);
			cityWheel.setCurrentItem(cityIdx);
			districtWheel.setCurrentItem(districtIdx);
		}
		commitBtn.setOnClickListener(new RegionConfirmListener(this, popupWindow));
		popupWindow.setAnimationStyle(R.style.PopupWindowAnimation);
		popupWindow.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
	}

	private void createAttrPopup(ProductDetail detail) {
		// The view is inflated once and reused. The lookups below repoint the widget fields at it
		// and a new PopupWindow wraps it.
		if (attrPopupView == null) {
			attrPopupView = LayoutInflater.from(this).inflate(R.layout.layout_pop_window_attrs, null);
		}

		RelativeLayout rlVisible = (RelativeLayout) attrPopupView.findViewById(R.id.bank_view);
		RelativeLayout rlInvisible = (RelativeLayout) attrPopupView.findViewById(R.id.bank_view2);
		commitBtn = (Button) attrPopupView.findViewById(R.id.commit_btn);
		popupPicIv = (ImageView) attrPopupView.findViewById(R.id.pic_iv);
		popupPriceTv = (TextView) attrPopupView.findViewById(R.id.price_tv);
		popupRemainTv = (TextView) attrPopupView.findViewById(R.id.remian_tv);
		popupSelectTv = (TextView) attrPopupView.findViewById(R.id.select_tv);
		closeIv = (ImageView) attrPopupView.findViewById(R.id.close_iv);
		reduceIv = (ImageView) attrPopupView.findViewById(R.id.reduce_iv);
		addIv = (ImageView) attrPopupView.findViewById(R.id.add_iv);
		numberEt = (EditText) attrPopupView.findViewById(R.id.number_et);

		// The cast truncates stock for display, so 3.0 shows as "库存3件".
		popupRemainTv.setText("库存" + (int) stock + "件");
		if (stock == 0) {
			numberEt.setText("0");
		} else {
			numberEt.setText(String.valueOf(quantity));
		}
		// This local shadows the field but finds the same view.
		ImageView reduceIv = (ImageView) attrPopupView.findViewById(R.id.reduce_iv);

		// The commit, close, reduce and add controls and both background areas all route to
		// onClick.
		commitBtn.setOnClickListener(this);
		closeIv.setOnClickListener(this);
		reduceIv.setOnClickListener(this);
		addIv.setOnClickListener(this);
		rlVisible.setOnClickListener(this);
		rlInvisible.setOnClickListener(this);
		attrPopup = new PopupWindow(attrPopupView, -1, -1, true);
		contentLayout = (LinearLayout) attrPopupView.findViewById(R.id.content_layout);
		attrPopup.setBackgroundDrawable(new BitmapDrawable());
		attrPopup.setAnimationStyle(R.style.PopupWindowAnimation);
		// The window is shown before buildAttrs runs, so the attribute rows are added to an
		// already visible popup.
		attrPopup.showAtLocation((View) findViewById(R.id.ll_header), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
		// build attrs
		buildAttrs(detail);
	}

	private void buildAttrs(ProductDetail detail) {
		// The popup price starts at the first SKU's price; the selected combination's price is
		// kept in selectedPrice.
		ImageLoader.getInstance().displayImage(detail.getPhoto(), popupPicIv);

		// The popup starts with the first SKU's price, when there is one.
		if (detail.getProductSkus().size() > 0)
			popupPriceTv.setText("￥:" + AppUtil.formatPrice(detail.getProductSkus().get(0).getScPrice()));
		// Collects distinct attribute names across all SKUs in first-seen order.
		LinkedHashSet<String> notFixQuality = new LinkedHashSet<String>();
		for (int i = 0; i < detail.getProductSkus().size(); i++) {
			List<ProductSkuDetail> progDetailList = detail.getProductSkus().get(i).getAttrs();
			for (int j = 0; j < progDetailList.size(); j++) {
				notFixQuality.add(progDetailList.get(j).getProductAttrbuteName());
			}
		}
		List<String> qualityData = new ArrayList<>();
		String disStr = "";
		Iterator<String> iterator = notFixQuality.iterator();
		while (iterator.hasNext()) {
			qualityData.add(iterator.next());
		}
		String str = null;
		for (int i = 0; i < notFixQuality.size(); i++) {
			str = qualityData.get(i);
			disStr += str + ",";
		}
		Log.d("lyhTag", notFixQuality.toString());
		// Drops the trailing comma: names A and B give "A,B". With no attributes, lastIndexOf
		// returns -1 and Math.max keeps the substring end at 0.
		String disStrShow = disStr.substring(0, Math.max(0, disStr.lastIndexOf(",")));
		String str2 = "请选择：";
		popupSelectTv.setText(str2 + disStrShow);

		// These maps are keyed by one SKU's attribute values joined by commas in attribute order,
		// so values "10g" and "red" give "10g,red". A later SKU with the same key replaces the
		// earlier one.
		TreeMap<String, String> attrsPriceMap = new TreeMap<String, String>();
		TreeMap<String, String> attrsCodeMap = new TreeMap<String, String>();
		TreeMap<String, String> attrsSkuIdMap = new TreeMap<String, String>();
		TreeMap<String, String> attrsPromotionMap = new TreeMap<String, String>();
		TreeMap<String, String> attrsShippingMap = new TreeMap<String, String>();
		for (int i = 0; i < detail.getProductSkus().size(); i++) {
			List<ProductSkuDetail> progDetailList = detail.getProductSkus().get(i).getAttrs();
			String attrsKey = "";
			for (int j = 0; j < progDetailList.size(); j++) {
				// The first value starts the key and later values are prefixed with a comma.
				if (attrsKey == "") {
					attrsKey += progDetailList.get(j).getProductAttributeVal();
				} else {
					attrsKey = attrsKey + "," + progDetailList.get(j).getProductAttributeVal();
				}
			}
			String markPrice = AppUtil.formatPrice(detail.getProductSkus().get(i).getScPrice());
			attrsPriceMap.put(attrsKey, markPrice);
			attrsCodeMap.put(attrsKey, detail.getProductSkus().get(i).getSkuCode());
			attrsSkuIdMap.put(attrsKey, detail.getProductSkus().get(i).getId());
			attrsPromotionMap.put(attrsKey, (detail.getProductSkus().get(i).getSalesRule() != null ? detail.getProductSkus().get(i).getSalesRule().getName()
					: ""));
			String shippingStr = "";
			// A shipping code other than "0" or "1" stores an empty label.
			if (detail.getProductSkus().get(i).getIsFreeShipping().equals("0")) {
				shippingStr = "不包邮";
			} else if (detail.getProductSkus().get(i).getIsFreeShipping().equals("1")) {
				shippingStr = "包邮";
			}
			attrsShippingMap.put(attrsKey, shippingStr);

		}
		for (int i = 0; i < notFixQuality.size(); i++) {
			// 每个属性行只持有自己的布局
			TagsLayout[] tagsLayouts = new TagsLayout[notFixQuality.size()];

			// Each row gets a new TagsLayout, and the field always ends up pointing at the last
			// row's layout.
			tagsLayout = new TagsLayout(this);
			int padding = getResources().getDimensionPixelSize(R.dimen.tag_btn_padding);
			tagsLayout.setPadding(0, 0, 0, -padding);
			tagsLayout.setHorizontalSpacing(padding);
			tagsLayouts[i] = tagsLayout;

			List<Set<String>> spuAttrsValueSetList = new ArrayList<>();

			// For each attribute position k, collects that position's distinct values across SKUs.
			// This requires every SKU to list its attributes in the same order with at least as
			// many entries as there are names, otherwise get(k) throws. Only set i is used for
			// this row.
			for (int k = 0; k < notFixQuality.size(); k++) {
				Set<String> spuAttrsvalueSet = new LinkedHashSet<String>();
				for (int p = 0; p < detail.getProductSkus().size(); p++) {
					for (int j = 0; j < detail.getProductSkus().get(p).getAttrs().size(); j++) {
						spuAttrsvalueSet.add(detail.getProductSkus().get(p).getAttrs().get(k).getProductAttributeVal());
					}
				}
				spuAttrsValueSetList.add(spuAttrsvalueSet);
			}

			Set<String> qualitys = spuAttrsValueSetList.get(i);

			Iterator<String> qualityIterator = qualitys.iterator();
			List<String> qualityList = new ArrayList<String>();
			String attrValesMark = "";
			int tagsLayoutPadding = getResources().getDimensionPixelSize(R.dimen.ui_10_dip);
			List<TagButton> tags = new ArrayList<TagButton>();
			while (qualityIterator.hasNext()) {
				attrValesMark = qualityIterator.next();
				qualityList.add(attrValesMark);
				TagButton tagButton = new TagButton(this);
				tagButton.setStyle(3);
				tagButton.setTextSize(14.0F);
				tagButton.setTextColor(getResources().getColorStateList(R.color.attr_text_color));
				tagButton.setText(attrValesMark);
				int padding2 = getResources().getDimensionPixelSize(R.dimen.tag_btn_padding);
				tagButton.setPadding(padding2, padding2 / 2, padding2, padding2 / 2);
				tagsLayout.addView(tagButton);
				tags.add(tagButton);
			}

			// The row's buttons are stored as the layout's view tag.
			tagsLayout.setTag(tags);

			TextView labelTv = new TextView(this);
			labelTv.setText(qualityData.get(i));
			contentLayout.addView(labelTv);
			contentLayout.addView(tagsLayout);
			contentLayout.setPadding(tagsLayoutPadding, tagsLayoutPadding / 2, tagsLayoutPadding, tagsLayoutPadding / 2);
			String[] attrValues = new String[notFixQuality.size()];
			// The first value in each row starts checked, and its text is recorded under the row
			// index.
			TagButton tb = (TagButton) tagsLayouts[i].getChildAt(0);
			tb.setChecked(true);
			selectedAttrValuesMap.put(i, tb.getText().toString());
			// After the last row, the checked values are joined with commas to look up the default
			// SKU. The joined key must exist in the maps, because a missing combination returns
			// null and toString throws. selectedAttrs gets the values with no separator, for
			// example "10gred".
			if (i == notFixQuality.size() - 1) {
				String attrVales = "";
				String attrStr = "";
				Iterator iter = selectedAttrValuesMap.keySet().iterator();
				while (iter.hasNext()) {
					Object key = iter.next();
					attrVales += selectedAttrValuesMap.get(key);
					if (attrStr == "") {
						attrStr = attrStr + selectedAttrValuesMap.get(key);
					} else {
						attrStr = attrStr + "," + selectedAttrValuesMap.get(key);
					}
					selectedAttrs = attrVales;
				}
				selectedShipping = attrsShippingMap.get(attrStr).toString();
				selectedPrice = attrsPriceMap.get(attrStr).toString();
				selectedPromotion = attrsPromotionMap.get(attrStr).toString();
				popupSelectTv.setText("已选择:" + attrVales + "\n数量:" + quantity);
			}

			// The listener receives the row's layout array, the empty attrValues array and all
			// five combination maps, keyed like the maps above.
			tagsLayouts[i].setOnItemClickListener(new TagSelectListener(this, tagsLayouts, i, attrValues, notFixQuality, attrsPriceMap, attrsCodeMap,
					attrsSkuIdMap, attrsPromotionMap, attrsShippingMap));
		}
	}

	@Background
	void queryStock(String sku, String province, String city, String area, boolean flag) {
		// On result 0 the reply detail is cast to Double and stored in stock, and the label update
		// is posted to the UI thread. The loading dialog is closed whether or not the query
		// succeeded.
		userInfo.setRestErrorHandler(networkErrorHandler);
		SimpleClientHttpRequestFactory httpConfig = new SimpleClientHttpRequestFactory(); // RestTemplate超时设置
		httpConfig.setReadTimeout(20000);
		httpConfig.setConnectTimeout(10000);
		userInfo.getRestTemplate().setRequestFactory(httpConfig);
		StockQuery stockQuery = new StockQuery();
		stockQuery.setSkuCode(sku);
		stockQuery.setProvince(province);
		stockQuery.setCity(city);
		stockQuery.setArea(area);
		ApiRequest<StockQuery> request = new ApiRequest<>();
		request.setCmd("queryStoreNumBySkuAndLocation");
		request.setParams(stockQuery);
		Log.d("网络请求发送", "" + new Gson().toJson(request));
		ApiResponse resultInfo = userInfo.queryStoreStockNum(request);
		if (resultInfo != null && resultInfo.getResult() == 0) {
			stock = (Double) resultInfo.getDetail();
			updateStockText(stock, flag);
		}
		dismissLoading();
	}

	@UiThread
	void updateStockText(double remain, boolean initStock) {
		// Uses the first SKU's attribute values joined without a separator, so productDetail must
		// hold at least one SKU.
		String attr = "";
		String str = "";
		for (int i = 0; i < productDetail.getProductSkus().get(0).getAttrs().size(); i++) {
			str = productDetail.getProductSkus().get(0).getAttrs().get(i).getProductAttributeVal();
			attr += str;
		}
		selectAttrTv.setText(attr);
		// For true, the main page shows "现货" with ×1 when remain > 0, otherwise "无货" with the
		// truncated count, for example ×0. For false, only the popup's remaining-stock label
		// changes.
		if (initStock) {
			if (remain > 0) {
				haveStoreTv.setText("现货");
				str = attr + " 数量：×1";
				selectAttrTv.setText(str);
			} else {
				haveStoreTv.setText("无货");
				str = attr + " 数量：×" + (int) remain;
				selectAttrTv.setText(str);
			}
		} else {
			str = "库存" + (int) remain + "件";
			popupRemainTv.setText(str);
		}
	}

	@Background
	void addToShoppingCart(String userId, String num, String skuId, String skuCode, String province, String city, String area) {
		// Any reply other than result 0, including a null reply, is passed to onCartResult as 1.
		userInfo.setRestErrorHandler(networkErrorHandler);
		SimpleClientHttpRequestFactory httpConfig = new SimpleClientHttpRequestFactory(); // RestTemplate超时设置
		httpConfig.setReadTimeout(20000);
		httpConfig.setConnectTimeout(10000);
		userInfo.getRestTemplate().setRequestFactory(httpConfig);
		ApiRequest<AddCartRequest> request = new ApiRequest<>();
		AddCartRequest addCartRequest = new AddCartRequest();
		addCartRequest.setUserId(userId);
		addCartRequest.setProductBuyNum(num);
		addCartRequest.setProductSkuId(skuId);
		addCartRequest.setProductSkuCode(skuCode);
		addCartRequest.setProvince(province);
		addCartRequest.setCity(city);
		addCartRequest.setArea(area);
		request.setCmd("insertShoppingCart");
		request.setParams(addCartRequest);
		Log.d("网络请求发送", "" + new Gson().toJson(request));
		ApiResponse resultInfo = userInfo.addShoppingCartItem(request);
		int result = 0;
		if (resultInfo != null && resultInfo.getResult() == 0) {
			result = 0;
			onCartResult(result);
		} else {
			result = 1;
			onCartResult(result);
		}
		dismissLoading();
	}

	@UiThread
	void onCartResult(int result) {
		String str = null;
		switch (result) {
		// On success, when a combination was chosen, the popup's price, promotion, shipping and
		// stock state are copied to the main page.
		case 0:// 库存足
			str = "添加到购物车成功!";
			tip(str);
			if (!TextUtils.isEmpty(selectedAttrs)) {
				priceTv.setText(selectedPrice);

				if (selectedPromotion.equals("")) {
					promotionTv.setVisibility(View.GONE);
				} else {
					promotionTv.setVisibility(View.VISIBLE);
					promotionTv.setText("促销：" + selectedPromotion);
				}
				shipTv.setText(selectedShipping);

				if (stock > 0) {
					haveStoreTv.setText("现货");
				} else {
					haveStoreTv.setText("无货");
				}

			}
			break;
		// Result 1 covers every failed cart request, and each one is shown with the
		// insufficient-stock text.
		case 1:// 库存不足
			str = "库存不足";
			tip(str);
			break;
		default:
			break;
		}
	}

	protected void loadRegionData() {

		// Parses the bundled XML with RegionXmlHandler. Any failure, including a null list, is
		// caught as Throwable and only logged, so the arrays and maps can be left partly filled.
		AssetManager asset = getAssets();
		try {
			InputStream input = asset.open("province_data.xml");
			SAXParserFactory spf = SAXParserFactory.newInstance();
			SAXParser parser = spf.newSAXParser();
			RegionXmlHandler provinceHandler = new RegionXmlHandler();
			parser.parse(input, provinceHandler);
			input.close();

			// Get the xml data as a Province list
			List<Province> provinceList = provinceHandler.getProList();
			// Set initial selected province/city/district.
			for (int i = 0; i < provinceList.size(); i++) {
				for (int j = 0; j < provinceList.get(i).getCityList().size(); j++) {
					for (int k = 0; k < provinceList.get(i).getCityList().get(j).getDistrictList().size(); k++) {
						if (provinceList.get(i).getName().equals(province) && provinceList.get(i).getCityList().get(j).getName().equals(city)
								&& provinceList.get(i).getCityList().get(j).getDistrictList().get(k).getName().equals(district)) {

							initProvinceIdx = i;
							initCityIdx = j;
							initDistrictIdx = k;

						}
					}
				}
			}

			if (provinceList != null && !provinceList.isEmpty()) {
				// A provinceIdx of 0 counts as no pick yet, so the saved region's indices are
				// used. Choosing the first province therefore also falls back to them.
				if (provinceIdx == 0) {
					selectedProvince = provinceList.get(initProvinceIdx).getName();
					List<City> cityList = provinceList.get(initProvinceIdx).getCityList();
					if (cityList != null && !cityList.isEmpty()) {
						selectedCity = cityList.get(initCityIdx).getName();
						List<District> districtList = cityList.get(initCityIdx).getDistrictList();
						selectedDistrict = districtList.get(initDistrictIdx).getName();

						// The zipcode always comes from the city's first district, whichever
						// district is selected.
						selectedZipcode = districtList.get(0).getZipcode();
					}
				} else {
					selectedProvince = provinceList.get(provinceIdx).getName();
					List<City> cityList = provinceList.get(provinceIdx).getCityList();
					if (cityList != null && !cityList.isEmpty()) {
						selectedCity = cityList.get(cityIdx).getName();
						List<District> districtList = cityList.get(cityIdx).getDistrictList();
						selectedDistrict = districtList.get(districtIdx).getName();

						selectedZipcode = districtList.get(0).getZipcode();
					}
				}
			}

			// Fills the province array in list order, and keys city names by province and district
			// names by city for the wheel refresh methods.
			provinces = new String[provinceList.size()];
			for (int i = 0; i < provinceList.size(); i++) {
				// Assigns all provinces to an array so the province picker can
				// use it.
				provinces[i] = provinceList.get(i).getName();
				// Assigns all cities to a map containing the mapping between
				// the province and cities,
				// so the <b>CityPicker</b> can retrieve the city array when
				// init.
				List<City> cityList = provinceList.get(i).getCityList();
				String[] cityNames = new String[cityList.size()];
				for (int j = 0; j < cityList.size(); j++) {
					cityNames[j] = cityList.get(j).getName();
					// Gets the district data
					List<District> districtList = cityList.get(j).getDistrictList();
					String[] distrinctNameArray = new String[districtList.size()];
					District[] distrinctArray = new District[districtList.size()];
					for (int k = 0; k < districtList.size(); k++) {
						// To district array
						District districtModel = new District(districtList.get(k).getName(), districtList.get(k).getZipcode());
						// To zipcode map
						zipcodeMap.put(districtList.get(k).getName(), districtList.get(k).getZipcode());
						distrinctArray[k] = districtModel;
						distrinctNameArray[k] = districtModel.getName();
					}
					// Assigns all districts to a city mapping, so the
					// CityPicker can retrieve it later.
					districtMap.put(cityNames[j], distrinctNameArray);
				}
				// Assigns all cities to a province mapping, so the
				// CityPicker can retrieve it later.
				cityMap.put(provinceList.get(i).getName(), cityNames);
			}
		} catch (Throwable e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onPageScrolled(int arg0, float arg1, int arg2) {

	}

	@Override
	public void onPageSelected(int index) {
		highlightPageIndicator(index);
	}

	@Override
	public void onPageScrollStateChanged(int arg0) {

	}

	@Override
	public void onWheelChanged(WheelView wheel, int oldValue, int newValue) {
		// A province change saves the index and rebuilds the cities, which also resets the
		// districts. A city change rebuilds the districts. A district change reads the name from
		// districtMap by selectedCity and then its zipcode.
		if (wheel == provinceWheel) {
			provinceIdx = newValue;
			refreshCities();
		} else if (wheel == cityWheel) {
			cityIdx = newValue;
			refreshDistricts();
		} else if (wheel == districtWheel) {
			districtIdx = newValue;
			this.selectedDistrict = districtMap.get(selectedCity)[newValue];
			this.selectedZipcode = zipcodeMap.get(selectedDistrict);
		}
	}

	final void refreshDistricts() {
		// Resolves the city from the city wheel's index within selectedProvince's array. A missing
		// entry gives "" as the city and a single empty district, so the wheel is never empty. The
		// district resets to item 0.
		int cityCurrentItem = cityWheel.getCurrentItem();
		String[] cities = cityMap.get(selectedProvince);
		selectedCity = cities == null ? "" : cities[cityCurrentItem];
		String[] districts = districtMap.get(selectedCity);
		if (districts == null) {
			districts = new String[] { "" };
		}
		districtWheel.setViewAdapter(new ArrayWheelAdapter<String>(this, districts));
		districtWheel.setCurrentItem(0);
		this.selectedDistrict = districts[0];
	}

	final void refreshCities() {
		// Maps the province wheel's index to a name, falls back to one empty city when the map has
		// no entry, resets to item 0 and then rebuilds the districts.
		int provinceCurrentItem = provinceWheel.getCurrentItem();
		selectedProvince = provinces[provinceCurrentItem];
		String[] cities = cityMap.get(selectedProvince);
		if (cities == null) {
			cities = new String[] { "" };
		}
		cityWheel.setViewAdapter(new ArrayWheelAdapter<String>(this, cities));
		cityWheel.setCurrentItem(0);
		refreshDistricts();
	}

	private void restoreDistrictWheel() {
		// Same as refreshDistricts but keeps the wheel position and takes the district at
		// initDistrictIdx. Only the first picker open uses it.
		int cityCurrentItem = cityWheel.getCurrentItem();
		String[] cities = cityMap.get(selectedProvince);
		selectedCity = cities == null ? "" : cities[cityCurrentItem];
		String[] districts = districtMap.get(selectedCity);
		if (districts == null) {
			districts = new String[] { "" };
		}
		districtWheel.setViewAdapter(new ArrayWheelAdapter<String>(this, districts));
		this.selectedDistrict = districts[initDistrictIdx];
	}

	private void restoreCityWheel() {
		// First-open version of refreshCities: it does not reset the city wheel to item 0 before
		// restoring the districts.
		int provinceCurrentItem = provinceWheel.getCurrentItem();
		selectedProvince = provinces[provinceCurrentItem];
		String[] cities = cityMap.get(selectedProvince);
		if (cities == null) {
			cities = new String[] { "" };
		}
		cityWheel.setViewAdapter(new ArrayWheelAdapter<String>(this, cities));
		restoreDistrictWheel();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.bank_view2:
			attrPopup.dismiss();
			break;
		case R.id.bank_view:
			attrPopup.dismiss();
			break;
		case R.id.close_iv:
			attrPopup.dismiss();
			break;
		// Quantity 1 drops to 0, is set back to 1 and shows the tip; the labels already read 1, so
		// they are not rewritten.
		case R.id.reduce_iv:
			quantity--;
			if (quantity <= 0) {
				quantity = 1;
				tip("已经不能再减啦！");
			} else {
				numberEt.setText(String.valueOf(quantity));
				popupSelectTv.setText("已选择:" + selectedAttrs + "\n数量:" + quantity);
			}
			break;
		case R.id.add_iv:
			// Quantity grows only while stock is nonzero.
			if (stock != 0) {
				quantity++;
				numberEt.setText(String.valueOf(quantity));
				popupSelectTv.setText("已选择:" + selectedAttrs + "\n数量:" + quantity);
			}
			break;
		case R.id.commit_btn:
			// commit
			if (stock <= 0) {
				tip("您所选商品暂时无货");
			} else {
				String selectSkuId = popupSelectTv.getText().toString();
				if (TextUtils.isEmpty(selectSkuId)) {
					String tipStr = "请选择商品规格";
					tip(tipStr);
				} else {
					String stringValue = getAccountId();
					if (TextUtils.isEmpty(stringValue)) {
						jumpNewActivity(LoginActivity_.class);
						return;
					}
					if (!pendingCommit) {
						String newSkuId = String.valueOf(quantity);
						selectAttrTv.setText(selectedAttrs + " 数量：×" + quantity);
						attrPopup.dismiss();
						if (!TextUtils.isEmpty(selectedAttrs)) {
							priceTv.setText(selectedPrice);

							if (selectedPromotion.equals("")) {
								promotionTv.setVisibility(View.GONE);
							} else {
								promotionTv.setVisibility(View.VISIBLE);
								promotionTv.setText("促销：" + selectedPromotion);
							}
							shipTv.setText(selectedShipping);

							if (stock > 0) {
								haveStoreTv.setText("现货");
							} else {
								haveStoreTv.setText("无货");
							}

						}
					}
				}
			}
		default:
			break;
		}
	}

	private void highlightPageIndicator(int index) {
		// Marks only the selected page's dot active. It walks the whole array even when the dots
		// were never attached.
		for (int i = 0; i < indicatorViews.length; i++) {
			if (i == index) {
				indicatorViews[i].setBackgroundDrawable(indicatorActive);
			} else {
				indicatorViews[i].setBackgroundDrawable(indicatorNormal);
			}
		}
	}

	@Background
	void queryProductDetail(String productId) {
		// Sets the timeouts, then posts the gifts, the banner and the detail binding to the UI
		// thread in that order before storing productDetail. A null reply or detail leaves
		// productDetail null, and nothing in this method closes the loading dialog.
		userInfo.setRestErrorHandler(networkErrorHandler);
		SimpleClientHttpRequestFactory httpConfig = new SimpleClientHttpRequestFactory(); // RestTemplate超时设置
		httpConfig.setReadTimeout(20000);
		httpConfig.setConnectTimeout(10000);
		userInfo.getRestTemplate().setRequestFactory(httpConfig);
		ProductSpu spu = new ProductSpu();
		spu.setProduct(productId);
		ApiRequest<ProductSpu> request = new ApiRequest<ProductSpu>();
		request.setCmd("productDetail");
		request.setParams(spu);
		Log.d("网络请求发送", "" + new Gson().toJson(request));
		ApiResponse resultInfo = userInfo.getProductDetail(request);
		if (resultInfo != null) {
			ProductDetail detail = (ProductDetail) resultInfo.getDetail();
			if (detail != null) {
				Log.d("网络请求返回", "" + resultInfo);
				showGifts(detail.getProductFittings());
				setBannerImages(detail.getPhotos());
				bindProductDetail(detail);
				productDetail = detail;
			}
		}
	}

	@UiThread
	void showGifts(List<FittingsItem> fittingsItems) {
		// All gift names go under one group header. An empty list hides the gift section.
		if (fittingsItems.size() > 0) {
			List<String> groups = new ArrayList<String>();
			groups.add("以下赠品，赠完为止");
			List<List<String>> children = new ArrayList<List<String>>();
			List<String> giftNames = new ArrayList<String>();
			for (FittingsItem fittingItem : fittingsItems) {
				giftNames.add(fittingItem.getSpuName());
			}
			children.add(giftNames);
			GiftExpandableAdapter adapter = new GiftExpandableAdapter(this, groups, children);
			giftListView.setAdapter(adapter);
			giftListView.setOnGroupExpandListener(new GroupExpandListener(this));
			giftListView.setOnGroupCollapseListener(new GroupCollapseListener(this));
			giftListView.setOnChildClickListener(new FittingsChildClickListener(this, fittingsItems));
			giftLayout.setVisibility(View.VISIBLE);
		} else {
			giftLayout.setVisibility(View.GONE);
		}
	}

	void measureGiftList(ExpandableListView expandableListView) {
		// Sums the measured height of each flat list item plus 10, then adds 80, 15 and the
		// dividers between items. Two rows of 40 with a divider of 1 give (50 + 50) + 95 + 1 =
		// 196, set as a fixed height.
		ListAdapter ea = expandableListView.getAdapter();
		int height = 0;
		for (int i = 0; i < ea.getCount(); i++) {
			View view = ea.getView(i, null, expandableListView);
			// Spec 0 is UNSPECIFIED, so each row reports its natural height.
			view.measure(0, 0); 
			height += view.getMeasuredHeight() + 10;
		}
		
		ViewGroup.LayoutParams params = expandableListView.getLayoutParams();  
        params.height = height + 80 + 15 + expandableListView.getDividerHeight() * (ea.getCount() - 1);  
        expandableListView.setLayoutParams(params);  
        expandableListView.requestLayout();
	}

	@UiThread
	void dismissLoading() {
		// The UI-thread wrapper lets background methods close the dialog.
		LoadingDialog.dismiss();
	}

	@Override
	public void setStatusBarColor() {
		// On API 19 and up, when the title layout exists, the title is padded by the notification
		// bar height and the translucent status bar is turned on. The tint is applied on every
		// version.
		View layout = findViewById(R.id.ll_my_title);

		/* android 4.4系统以上，修改透明通知栏的背景色 */
		if (Build.VERSION.SDK_INT >= 19 && layout != null) {
			/* 设置需要的paddingTop值 */
			int titlePadding = getResources().getDimensionPixelSize(R.dimen.notification_bar_height);
			layout.setPadding(0, titlePadding, 0, 0);
			/* 开启沉浸式模式 */
			setTranslucentStatus2(true);
		}
		/* 初始化沉浸式状态栏工具类对象 */
		StatusBarHelper statusBar = new StatusBarHelper(this);
		statusBar.setStatusBarTintEnabled(true);
		/* 设置状态栏颜色 */
		statusBar.setStatusBarTintResource(R.color.lv_line);
	}

	/**
	 * 开关透明状态栏
	 * 
	 * @param on
	 */
	@TargetApi(19)
	private void setTranslucentStatus2(boolean on) {
		// Sets or clears only the translucent-status bit with OR and AND-NOT, leaving the window's
		// other flags intact.
		Window win = getWindow();
		WindowManager.LayoutParams winParams = win.getAttributes();
		final int bits = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
		if (on) {
			winParams.flags |= bits;
		} else {
			winParams.flags &= ~bits;
		}
		win.setAttributes(winParams);
	}
	
	/**
	 * 获取商品介绍网址
	 * @param productSpuId 商品spuId
	 */
	@Background
	void loadDescHtml(String productSpuId){
		// Uses whatever error handler an earlier call installed on the client. The reply detail's
		// string becomes shareUrl, and shareUrl stays unset when the reply is null.
		SimpleClientHttpRequestFactory httpConfig = new SimpleClientHttpRequestFactory(); // RestTemplate超时设置
		httpConfig.setReadTimeout(20000);
		httpConfig.setConnectTimeout(10000);
		userInfo.getRestTemplate().setRequestFactory(httpConfig);
		ApiRequest<ProductSpu> apiRequest = new ApiRequest<>();
		ProductSpu spu = new ProductSpu();
		spu.setProductSpuId(productSpuId);
		apiRequest.setCmd("productStaticHtml");
		apiRequest.setParams(spu);
		Log.d("网络请求发送", "" + new Gson().toJson(apiRequest));
		ApiResponse apiResponse = userInfo.getProductStaticHtml(apiRequest);
		if(apiResponse!=null){
			shareUrl = apiResponse.getDetail().toString();
		}		
	}
}
