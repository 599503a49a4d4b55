/*
 * Shows one product order. init reads the order id and payment keys from the intent and the first
 * stored UserInfo, loadDetail fetches the order on a background thread, and bindOrder fills the
 * views on the UI thread and sets the commit button's text and action from the status names. That
 * button either sends a receipt confirmation through updateOrderStatus, whose success reply ends
 * the activity with a result code, or starts pay, which signs an order string and runs PayTask on
 * its own thread. pay reads amount, which only bindOrder fills, so it depends on the detail having
 * loaded.
 */
package com.qualalor.haolan.activity.account;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import app.chat.model.ApiRequest;
import app.chat.model.ApiResponse;
import app.chat.model.DeliveryAddress;
import app.chat.model.OrderInfo;
import model.OrderParams;
import app.chat.model.ProductOrder;
import app.chat.model.UserInfo;

import com.alipay.sdk.app.PayTask;
import com.google.gson.Gson;
import com.j256.ormlite.dao.Dao;
import com.qualalor.haolan.R;
import com.qualalor.haolan.activity.BaseActivity;
import com.qualalor.haolan.activity.online.RsaSigner;
import com.qualalor.haolan.adapter.online.OrderGoodsAdapter;
import com.qualalor.haolan.common.ApiService;
import com.qualalor.haolan.common.DatabaseHelper;
import com.qualalor.haolan.common.NetworkErrorHandler;
import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.OrmLiteDao;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;
import org.androidannotations.annotations.rest.RestService;
import org.springframework.http.client.SimpleClientHttpRequestFactory;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.sql.SQLException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Random;

@EActivity(R.layout.activity_goods_detail)
public class GoodsDetailActivity extends BaseActivity {

	/**
	 * msg.what values that let handler tell payment results apart from account-check results.
	 */
	private static final int REQUEST_PAY = 1;
	private static final int REQUEST_CHECK = 2;

	@ViewById(R.id.tv_goods_num)
	TextView goodsNumText;
	@ViewById(R.id.tv_goods_status)
	TextView statusText;
	@ViewById(R.id.tv_freight)
	TextView freightText;
	@ViewById(R.id.tv_amount)
	TextView amountText;
	@ViewById(R.id.tv_pay)
	TextView payRuleText;
	@ViewById(R.id.tv_deliver)
	TextView deliverRuleText;
	@ViewById(R.id.tv_title)
	TextView invoiceTitleText;
	@ViewById(R.id.tv_receiver)
	TextView receiverText;
	@ViewById(R.id.tv_tel)
	TextView telText;
	@ViewById(R.id.tv_coupon)
	TextView couponText;
	@ViewById(R.id.tv_address)
	TextView addressText;

	@ViewById(R.id.lv_order)
	ListView orderListView;

	@ViewById(R.id.btn_commit)
	Button commitButton;

	@RestService
	ApiService apiClient;
	@Bean
	NetworkErrorHandler sessionConfig;

	/**
	 * Holds UserInfo rows; init reads only the first one's id and account type.
	 */
	@OrmLiteDao(helper = DatabaseHelper.class)
	Dao<UserInfo, Integer> orderDao;

	List<UserInfo> orders;

	String goodId;
	String orderId;
	/**
	 * Stays 0 when no UserInfo row exists, which leaves the commit button hidden.
	 */
	private int accountType;
	private OrderInfo order;

	@AfterViews
	void init() {
		goodId = getIntent().getStringExtra("goodId");
		// Copied from the intent on every init; an absent extra becomes null, which
		// TextUtils.isEmpty in pay treats the same as empty.
		partner = getIntent().getStringExtra("PARTNER");
		seller = getIntent().getStringExtra("SELLER");
		rsaPrivate = getIntent().getStringExtra("RSA_PRIVATE");
		setLeft(0, R.drawable.news_back_normal);
		setTitleText("订单详情");
		order = new OrderInfo();
		order.setId(goodId);
		try {
			orders = orderDao.queryForAll();
			// Only the first stored row is used; with none, orderId stays null and receipt
			// confirmations carry a null operator.
			if (orders != null && orders.size() > 0) {
				orderId = orders.get(0).getId();

				accountType = orders.get(0).getAccounttype();
				Log.d("myId", orderId);
			}
		} catch (SQLException e) {
			e.printStackTrace();
		}
		// Returns at once; the request runs on a background thread and bindOrder is posted to the
		// UI thread later.
		loadDetail(order);
		updateCommitVisibility();
	}

