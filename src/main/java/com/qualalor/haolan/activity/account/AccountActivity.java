/*
 * Shows the signed-in user's account screen: the name from the "account" extra, balance, points
 * and income fetched from the server, and rows that open other screens. Setup runs once the views
 * are bound. The first locally stored UserInfo row supplies the user id and account, then a
 * background request sends that id and its result is drawn on the main thread. The "type" extra
 * decides which rows stay visible. A loading dialog shown at setup is dismissed once the request
 * returns, and again after the view is filled.
 */
package com.qualalor.haolan.activity.account;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.OrmLiteDao;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

import app.chat.model.AccountInfo;
import app.chat.model.ApiRequest;
import app.chat.model.ApiResponse;
import app.chat.model.UserInfo;

import com.google.gson.Gson;
import com.j256.ormlite.dao.Dao;
import com.qualalor.haolan.R;
import com.qualalor.haolan.activity.BaseActivity;
import com.qualalor.haolan.activity.online.ManageAddressActivity_;
import com.qualalor.haolan.chat.activity.ChatAllHistoryActivity_;
import com.qualalor.haolan.common.ApiService;
import com.qualalor.haolan.common.DatabaseHelper;
import com.qualalor.haolan.common.NetworkErrorHandler;
import com.qualalor.haolan.widget.LoadingDialog;

import org.springframework.http.client.SimpleClientHttpRequestFactory;

import org.androidannotations.annotations.rest.RestService;

import java.sql.SQLException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@EActivity(R.layout.activity_account)
public class AccountActivity extends BaseActivity {

    @ViewById(R.id.iv_close)
    ImageView closeIcon;

    @ViewById(R.id.name)
    TextView nameView;

    @ViewById(R.id.rl_loginout_account)
    RelativeLayout logoutLayout;

    @ViewById(R.id.rl_modify_password)
    RelativeLayout modifyPasswordLayout;

    @ViewById(R.id.btn_vote)
    TextView voteButton;

    @ViewById(R.id.rl_my_favourties)
    RelativeLayout favouritesLayout;

    @ViewById(R.id.rl_my_discount)
    RelativeLayout discountLayout;

    @ViewById(R.id.rl_my_address)
    RelativeLayout addressLayout;

    @ViewById(R.id.rl_my_income)
    RelativeLayout incomeLayout;

    @ViewById(R.id.rl_my_team)
    RelativeLayout teamLayout;

    @ViewById(R.id.balance)
    TextView balanceView;

    @ViewById(R.id.integral)
    TextView integralView;
    
    @ViewById(R.id.rl_my_secondusername_detail)
    TextView secondUsernameView;

    @ViewById(R.id.tv_income)
    TextView incomeView;

    /**
     * Set on the background thread only from a response whose result is 0, then read by
     * updateAccountView; it stays null until such a response arrives.
     */
    private AccountInfo accountDetail;

    /**
     * Id of the first stored UserInfo row. It stays empty when the table is empty or the query
     * fails, and is then sent as an empty userId and passed as such to the screens opened from
     * here.
     */
    String userId="";
    /**
     * Account of the same first row; handed to the order-history screen under the "account" key.
     */
    private String userAccount = "";
    
    @ViewById(R.id.rl_order_history)
    RelativeLayout orderHistoryLayout;

    @ViewById(R.id.rl_my_account)
    RelativeLayout accountLayout;

    /**
     * Holds the most recent instance, set in init, so other code can reach this screen statically.
     */
    public static AccountActivity instance;
    
  //数据库模型类，保存用户各项信息
    @OrmLiteDao(helper = DatabaseHelper.class)
    Dao<UserInfo, Integer> userInfoDao;
    
  //保存查询UserInfo结果的List
    List<UserInfo> userInfoList;

    /**
     * Overwritten in init by the "type" extra, so this initial value matters only before init
     * runs.
     */
    String accountType = "56";
    
