/*
 * Handles the responses to NetListAdapter's page requests and writes the results back into the
 * adapter's paging state. onSuccess picks the record array, records the last id and stores the
 * parsed records on the response. onResult then replaces or extends the items, updates hasMore,
 * clears loading, closes the dialog and notifies callbacks. onFailure and onCancel undo the page
 * increment and clear loading.
 */
package app.listing;

import android.content.Context;
import android.text.TextUtils;

import app.cache.CachePolicy;

import com.qualalor.haolan.AppConstants;
import com.qualalor.haolan.net.JsonUtils;
import com.qualalor.haolan.net.NetResponse;
import com.qualalor.haolan.net.NetTask;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class NetListTask extends NetTask {
    final NetListAdapter adapter;
    /** Rows of the last page that came from the cache; its fresh copy replaces them. */
    private int cachedRows;

    NetListTask(NetListAdapter adapter, Context context) {
        super(context);
        this.adapter = adapter;
    }

    @Override
    public void onSuccess(NetResponse resp) {
        JSONArray array = null;
        // A parser, if set, takes priority. Otherwise arrayKey names the array, and a null
        // arrayKey means the response's default array is used.
        if (adapter.parser != null) {
            array = adapter.parser.parse(resp);
        } else {
            if (adapter.arrayKey == null) {
                array = resp.getDefaultArray();
            } else {
                array = resp.getArray(adapter.arrayKey);
            }
        }
        List<JSONObject> list = new ArrayList<>();
        if (array != null) {
            for (int i = 0; i < array.length(); i++) {
                try {
                    JSONObject obj = array.getJSONObject(i);
                    list.add(obj);
                    // the last record's id is sent along with the next page request
                    if (i == array.length() - 1) {
                        // If the last element fails to parse, or the array is empty, lastId keeps
                        // its earlier value.
                        adapter.lastId = JsonUtils.getString(obj, adapter.idField);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
        // parsed records are kept separately for cached and fresh responses
        resp.put("list" + resp.isFromCache(), list);
        super.onSuccess(resp);
    }

    @Override
    public void onFailure(NetResponse resp) {
        super.onFailure(resp);
        adapter.loading = false;
        // Undoes the increment from loadPage, so the next request asks for the same page.
        adapter.page--;
        if (adapter.loadingDialog != null && adapter.loadingDialog.isShowing()) {
            adapter.loadingDialog.dismiss();
            adapter.loadingDialog = null;
        }
        if (adapter.toastService != null) {
            // There is no toast for "noNetError" or "netErrorButCache". A "netError" is shown only
            // when page is still above 1 after the decrement, so a failed page 3 toasts but a
            // failed page 2 does not. Any other code always shows its message.
            if (!"noNetError".equals(resp.errorCode) && !("netErrorButCache".equals(resp.errorCode))) {
                if ("netError".equals(resp.errorCode)) {
                    if (adapter.page > 1) {
                        adapter.toastService.showToast(adapter.context, resp.message);
                    }
                } else {
                    adapter.toastService.showToast(adapter.context, resp.message);
                }
            }
        }
        if (adapter.singleListener != null) {
            adapter.singleListener.onResponse(resp);
            // The single callback fires once and is cleared, while listeners stay registered.
            adapter.singleListener = null;
        }
        if (adapter.listeners != null) {
            for (PagedSource.RequestCallback listener : adapter.listeners) {
                listener.onResponse(resp);
            }
        }
    }

    @Override
    public void onCancel() {
        super.onCancel();
        // Only a request still in flight is undone; a finished or failed one has reset these.
        if (adapter.loading) {
            adapter.loading = false;
            // Undoes the increment made in loadPage, so a later request asks for the same page.
            adapter.page--;
        }
        if (adapter.loadingDialog != null && adapter.loadingDialog.isShowing()) {
            adapter.loadingDialog.dismiss();
            adapter.loadingDialog = null;
        }
    }

    @Override
    public void onResult(NetResponse resp, Integer future) {
        if (!resp.isSuccess() && !resp.isFromCache()) {
            if (!TextUtils.isEmpty(resp.message)) {
                adapter.toastService.showToast(adapter.context, resp.message);
            }
        }
        List<JSONObject> list = (List<JSONObject>) resp.get("list" + resp.isFromCache());
        // An empty page ends paging; the "no more" tip appears only for a fresh response beyond
        // the first page.
        if (list.size() == 0) {
            if (adapter.toastService != null && !resp.isFromCache() && adapter.page > 1) {
                adapter.toastService.showToast(adapter.context, AppConstants.NO_MORE_DATA_TIP);
            }
            adapter.hasMore = false;
        }
        if (adapter.reachedEnd) {
            adapter.hasMore = false;
        }
        // Page 1 replaces the current items, and later pages append to them. A fresh page first
        // takes out its cached copy, appended just before it.
        if (adapter.page == 1) {
            adapter.clearItems();
        } else if (!resp.isFromCache()) {
            List<JSONObject> items = adapter.getItems();
            // With 25 items of which the last 5 came from the cache, indexes 20 to 24 are removed
            // before the fresh page is appended.
            items.subList(items.size() - cachedRows, items.size()).clear();
        }
        adapter.addItems(list);
        // A fresh response resets the count to 0, so a later fresh page removes nothing.
        cachedRows = resp.isFromCache() ? list.size() : 0;
        // Once a response is not cacheable, later requests of this adapter skip the cache unless
        // the policy is set again.
        if (!resp.cacheable) {
            adapter.setCachePolicy(CachePolicy.POLICY_NOCACHE);
        }
        // Cleared only after the items are updated, so a callback below can start the next page.
        adapter.loading = false;
        if (adapter.loadingDialog != null && adapter.loadingDialog.isShowing()) {
            adapter.loadingDialog.dismiss();
            adapter.loadingDialog = null;
        }

        //########### 通知回调
        if (adapter.singleListener != null) {
            adapter.singleListener.onResponse(resp);
            adapter.singleListener = null;
        }
        if (adapter.listeners != null) {
            for (PagedSource.RequestCallback listener : adapter.listeners) {
                listener.onResponse(resp);
            }
        }
    }
}
