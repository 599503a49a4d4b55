/*
 * Shows the user's shopping cart, lets them tick single items or select all, keeps a running total
 * and sends the ticked items to the order screen. The cart is fetched on a background thread,
 * using the id of the first stored UserInfo row. The list and empty-state views are then rebuilt
 * on the UI thread. Item ticks from the adapter's holder and changes to the select-all box both
 * update three parallel selections: JSON strings sent at checkout, the ticked CartItem objects,
 * and a map from SKU id to price. onResume clears those selections, zeroes the total and reloads
 * the cart.
 */
package com.qualalor.haolan.activity.online;

import android.annotation.TargetApi;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.chat.model.ApiRequest;
import app.chat.model.CartItemRequest;
import app.chat.model.UserInfo;
import cart.CartQueryParams;
import cart.CartResponse;
import com.google.gson.Gson;
import com.j256.ormlite.dao.Dao;
import com.qualalor.haolan.R;
import com.qualalor.haolan.activity.BaseActivity;
import com.qualalor.haolan.adapter.online.ShopListAdapter;
import com.qualalor.haolan.common.ApiService;
import com.qualalor.haolan.common.DatabaseHelper;
import com.qualalor.haolan.common.NetworkErrorHandler;
import com.qualalor.haolan.holder.online.ShopListHolder;
import com.qualalor.haolan.util.ActivityStack;
import com.qualalor.haolan.common.Logger;
import com.qualalor.haolan.widget.LoadingDialog;
import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.OrmLiteDao;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;
import org.androidannotations.annotations.rest.RestService;
import org.springframework.http.client.SimpleClientHttpRequestFactory;

import java.sql.SQLException;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * 购物车
 *
 */
