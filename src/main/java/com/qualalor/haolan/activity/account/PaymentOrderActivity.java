/*
 * Tops up the user's account through a payment SDK. setupViews shows the amount from the "money"
 * extra, reads the first local user id and loads the payment terms in the background.
 * showPaymentTerms fills the list, selects the first term and copies its partner, seller and key
 * settings into static fields through applyConfigs. When the selected type is 支付宝, pay builds a
 * quoted key=value order string, signs it with RsaSigner, appends the URL-encoded signature and
 * sign type, and runs PaymentPayRunnable on a new thread. operateAccount sends an
 * operateUserAccount request, and showOperateResult turns the reply note into a tip.
 */
package com.qualalor.haolan.activity.account;

import android.app.AlertDialog;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import app.chat.model.ApiRequest;
import app.chat.model.ApiResponse;
import app.chat.model.PaymentConfig;
import app.chat.model.PaymentTerm;
import model.PaymentTermsParams;
import app.chat.model.PointsOperation;
import app.chat.model.UserInfo;

import com.alipay.sdk.app.PayTask;
import com.google.gson.Gson;
import com.j256.ormlite.dao.Dao;
import com.qualalor.haolan.R;
import com.qualalor.haolan.activity.BaseActivity;
import com.qualalor.haolan.activity.online.RsaSigner;
import com.qualalor.haolan.common.ApiService;
import com.qualalor.haolan.common.DatabaseHelper;
import com.qualalor.haolan.common.InputUtils;
import com.qualalor.haolan.common.NetworkErrorHandler;
import com.qualalor.haolan.widget.LoadingDialog;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.OrmLiteDao;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;
import org.androidannotations.annotations.rest.RestService;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.sql.SQLException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Random;
import org.springframework.http.client.SimpleClientHttpRequestFactory;

/**
 * 支付宝支付类，只完成支付宝支付，其余暂未开发
 * */
@EActivity(R.layout.activity_pay_order)
public class PaymentOrderActivity extends BaseActivity {

	@ViewById(R.id.pay_commit)
	Button payCommitButton;

	@ViewById(R.id.tv_money)
	TextView moneyText;

	@ViewById(R.id.lv_pay)
	ListView payListView;

	@Bean
	NetworkErrorHandler dataHelper;

	/**
	 * Created in showPaymentTerms once the terms arrive; applyConfigs relies on it existing.
	 */
	com.qualalor.haolan.adapter.online.PayMeansAdapter payAdapter;

	@RestService
	ApiService httpRequest;

	List<UserInfo> userList;
	/**
	 * Name of the selected payment term; onButtonClick starts a payment only when it equals 支付宝.
	 */
	String payType;
	/**
	 * Amount as text with leading zeros removed; the same text is used as total_fee in the order.
	 */
	String money;
	String userId;

	/**
	 * alipay
	 */
	public static final String emptyString = "";

	// 合作者身份ID
	public static String alipayPartner = emptyString;
	// 收款支付宝账号 账户
	public static String alipaySeller = emptyString;
	// 商户私钥
	public static String alipayRsaPrivateKey = emptyString;

	// DB

	@OrmLiteDao(helper = DatabaseHelper.class)
	Dao<UserInfo, Integer> userDao;

	// 支付的消息
	private static final int handlerMsgPay = 1;
	// 检查的消息
	private static final int handlerMsgCheck = 2;

	// 处理支付后的结果handler
	Handler handler = new PaymentResultHandler(this);

	@AfterViews
	void setupViews() {
		// This dialog stays open until loadPaymentTerms finishes, whether or not a reply came
		// back.
		LoadingDialog.show(this, R.string.refreshing, true);
		setLeft(0, R.drawable.news_back_normal);
		setTitleText("账户充值");
		money = getIntent().getStringExtra("money");
		// Removes leading zeros only, so "0050" becomes "50".
		money = money.replaceFirst("^0*", "");
		moneyText.setText("￥" + money);
		loadPaymentTerms();
		try {
			// The first stored user supplies userId; if the table is empty, userId stays unset.
			userList = userDao.queryForAll();
			if (userList != null) {
				if (userList.size() > 0) {
					userId = userList.get(0).getId();
					Log.d("myId", userId);
				}
			}
		} catch (SQLException ex) {
			ex.printStackTrace();
		}

	}

	@Click({ R.id.pay_commit })
	void onButtonClick(View view) {
		InputUtils.disableViewBriefly(view);
		switch (view.getId()) {
		case R.id.pay_commit:
			// Blocks repeated taps while a payment is being started.
			payCommitButton.setClickable(false);
			if ("支付宝".equals(payType)) {
				pay(payCommitButton);
			} else {
				Toast.makeText(this, "请选择其他支付方式", Toast.LENGTH_SHORT).show();
				// No payment was started, so no result will give the button back.
				payCommitButton.setClickable(true);
			}
			break;
		default:
			break;
		}
	}

