/*
 * Loads a JSON list page by page over the network and binds each record to row views. loadPage and
 * loadPageSilently raise page, put the page, page size and last-id parameters on the shared
 * RequestBuilder, and run it with one NetListTask. That task parses the response, fills the items
 * and clears loading. The loading flag stops a second request while one is in flight, and refresh
 * and reloadFirstPage reset paging to start over. bindItem maps record fields to views through the
 * bindings list.
 */
package app.listing;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import app.cache.CachePolicy;

import com.qualalor.haolan.AppConstants;
import com.qualalor.haolan.ioc.ServiceLocator;
import com.qualalor.haolan.ioc.ViewBinding;
import com.qualalor.haolan.net.JsonUtils;
import com.qualalor.haolan.net.NetResponse;
import com.qualalor.haolan.net.NetTask;
import com.qualalor.haolan.net.RequestBuilder;
import com.qualalor.haolan.util.CryptoUtil;
import com.qualalor.haolan.util.NetworkUtils;
import com.nostra13.universalimageloader.core.DisplayImageOptions;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import app.dialog.DialogService;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class NetListAdapter extends BaseListAdapter<JSONObject> implements PagedSource {
    String arrayKey;
    public RequestBuilder request;
    /**
     * Holds the number of the last page requested. loadPage raises it before sending, so the first
     * request asks for page 1, and a failure or cancel lowers it again.
     */
    int page = 0;
    private int pageSize = AppConstants.DEFAULT_PAGE_SIZE;
    boolean hasMore = true;
    public Integer initialPage = 0;
    public String pageParam = AppConstants.PAGE_PARAM;
    public String sizeParam = AppConstants.STEP_PARAM;
    public List<ViewBinding> bindings;
    /**
     * True from the start of loadPage or loadPageSilently until NetListTask handles the result, a
     * failure or a cancel. While it is set, refresh, reloadFirstPage and both load methods do
     * nothing.
     */
    Boolean loading = false;
    /**
     * Set by markReachedEnd; the next result then forces hasMore to false even if that page held
     * records.
     */
    boolean reachedEnd = false;
    public boolean showLoadingDialog = true;
    Dialog loadingDialog;
    /**
     * Created on the first addCallback and notified on every result and failure, whereas
     * singleListener is called once and then cleared by NetListTask.
     */
    List<PagedSource.RequestCallback> listeners;
    PagedSource.RequestCallback singleListener;
    DialogService toastService;
    /**
     * One task serves every page request, so the cached-row count it keeps carries over from one
     * response to the next.
     */
    NetTask netTask = new NetListTask(this, context);
    ResponseParser parser;
    /**
     * Holds the value of idField in the last record of the latest page, which is sent under
     * idParam with the next request; refresh sets it back to null.
     */
    String lastId = null;
    private String idParam = AppConstants.TIMELINE_PARAM;
    String idField = AppConstants.ID_PARAM;

    public NetListAdapter(String url, Context context, int resLayoutId) {
        super(context, resLayoutId);
        this.request = new RequestBuilder(url);
        this.request.setMethod("GET");
        this.bindings = new ArrayList<>();
        this.toastService = ServiceLocator.getInstance().get(DialogService.class);
        //默认网络预加载
        setCachePolicy(CachePolicy.POLICY_BEFORE_AND_AFTER_NET);
    }

    public NetListAdapter(String url, Context context, int resLayoutId, boolean load) {
        super(context, resLayoutId, load);
        this.request = new RequestBuilder(url);
        this.request.setMethod("GET");
        this.bindings = new ArrayList<>();
        this.toastService = ServiceLocator.getInstance().get(DialogService.class);
        //默认网络预加载
        setCachePolicy(CachePolicy.POLICY_BEFORE_AND_AFTER_NET);
    }

    public ResponseParser getParser() {
        return parser;
    }

    public void setParser(ResponseParser parser) {
        this.parser = parser;
    }

    /**
     * idParam names the request parameter that carries lastId, and idField names the record field
     * that lastId is read from.
     */
    public void setIdKeys(String idParam, String idField) {
        this.idParam = idParam;
        this.idField = idField;
    }

    /**
     * When a parser is set, it alone picks the record array and arrayKey is ignored.
     */
    public interface ResponseParser {
        JSONArray parse(NetResponse resp);
    }

    /**
     * A null array adds nothing, and an element that is not an object is skipped after its stack
     * trace is printed.
     */
    public void addJsonItems(JSONArray jItems) {
        if (jItems != null) {
            List<JSONObject> items = new ArrayList<>();
            for (int i = 0; i < jItems.length(); i++) {
                try {
                    items.add(jItems.getJSONObject(i));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            addItems(items);
        }
    }

    public void setPageParam(String pageParam) {
        this.pageParam = pageParam;
    }

    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public Integer getInitialPage() {
        return initialPage;
    }

    public void setSizeParam(String sizeParam) {
        this.sizeParam = sizeParam;
    }

    /**
     * Sends the request as it stands, without touching page, loading or the paging parameters.
     */
    public void request() {
        this.request.send();
    }

    /**
     * response中的记录数组key
     */
    public void setArrayKey(String key) {
        this.arrayKey = key;
    }

    public RequestBuilder addParam(String key, Object value) {
        return request.put(key, value);
    }

    public RequestBuilder addParam2(String key, Object value) {
        return request.putParam(key, value);
    }

    public RequestBuilder addParams(Map<String, Object> params) {
        return request.putAll(params);
    }

    public RequestBuilder addParam3(String key, Object value) {
        return request.putParam(key, value);
    }

    public RequestBuilder addParams2(Map<String, Object> params) {
        return request.putAll(params);
    }

    public RequestBuilder setMethod(String method) {
        return request.setMethod(method);
    }

    public Boolean cancel(Boolean abort) {
        return request.cancel(abort);
    }

    /**
     * Returns this so bindings can be chained; a ValueBinding takes the imageOptions path in
     * bindItem.
     */
    public NetListAdapter addBinding(String key, Integer viewId) {
        ValueBinding v = new ValueBinding(key, viewId);
        this.bindings.add(v);
        return this;
    }

    public NetListAdapter addBinding(String key, Integer viewId, String picParam) {
        ValueBinding v = new ValueBinding(key, viewId, picParam);
        this.bindings.add(v);
        return this;
    }

    public NetListAdapter addBinding(ViewBinding binding) {
        this.bindings.add(binding);
        return this;
    }

    @Override
    public long getItemId(int pos) {
        // Falls back to the position. Row 3 with no "id" field, or with one that getInt rejects,
        // gets id 3, and a row whose "id" is 105 gets 105. idField is not used here.
        long rts = pos;
        JSONObject obj = (JSONObject) getItem(pos);
        if (obj != null && obj.has("id")) {
            try {
                rts = obj.getInt("id");
            } catch (Exception ex) {
            }
        }
        return rts;
    }

    @Override
    public String getItemKey(int pos) {
        JSONObject obj = (JSONObject) getItem(pos);
        String idKey = getIdKey();
        // An empty id key falls back to "id", and an empty value falls back to the position, so
        // row 4 without an id gets the key "4".
        idKey = TextUtils.isEmpty(idKey) ? "id" : idKey;
        String key = JsonUtils.getString(obj, idKey);
        if (TextUtils.isEmpty(key)) {
            key = "" + pos;
        }
        return key;
    }

    @Override
    public void bindItem(View view, int position, JSONObject obj) {
        BaseListAdapter.ViewFinder vf = BaseListAdapter.ViewFinder.of(view);
        for (ViewBinding b : this.bindings) {
            View v = vf.find(b.getViewId());
            String key = JsonUtils.getString(obj, b.getKey());
            Object val = null;
            // When image options are present, a ValueBinding's value comes from
            // imageOptions.getValue on the field string. Other bindings resolve their own value,
            // and their options stay null when there are no image options.
            if (b instanceof ValueBinding && this.imageOptions != null) {
                val = this.imageOptions.getValue(key, b.getImageKey());
                bindValue(position, v, val, this.imageOptions.getOptions(b.getImageKey()));
            } else {
                val = b.resolve(view, position, key, obj);
                DisplayImageOptions options = null;
                if (this.imageOptions != null) {
                    options = imageOptions.getOptions(b.getImageKey());
                }

                bindValue(position, v, val, options);
            }

        }
    }

    @Override
    public void refresh() {
        // Ignored while a request is in flight. Otherwise page goes back to 0, so loadPage sends
        // page 1 and NetListTask replaces the items.
        if (!loading) {
            hasMore = true;
            page = 0;
            lastId = null;
            loadPage();
        }
    }

    /**
     * Does the same reset as refresh but loads through loadPageSilently, so no loading dialog is
     * shown.
     */
    public void reloadFirstPage() {
        if (!loading) {
            hasMore = true;
            page = 0;
            lastId = null;
            loadPageSilently();
        }
    }

    @Override
    public void addCallback(PagedSource.RequestCallback listener) {
        if (listeners == null) {
            listeners = new ArrayList<>();
        }
        this.listeners.add(listener);
    }

    @Override
    public void setCallback(PagedSource.RequestCallback listener) {
        this.singleListener = listener;
    }

    @Override
    public Boolean hasMore() {
        return hasMore;
    }

    @Override
    public void loadPage() {
        synchronized (loading) {//同步，防止多线程操作，
            if (loading) {
                return;
            } else {
                loading = true;
            }
        }
        // The dialog appears only for the first page and only when the network is available;
        // NetListTask dismisses it.
        if (showLoadingDialog && page == 0 && NetworkUtils.isNetworkAvailable()) {
            loadingDialog = this.toastService.showLoading(context, "加载中");
        }
        // Raised before the parameters are put, so when page is 2 the request asks for page 3.
        page++;
        request.putParam(this.pageParam, page);
        request.putParam(this.sizeParam, pageSize);
        // On the first page after a reset, lastId is null.
        request.putParam(this.idParam, this.lastId);
        request.execute(this.netTask);
    }

    public void setShowLoadingDialog(boolean showLoading) {
        this.showLoadingDialog = showLoading;
    }

    public void setPageSize(int size) {
        this.pageSize = size;
    }

    @Override
    public void loadPageSilently() {
        synchronized (loading) {//同步，防止多线程操作，
            if (loading) {
                return;
            } else {
                loading = true;
            }
        }
        page++;
        request.putParam(this.pageParam, page);
        request.putParam(this.sizeParam, pageSize);
        request.putParam(this.idParam, this.lastId);
        request.executeSilently(this.netTask);
    }

    public void setHasMore(boolean mode) {
        this.hasMore = mode;
    }

    /**
     * Aborts through request.abort(true), unlike cancel, which passes its flag on to
     * request.cancel.
     */
    public void cancelRequest() {
        request.abort(true);
    }

    public void setCachePolicy(CachePolicy policy) {
        this.request.setCachePolicy(policy);
    }

    @Override
    public String getCacheKey() {
        // The key is the URL plus every parameter except page, page size, the last-id parameter and
        // AppConstants.TIMELINE_PARAM, joined as "key:value;", so all pages of one query share a
        // key.
        String str = this.request.getUrl();
        for (String key : this.request.getParams().keySet()) {
            if (!key.equals(pageParam) && !key.equals(this.sizeParam) && !key.equals(this.idParam) && !key.equals(AppConstants.TIMELINE_PARAM)) {
                str += key + ":" + this.request.getParams().get(key) + ";";
            }
        }
        try {
            // The joined string is hashed with md5Hex; if hashing throws, the key falls back to
            // the empty string.
            str = CryptoUtil.md5Hex(str);
        } catch (Exception e) {
            e.printStackTrace();
            str = "";
        }
        return str;
    }

    /**
     * Takes effect on the next result that NetListTask handles.
     */
    public void markReachedEnd() {
        reachedEnd = true;
    }

    @Override
    public void removeCallback(PagedSource.RequestCallback callback) {
        if (listeners != null) {
            listeners.remove(callback);
        }
    }
}
