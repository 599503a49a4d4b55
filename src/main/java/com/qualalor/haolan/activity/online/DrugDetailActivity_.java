/*
 * Binds the drug detail screen's inputs and views into DrugDetailActivity's fields and routes its
 * work across threads. onCreate loads drawables, colors, the error handler, the HTTP client and
 * the UserInfo DAO, and copies the four drug extras, all before the parent's onCreate runs.
 * Setting the content view then fires onViewChanged, which looks up the views, attaches click
 * listeners and calls the parent's initData(). Result-display methods are re-posted to the main
 * looper and request methods are queued on BackgroundExecutor. The static callSuper helpers give
 * those tasks a way back to the parent bodies. IntentBuilder_ writes the same extra keys that
 * checkAccountType reads back.
 */
package com.qualalor.haolan.activity.online;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.ActivityCompat;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.j256.ormlite.android.apptools.OpenHelperManager;
import com.qualalor.haolan.R;
import com.qualalor.haolan.common.DatabaseHelper;
import com.qualalor.haolan.common.GsonHttpRequest_;
import com.qualalor.haolan.common.MainThreadErrorHandler;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import model.ProductDetail;
import model.ProductPhoto;
import app.chat.model.FittingsItem;
import app.chat.model.UserInfo;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedNotifier;

import java.sql.SQLException;
import java.util.List;

/**
 * Subclass of DrugDetailActivity that binds resources, intent extras, the DAO and views into the
 * parent's fields. It also posts result callbacks to the main thread and hands requests to
 * BackgroundExecutor.
 */
