/*
 * Screen that fetches a list of SymDetailBean items from ApiService and lays them out as tags.
 * Once views are bound, initView attaches TagClickListener and starts loadTags. loadTags runs off
 * the UI thread, sends a querySymByPart request and passes the response to showTags on the UI
 * thread. TagsActivity_ supplies the threading and the injection of repository, service and
 * tagsLayout.
 */
package com.qualalor.haolan.activity;

import android.util.Log;

import com.google.gson.Gson;
import com.qualalor.haolan.R;
import com.qualalor.haolan.common.ApiService;
import com.qualalor.haolan.common.NetworkErrorHandler;
import com.qualalor.haolan.widget.TagsLayout;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

import org.springframework.http.client.SimpleClientHttpRequestFactory;

import org.androidannotations.annotations.rest.RestService;

import app.chat.model.ApiRequest;
import app.chat.model.ApiResponse;
import model.SymDetailBean;

import java.util.List;

@EActivity(R.layout.activity_tags)
public class TagsActivity extends BaseActivity {
    @Bean
    NetworkErrorHandler repository;

    @RestService
    ApiService service;
    @ViewById(R.id.tsl_tags)
    TagsLayout tagsLayout;

    /**
     * Wraps the single value sent as the request's params.
     */
    class CommandParams {
        private String value;

        public CommandParams(String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }

        public void setValue(String value) {
            this.value = value;
        }
    }

    @AfterViews
    void initView() {
        tagsLayout.setOnItemClickListener(new TagClickListener(this));

        loadTags();
    }

    @Background
    void loadTags() {
        // Service setup is repeated on each load: first the error handler, then a fresh request
        // factory.
        service.setRestErrorHandler(repository);

        SimpleClientHttpRequestFactory config=new SimpleClientHttpRequestFactory();
        // Read timeout is 20 000 ms and connect timeout is 10 000 ms.
        config.setReadTimeout(20000);
        config.setConnectTimeout(10000);
        service.getRestTemplate().setRequestFactory(config);

        ApiRequest<CommandParams> request = new ApiRequest<CommandParams>();
        request.setCmd("querySymByPart");
        request.setParams(new CommandParams("35"));

        Log.d("网络请求发送",""+ new Gson().toJson(request));

        ApiResponse<List<SymDetailBean>> response = service.listSymDetails(request);
        Log.d("网络请求返回",""+ response);
        showTags(response);
    }
    /**
     * Leaves the layout untouched when the response or its detail list is null or empty, so a
     * failed load keeps whatever tags were already shown.
     */
    @UiThread
    void showTags(ApiResponse<List<SymDetailBean>> result){
        if (result != null) {
            List<SymDetailBean> details = result.getDetail();
            if (details != null && details.size() > 0) {
                tagsLayout.setTags(details, 2);
            }
        }
    }
}