	private void updateCommitVisibility() {
		// Only account type 3 keeps the button; bindOrder never sets it visible again, so for any
		// other type it stays hidden whatever the order status.
		if (this.accountType != 3) {
			commitButton.setVisibility(View.GONE);
		}
	}

	@Background
	void loadDetail(OrderInfo order) {
		// The error handler and a fresh request factory are set before each call: 20000 ms to
		// connect, 10000 ms to read.
		apiClient.setRestErrorHandler(this.sessionConfig);
		SimpleClientHttpRequestFactory config = new SimpleClientHttpRequestFactory();
		config.setConnectTimeout(20000);
		config.setReadTimeout(10000);
		apiClient.getRestTemplate().setRequestFactory(config);
		ApiRequest<OrderParams> req = new ApiRequest<OrderParams>();

		OrderParams data = new OrderParams();
		data.setOrder(order);
		req.setCmd("productOrderDetail");
		req.setParams(data);
		Gson gson = new Gson();
		Log.d("网络请求发送", gson.toJson(req) + "");
		ApiResponse<ProductOrder> productOrderDetail = this.apiClient.getProductOrderDetail(req);
		// A null reply, or one with no detail, leaves the screen as laid out because no bindOrder
		// is posted.
		if (productOrderDetail != null) {
			if (productOrderDetail.getDetail() == null) return;
			Log.d("detail", productOrderDetail.getDetail().toString());
			bindOrder(productOrderDetail.getDetail());
		}
	}