public final class DrugDetailActivity_
    extends DrugDetailActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * Extra keys shared by IntentBuilder_, which writes them, and checkAccountType, which reads
     * them; DrugListActivity puts the same literal strings into its Bundle, so renaming a key on
     * one side breaks the hand-off.
     */
    public final static String EXTRA_DRUG_DES = "drugDes";
    public final static String EXTRA_DRUG_PRICE = "drugPrice";
    public final static String EXTRA_DRUG_ID = "drugId";
    public final static String EXTRA_DRUG_NAME = "drugName";
    /**
     * Collects the OnViewChangedListener registered during initData; each setContentView override
     * tells it to fire onViewChanged on this activity.
     */
    private final OnViewChangedNotifier viewInjector = new OnViewChangedNotifier();
    /**
     * Bound to the main looper at construction, so every post from the display overrides runs on
     * the UI thread whichever thread called them.
     */
    private Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Obtained from OpenHelperManager in initData and released in onDestroy; each getHelper has to
     * be matched by one releaseHelper.
     */
    private DatabaseHelper databaseHelper;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The instance notifier is swapped in so that registerOnViewChangedListener inside
        // initData registers this activity with viewInjector rather than with whatever notifier
        // was current; the previous one is restored after super.onCreate.
        OnViewChangedNotifier previousViewInjector = OnViewChangedNotifier.replaceNotifier(viewInjector);
        // Runs before super.onCreate, so the parent's onCreate already sees the resources, the DAO
        // and the drug extras.
        initData(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousViewInjector);
        // Setting the layout here triggers notifyViewChanged, so views are bound only after the
        // parent's onCreate has finished.
        setContentView(R.layout.activity_drug_detail);
    }

    /**
     * Fills the parent's non-view fields; it is called once per onCreate, while viewInjector is
     * the current notifier.
     */
    private void initData(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        Resources resources_ = this.getResources();
        indicatorActive = ((android.graphics.drawable.Drawable) resources_.getDrawable(R.drawable.ic_indicator_actived));
        indicatorNormal = ((android.graphics.drawable.Drawable) resources_.getDrawable(R.drawable.ic_indicator_normal));
        blackColor = ((int) resources_.getColor(R.color.black));
        whiteColor = ((int) resources_.getColor(R.color.white));
        networkErrorHandler = MainThreadErrorHandler.create(this);
        userInfo = new GsonHttpRequest_(this);
        // OpenHelperManager counts references to the helper; the matching release is in onDestroy.
        databaseHelper = ((DatabaseHelper) OpenHelperManager.getHelper(this, DatabaseHelper.class));
        try {
            userDao = (databaseHelper.getDao(UserInfo.class));
        } catch (SQLException e) {
            // If the DAO cannot be created, the error is only logged and userDao is left
            // unassigned here.
            Log.e("DrugDetailActivity_", "Could not create DAO userInformationDateDao", e);
        }
        // Copies the drug extras last, whether or not the DAO lookup above failed.
        checkAccountType();
    }

    /**
     * Each setContentView variant calls super first and then notifies, so onViewChanged searches
     * the newly installed hierarchy; a second call rebinds every view field and listener.
     */
    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        //noinspection RedundantCast
        viewInjector.notifyViewChanged(((HasViews)(this)));
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view,params);
        //noinspection RedundantCast
        viewInjector.notifyViewChanged(((HasViews)(this)));
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        //noinspection RedundantCast
        viewInjector.notifyViewChanged(((HasViews)(this)));
    }

    /**
     * Factory methods for launching this screen; the Context form works from any context, and the
     * fragment forms let startForResult deliver the result to that fragment.
     */
    public static DrugDetailActivity_.IntentBuilder_ intentFromContext(final Context context) {
        return new DrugDetailActivity_.IntentBuilder_(context);
    }

    public static DrugDetailActivity_.IntentBuilder_ intentFromFragment(final Fragment fragment) {
        return new DrugDetailActivity_.IntentBuilder_(fragment);
    }

    public static DrugDetailActivity_.IntentBuilder_ intentFromFragment(final android.support.v4.app.Fragment fragment) {
        return new DrugDetailActivity_.IntentBuilder_(fragment);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent keyEvent) {
        // Key code 4 is KEYCODE_BACK. When SdkVersionHelper.getSdkInt() is below 5, a first press
        // without repeat calls onBackPressed; holding the key does not call it again. The event
        // still goes to super in every case.
        if (SdkVersionHelper.getSdkInt() < 5) {
            if (keyCode == 4) {
                if (keyEvent.getRepeatCount() == 0) {
                    onBackPressed();
                }
            }
            
        }
        return super.onKeyDown(keyCode, keyEvent);
    }

    /**
     * A convenience class to start an intent for this class. The extras are available to be bound.
     *
     */
    public static class IntentBuilder_
        extends ActivityIntentBuilder<DrugDetailActivity_.IntentBuilder_>
    {

        /**
         * At most one of fragment or supportFragment is set, depending on the constructor used;
         * the Context constructor leaves both null.
         */
        private Fragment fragment;
        private android.support.v4.app.Fragment supportFragment;

        public IntentBuilder_(final android.support.v4.app.Fragment fragment) {
            // Uses the fragment's host activity as the context, so the fragment must be attached
            // when the builder is created.
            super(fragment.getActivity(), DrugDetailActivity_.class);
            supportFragment = fragment;
        }

        public IntentBuilder_(final Fragment fragment) {
            super(fragment.getActivity(), DrugDetailActivity_.class);
            this.fragment = fragment;
        }

        public IntentBuilder_(final Context context) {
            super(context, DrugDetailActivity_.class);
        }

        /**
         * Picks the launcher in this order: support fragment, framework fragment, Activity
         * context, then any other context. lastOptions is passed only where the call accepts it
         * (JELLY_BEAN or later for the framework calls). A non-Activity context cannot receive a
         * result, so requestCode is dropped and plain startActivity is used.
         */
        @Override
        public void startForResult(final int requestCode) {
            if (supportFragment!= null) {
                supportFragment.startActivityForResult(intent, requestCode);
            } else {
                 if (fragment!= null) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                        fragment.startActivityForResult(intent, requestCode, lastOptions);
                    } else {
                        fragment.startActivityForResult(intent, requestCode);
                    }
                } else {
                     if (context instanceof Activity) {
                        ActivityCompat.startActivityForResult(((Activity) context),intent, requestCode, lastOptions);
                    } else {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                            context.startActivity(intent, lastOptions);
                        } else {
                            context.startActivity(intent);
                        }
                    }
                }
            }
        }

        /**
         * Each with* method stores one String extra under its EXTRA_ key and returns this builder
         * for chaining.
         */
        public DrugDetailActivity_.IntentBuilder_ withDescription(String description) {
            return super.extra(EXTRA_DRUG_DES, description);
        }

        public DrugDetailActivity_.IntentBuilder_ withPrice(String price) {
            return super.extra(EXTRA_DRUG_PRICE, price);
        }

        public DrugDetailActivity_.IntentBuilder_ withId(String id) {
            return super.extra(EXTRA_DRUG_ID, id);
        }

        public DrugDetailActivity_.IntentBuilder_ withName(String name) {
            return super.extra(EXTRA_DRUG_NAME, name);
        }

    }

    @Override
    public View findViewById(int id) { return super.findViewById(id); }

    /**
     * viewInjector calls this after each setContentView. A view missing from the layout leaves its
     * field null, and a missing clickable view gets no listener. The parent's no-argument
     * initData() runs last, after every field has been assigned.
     */
    @Override
    public void onViewChanged(HasViews viewFinder) {
        addressTv = ((TextView) viewFinder.findViewById(R.id.address_tv));
        bottomLayout = ((LinearLayout) viewFinder.findViewById(R.id.ly_bottom));
        selectAttrTv = ((TextView) viewFinder.findViewById(R.id.select_attr_tv));
        drugViewPager = ((android.support.v4.view.ViewPager) viewFinder.findViewById(R.id.drug_viewpager));
        addressSelectLayout = ((LinearLayout) viewFinder.findViewById(R.id.address_select_layout));
        giftLayout = ((LinearLayout) viewFinder.findViewById(R.id.gift_layout));
        shipTv = ((TextView) viewFinder.findViewById(R.id.ship_tv));
        descriptionTv = ((TextView) viewFinder.findViewById(R.id.description_tv));
        haveStoreTv = ((TextView) viewFinder.findViewById(R.id.haveStore_tv));
        shoppingIv = ((ImageView) viewFinder.findViewById(R.id.shopping_iv));
        infoWebView = ((WebView) viewFinder.findViewById(R.id.wv_info));
        buyNowTv = ((TextView) viewFinder.findViewById(R.id.buy_now_tv));
        shareIv = ((ImageView) viewFinder.findViewById(R.id.img_share));
        promotionTv = ((TextView) viewFinder.findViewById(R.id.promotion_tv));
        drugNameTv = ((TextView) viewFinder.findViewById(R.id.drug_name_tv));
        backHomeIv = ((ImageView) viewFinder.findViewById(R.id.back_home));
        drugRadioGroup = ((RadioGroup) viewFinder.findViewById(R.id.drug_layout));
        priceTv = ((TextView) viewFinder.findViewById(R.id.price_tv));
        addToCartLayout = ((LinearLayout) viewFinder.findViewById(R.id.add_to_shopping_cart_layout));
        giftListView = ((ExpandableListView) viewFinder.findViewById(R.id.gift_elv));
        shoppingListIv = ((ImageView) viewFinder.findViewById(R.id.shopping_list_iv));
        if (backHomeIv!= null) {
            backHomeIv.setOnClickListener(new DrugDetailClickListener(this));
        }
        if (addressSelectLayout!= null) {
            addressSelectLayout.setOnClickListener(new DrugDetailClickListener2(this));
        }
        if (buyNowTv!= null) {
            buyNowTv.setOnClickListener(new DrugDetailClickListener3(this));
        }
        // back_iv and select_attr_layout have no field; they are looked up only to attach
        // listeners, and _view is reused for both.
        View _view = viewFinder.findViewById(R.id.back_iv);
        if (_view!= null) {
            _view.setOnClickListener(new DrugDetailClickListener4(this));
        }
        _view = viewFinder.findViewById(R.id.select_attr_layout);
        if (_view!= null) {
            _view.setOnClickListener(new DrugDetailClickListener5(this));
        }
        if (shoppingListIv!= null) {
            shoppingListIv.setOnClickListener(new DrugDetailClickListener6(this));
        }
        if (addToCartLayout!= null) {
            addToCartLayout.setOnClickListener(new DrugDetailClickListener7(this));
        }
        if (shareIv!= null) {
            shareIv.setOnClickListener(new DrugDetailClickListener8(this));
        }
        // Runs after every view field and listener above is set, so the parent's initData() sees
        // all bindings.
        initData();
    }

    @Override
    public void onDestroy() {
        // Releases the helper acquired in initData before the parent tears down, and
        // databaseHelper is cleared so this instance no longer holds it.
        OpenHelperManager.releaseHelper();
        databaseHelper = null;
        super.onDestroy();
    }

    /**
     * Reads the four drug extras into the parent's fields. Only a key present in the bundle
     * overwrites its field, so an intent without drugPrice leaves the earlier price in place, and
     * a missing bundle changes nothing.
     */
    private void checkAccountType() {
        Bundle extras_ = this.getIntent().getExtras();
        if (extras_!= null) {
            if (extras_.containsKey(EXTRA_DRUG_DES)) {
                drugDes = ((String) extras_.getString(EXTRA_DRUG_DES));
            }
            if (extras_.containsKey(EXTRA_DRUG_PRICE)) {
                drugPrice = ((String) extras_.getString(EXTRA_DRUG_PRICE));
            }
            if (extras_.containsKey(EXTRA_DRUG_ID)) {
                drugId = ((String) extras_.getString(EXTRA_DRUG_ID));
            }
            if (extras_.containsKey(EXTRA_DRUG_NAME)) {
                drugName = ((String) extras_.getString(EXTRA_DRUG_NAME));
            }
        }
    }

    @Override
    public void setIntent(Intent newIntent) {
        // Re-reads the extras whenever the intent is replaced, so the fields follow the latest
        // intent under the keep-if-absent rule of checkAccountType.
        super.setIntent(newIntent);
        checkAccountType();
    }

    /**
     * Each display override returns at once and its work runs later on the main looper, so callers
     * on a background thread never touch views directly; posted work runs in posting order.
     */
    @Override
    public void showGifts(final List<FittingsItem> list) {
        mainHandler.post(new DrugDetailShowListRunnable(this, list));
    }

    @Override
    public void showShareResult(final String str) {
        mainHandler.post(new DrugDetailStringRunnable(this, str));
    }

    @Override
    public void onCartResult(final int orderCodeId) {
        mainHandler.post(new DrugDetailIntRunnable(this, orderCodeId));
    }

    @Override
    public void setBannerImages(final List<ProductPhoto> imagesUrl) {
        mainHandler.post(new DrugDetailListRunnable(this, imagesUrl));
    }

    @Override
    public void dismissLoading() {
        mainHandler.post(new DrugDetailRefreshRunnable(this));
    }

    @Override
    public void doShareToQzone(final Bundle params) {
        mainHandler.post(new DrugDetailBundleRunnable(this, params));
    }

    @Override
    public void updateStockText(final double volume, final boolean showPrice) {
        mainHandler.post(new DrugDetailDoubleRunnable(this, volume, showPrice));
    }

    @Override
    public void bindProductDetail(final ProductDetail orderDetailInfo) {
        mainHandler.post(new DrugDetailDataRunnable(this, orderDetailInfo));
    }

    @Override
    public void queryStock(final String productId, final String attributesValues, final String taocanproductSettingId, final String taocanAttribute, final boolean showPrice) {
        // Each request method wraps its arguments in a task and passes it to BackgroundExecutor.execute.
        // The leading "", 0, "" arguments are the same for every task here.
        BackgroundExecutor.execute(new DrugDetailTask(this, "", 0, "", productId, attributesValues, taocanproductSettingId, taocanAttribute, showPrice));
    }

    @Override
    public void shareToQzone() {
        BackgroundExecutor.execute(new DrugDetailRefreshTask(this, "", 0, ""));
    }

    @Override
    public void loadDescHtml(final String verson) {
        BackgroundExecutor.execute(new DrugDetailFetchTask(this, "", 0, "", verson));
    }

    @Override
    public void shareRewardPoints(final String openid, final String accesstoken, final String appkey, final String drugName, final String id) {
        BackgroundExecutor.execute(new DrugDetailSubmitTask(this, "", 0, "", openid, accesstoken, appkey, drugName, id));
    }

    @Override
    public void loadThumbnail(final String userId) {
        BackgroundExecutor.execute(new DrugDetailSaveTask(this, "", 0, "", userId));
    }

    @Override
    public void queryProductDetail(final String productId) {
        BackgroundExecutor.execute(new DrugDetailDeleteTask(this, "", 0, "", productId));
    }

    @Override
    public void addToShoppingCart(final String number, final String skuId, final String fittingsCart, final String taocanProductSettingId, final String attributesValues, final String productId, final String taocanAttribute) {
        BackgroundExecutor.execute(new DrugDetailUpdateTask(this, "", 0, "", number, skuId, fittingsCart, taocanProductSettingId, attributesValues, productId, taocanAttribute));
    }

    // Entry points for the posted runnables and background tasks to reach the superclass
    // implementations; calling the overrides above from them would only post or queue again.
    static void callSuperShowGifts(DrugDetailActivity_ activity, List<FittingsItem> list) {
        activity.superShowGifts(list);
    }

    static void callSuperShowShareResult(DrugDetailActivity_ activity, String msg) {
        activity.superShowShareResult(msg);
    }

    static void callSuperOnCartResult(DrugDetailActivity_ activity, int result) {
        activity.superOnCartResult(result);
    }

    static void callSuperSetBannerImages(DrugDetailActivity_ activity, List<ProductPhoto> files) {
        activity.superSetBannerImages(files);
    }

    static void callSuperDismissLoading(DrugDetailActivity_ activity) {
        activity.superDismissLoading();
    }

    static void callSuperDoShareToQzone(DrugDetailActivity_ activity, Bundle params) {
        activity.superDoShareToQzone(params);
    }

    static void callSuperUpdateStockText(DrugDetailActivity_ activity, double remain, boolean initStock) {
        activity.superUpdateStockText(remain, initStock);
    }

    static void callSuperBindProductDetail(DrugDetailActivity_ activity, ProductDetail detail) {
        activity.superBindProductDetail(detail);
    }

    static void callSuperQueryStock(DrugDetailActivity_ activity, String sku, String province, String city, String area, boolean flag) {
        activity.superQueryStock(sku, province, city, area, flag);
    }

    static void callSuperShareToQzone(DrugDetailActivity_ activity) {
        activity.superShareToQzone();
    }

    static void callSuperLoadDescHtml(DrugDetailActivity_ activity, String productSpuId) {
        activity.superLoadDescHtml(productSpuId);
    }

    static void callSuperShareRewardPoints(DrugDetailActivity_ activity, String userId, String operateType, String amount, String type, String remark) {
        activity.superShareRewardPoints(userId, operateType, amount, type, remark);
    }

    static void callSuperLoadThumbnail(DrugDetailActivity_ activity, String imgUrl) {
        activity.superLoadThumbnail(imgUrl);
    }

    static void callSuperQueryProductDetail(DrugDetailActivity_ activity, String productId) {
        activity.superQueryProductDetail(productId);
    }

    static void callSuperAddToShoppingCart(DrugDetailActivity_ activity, String userId, String num, String skuId, String skuCode, String province, String city, String area) {
        activity.superAddToShoppingCart(userId, num, skuId, skuCode, province, city, area);
    }

    /**
     * Private bridges that invoke the parent bodies through super; the static helpers above need
     * them because super can only be used inside this class's own instance methods.
     */
    private void superShowGifts(List<FittingsItem> list) {
        super.showGifts(list);
    }

    private void superShowShareResult(String msg) {
        super.showShareResult(msg);
    }

    private void superOnCartResult(int result) {
        super.onCartResult(result);
    }

    private void superSetBannerImages(List<ProductPhoto> files) {
        super.setBannerImages(files);
    }

    private void superDismissLoading() {
        super.dismissLoading();
    }

    private void superDoShareToQzone(Bundle params) {
        super.doShareToQzone(params);
    }

    private void superUpdateStockText(double remain, boolean initStock) {
        super.updateStockText(remain, initStock);
    }

    private void superBindProductDetail(ProductDetail detail) {
        super.bindProductDetail(detail);
    }

    private void superQueryStock(String sku, String province, String city, String area, boolean flag) {
        super.queryStock(sku, province, city, area, flag);
    }

    private void superShareToQzone() {
        super.shareToQzone();
    }

    private void superLoadDescHtml(String productSpuId) {
        super.loadDescHtml(productSpuId);
    }

    private void superShareRewardPoints(String userId, String operateType, String amount, String type, String remark) {
        super.shareRewardPoints(userId, operateType, amount, type, remark);
    }

    private void superLoadThumbnail(String imgUrl) {
        super.loadThumbnail(imgUrl);
    }

    private void superQueryProductDetail(String productId) {
        super.queryProductDetail(productId);
    }

    private void superAddToShoppingCart(String userId, String num, String skuId, String skuCode, String province, String city, String area) {
        super.addToShoppingCart(userId, num, skuId, skuCode, province, city, area);
    }

}