	/**
	 * 加载支付列表<br>
	 * TODO:当前只处理支付宝支付，其余支付方式暂未处理
	 */
	@Background
	void loadPaymentTerms() {
		// The request factory is rebuilt for each call: 10 s to connect and 20 s to read.
		httpRequest.setRestErrorHandler(dataHelper);
		SimpleClientHttpRequestFactory config = new SimpleClientHttpRequestFactory();
		config.setReadTimeout(20 * 1000);
		config.setConnectTimeout(10 * 1000);
		httpRequest.getRestTemplate().setRequestFactory(config);
		ApiRequest<PaymentTermsParams> request = new ApiRequest<PaymentTermsParams>();
		PaymentTermsParams chatBeans = new PaymentTermsParams();
		// No order is attached; only the list of payment terms is requested.
		chatBeans.setOrder(null);
		request.setCmd("listPaymentTerms");
		request.setParams(chatBeans);
		Log.d("网络请求发送", "" + new Gson().toJson(request));
		ApiResponse<List<PaymentTerm>> response = httpRequest
				.listPaymentTerms(request);
		if (response != null) {
			showPaymentTerms(response.getDetail());
		}
		// Runs even when response is null, so the dialog set up in setupViews never stays open.
		LoadingDialog.dismiss();
	}

	/**
	 * 显示支付方式
	 * 
	 * @param list
	 */
	@UiThread
	void showPaymentTerms(List<PaymentTerm> list) {
		// Expects at least one term, because the first element is read directly.
		payAdapter = new com.qualalor.haolan.adapter.online.PayMeansAdapter(this,
				list);
		payListView.setAdapter(payAdapter);
		// Sets the default selection to the first term before any tap.
		payType = list.get(0).getName();
		applyConfigs(list);
		payListView.setOnItemClickListener(new PaymentChannelClickListener(
				this, list));
	}

	/**
	 * 初始时按照list的第一条进行初始化加载
	 * 
	 * @param list
	 *            支付方式
	 */
	private void applyConfigs(List<PaymentTerm> list) {
		// The adapter marks the first row, matching the payType and settings taken from
		// list.get(0).
		payAdapter.setSelectedIndex(0);
		payType = list.get(0).getName();
		List<PaymentConfig> configs = list.get(0).getConfigs();
		if (configs != null) {
			for (int i = 0; i < configs.size(); i++) {
				PaymentConfig config = configs.get(i);
				// Settings are matched by their sname; both alipayPartner and alipaySeller come
				// from the same entry.
				if (config.getSname().equals("支付宝账户")) {
					alipayPartner = config.getValue();
					alipaySeller = config.getValue();
				}
				if (config.getSname().equals("交易安全验证码")) {
					alipayRsaPrivateKey = config.getValue();
				}
			}
			Log.d("sasa", alipayPartner + "**" + alipaySeller);
		} else {
			alipayPartner = "";
			alipaySeller = "";
			alipayRsaPrivateKey = "";
		}
	}

	/**
	 * 用户账户操作
	 * 
	 * @param userId
	 *            id
	 * @param moneyOrPoints
	 *            充值金额或积分
	 * @param amount
	 *            充值金额或积分数量
	 * @param operateType
	 *            操作类型
	 * @param operateRemark
	 *            操作备注
	 */
	@Background
	void operateAccount(String userId, String moneyOrPoints, String amount,
			String operateType, String operateRemark) {
		httpRequest.setRestErrorHandler(dataHelper);
		SimpleClientHttpRequestFactory config = new SimpleClientHttpRequestFactory();
		config.setReadTimeout(20 * 1000);
		config.setConnectTimeout(10 * 1000);
		httpRequest.getRestTemplate().setRequestFactory(config);
		ApiRequest<PointsOperation> request = new ApiRequest<PointsOperation>();
		PointsOperation pointsOperation = new PointsOperation();
		pointsOperation.setUserId(userId);
		pointsOperation.setMoneyOrPoints(moneyOrPoints);
		pointsOperation.setAmount(amount);
		pointsOperation.setOperateType(operateType);
		pointsOperation.setOperateRemark(operateRemark);
		request.setCmd("operateUserAccount");
		request.setParams(pointsOperation);
		Log.d("网络请求发送", "" + new Gson().toJson(request));
		ApiResponse<?> response = httpRequest
				.updateUserAccount(request);
		// No reply (the network handler has told the user): nothing to show.
		if (response == null) return;
		// The note text decides which tip is shown.
		String result = response.getResultNote();
		showOperateResult(result);
	}

	@UiThread
	void showOperateResult(String result) {
		// Only the exact text "Success!" counts as success; any other note shows the failure tip.
		if (result.equals("Success!")) {
			tip("充值成功");
		} else {
			tip("充值失败");
		}
	}