@EActivity(R.layout.activity_shopping_list)
public class ShoppingListActivity extends BaseActivity implements
        View.OnClickListener,AdapterView.OnItemClickListener,
        CompoundButton.OnCheckedChangeListener, ShopListHolder.OnItemCheckListener {

    @ViewById(R.id.lv_shop)
    ListView listView;

    @ViewById(R.id.cb_all)
    CheckBox cbAll;

    @ViewById(R.id.txt_now_price)
    TextView txtNowPrice;

    @ViewById(R.id.commit_tv)
    TextView tvCommit;

    @ViewById(R.id.rel_js)
    RelativeLayout relJs;

    @ViewById(R.id.ll_load_null)
    LinearLayout llLoadNull;

    /**
     * loadShoppingCart sets the error handler and installs new timeouts on this client every time
     * it runs.
     */
    @RestService
    ApiService requestManager;

    @Bean
    NetworkErrorHandler accountInfo;

    /**
     * Read only by getCartUserId, which takes the id of the first UserInfo row.
     */
    @OrmLiteDao(helper = DatabaseHelper.class)
    Dao<UserInfo, Integer> cartDao;

    private ShopListAdapter adapter;

    private ShopListHolder holder;

    /**
     * Last cart response, whether from the network or from onActivityResult; onClick checks it to
     * tell an empty cart from an empty selection.
     */
    CartResponse merchandisesResponse;

    private Gson gson = new Gson();

    /**
     * Assigned on the background thread in loadShoppingCart; empty when no UserInfo row exists or
     * the query fails.
     */
    private String userId = "";

    /**
     * Replaced wholesale by each non-null detail list and by onActivityResult; adapters are built
     * straight from it, and its size is compared with selectedMap to decide the select-all state.
     */
    private List<CartResponse.CartItem> shoppingBeens = new ArrayList<>();

    /**
     * Sum of price times quantity over every cart row, recomputed by calculatePrice after each
     * load.
     */
    private Double nowTotalPrice = 0.00;

    /**
     * Empty whenever the select-all box is ticked. onCheckedChanged reads a non-empty value as
     * meaning that one item's untick cleared the box.
     */
    private String currentSkuId = "";

    /**
     * Maps the SKU id of each ticked item to a price. Once its size equals the cart size, the
     * select-all box is ticked. Because entries are keyed by SKU, two cart rows sharing a SKU take
     * one entry.
     */
    private Map<String, Double> selectedMap = new HashMap<>();

    /**
     * Ticked cart rows; when an item is unticked, onItemChecked searches this list to rebuild the
     * JSON that must be removed.
     */
    private List<CartResponse.CartItem> selectedItems = new ArrayList<>();

    /**
     * Called by the subclass once the views are bound. Before this one is pushed, the activity on
     * top of ActivityStack is finished. With onResume also loading, opening the screen starts two
     * cart requests.
     */
    @AfterViews
    void initViews() {

        LoadingDialog.show(context, R.string.pull_to_refresh_footer_refreshing_label, true);

        setTitleText("购物车");

        setLeft(0, R.drawable.news_back_normal);

        setRight(R.string.medication_reminder_modify,0,new ShoppingListCheckoutListener(this));

        if (ActivityStack.getInstance().current() != null){
            ActivityStack.getInstance().current().finish();
        }
        ActivityStack.getInstance().push(this);

        cbAll.setOnCheckedChangeListener(this);

        loadShoppingCart();

        listView.setOnItemClickListener(this);

        relJs.setOnClickListener(this);
    }

    /**
     * Runs as a BackgroundExecutor task through the subclass override. The timeouts are 20000 ms
     * to connect and 10000 ms to read, set on a new request factory on every call.
     */
    @Background
    void loadShoppingCart() {

        requestManager.setRestErrorHandler(accountInfo);
        SimpleClientHttpRequestFactory httpConfig = new SimpleClientHttpRequestFactory();
        httpConfig.setConnectTimeout(20 * 1000);
        httpConfig.setReadTimeout(10 * 1000);
        requestManager.getRestTemplate().setRequestFactory(httpConfig);
        ApiRequest<CartQueryParams> message = new ApiRequest<>();
        message.setCmd("queryShoppingCartList");
        CartQueryParams bean = new CartQueryParams();
        // The database read happens here on the background thread; an empty id is still sent when
        // no user is stored.
        userId = getCartUserId();
        bean.setUserId(userId);
        message.setParams(bean);


        Log.d("网络发送请求",new Gson().toJson(message));

        merchandisesResponse = requestManager.getShoppingCart(message);

        // A null response leaves the list and the total as they were.
        if(null != merchandisesResponse){

            List<CartResponse.CartItem> response = merchandisesResponse.getDetail();

            // An empty and a non-empty detail list take the same steps. A null detail list, like a
            // null response, leaves the old list on screen.
            if (response != null && response.size() == 0) {

                shoppingBeens = response;
                refreshList();
                //总价清零
                calculatePrice();

                Log.d("zdTag","2");
            }else if(response != null && response.size()>0){
                shoppingBeens = response;
                refreshList();
                calculatePrice();
            }
        }
        // Reached whether or not a response arrived.
        dismissProgress();
    }


    @UiThread
    void dismissProgress() {
        LoadingDialog.dismiss();
    }


    //计算总价格
    private void calculatePrice(){
        // Recomputes from scratch on the calling thread; the result is kept only in nowTotalPrice,
        // and txtNowPrice is not written here.
        nowTotalPrice = 0.00;
        for(int i = 0;i < shoppingBeens.size();i++) {
            double price = shoppingBeens.get(i).getProductPrice();
            nowTotalPrice += price * shoppingBeens.get(i).getProductBuyNum();
        }
    }

    /**
     * Builds a new adapter from shoppingBeens every time, so each row's check state comes from the
     * items' own flags. The holder returned by createHolder gets this activity as its item-check
     * listener.
     */
    @UiThread
    public void refreshList() {

        if (shoppingBeens.size() == 0) {
            llLoadNull.setVisibility(View.VISIBLE);
            listView.setVisibility(View.GONE);
        } else {
            llLoadNull.setVisibility(View.GONE);
            listView.setVisibility(View.VISIBLE);
        }

        adapter = new ShopListAdapter(this, shoppingBeens);
        listView.setAdapter(adapter);
        holder = (ShopListHolder) adapter.createHolder();
        holder.setOnItemCheckListener(this);
    }


    //获取UserId
    private String getCartUserId() {
        // Returns the id of the first UserInfo row, or an empty string when the table is empty,
        // the result is null, or a SQLException is thrown.
        try {
            List<UserInfo> list = cartDao.queryForAll();
            if (list != null && list.size() > 0) {
                return list.get(0).getId();
            }

        } catch (SQLException e) {
            e.printStackTrace();
        }
        return "";
    }

    private ArrayList<String> selectedJsonList = new ArrayList<>();

    /**
     * Called by the holder when a row's box changes; status 1 means ticked and any other value
     * means unticked. price is added to the shown total in both cases, so an untick lowers the
     * total only when price is negative.
     */
    @Override
    public void onItemChecked(double price,String skuId, int status) {

        currentSkuId = skuId;

        if (status == 1) {
            //选中
            for (CartResponse.CartItem bean: shoppingBeens) {

                CartItemRequest request = new CartItemRequest();

                String productSkuId = bean.getProductSkuId();
                String cartId = bean.getId();
                String num = String.valueOf(bean.getProductBuyNum());

                request.setProductId(productSkuId);
                request.setAmount(num);
                request.setId(cartId);

                if(productSkuId.equals(skuId)){
                    String json = gson.toJson(request);
                    selectedJsonList.add(json);
                    selectedItems.add(bean);
                }
            }
            selectedMap.put(skuId,price);
        } else {
            //取消选中
            for (CartResponse.CartItem bean: selectedItems) {

                CartItemRequest request = new CartItemRequest();
                String productSkuId = bean.getProductSkuId();
                String cartId = bean.getId();
                String num = String.valueOf(bean.getProductBuyNum());

                request.setProductId(productSkuId);
                request.setAmount(num);
                request.setId(cartId);
                if(productSkuId.equals(skuId)){

                    String json = gson.toJson(request);
                    selectedJsonList.remove(json);
                }

            }
            selectedMap.remove(skuId);
        }
        //总价
        double oldTotalPrice = Double.valueOf(txtNowPrice.getText().toString().trim());
        double nowPrice = oldTotalPrice + price;
        // US symbols keep the dot as decimal separator, so the next Double.valueOf on this text
        // parses on any device locale.
        DecimalFormat df = new DecimalFormat("######0.00", DecimalFormatSymbols.getInstance(Locale.US));
        txtNowPrice.setText(df.format(nowPrice));

        // setChecked calls onCheckedChanged only when the state changes. When every row is ticked,
        // the box turns on and the selection is rebuilt. When a ticked box turns off,
        // onCheckedChanged unticks just currentSkuId's row.
        if(selectedMap.size() == shoppingBeens.size()){
            currentSkuId = "";
            cbAll.setChecked(true);
        }else {
            cbAll.setChecked(false);
        }

    }

    /**
     * Handles both a tap on the select-all box and the setChecked calls made by onItemChecked,
     * onActivityResult and onResume.
     */
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // selectedMap is kept only when one item's untick cleared the box, because the other rows
        // stay ticked.
        if (isChecked || currentSkuId.equals("")) {
            selectedMap.clear();
        }
        adapter = new ShopListAdapter(ShoppingListActivity.this, shoppingBeens);

        // With currentSkuId set, that row is flagged off and every other row on. With it empty,
        // every row is flagged off and the total text reset, which leaves the text unchanged for
        // an empty cart.
        if (!isChecked) {
            //把所有已经选中的商品设置为false
            for (int i = 0; i < shoppingBeens.size(); i++) {
                if(!currentSkuId.equals("") && currentSkuId.equals(shoppingBeens.get(i).getProductSkuId())){
                    shoppingBeens.get(i).setIsAll(false);
                }else if(!currentSkuId.equals("")){
                    shoppingBeens.get(i).setIsAll(true);
                }
                if(currentSkuId.equals("")){
                    shoppingBeens.get(i).setIsAll(false);
                    //总价设置为0.00
                    txtNowPrice.setText("0.00");
                }
            }
            listView.setAdapter(adapter);
            holder = (ShopListHolder) adapter.createHolder();
            holder.setOnItemCheckListener(this);
            if (currentSkuId.equals("")) {
                selectedJsonList.clear();
            }
        } else {
            // Select-all rebuilds the selection from scratch. Every row is flagged on and gets a
            // JSON entry, a selectedItems entry and a map entry holding its line total.
            selectedJsonList.clear();
            selectedItems.clear();
            currentSkuId = "";
            for (int i = 0; i < shoppingBeens.size(); i++) {
                shoppingBeens.get(i).setIsAll(true);
            }
            listView.setAdapter(adapter);
            holder = (ShopListHolder) adapter.createHolder();
            holder.setOnItemCheckListener(this);

            double nowPrice = 0.00;

            // For example, rows of 12.5 x 2 and 3.0 x 1 give 28.0, shown as 28.00.
            for (int i = 0; i < shoppingBeens.size(); i++) {
                double price = shoppingBeens.get(i).getProductPrice();
                nowPrice += price * shoppingBeens.get(i).getProductBuyNum();
            }
            DecimalFormat df = new DecimalFormat("######0.00", DecimalFormatSymbols.getInstance(Locale.US));
            txtNowPrice.setText(df.format(nowPrice));

            for (CartResponse.CartItem bean: shoppingBeens) {
                CartItemRequest request = new CartItemRequest();
                String cartId = bean.getId();
                String productSkuId = bean.getProductSkuId();
                String num = String.valueOf(bean.getProductBuyNum());
                request.setProductId(productSkuId);
                request.setAmount(num);
                request.setId(cartId);
                String json = gson.toJson(request);
                selectedJsonList.add(json);
                selectedItems.add(bean);
                selectedMap.put(productSkuId, bean.getProductPrice() * bean.getProductBuyNum());
            }

        }
    }

    /**
     * Only request code 0 with non-null data is handled, and a non-empty data extra replaces the
     * list. Any exception, such as missing extras or malformed JSON, is printed and the old list
     * kept. Android calls this just before onResume, which then clears the selection and reloads
     * from the server.
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        Logger.debug("fanhui"+requestCode);

        if (requestCode == 0) {

            if (data != null) {

                try {
                    String dataStr = data.getExtras().getString("data", "");
                    data.getExtras().getString("newData", "");
                    if(!dataStr.equals("")) {
                    merchandisesResponse = new Gson().fromJson(dataStr, CartResponse.class);
                    shoppingBeens = merchandisesResponse.getDetail();

                        adapter = new ShopListAdapter(this, shoppingBeens);
                        listView.setAdapter(adapter);
                        //取消全选按钮的勾选
                        cbAll.setChecked(false);
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }
            }

        }
    }

    /**
     * position indexes shoppingBeens directly, so the adapter must be built from that same list
     * for the right SPU id to be sent.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Bundle bundle = new Bundle();
        bundle.putString("drugId", shoppingBeens.get(position).getProductSpuId());
        Intent intent = new Intent(this, DrugDetailActivity_.class);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {

            case R.id.rel_js:
                // An empty cart is checked before an empty selection, so each case shows its own
                // tip.
                if(merchandisesResponse == null || merchandisesResponse.getDetail() == null || merchandisesResponse.getDetail().size() == 0){
                    tip("购物车中还没有商品，赶快去添加吧~!");
                    Log.d("zdTag","3");
                }else if (selectedJsonList == null || selectedJsonList.size() == 0){
                    tip("请选择要结算的商品");
                }else {
                    Bundle bundle = new Bundle();
                    // The order screen receives each ticked row as a CartItemRequest JSON string
                    // holding the product SKU id, quantity and cart id.
                    bundle.putStringArrayList("products",selectedJsonList);
                    jumpNewActivity(OrderDetailActivity_.class,bundle);
                    ActivityStack.addActivity(this);
                }
                break;
        }
    }
    /**
     * Runs on every return to this screen. All three selections and the total are cleared before
     * reloading, so no selection from before the pause carries over. Unticking select-all here
     * fires onCheckedChanged only if the box was ticked.
     */
    @Override
    protected void onResume() {

        super.onResume();

        LoadingDialog.show(context,R.string.pull_to_refresh_footer_refreshing_label,false);
        selectedJsonList.clear();
        selectedMap.clear();
        selectedItems.clear();
        txtNowPrice.setText("0.00");
        loadShoppingCart();
        cbAll.setChecked(false);
    }
}
