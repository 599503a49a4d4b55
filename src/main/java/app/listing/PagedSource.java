package app.listing;

import com.qualalor.haolan.net.NetResponse;

/**
 * A paged list that loads its pages over the network.
 */
public interface PagedSource {

    void refresh();

    void loadPage();

    void loadPageSilently();

    Boolean hasMore();

    String getCacheKey();

    void addCallback(RequestCallback callback);

    void removeCallback(RequestCallback callback);

    /**
     * The callback is called once, for the next page loaded or failed.
     */
    void setCallback(RequestCallback callback);

    interface RequestCallback {
        void onResponse(NetResponse response);
    }
}
