/*
 * Lists the current user's team members. initViews takes the user id from the first stored
 * UserInfo row, or leaves it empty, and starts fetchChildren in the background. fetchChildren
 * sends a "queryChildrenUsers" request and, on a non-null response, passes its detail list to
 * showChildren on the UI thread, which fills the ListView.
 */
package com.qualalor.haolan.activity.account;

import android.util.Log;
import android.widget.ListView;

import app.chat.model.ChildRecord;
import app.chat.model.UserInfo;
import app.chat.model.ApiRequest;
import app.chat.model.ApiResponse;

import com.google.gson.Gson;
import com.j256.ormlite.dao.Dao;
import com.qualalor.haolan.R;
import com.qualalor.haolan.activity.BaseActivity;
import com.qualalor.haolan.adapter.online.TeamMemberAdapter;
import com.qualalor.haolan.common.ApiService;
import com.qualalor.haolan.common.DatabaseHelper;
import com.qualalor.haolan.common.NetworkErrorHandler;

import java.sql.SQLException;
import java.util.List;
import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.OrmLiteDao;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;
import org.androidannotations.annotations.rest.RestService;
import org.springframework.http.client.SimpleClientHttpRequestFactory;

@EActivity(value = R.layout.activity_my_team)
public class MyTeamActivity extends BaseActivity {
    @RestService
    ApiService requestManager;
    @Bean
    NetworkErrorHandler session;
    @ViewById(value = R.id.lv_team)
    ListView listView;
    @OrmLiteDao(helper = DatabaseHelper.class)
    Dao<UserInfo, Integer> dao;
    List<UserInfo> items;
    /**
     * Starts empty and stays empty when no row is stored or the query throws, and fetchChildren is
     * still called with it.
     */
    private String currentUserId = "";
    List<ChildRecord> children;

    @AfterViews
    void initViews() {
        // The title reads "my team".
        setTitleText("我的团队");
        setLeft(0, R.drawable.news_back_normal);
        try {
            //从数据库获取第一个用户id
            items = dao.queryForAll();
            if (items.size() == 0) {
            }

            if (items != null && items.size() > 0) {
                currentUserId = items.get(0).getId();

            }

        } catch (SQLException e) {
            e.printStackTrace();
        }
        fetchChildren(currentUserId);
    }

    @Background
    void fetchChildren(String appUserId) {
        // Timeouts are 20000 ms for reads and 10000 ms for connecting. The factory is set on the
        // shared RestTemplate on every call, so other requests through requestManager use these
        // timeouts too.
        SimpleClientHttpRequestFactory c = new SimpleClientHttpRequestFactory();
        c.setReadTimeout(20000);
        c.setConnectTimeout(10000);
        requestManager.getRestTemplate().setRequestFactory(c);

        ApiRequest request = new ApiRequest<>();
        final ChildRecord child = new ChildRecord();
        child.setAppUserId(appUserId);
        request.setCmd("queryChildrenUsers");
        // The ChildRecord carries only appUserId and is sent as the params under the command name.
        // The Gson JSON is built only for the log line.
        request.setParams(child);
        String s = new Gson().toJson(request);
        Log.d("网络请求发送", s);
        ApiResponse<List<ChildRecord>> response = requestManager
                .listChildUsers(request);
        // A null response ends the call without any message, and the list is left as it was.
        if (response != null) {

            List<ChildRecord> detailList = response.getDetail();
            // children holds the same list that is passed to showChildren.
            this.children = response.getDetail();
            showChildren(detailList);

        }
    }

    @UiThread
    void showChildren(List<ChildRecord> children) {
        // A new adapter and a new click listener are set on every call.
        TeamMemberAdapter teamMemberAdapter = new TeamMemberAdapter(MyTeamActivity.this, children);
        listView.setAdapter(teamMemberAdapter);
        listView.setOnItemClickListener(new MyTeamItemClickListener(MyTeamActivity.this));
    }

}
