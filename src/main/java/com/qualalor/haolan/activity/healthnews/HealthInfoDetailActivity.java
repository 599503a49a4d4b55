/*
 * Shows one health-news article in a WebView and lets a logged-in user bookmark it, share it to
 * Weibo, WeChat or Qzone, and call the article's phone number. initView reads the article id from
 * the launching intent and starts loadInformation on a background thread. loadInformation fills
 * the shared fields (page URL, share URL, title, summary, logo, phone, collected flag) and then
 * posts result codes to handleCollectResult on the UI thread, which updates the views. The
 * logged-in user is whichever row comes first in the local UserInfo table, as read by
 * getLocalUserId.
 */
package com.qualalor.haolan.activity.healthnews;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.PopupWindow;

import app.chat.model.ApiRequest;
import app.chat.model.ApiResponse;
import model.CollectDeleteParams;
import app.chat.model.InformationPage;
import model.PhoneCallRecord;
import app.chat.model.PointsOperation;
import model.InformationQueryParams;
import model.InformationCollectParams;
import app.chat.model.UserInfo;

import com.google.gson.Gson;
import com.j256.ormlite.dao.Dao;
import com.qualalor.haolan.AppConstants;
import com.qualalor.haolan.R;
import com.qualalor.haolan.activity.BaseActivity;
import com.qualalor.haolan.activity.login.LoginActivity_;
import com.qualalor.haolan.common.ApiService;
import com.qualalor.haolan.common.Logger;
import com.qualalor.haolan.common.DatabaseHelper;
import com.qualalor.haolan.common.NetworkErrorHandler;
import com.qualalor.haolan.widget.LoadingDialog;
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

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.OrmLiteDao;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;
import org.androidannotations.annotations.res.DrawableRes;
import org.androidannotations.annotations.rest.RestService;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;
import org.springframework.http.client.SimpleClientHttpRequestFactory;

/**
 * @通用新闻详情界面
 *
 */
@EActivity(R.layout.activity_healthinfodetail)
public class HealthInfoDetailActivity extends BaseActivity implements IWeiboHandler.Response {

	/**
	 * One REST client shared by every request method here; most of them install a fresh request
	 * factory with a 10 s connect and 20 s read timeout before each call.
	 */
	@RestService
	ApiService api;

	@ViewById(R.id.webview)
	WebView webView;
	@ViewById(R.id.cb_collection)
	CheckBox collectCheckBox;
	@ViewById(R.id.iv_share)
	ImageView shareView;
	@ViewById(R.id.iv_back)
	ImageView backView;
	@ViewById(R.id.iv_tel)
	ImageView telView;

	@DrawableRes(R.drawable.news_favourite_normal)
	Drawable favouriteNormalIcon;
	@DrawableRes(R.drawable.news_favourite_actived)
	Drawable favouriteActivedIcon;

	/**
	 * Local user table; an empty table means nobody is logged in, and the first row is taken as
	 * the current user.
	 */
	@OrmLiteDao(helper = DatabaseHelper.class)
	Dao<UserInfo, Integer> infoDao;
	@Bean
	NetworkErrorHandler session;
	List<UserInfo> infoList;

	/**
	 * These share fields stay null until loadInformation succeeds, so a share started before that
	 * sends null title, URL or summary.
	 */
	String staticFileUrl;// 界面网址
	String shareUrl;// 新闻分享的网址
	String title;// 标题
	String content;// 内容
	String logoUrl;// 新闻的图片
	/**
	 * Filled by loadLogo on its own background task, so it can still be null when a share starts,
	 * or stay null if the download fails.
	 */
	Bitmap thumbBitmap;// 分享到微信的图标
	String phoneNumber;// 电话号码

	private String infoId;
	/**
	 * Mirrors the server's bookmark flag and picks insert or delete on the next checkbox click;
	 * only the UI-thread result handler changes it after loading.
	 */
	private boolean collected = false;
	String emptyText = "";
	/**
	 * Set as a side effect of getLocalUserId and used as the user id for the share reward.
	 */
	String currentId = "";// 当前登录的用户
	private Handler handler = new HealthInfoShareHandler(this);// 分享微博的handler
	String text = null;
	/**
	 * Connect timeout in milliseconds (20 × 1000 = 20000) for the logo download only; the REST
	 * calls set their own.
	 */
	private static final int TIMEOUT = 20 * 1000;
	/**
	 * Result codes for handleCollectResult; codes 3 to 7 are passed as bare literals.
	 */
	private static final int STATE_SUCCESS = 0;
	private static final int STATE_CANCELED = 1;
	private static final int STATE_FAILED = 2;