    @AfterViews
    void init() {
    	// Shown before the request starts; loadAccountInfo dismisses it after the call returns and
    	// updateAccountView dismisses it again.
    	LoadingDialog.show(context, R.string.pull_to_refresh_footer_refreshing_label, true);
        String account = getIntent().getStringExtra("account");
        // The "type" extra must be present, because the equals checks below call methods on this
        // value.
        accountType = getIntent().getStringExtra("type");
        Log.d("type:",accountType+"--");
        nameView.setText(account);
        instance = this;

        // Must run before loadAccountInfo, since the request body reads the userId set here.
        loadUserInfo();
        
        loadAccountInfo();
        
        // Worked cases: "2" shows the vote label "零售商" and hides the shopping rows; "0" does the
        // same with "批发商"; any other value, e.g. "1", keeps those rows and hides only income and
        // team. Only "0" and "2" keep income and team visible.
        if (accountType.equals("2")) {
            showVoteButton("零售商");
        } 
        if (!accountType.equals("0")&&!accountType.equals("2")) {
            hideIncomeAndTeam();
        }
        if (accountType.equals("0")) {
        	showVoteButton("批发商");
        }
    }

    private void hideIncomeAndTeam() {
        incomeLayout.setVisibility(View.GONE);
        teamLayout.setVisibility(View.GONE);
    }

    /**
     * Hides balance, points and the order, account, favourites, address and coupon rows, then
     * turns the vote button into a non-clickable label showing txt.
     */
    private void showVoteButton(String txt) {
        balanceView.setVisibility(View.GONE);
        integralView.setVisibility(View.GONE);
        orderHistoryLayout.setVisibility(View.GONE);
        accountLayout.setVisibility(View.GONE);
        favouritesLayout.setVisibility(View.GONE);
        addressLayout.setVisibility(View.GONE);
        discountLayout.setVisibility(View.GONE);
        voteButton.setText(txt);
        voteButton.setClickable(false);

    }

    /**
     * Reads every UserInfo row but uses only the first. On an empty table userId and userAccount
     * keep their empty defaults. On SQLException userInfoList keeps its earlier value, null on the
     * first call, which updateAccountView checks before use.
     */
    private void loadUserInfo() {
    	try {
			userInfoList = userInfoDao.queryForAll();
			if (userInfoList.size() == 0) {
			}
			if (userInfoList != null && userInfoList.size() > 0) {
				userId = userInfoList.get(0).getId();
                userAccount = userInfoList.get(0).getAccount();
			}
		} catch (SQLException e) {
			e.printStackTrace();
		}
	}

	@Bean
    NetworkErrorHandler requestHelper;
	
	@RestService
    ApiService httpClient;

    /**
     * Runs off the main thread so the network call does not block the UI; it reaches the views
     * only through updateAccountView.
     */
    @Background
    void loadAccountInfo() {
    	
		// With an error handler set on the REST client, a failed call is handed to requestHelper
		// and the method returns null, which the null check below allows for.
		httpClient.setRestErrorHandler(requestHelper);
		SimpleClientHttpRequestFactory httpConfig = new SimpleClientHttpRequestFactory();
    	// Read timeout 20000 ms (20 s), connect timeout 10000 ms (10 s); a fresh factory is
    	// installed on every call.
    	httpConfig.setReadTimeout(20000);
    	httpConfig.setConnectTimeout(10000);
    	httpClient.getRestTemplate().setRequestFactory(httpConfig);
		
        ApiRequest apiRequest = new ApiRequest();
        // The only parameter is userId, e.g. {"userId":"42"} for a stored id of 42, or an empty
        // string when no user row exists.
        Map maps = new HashMap();
        maps.put("userId", userId);
        apiRequest.setCmd("queryUserAccountsInfo");
        apiRequest.setParams(maps);
        Log.d("网络请求发送", "" + new Gson().toJson(apiRequest));
        
		httpClient.setRestErrorHandler(requestHelper);
        ApiResponse<AccountInfo> ar = httpClient.getUserAccountInfo(apiRequest);
        if (ar != null) {
            // Only result code 0 fills accountDetail and updates the view; any other code or a
            // null response leaves the layout's previous text on screen.
            if (ar.getResult() == 0) {
                accountDetail = ar.getDetail();
                updateAccountView();
            }

        }
        // Reached whether or not the response was usable, so the dialog does not stay up after a
        // failed request.
        LoadingDialog.dismiss();

    }