	/**
	 * 对订单签名后异步调起支付宝支付，未配置账户信息时弹出警告
	 * 
	 * @param v
	 */
	public void pay(View v) {
		// Pay proceeds only when applyConfigs has filled all three static fields; otherwise the
		// warning dialog is shown.
		if (!TextUtils.isEmpty(alipayPartner) && !TextUtils.isEmpty(alipayRsaPrivateKey)
				&& !TextUtils.isEmpty(alipaySeller)) {
			// 订单
			String orderInfo = buildOrderInfo("测试的商品", "该测试商品的详细描述", money);

			// 对订单做RSA 签名
			String sign = signOrder(orderInfo);
			// If encoding fails, the stack trace is printed and the unencoded signature is used.
			try {
				// 仅需对sign 做URL编码
				sign = URLEncoder.encode(sign, "UTF-8");
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}

			// 完整的符合支付宝参数规范的订单信息
			final String payInfo = orderInfo + "&sign=\"" + sign + "\"&"
					+ getSignType();

			// The payment runs on a new thread, so the call does not block the UI thread.
			Runnable payRunnable = new PaymentPayRunnable(this, payInfo);

			// 异步调用
			Thread payThread = new Thread(payRunnable);
			payThread.start();
		} else {
			// The dialog's button is handled by PaymentFinishClickListener.
			new AlertDialog.Builder(this).setTitle("警告")
					.setMessage("需要配置PARTNER | RSA_PRIVATE| SELLER")
					.setPositiveButton("确定", new PaymentFinishClickListener(this))
					.show();
		}
	}

	/**
	 * get the sdk version. 获取SDK版本号
	 * 
	 */
	public void getSDKVersion() {
		// Reads the SDK version and shows it in a short toast.
		PayTask payTask = new PayTask(this);
		String version = payTask.getVersion();
		Toast.makeText(this, version, Toast.LENGTH_SHORT).show();
	}

	/**
	 * 在新线程中执行检查
	 * 
	 */
	public void check(View v) {
		// The account check runs on its own thread, like the payment.
		Runnable checkRunnable = new PaymentAccountCheckRunnable(this);

		// 异步调用
		Thread checkThread = new Thread(checkRunnable);
		checkThread.start();
	}

	/**
	 * create the order info. 创建订单信息
	 * 
	 */
	public String buildOrderInfo(String subject, String body, String price) {
		// Each field is written as key="value" and joined with &, for example
		// partner="…"&seller_id="…", followed by the fixed service, charset and timeout values.
		StringBuilder orderInfo = new StringBuilder();

		// 签约合作者身份ID
		orderInfo.append("partner=\"").append(alipayPartner).append("\"");

		// 签约卖家支付宝账号
		orderInfo.append("&seller_id=\"").append(alipaySeller).append("\"");

		// 商户网站唯一订单号
		orderInfo.append("&out_trade_no=\"").append(generateOutTradeNo())
				.append("\"");

		// 商品名称
		orderInfo.append("&subject=\"").append(subject).append("\"");

		// 商品详情
		orderInfo.append("&body=\"").append(body).append("\"");

		// 商品金额
		orderInfo.append("&total_fee=\"").append(price).append("\"");

		// 服务器异步通知页面路径
		orderInfo
				.append("&notify_url=\"")
				.append("http://notify.msp.hk/notify.htm").append("\"");

		// 接口名称， 固定值
		orderInfo.append("&service=\"mobile.securitypay.pay\"");

		// 支付类型， 固定值
		orderInfo.append("&payment_type=\"1\"");

		// 参数编码， 固定值
		orderInfo.append("&_input_charset=\"utf-8\"");

		// 设置未付款交易的超时时间
		orderInfo.append("&it_b_pay=\"30m\"");

		// 支付宝处理完请求后，当前页面跳转到商户指定页面的路径
		orderInfo.append("&return_url=\"m.alipay.com\"");

		return orderInfo.toString();
	}

	/**
	 * get the out_trade_no for an order. 生成商户订单号
	 * 
	 */
	public String generateOutTradeNo() {
		// A 10-digit MMddHHmmss stamp is followed by the text of a random int, and the result is
		// cut to 15 characters; with 123456789 the key is the stamp plus 12345.
		SimpleDateFormat format = new SimpleDateFormat("MMddHHmmss",
				Locale.getDefault());
		Date date = new Date();
		String key = format.format(date);

		Random r = new Random();
		key = key + r.nextInt();
		key = key.substring(0, 15);
		return key;
	}

	/**
	 * 对订单信息进行签名
	 * 
	 * @param content
	 *            待签名订单信息
	 */
	public String signOrder(String content) {
		// Signs with the static key set by applyConfigs, so it must run after the payment terms
		// have loaded.
		return RsaSigner.sign(content, alipayRsaPrivateKey);
	}

	/**
	 * get the sign type we use. 获取签名方式
	 * 
	 */
	public String getSignType() {
		// Appended last in pay, after the signature.
		return "sign_type=\"RSA\"";
	}
}