	/**
	 * Runs after the views are bound. The launching intent must carry extras, because getExtras()
	 * is dereferenced without a check.
	 */
	@AfterViews
	void initView() {
		// 技资新闻都显示缩放按钮
		webView.getSettings().setBuiltInZoomControls(true);
		// 支持js
		webView.getSettings().setJavaScriptEnabled(true);
		// 页面处理
		Bundle bundle = this.getIntent().getExtras();
		// A missing "infoId" extra gives null here, and that null is sent as the id in the query.
		infoId = bundle.getString("infoId");
		if (webView != null) {
			final DetailWebViewClient detailWebViewClient = new DetailWebViewClient(this);
			webView.setWebViewClient(detailWebViewClient);
		}

		// Returns "" when nobody is logged in, and the article is still requested with that empty
		// user id.
		String userId = getLocalUserId();
		loadInformation(infoId, userId);
	}

	// 分享弹出框popwindow
	private void showSharePopup() {

		// Builds a fresh popup on every share click, with four share targets and a cancel button,
		// each listener holding this popup so it can dismiss it.
		View popupView = LayoutInflater.from(this).inflate(R.layout.consult_share_popupwindow, null);
		// 获取popwindow控件
		Button cancelBt = (Button) popupView.findViewById(R.id.cancel);
		ImageView weibo = (ImageView) popupView.findViewById(R.id.sina_iv);
		ImageView qq = (ImageView) popupView.findViewById(R.id.qq_qzone);
		ImageView friend = (ImageView) popupView.findViewById(R.id.iv_circle_friend);
		ImageView weixin = (ImageView) popupView.findViewById(R.id.iv_friend);

		// create the popup window
		final PopupWindow popupWindow = new PopupWindow(popupView, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, true);
		// With focusable set to true, a non-null background lets touches outside the popup and the
		// back key close it on older platform versions.
		popupWindow.setBackgroundDrawable(new BitmapDrawable());

		// 操作popwindow控件

		friend.setOnClickListener(new WeixinTimelineShareClickListener(this, popupWindow));

		weixin.setOnClickListener(new WeixinSessionShareClickListener(this, popupWindow));

		qq.setOnClickListener(new QzoneShareClickListener(this, popupWindow));

		weibo.setOnClickListener(new WeiboShareClickListener(this, popupWindow));

		cancelBt.setOnClickListener(new PopupDismissClickListener(this, popupWindow));

		popupWindow.setAnimationStyle(R.style.PopupWindowAnimation);
		// show the popup window
		popupWindow.showAtLocation(popupView, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
	}

	/**
	 * Creates the Weibo API on every creation, before any share or response handling can use it.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// 创建微博实例
		weiboApi = WeiboShareSDK.createWeiboAPI(this, "YOUR_WEIBO_APP_KEY");

		// 如果未安装微博客户端，设置下载微博对应的回调
		if (!weiboApi.isWeiboAppInstalled()) {
			weiboApi.registerWeiboDownloadListener(new DownloadCancelListener(this));
		}

		// On re-creation, any Weibo result carried by the original intent is passed to onResponse.
		if (savedInstanceState != null) {
			weiboApi.handleWeiboResponse(this.getIntent(), this);
		}

	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// Weibo returns share results through a new intent, which reaches onResponse here.
		weiboApi.handleWeiboResponse(intent, this);
	}

	// 微博
	/** 微博分享接口实例 */
	private IWeiboShareAPI weiboApi = null;

	/**
	 * 微博分享
	 */
	final void shareToWeibo() {
		// 检查微博客户端环境
		try {
			if (weiboApi.checkEnvironment(true)) {
				weiboApi.registerApp();

				// 初始化微博分享消息
				WeiboMultiMessage weiboMessage = new WeiboMultiMessage();

				// 设置文本
				weiboMessage.textObject = buildTextObject();
				// 设置图片
				weiboMessage.imageObject = buildImageObject();

				// 初始化从第三方到微博的消息请求
				SendMultiMessageToWeiboRequest request = new SendMultiMessageToWeiboRequest();

				// 用transaction唯一标识一个请求
				request.transaction = String.valueOf(System.currentTimeMillis());
				request.multiMessage = weiboMessage;

				// 发送请求消息到微博
				weiboApi.sendRequest(request);
			}
		} catch (WeiboShareException e) {

			e.printStackTrace();
			tip(e.getMessage());
		}
	}

	/**
	 * 微博分享结果回调
	 */
	@Override
	public void onResponse(BaseResponse baseResp) {

		switch (baseResp.errCode) {
		case 0:
			handler.sendEmptyMessage(1);
			break;
		case 1:
			tip(R.string.weibosdk_demo_toast_share_canceled);
			break;
		case 2:
			tip(R.string.weibosdk_demo_toast_share_failed);
			break;
		default:
			break;
		}
	}

	/**
	 * 组装文本消息对象
	 */
	private TextObject buildTextObject() {
		TextObject textObject = new TextObject();
		// The string template receives two arguments, the title first and then the share URL.
		textObject.text = String.format(getString(R.string.weibosdk_demo_share_template), title, shareUrl);
		return textObject;
	}

	/**
	 * 组装图片消息对象
	 */
	private ImageObject buildImageObject() {
		ImageObject imageObject = new ImageObject();
		imageObject.setImageObject(thumbBitmap);
		return imageObject;
	}

	// 分享回调
	private static Tencent tencent;
	IUiListener qqListener = new QQShareListener(this);

	// 微信
	public void shareToWeixinTimeline() {
		operateUserAccount(currentId, "2", "10", "1", "资讯分享到微信");
	}

	/**
	 * Qzone
	 */
	@Background
	void shareToQzone() {
		// 分享类型
		Bundle params = new Bundle();
		params.putInt("req_type", 1);
		params.putString("title", title);// 标题
		params.putString("summary", content);// 摘要
		params.putString("targetUrl", shareUrl);

		ArrayList<String> arrayList = new ArrayList<String>();
		if (logoUrl != null) {
			String imageNale = logoUrl.substring(logoUrl.lastIndexOf("/") + 1, logoUrl.length());
			Log.d("doShareToQzone", "imageNale:" + imageNale);
			arrayList.add(logoUrl);
		}

		params.putStringArrayList("imageUrl", arrayList);
		sendQzoneShare(params);
	}

	/**
	 * Creates the Tencent instance on first use and shares with qqListener as the result callback.
	 */
	@UiThread
	void sendQzoneShare(final Bundle params) {

		if (tencent == null) {
			tencent = Tencent.createInstance(getString(R.string.qqzone_appkey), this);
		}
		tencent.shareToQzone(HealthInfoDetailActivity.this, params, qqListener);
	}

	/**
	 * WeChat
	 */

	boolean sendToWeixin(int i) {
		IWXAPI api = WXAPIFactory.createWXAPI(HealthInfoDetailActivity.this, AppConstants.WECHAT_APP_ID);
		api.registerApp(AppConstants.WECHAT_APP_ID);

		WXWebpageObject webpage = new WXWebpageObject();
		webpage.webpageUrl = shareUrl;
		WXMediaMessage msg = new WXMediaMessage(webpage);
		msg.title = title;
		msg.description = content;
		Bitmap logo = BitmapFactory.decodeResource(getResources(), R.drawable.app_logo);
		if (thumbBitmap != null) {
			msg.setThumbImage(thumbBitmap);
		} else {
			msg.setThumbImage(logo);
		}

		SendMessageToWX.Req req = new SendMessageToWX.Req();
		// A timestamp plus a fixed suffix gives each request its own transaction id.
		req.transaction = String.valueOf(System.currentTimeMillis()) + "gat";
		req.message = msg;
		// An argument of 0 shares to a chat session; any other value, for example 1, posts to the
		// timeline.
		req.scene = i == 0 ? SendMessageToWX.Req.WXSceneSession : SendMessageToWX.Req.WXSceneTimeline;
		return api.sendReq(req);
	}

	// 请求数据
	@Background
	void loadInformation(String infoId, String userId) {
		api.setRestErrorHandler(session);
		SimpleClientHttpRequestFactory config = new SimpleClientHttpRequestFactory();
		config.setReadTimeout(20000);
		config.setConnectTimeout(10000);
		api.getRestTemplate().setRequestFactory(config);
		ApiRequest<InformationQueryParams> request = new ApiRequest<InformationQueryParams>();
		InformationQueryParams task = new InformationQueryParams();
		task.setId(infoId);
		task.setUser_id(userId);
		request.setCmd("queryInformation");
		request.setParams(task);
		final ApiResponse<InformationPage> response = api.getInformation(request);
		// A null response is reported as STATE_FAILED, which leaves the screen unchanged; a
		// non-zero result shows the server's note instead.
		if (response != null) {
			// 通过回复码判断是否请求成功
			if (response.getResult() == 0) {
				InformationPage info = response.getDetail();
				Logger.debug(info.toString());
				// 界面网址
				staticFileUrl = response.getDetail().getStaticFile();
				// 分享到的新闻网址
				shareUrl = response.getDetail().getShareUrl();
				title = response.getDetail().getTitle();
				content = response.getDetail().getContent();
				logoUrl = response.getDetail().getLogoFile();
				collected = response.getDetail().isCollect();
				phoneNumber = response.getDetail().getPhoneNumber();
				// 判断是否可以拨打电话
				if (phoneNumber != null && !phoneNumber.equals("")) {
					handleCollectResult(7);
				}
				// Starts the logo download as a separate background task and does not wait for it,
				// so thumbBitmap fills in later.
				loadLogo(logoUrl);
				// Posted after every field is assigned, so the UI handler sees staticFileUrl and
				// collected already set.
				handleCollectResult(6);

			} else {
				showMessage(response.getResultNote());
			}
		} else {
			// network error
			handleCollectResult(STATE_FAILED);
		}
	}

	@UiThread
	void showMessage(String str) {
		tip(str);
	}

	@Background
	void loadLogo(String str) {
		thumbBitmap = downloadBitmap(str);
	}

	/**
	 * On result 0, code 0 marks the item bookmarked. A non-zero result shows the server note, and
	 * a null response does nothing.
	 */
	@Background
	void insertCollection(String userId, String infoId) {
		api.setRestErrorHandler(session);
		SimpleClientHttpRequestFactory config = new SimpleClientHttpRequestFactory();
		config.setReadTimeout(20000);
		config.setConnectTimeout(10000);
		api.getRestTemplate().setRequestFactory(config);
		ApiRequest<InformationCollectParams> request = new ApiRequest<InformationCollectParams>();
		InformationCollectParams task = new InformationCollectParams();
		task.setUser_id(userId);
		task.setInfo_id(infoId);
		request.setCmd("insertUserInformationCollect");
		request.setParams(task);
		final ApiResponse response = api.uploadUserInformation(request);
		if (response != null) {
			if (response.getResult() == 0) {
				handleCollectResult(STATE_SUCCESS);
			} else {
				showMessage(response.getResultNote());

			}
		}
	}

	/**
	 * Result 0 posts code 3, which clears the bookmark; a non-zero result posts code 4. A null
	 * response does nothing.
	 */
	@Background
	void deleteCollection(String userId, String infoId) {
		api.setRestErrorHandler(session);
		SimpleClientHttpRequestFactory config = new SimpleClientHttpRequestFactory();
		config.setReadTimeout(20000);
		config.setConnectTimeout(10000);
		api.getRestTemplate().setRequestFactory(config);
		ApiRequest<CollectDeleteParams> request = new ApiRequest<CollectDeleteParams>();
		CollectDeleteParams params = new CollectDeleteParams();
		params.setUser_id(userId);
		params.setInfo_id(infoId);
		request.setCmd("deleteUserInformationCollect");
		request.setParams(params);
		final ApiResponse response = api.collectUserInformation(request);
		if (response != null) {
			if (response.getResult() == 0) {
				// 取消收藏成功
				handleCollectResult(3);
			} else {
				// 取消收藏失败
				handleCollectResult(4);
			}
		}
	}

	/**
	 * Unlike the other requests, this one installs no error handler or timeouts and uses whatever
	 * the client last had.
	 */
	@Background
	void recordPhoneCall(String factoryCode, String userId) {
		ApiRequest<PhoneCallRecord> request = new ApiRequest<PhoneCallRecord>();
		PhoneCallRecord task = new PhoneCallRecord();
		task.setFactorycode(factoryCode);
		task.setUser_id(userId);
		task.setSource("2");
		request.setCmd("insertPhonecallRec");
		request.setParams(task);
		ApiResponse response = api.submitPhoneCall(request);
		if (response != null) {
			if (response.getResult() != 0) {
				tip(response.getResultNote());
			}
		}
	}

	@UiThread
	void handleCollectResult(int result) {
		if (result == STATE_SUCCESS) {
			tip("收藏成功!");
			collectCheckBox.setButtonDrawable(favouriteActivedIcon);
			collected = true;
		} else if (result == STATE_FAILED) {

		} else if (result == 3) {
			tip("取消收藏成功!");
			collectCheckBox.setButtonDrawable(favouriteNormalIcon);
			collected = false;
		} else if (result == 4) {
			tip("取消收藏不成功!");
		} else if (result == 5) {
			tip("请登录!");
		} else if (result == 6) {
			webView.loadUrl(staticFileUrl);
			Log.d("网址：", staticFileUrl);
			// The loading dialog is shown on the page load; hiding it is left to the WebView
			// client.
			LoadingDialog.show(context, R.string.pull_to_refresh_footer_refreshing_label, true);

			if (collected) {
				collectCheckBox.setButtonDrawable(favouriteActivedIcon);
				collected = true;
			}
		} else if (result == 7) {
			telView.setVisibility(View.VISIBLE);
		}
	}

	// 点击事件
	@Click({ R.id.iv_back, R.id.iv_share, R.id.iv_tel, R.id.cb_collection })
	void onActionClick(View v) {
		switch (v.getId()) {
		case R.id.iv_back:
			this.finish();
			break;
		case R.id.iv_share:
			// 判断是否已登录

			if (TextUtils.isEmpty(getLocalUserId())) {
				jumpNewActivity(LoginActivity_.class);
			} else {
				showSharePopup();
			}
			break;

		case R.id.iv_tel:
			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			// The dialog quotes phoneNumber, which loadInformation set; the call itself happens in
			// CallClickListener.
			builder.setMessage("您确定拨打电话" + phoneNumber + "进行咨询?");
			builder.setNegativeButton("取消", new DismissClickListener(this));
			builder.setPositiveButton("确定", new CallClickListener(this));
			builder.show();
			break;

		case R.id.cb_collection:
			// 判断是否已登录

			String userId = getLocalUserId();
			if (!TextUtils.isEmpty(userId)) {
				// 判断是否已收藏
				if (!collected) {
					insertCollection(userId, infoId);
				} else {
					deleteCollection(userId, infoId);
				}
			} else {
				try {
					// 清除本地用户资料信息
					if (infoList != null && infoList.size() > 0) {
						infoDao.delete(infoDao.queryForAll());
					}
				} catch (SQLException e) {
					e.printStackTrace();
				}
				jumpNewActivity(LoginActivity_.class);
			}
			break;

		default:
			break;
		}
	}

	/**
	 * 获取本地登录的用户信息
	 * 
	 * @return 当前用户USERID
	 */
	private String getLocalUserId() {
		String userId = "";
		try {
			List<UserInfo> list = infoDao.queryForAll();

			if (list != null && list.size() > 0) {
				userId = list.get(0).getId();
				currentId = userId;
				AppConstants.shareRewardUserId = userId;
			}
		} catch (SQLException e) {
			e.printStackTrace();
		}
		return userId;
	}

	/**
	 * 分享后执行用户账户操作
	 */
	@Background
	void operateUserAccount(String userId, String pointsorgcoin, String value, String operationtype, String remark) {
		api.setRestErrorHandler(session);
		SimpleClientHttpRequestFactory config = new SimpleClientHttpRequestFactory();
		config.setReadTimeout(20000);
		config.setConnectTimeout(10000);
		api.getRestTemplate().setRequestFactory(config);
		ApiRequest<PointsOperation> request = new ApiRequest<PointsOperation>();
		PointsOperation task = new PointsOperation();
		task.setUserId(userId);
		task.setMoneyOrPoints(pointsorgcoin);
		task.setAmount(value);
		task.setOperateType(operationtype);
		task.setOperateRemark(remark);
		request.setCmd("operateUserAccount");
		request.setParams(task);
		// Logs the full request as JSON before it is sent.
		Log.d("网络请求发送", "" + new Gson().toJson(request));
		final ApiResponse response = api.updateUserAccount(request);
		if (response != null) {
			showShareResult(response.getResultNote());

		} else {
			showShareResult("分享失败，请重新分享");

		}
	}

	@UiThread
	void showShareResult(String msg) {
		if (msg.equals("Success!")) {
			msg = "分享成功";
		}
		tip(msg);
	}

	/**
	 * Blocking download on the calling thread. Any exception, including a null or malformed path,
	 * is caught and gives null; the connection itself is never disconnected.
	 */
	private Bitmap downloadBitmap(String path) {
		Bitmap bmp = null;
		try {
			URL result = new URL(path);
			HttpURLConnection conn = (HttpURLConnection) result.openConnection();
			conn.setConnectTimeout(TIMEOUT);
			conn.setDoInput(true);
			conn.setUseCaches(false);
			conn.connect();
			InputStream is = conn.getInputStream();
			bmp = BitmapFactory.decodeStream(is);
			is.close();
		} catch (Exception e) {
			e.printStackTrace();
		}

		return bmp;

	}
}