	@UiThread
	void bindOrder(ProductOrder productOrder) {
		// The address parts are cached along with the labels; with no address the labels keep
		// their layout text.
		DeliveryAddress deliveryAddress = productOrder.getDeliveryAddress();
		if (deliveryAddress != null) {
			receiverName = deliveryAddress.getName();
			phoneNum = deliveryAddress.getPhonenum();
			address = deliveryAddress.getAddress();
			postCode = deliveryAddress.getCode();
			provinceName = deliveryAddress.getProName();
			areaName = deliveryAddress.getAreaName();
			cityName = deliveryAddress.getCityName();
			receiverText.setText("收货人：" + deliveryAddress.getName());
			telText.setText("联系电话：" + deliveryAddress.getPhonenum());
			addressText.setText("收货人地址：" + deliveryAddress.getProName() + deliveryAddress.getCityName()
					+ deliveryAddress.getAreaName() + deliveryAddress.getAddress());
		}

		OrderGoodsAdapter goodsAdapter = new OrderGoodsAdapter(this, productOrder.getProductOrderSkus(),
				"2");
		orderListView.setAdapter(goodsAdapter);
		// Must follow setAdapter, since setListViewHeight measures the rows through the adapter it
		// reads back from the list.
		setListViewHeight(orderListView);
		goodsNumText.setText(productOrder.getSerialId());
		if (productOrder.getDeliveryStatusName() != null) {
			// The status line joins the status and payment names, plus the delivery name when
			// present, with hyphens.
			statusText.setText(productOrder.getStatusName() + "-" + productOrder.getPaymentStatusName() + "-" + productOrder.getDeliveryStatusName());
		} else {
			statusText.setText(productOrder.getStatusName() + "-" + productOrder.getPaymentStatusName());

		}

		//已付款状态
		if (productOrder.getPaymentStatusName().equals("已付款") && !productOrder.getPaymentStatusName().equals("货到付款")) {

			//等待审核不显示
			if (productOrder.getStatusName().equals("等待审核")) {
				// The blocks below run in sequence, so a later matching block overrides the button
				// settings an earlier one made.
				commitButton.setVisibility(View.GONE);
				//已发货未完成：确认收货
			} else if (!productOrder.getStatusName().equals("交易成功") && "已发货".equals(productOrder.getDeliveryStatusName())) {
				// Receipt confirmation sends OPT_RECEIPT with the stored user id as operator and a
				// new OrderInfo carrying only goodId.
				commitButton.setClickable(true);
				commitButton.setText("确认收货");
				commitButton.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						Toast.makeText(GoodsDetailActivity.this, "你点击了确认收货", Toast.LENGTH_SHORT).show();
						OrderInfo order = new OrderInfo();
						order.setId(goodId);
						updateOrderStatus(OrderInfo.OPT_RECEIPT, orderId, "收货成功", order);
					}
				});
				//交易成功状态
			} else if (productOrder.getStatusName().equals("交易成功")) {
				commitButton.setClickable(true);
				commitButton.setText("再次购买");
				commitButton.setVisibility(View.GONE);
				commitButton.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
					}
				});
			} else {
				commitButton.setVisibility(View.GONE);
			}

		}

		//货到付款状态
		if (productOrder.getPaymentStatusName().equals("货到付款")) {

			//已发货未完成：确认收货
			if (!productOrder.getStatusName().equals("交易成功") && "已发货".equals(productOrder.getDeliveryStatusName())) {

				// Cash on delivery uses the same shipped and finished rules as the paid block,
				// without the waiting-review case.
				commitButton.setClickable(true);
				commitButton.setText("确认收货");
				commitButton.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						Toast.makeText(GoodsDetailActivity.this, "你点击了确认收货", Toast.LENGTH_SHORT).show();
						OrderInfo order = new OrderInfo();
						order.setId(goodId);
						updateOrderStatus(OrderInfo.OPT_RECEIPT, orderId, "收货成功", order);
					}
				});

			} else if (productOrder.getStatusName().equals("交易成功")) {
				commitButton.setClickable(true);
				commitButton.setText("再次购买");
				commitButton.setVisibility(View.GONE);
				commitButton.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
					}
				});
			} else {
				commitButton.setVisibility(View.GONE);
			}
		}

		//没有取消订单和待付款状态
		if (!productOrder.getStatusName().equals("取消订单") && productOrder.getPaymentStatusName().equals("未付款")) {
			//进入支付状态
			commitButton.setText("去支付");
			// Unpaid and not cancelled installs the pay action; an unpaid order whose status is
			// the cancel status skips this block and is handled by the next one.
			commitButton.setClickable(true);
			commitButton.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					pay(v);
				}
			});
		}

		//订单已取消
		if (productOrder.getStatusName().equals("取消订单")) {
			commitButton.setText("确定");
			// Disabled rather than hidden: any listener set by an earlier block stays attached,
			// but the button cannot be clicked.
			commitButton.setEnabled(false);
			commitButton.setBackgroundColor(getResources().getColor(R.color.news_bg_font_color));
		}

		// Kept as text and later written into pay's order string as total_fee.
		amount = productOrder.getAmount();
		amountText.setText("￥" + productOrder.getAmount());
		freightText.setText("￥" + productOrder.getFreight());
		payRuleText.setText(productOrder.getPaymentRuleName());
		deliverRuleText.setText(productOrder.getDeliveryRuleName());
		// Each step of the invoice chain is null-checked; without a title the label keeps its
		// layout text.
		if (productOrder.getInvoiceInfo() != null && productOrder.getInvoiceInfo().getInvoiceContent() != null
				&& productOrder.getInvoiceInfo().getInvoiceContent().getTitle() != null) {
			invoiceTitleText.setText(productOrder.getInvoiceInfo().getInvoiceContent().getTitle());
		}
		if (productOrder.getCoupon() != null) {
			couponText.setText(productOrder.getCoupon().getCouponName());
		}

	}

	@Background
	void updateOrderStatus(String operate, String operator, String description, OrderInfo order) {

		// Same error handler and 20000 ms / 10000 ms timeouts as loadDetail.
		apiClient.setRestErrorHandler(this.sessionConfig);
		SimpleClientHttpRequestFactory config = new SimpleClientHttpRequestFactory();
		config.setConnectTimeout(20000);
		config.setReadTimeout(10000);
		apiClient.getRestTemplate().setRequestFactory(config);
		ApiRequest<OrderParams> req = new ApiRequest<OrderParams>();

		OrderParams data = new OrderParams();
		data.setOperate(operate);
		data.setOperator(operator);
		data.setDescription(description);
		data.setOrder(order);

		req.setCmd("updateOrderStatus");
		req.setParams(data);
		Gson gson = new Gson();
		Log.d("网络请求发送", gson.toJson(req) + "");
		ApiResponse<?> res = this.apiClient.confirmProductOrder(req);

		// No reply (sessionConfig has told the user): nothing to show.
		if (res == null) return;
		showUpdateResult(res.getResultNote());

	}

	@UiThread
	void showUpdateResult(String result) {
		// Only the exact note "Success!" counts; then the caller gets
		// ApiConstants.ORDER_RECEIPT_SUCCESS and the activity closes, otherwise it just logs and
		// stays open.
		if (result.equals("Success!")) {
			Log.d("zz","成功");
			setResult(ApiConstants.ORDER_RECEIPT_SUCCESS);
			finish();

		} else {
			Log.d("zz","失败");
		}
	}


	public void setListViewHeight(ListView listView) {
		ListAdapter listAdapter = listView.getAdapter();
		// With no adapter the height is left unchanged.
		if (listAdapter == null) {
			return;
		}
		int totalHeight = 0;
		for (int i = 0, len = listAdapter.getCount(); i < len; i++) { // listAdapter.getCount()返回数据项的数目
			View listItem = listAdapter.getView(i, null, listView);
			listItem.measure(0, 0); // 计算子项View 的宽高
			totalHeight += listItem.getMeasuredHeight(); // 统计所有子项的总高度

		}

		ViewGroup.LayoutParams params = listView.getLayoutParams();
		// Dividers sit only between rows, hence count minus one, floored at 0 for an empty list: 3
		// rows of 100 px with 2 px dividers give 300 + 2 × 2 = 304.
		params.height = totalHeight + (listView.getDividerHeight() * Math.max(listAdapter.getCount() - 1, 0));
		// listView.getDividerHeight()获取子项间分隔符占用的高度
		// params.height最后得到整个ListView完整显示需要的高度
		listView.setLayoutParams(params);
	}

	/**
	 * Static, so the last init to run decides the values every instance of this activity sees.
	 */
	public static String partner = "";
	public static String seller = "";
	public static String rsaPrivate = "";
	public static final String EMPTY_STRING = "";


	public void pay(View v) {
		// If any key is missing, the alert's button ends the whole process through System.exit.
		if (TextUtils.isEmpty(partner) || TextUtils.isEmpty(rsaPrivate)
				|| TextUtils.isEmpty(seller)) {
			new AlertDialog.Builder(GoodsDetailActivity.this)
					.setTitle("警告")
					.setMessage("需要配置PARTNER | RSA_PRIVATE| SELLER")
					.setPositiveButton("确定",
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialoginterface, int i) {
									System.exit(0);
								}
							}).show();
			return;
		}
		// The subject and body are fixed strings; only the amount comes from the loaded order, so
		// a pay before bindOrder sends an empty total_fee.
		String orderInfo = buildOrderInfo("测试的商品", "该测试商品的详细描述", amount);

		// The signature covers orderInfo exactly as built; only the signature is then URL-encoded,
		// and the parts are joined as ...&sign="..."&sign_type="RSA".
		String sign = signOrder(orderInfo);

		try {
			// 仅需对sign 做URL编码
			sign = URLEncoder.encode(sign, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}

		// 完整的符合支付宝参数规范的订单信息
		final String payInfo = orderInfo + "&sign=\"" + sign + "\"&" + signTypeParam();

		// PayTask.pay returns its result string only when the payment flow ends, so it runs on a
		// new thread and the string reaches handler as a REQUEST_PAY message.
		Runnable payRunnable = new Runnable() {

			@Override
			public void run() {
				// 构造PayTask 对象
				PayTask alipay = new PayTask(GoodsDetailActivity.this);
				// 调用支付接口，获取支付结果
				String result = alipay.pay(payInfo);

				Message msg = new Message();
				msg.what = REQUEST_PAY;
				msg.obj = result;
				handler.sendMessage(msg);
			}
		};

		Thread payThread = new Thread(payRunnable);
		payThread.start();

	}


	/**
	 * check whether the device has authentication alipay
	 *
	 */
	public void check(View v) {
		// Runs checkAccountIfExist on its own thread like pay; the boolean goes to handler boxed
		// in msg.obj under REQUEST_CHECK.
		Runnable checkRunnable = new Runnable() {

			@Override
			public void run() {
				// 构造PayTask 对象
				PayTask payTask = new PayTask(GoodsDetailActivity.this);
				// 调用查询接口，获取查询结果
				boolean isExist = payTask.checkAccountIfExist();

				Message msg = new Message();
				msg.what = REQUEST_CHECK;
				msg.obj = isExist;
				handler.sendMessage(msg);
			}
		};

		Thread checkThread = new Thread(checkRunnable);
		checkThread.start();

	}

	/**
	 * get the sdk version. 获取SDK版本号
	 *
	 */
	public void showSdkVersion() {
		// Runs on the calling thread and shows the returned version string in a toast.
		PayTask payTask = new PayTask(GoodsDetailActivity.this);
		String version = payTask.getVersion();
		Toast.makeText(GoodsDetailActivity.this, version, Toast.LENGTH_SHORT)
				.show();
	}

	/**
	 * create the order info. 创建订单信息
	 *
	 */
	public String buildOrderInfo(String subject, String body, String price) {
		StringBuilder orderInfo = new StringBuilder();

		// Each append closes the previous value's quote before writing the next key, and the final
		// append closes the last value, giving partner="p"&seller_id="s"&... with every value
		// quoted.
		orderInfo.append("partner=\"").append(partner);
		orderInfo.append("\"&seller_id=\"").append(seller);
		// A fresh out_trade_no is made on every call, so two builds for the same order differ.
		orderInfo.append("\"&out_trade_no=\"").append(createOutTradeNo());
		orderInfo.append("\"&subject=\"").append(subject);
		orderInfo.append("\"&body=\"").append(body);
		orderInfo.append("\"&total_fee=\"").append(price);
		orderInfo.append("\"&notify_url=\"").append("http://notify.msp.hk/notify.htm");
		orderInfo.append("\"&service=\"mobile.securitypay.pay");
		orderInfo.append("\"&payment_type=\"1");
		orderInfo.append("\"&_input_charset=\"utf-8");
		orderInfo.append("\"&it_b_pay=\"30m");
		orderInfo.append("\"&return_url=\"").append("m.alipay.com");
		orderInfo.append("\"");

		return orderInfo.toString();
	}

	/**
	 * create the out_trade_no from the current time and a random number, cut to 15 characters.
	 * 创建out_trade_no，使用时间格式转换字符串，加上随机数，截取前15位
	 *
	 * @return out_trade_no
	 */
	public String createOutTradeNo() {
		// Ten time digits come first: month, day, hour, minute and second.
		SimpleDateFormat format = new SimpleDateFormat("MMddHHmmss", Locale.getDefault());
		Date date = new Date();
		String key = format.format(date);

		Random r = new Random();
		// Random.nextInt() can be negative, so a minus sign may follow the time digits; 10 time
		// digits plus a 9-digit int make 19 characters, cut to the first 15.
		key = key + r.nextInt();
		key = key.substring(0, 15);
		return key;
	}

	/**
	 * sign the order info. 对订单信息进行签名
	 *
	 * @param content 待签名订单信息
	 */
	public String signOrder(String content) {
		// Signs with rsaPrivate as read in init; the signed text must be the one sent, which is
		// why pay appends the signature to that same string.
		return RsaSigner.sign(content, rsaPrivate);
	}

	/**
	 * get the sign type we use. 获取签名方式
	 */
	public String signTypeParam() {
		return "sign_type=\"RSA\"";
	}

	/**
	 * Created when the activity is constructed, so messages run on that thread's looper; msg.what
	 * tells payment results from account checks.
	 */
	Handler handler = new GoodsDetailPayHandler(this) {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
				case REQUEST_PAY:
					break;
				case REQUEST_CHECK:
					break;
				default:
					break;
			}
		}

	};
	/**
	 * Filled from the delivery address in bindOrder; they start as "" so any read before the
	 * detail loads gets an empty string rather than null.
	 */
	private String receiverName = "";
	private String postCode = "";
	private String provinceName = "";
	private String areaName = "";
	private String cityName = "";
	private String address = "";
	private String phoneNum = "";
	private String amount = "";

}