    /**
     * Posted to the main thread. It reads accountDetail set just before, and when userInfoList
     * holds at least one row, its first row supplies the second-level username.
     */
    @UiThread
    void updateAccountView() {
        // Example: a balance of 12.5 reads "账户余额：12.5元".
        balanceView.setText("账户余额：" + accountDetail.getBalance()+"元");
        if (accountDetail.getConsPoints()!=null) {
        	integralView.setText("积分："+accountDetail.getConsPoints());
		}
        // Example: a dividend balance of 3.2 and 40 points read "3.2元 40分".
        incomeView.setText("" + accountDetail.getDividentBlance() + "元 " + accountDetail.getDividentPoints() + "分");
        if (userInfoList != null && userInfoList.size() > 0) {
            Log.d("推荐人", userInfoList.get(0).getSecondlevel_username() + "--");
            secondUsernameView.setText(userInfoList.get(0).getSecondlevel_username());
        }
        // Dismisses again on the main thread after the views are filled.
        LoadingDialog.dismiss();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * One handler serves every clickable row. The address row passes fixed extras (flag 1,
     * flagAddress "2"). The account, favourites and password rows pass userId under the keys
     * "userId", "id" and "id". Order history passes userAccount.
     */
    @Click({R.id.iv_close, R.id.rl_my_address, R.id.rl_my_account, R.id.rl_order_history, R.id.rl_my_income, R.id.btn_vote, R.id.rl_modify_password, R.id.rl_my_discount, R.id.rl_my_favourties, R.id.rl_loginout_account, R.id.rl_my_team})
    void onItemClick(View v) {
        switch (v.getId()) {
            case R.id.iv_close:
            	finish();
                break;
            case R.id.btn_vote:
                Intent voteIntent = new Intent(this, OperateUserAccountActivity_.class);
                startActivity(voteIntent);
                break;
            case R.id.rl_my_income:
                Intent intent2 = new Intent(this, DividentDetailActivity_.class);
                startActivity(intent2);
                break;
            case R.id.rl_my_account:
                Intent accountIntent = new Intent();
                accountIntent.setClass(AccountActivity.this, MyAccountActivity_.class);
                accountIntent.putExtra("userId", userId);
                startActivity(accountIntent);
                break;
            case R.id.rl_order_history:
                Intent historyIntent = new Intent();
                historyIntent.setClass(AccountActivity.this, ChatAllHistoryActivity_.class);
                historyIntent.putExtra("account", userAccount);
                startActivity(historyIntent);
                break;
            case R.id.rl_my_favourties:
                Intent favouritesIntent = new Intent();
                favouritesIntent.setClass(AccountActivity.this, MyFavourtiesActivity_.class);
                favouritesIntent.putExtra("id", userId);
                startActivity(favouritesIntent);
                break;
            case R.id.rl_my_address:
                Intent addressIntent = new Intent(this, ManageAddressActivity_.class);
                addressIntent.putExtra("flag", 1);
                addressIntent.putExtra("flagAddress", "2");
                startActivity(addressIntent);
                break;
            case R.id.rl_modify_password:
                Intent mainintent = new Intent();
                mainintent.setClass(AccountActivity.this, ModifyPasswordActivity_.class);
                mainintent.putExtra("id", userId);
                startActivity(mainintent);
                break;
            case R.id.rl_my_discount:
                Intent couponIntent = new Intent(this, MyCouponActivity_.class);
                startActivity(couponIntent);
                break;
            case R.id.rl_my_team:
                Intent teamIntent = new Intent(this, MyTeamActivity_.class);
                startActivity(teamIntent);
                break;
            // Logout asks for confirmation first: the positive button gets a LogoutClickListener
            // and the negative an AccountDialogDismissListener, both built with this activity.
            case R.id.rl_loginout_account:
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setMessage("您确定退出账户?");
                builder.setPositiveButton("确定", new LogoutClickListener(this));
                builder.setNegativeButton("取消", new AccountDialogDismissListener(this));
                builder.create();
                builder.show();
                break;
            default:
                break;
        }
    }
}
