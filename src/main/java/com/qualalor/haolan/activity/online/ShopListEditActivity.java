/*
 * Drives a cart edit screen: it parses the cart JSON passed in under "data", lists its items with
 * per-row delete checkboxes, a select-all box, quantity controls and a spec popup, and sends
 * changes to the server. The user's choices (quantity edits, spec commits, confirmed deletes) feed
 * background methods that send update, delete or stock requests through the shared REST client. A
 * successful update reloads the whole cart, and a successful delete trims the local list. The row
 * list, the selection maps and the single request field are shared across these calls. On back,
 * the latest cart is returned to the caller only if something changed.
 */
package com.qualalor.haolan.activity.online;

import android.app.AlertDialog;
import android.app.AlertDialog.Builder;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.CompoundButton.OnCheckedChangeListener;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.j256.ormlite.dao.Dao;
import com.qualalor.haolan.R;
import com.qualalor.haolan.activity.BaseActivity;
import com.qualalor.haolan.adapter.online.PlainShopListAdapter;
import com.qualalor.haolan.common.ApiService;
import com.qualalor.haolan.common.DatabaseHelper;
import com.qualalor.haolan.common.NetworkErrorHandler;
import com.qualalor.haolan.holder.online.ShopEditHolder;
import com.qualalor.haolan.holder.online.ShopEditHolder.OnItemSelectListener;
import com.qualalor.haolan.holder.online.ShopEditHolder.OnQuantityChangeListener;
import com.qualalor.haolan.holder.online.ShopEditHolder.OnQuantityInputListener;
import com.qualalor.haolan.holder.online.ShopEditHolder.OnSpecSelectListener;
import com.qualalor.haolan.util.AppPrefs;
import com.qualalor.haolan.util.AppUtil;
import com.qualalor.haolan.common.Logger;
import com.qualalor.haolan.widget.LoadingDialog;
import com.qualalor.haolan.widget.TagButton;
import com.qualalor.haolan.widget.TagsLayout;
import com.nostra13.universalimageloader.core.ImageLoader;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.OrmLiteDao;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;
import org.androidannotations.annotations.rest.RestService;
import app.chat.model.ApiRequest;
import app.chat.model.ApiResponse;
import app.chat.model.LocationInfo;
import app.chat.model.ProductSkuDetail;
import model.SkuLocationQuery;
import app.chat.model.UserInfo;
import cart.StockCountResult;
import cart.CartQueryParams;
import cart.CartResponse;
import cart.CartResponse.CartItem;
import cart.DeleteCartQuery;
import cart.DeleteCartResult;
import cart.StockQuery;
import cart.UpdateCartQuery;
import cart.UpdateCartResult;
import org.springframework.http.client.SimpleClientHttpRequestFactory;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.TreeSet;

@EActivity(R.layout.activity_shoplist_edit)
public class ShopListEditActivity extends BaseActivity implements OnClickListener,
        OnCheckedChangeListener, OnQuantityChangeListener, OnItemSelectListener,
        OnQuantityInputListener, OnSpecSelectListener {
    /**
     * Public key constant; the result methods in this class put their payload under "data" and
     * "newData" instead.
     */
    public static final String RESULT_FOR_EDIT = "result_for_edit";
    /**
     * Rows behind the list; each item's isDelete flag holds its checkbox state, resetDeletes
     * removes from it in place, and queryCartList replaces it with the server's list.
     */
    private List<CartItem> items = new ArrayList<CartItem>();
    @ViewById(R.id.lv_shop_edit)
    ListView listView;
    @ViewById(R.id.cb_all)
    CheckBox cbAll;
    @ViewById(R.id.rel_delete)
    RelativeLayout relDelete;
    /**
     * REST client; prepareRequest and fetchStock replace its request factory before each call to
     * set the timeouts.
     */
    @RestService
    ApiService requestManager;
    /**
     * Error handler bean, attached to the REST client in fetchStock.
     */
    @Bean
    NetworkErrorHandler accountInfo;
    /**
     * Reads the locally stored UserInfo rows; getCartUserId takes the first row's id as the cart
     * owner.
     */
    @OrmLiteDao(helper = DatabaseHelper.class)
    Dao<UserInfo, Integer> cartDao;
    private PlainShopListAdapter adapter;
    private ShopEditHolder holder;
    private List<String> keyList;
    private List<String> valueList;
    private String userIdValue = "";
    /**
     * Raw request object, rebuilt by prepareRequest for every call; each background method must
     * call prepareRequest before filling its params, because all of them write this one field.
     */
    private ApiRequest request;
    private RadioButton radioButton;
    TextView priceTv, remainTv;
    private TextView selectTv;
    private ImageView closeIv, picIv;
    private Button commitBtn;
    private PopupWindow popupWindow;
    private LinearLayout contentLayout;
    String userId;
    /**
     * The commit button in the spec popup updates the cart only while this is true.
     */
    boolean skuSelected = false;
    /**
     * Id of the last row toggled; "" means the last change came from select-all, which is how
     * onCheckedChanged tells a single uncheck from a full uncheck.
     */
    private String lastSelectedId = "";
    private boolean allDeleteChecked = false;
    /**
     * Id to price of rows checked one by one; cleared on every select-all change and not refilled
     * by it.
     */
    private Map<String, Double> selectedPrices = new HashMap<String, Double>();
    /**
     * Id to price of every selected row; select-all fills it too, and the delete button sends its
     * keys.
     */
    Map<String, Double> selectedItems = new HashMap<String, Double>();
    /**
     * Item id, quantity and location saved by onSpecSelected and sent when the spec popup's commit
     * button is pressed.
     */
    private String cartItemId;
    private String reserved1, reserved2, reserved3;
    String productSkuCode;
    String productSkuId;
    private int buyNum;
    private String province, city, area;
    /**
     * Stock from the last successful fetchStock; it starts at 0, so commit reports no stock until
     * a fetch succeeds with a positive count.
     */
    double stock;
    private LinearLayout layoutContainer;
    private TagsLayout tagsLayout;
    private DeleteCartResult deleteResult;
    private CartResponse cartResponse;
    /**
     * Set by a successful cart update or deletion. It decides whether a result goes back to the caller.
     */
    private boolean cartModified = false;
    Map<Integer, String> indexMap = new HashMap<Integer, String>();

    @AfterViews
    void initView() {
        // 设置标题和点击事件
        setTitleText("购物车");
        // The right title button gets its own listener holding this activity.
        setRight(R.string.finish_pick, 0, new ShopListEditCloseListener(this));

        // Requires the launching intent to carry extras with the cart JSON under "data".
        Bundle bundle = this.getIntent().getExtras();
        // 获取Data
        String data = bundle.getString("data");
        Logger.debug("data" + data);
        // 解析Data
        CartResponse response = new Gson().fromJson(data, CartResponse.class);
        items = response.getDetail();
        cartResponse = response;
        Logger.debug(items.toString());
        adapter = new PlainShopListAdapter(items);
        listView.setAdapter(adapter);
        cbAll.setOnCheckedChangeListener(this);
        // Each adapter yields a holder that reports row events; all four callbacks point back to
        // this activity.
        holder = (ShopEditHolder) adapter.createHolder();
        holder.setOnItemSelectListener(this);
        holder.setOnSpecSelectListener(this);
        holder.setQuantityListener(this);
        holder.setQuantityInputListener(this);
        relDelete.setOnClickListener(this);
    }

    /**
     * 设置List的选中和非选中状态
     */
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // 清空map后，再进行循环填充
        selectedPrices.clear();
        // 如果为true 则代表选中了，全部的List都应该是选中状态
        // 否则为取消，全部的List都应该为 非选中状态
        if (!isChecked) {
            // 如果isChecked = false（ 则代表取消 ），
            for (int i = 0; i < items.size(); i++) {
                // 非全选操作
                if (!lastSelectedId.equals("")
                        && lastSelectedId.equals(items.get(i).getId())) {
                    // 按照最后选中的ID进行循环,全部置为 非选中状态
                    items.get(i).setIsDelete(false);
                    // Single-uncheck branch: onItemChecked unchecks cbAll after one row is
                    // cleared, which lands here with lastSelectedId set. For example, with rows A,
                    // B and C all checked, unchecking B leaves A and C checked and B unchecked,
                    // and drops B from selectedItems.
                    selectedItems.remove(lastSelectedId);

                } else if (!lastSelectedId.equals("")) {
                    // 按照最后选中的ID进行循环,全部置为 选中状态
                    items.get(i).setIsDelete(true);
                }

                // Full-uncheck branch: with no last row recorded, the user cleared select-all, so
                // every row is unchecked and the selection is emptied.
                if (lastSelectedId.equals("")) {
                    // 全选操作
                    selectedItems.clear();
                    items.get(i).setIsDelete(false);
                }

                adapter = new PlainShopListAdapter(items);
            }
            // The rows are reset and redrawn through a fresh adapter so the new flags show.
            listView.setAdapter(adapter);
            // Each new adapter yields a new holder, so the callbacks have to be attached
            // again.
            holder = (ShopEditHolder) adapter.createHolder();
            holder.setOnItemSelectListener(this);
            holder.setOnSpecSelectListener(this);
            holder.setQuantityListener(this);
            holder.setQuantityInputListener(this);
        } else {
            // Resetting lastSelectedId makes a later uncheck of select-all take the clear-all
            // branch.
            lastSelectedId = "";
            selectedItems.clear();
            // 如果isChecked = true（ 则代表选中 ），
            for (int i = 0; i < items.size(); i++) {
                // 复选框设置为选中状态
                items.get(i).setIsDelete(true);
                // Every row is checked and its id and price are recorded, so delete will send
                // every id.
                selectedItems.put(items.get(i).getId(), items.get(i)
                        .getProductPrice());
            }
            // The rows were changed in place, so the existing adapter is set again to redraw them.
            listView.setAdapter(adapter);
            holder = (ShopEditHolder) adapter.createHolder();
            holder.setOnItemSelectListener(this);
            holder.setOnSpecSelectListener(this);
            holder.setQuantityListener(this);
            holder.setQuantityInputListener(this);
        }
    }

    /**
     * 设置List的选中状态
     */
    @Override
    public void onItemChecked(double price, String id, int isChecked) {
        // isChecked is 1 for checked and any other value for unchecked; the id is remembered so
        // onCheckedChanged can tell which row started a cbAll change.
        lastSelectedId = id;
        Logger.debug("state" + isChecked);
        // 如果itemstate=true
        if (isChecked == 1) {
            selectedPrices.put(id, price);
            selectedItems.put(id, price);
        } else {
            selectedPrices.remove(id);
            selectedItems.remove(id);
        }

        // 验证所有的CheckBox是否处于选中状态
        for (int i = 0; i < items.size(); i++) {
            Logger.debug("isAll" + items.get(i).isDelete());
            // 根据选中的最后一个ID和集合中的ID进行循环判断
            if (items.get(i).isDelete() == false) {
                // 如果有一个不是选中则置该值为false
                allDeleteChecked = false;
            } else if (items.get(i).isDelete() == true) {
                Logger.debug("执行到了...");
                allDeleteChecked = true;
            }
        }
        // 如果倒数第二个if中为false，代表选中，不是单个操作，
        // 操作的值应该为全选，最后选中的值应该为"",则全选按钮需要选中

        if (selectedPrices.size() == items.size() || selectedItems.size() == items.size()) {
            // When either map holds as many ids as there are rows, all rows count as selected.
            // With 3 rows, checking the third sets cbAll, and its listener then marks every row
            // and fills selectedItems. Otherwise cbAll is unchecked; CompoundButton calls its
            // listener only when the state actually changes.
            lastSelectedId = "";
            cbAll.setChecked(true);
        } else {
            cbAll.setChecked(false);
        }

    }

    /**
     * 显示SKU弹框
     */
    private void showSkuPopup(CartItem item) {
        // Builds the spec popup and keeps its views in fields, because fillSkuPopup writes into
        // them and onClick handles their clicks; fillSkuPopup must therefore run after this setup.
        View view = LayoutInflater.from(this).inflate(
                R.layout.layout_pop_window_attrs_without_num, null);
        RelativeLayout bankLayout = (RelativeLayout) view
                .findViewById(R.id.bank_view);
        RelativeLayout bankLayout2 = (RelativeLayout) view
                .findViewById(R.id.bank_view2);
        commitBtn = (Button) view.findViewById(R.id.commit_btn);
        picIv = (ImageView) view.findViewById(R.id.pic_iv);
        priceTv = (TextView) view.findViewById(R.id.price_tv);
        remainTv = (TextView) view.findViewById(R.id.remian_tv);
        selectTv = (TextView) view.findViewById(R.id.select_tv);
        closeIv = (ImageView) view.findViewById(R.id.close_iv);
        commitBtn.setOnClickListener(this);
        closeIv.setOnClickListener(this);
        bankLayout.setOnClickListener(this);
        bankLayout2.setOnClickListener(this);

        // Full-screen and focusable, so the popup takes input while it is shown.
        popupWindow = new PopupWindow(view, LayoutParams.MATCH_PARENT,
                LayoutParams.MATCH_PARENT, true);

        contentLayout = (LinearLayout) view.findViewById(R.id.content_layout);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        LinearLayout layout = (LinearLayout) view.findViewById(R.id.parent);
        popupWindow.setAnimationStyle(R.style.PopupWindowAnimation);
        // Shown at the bottom, centered, anchored to the title bar view.
        popupWindow.showAtLocation((View) findViewById(R.id.ll_title), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);

        fillSkuPopup(item);
    }

    /**
     * position indexes items, so it must match the list the adapter was built from; the row's own
     * location is kept for the later update.
     */
    @Override
    public void onSpecSelected(int position, String id, String val1, String val2, int buyNum) {
        cartItemId = id;
        this.buyNum = buyNum;
        this.province = items.get(position).getProvince();
        this.city = items.get(position).getCity();
        this.area = items.get(position).getArea();
        showSkuPopup(items.get(position));
    }

    private void fillSkuPopup(CartItem cartItems) {
        // 设置图片
        ImageLoader.getInstance().displayImage(cartItems.getCoverFile(),
                picIv);
        // 设置价格
        priceTv.setText("￥:" + AppUtil.formatPrice(cartItems.getProductPrice()));
        // 添加标签显示
        String text = "";
        // Joins the attribute names with a trailing separator, e.g. color and size give
        // "color、size、".
        for (int i = 0; i < cartItems.getProductSkuAttrRecList().size(); i++) {
            text += cartItems.getProductSkuAttrRecList().get(i).getProductAttrbuteName() + "、";
        }
        selectTv.setText("请选择：" + text);

        // The three sorted maps key each SKU by its attribute values joined in order, so a SKU
        // with values "Red" and "L" gives the key "RedL", which maps to its formatted price, code
        // and id. Two SKUs with the same joined values keep only the later one. The maps go to
        // each row's ShopTagSelectListener.
        Map<String, String> priceMap = new TreeMap<String, String>();
        Map<String, String> codeMap = new TreeMap<String, String>();
        Map<String, String> idMap = new TreeMap<String, String>();

        for (int i = 0; i < cartItems.getProductSkus().size(); i++) {
            List<ProductSkuDetail> attrSpec = cartItems.getProductSkus().get(i).getAttrs();
            String detailSpc = "";
            for (int j = 0; j < attrSpec.size(); j++) {
                detailSpc += attrSpec.get(j).getProductAttributeVal();
            }
            priceMap.put(detailSpc, AppUtil.formatPrice(cartItems.getProductSkus().get(i).getScPrice()));
            codeMap.put(detailSpc, String.valueOf(cartItems.getProductSkus().get(i).getSkuCode()));
            idMap.put(detailSpc, String.valueOf(cartItems.getProductSkus().get(i).getId()));
        }

        // One tag row per attribute; the array and the shared details array are passed to every
        // row's listener, so a click in one row can see all rows and every picked value.
        TagsLayout[] layouts = new TagsLayout[cartItems.getProductSkuAttrRecList().size()];
        // Holds the value picked in each attribute row. One array is shared by every row's
        // listener.
        final String[] details = new String[cartItems.getProductSkuAttrRecList().size()];
        for (int i = 0; i < cartItems.getProductSkuAttrRecList().size(); i++) {
            // The field is reassigned for each row and points to the last row after the loop.
            tagsLayout = new TagsLayout(this);
            int padding = getResources().getDimensionPixelSize(R.dimen.tag_btn_padding);
            // The negative bottom padding cancels out the spacing value that is also used between
            // tags.
            tagsLayout.setPadding(0, 0, 0, -padding);
            tagsLayout.setHorizontalSpacing(padding);
            layouts[i] = tagsLayout;

            // 初始化集合，按照排列顺序进行填充
            List<Set<String>> allSet = new ArrayList<Set<String>>();
            // For each attribute position j, collects into a set the value found at position j in
            // the attribute lists of the SKUs; only the set for the current row i is then used.
            for (int j = 0; j < cartItems.getProductSkuAttrRecList().size(); j++) {
                // 集合放入集合，是否有序
                Set<String> set = new TreeSet<String>();
                // 遍历ProductSkus
                for (int k = 0; k < cartItems.getProductSkus().size(); k++) {
                    // The TreeSet drops duplicate values and orders them by natural String order,
                    // so each value gets one button in sorted order.
                    for (int m = 0; m < cartItems.getProductSkus().get(k).getAttrs().size(); m++) {
                        set.add(cartItems.getProductSkus().get(k).getAttrs().get(j).getProductAttributeVal());
                    }
                }
                // 集合放入集合
                allSet.add(set);
            }
            // 获得指定索引的集合，遍历并进行按钮添加
            Iterator<String> iter = allSet.get(i).iterator();
            List<String> attrList = new ArrayList<String>();
            int padding2 = getResources().getDimensionPixelSize(R.dimen.ui_10_dip);
            List<TagButton> listBtn = new ArrayList<TagButton>();
            // One styled TagButton per distinct value; the buttons are gathered so the row's tag
            // can hold them.
            while (iter.hasNext()) {
                String attr = iter.next();
                attrList.add(attr);
                TagButton btn = new TagButton(this);
                btn.setStyle(3);
                btn.setTextSize(14);
                int padding3 = getResources().getDimensionPixelSize(R.dimen.tag_btn_padding);
                btn.setTextColor(getResources().getColorStateList(R.color.attr_text_color));
                btn.setText(attr);
                btn.setPadding(padding3, padding3 / 2, padding3, padding3 / 2);
                tagsLayout.addView(btn);
                listBtn.add(btn);
            }
            // The button list is stored as the layout's tag so the row's listener can reach its
            // buttons.
            tagsLayout.setTag(listBtn);
            // 添加属性名称相关控件
            TextView nameText = new TextView(this);
            nameText.setText(cartItems.getProductSkuAttrRecList().get(i).getProductAttrbuteName());
            // The name label goes in before its tag row, so the rows appear in attribute order.
            contentLayout.addView(nameText);
            contentLayout.addView(tagsLayout);
            contentLayout.setPadding(padding2, padding2 / 2, padding2, padding2 / 2);

            layouts[i].setOnItemClickListener(new ShopTagSelectListener(this, layouts, i, details, cartItems, priceMap, codeMap, idMap));

        }
    }

    @Background
    void fetchStock(String skuCode, String province, String city, String area) {
        requestManager.setRestErrorHandler(accountInfo);
        SimpleClientHttpRequestFactory httpConfig = new SimpleClientHttpRequestFactory();
        httpConfig.setConnectTimeout(20 * 1000); // 设置连接超时的时常
        httpConfig.setReadTimeout(10 * 1000); // 设置接收超时时常
        requestManager.getRestTemplate().setRequestFactory(httpConfig);
        SkuLocationQuery q = new SkuLocationQuery();
        q.setSkuCode(skuCode);
        q.setProvince(province);
        q.setCity(city);
        q.setArea(area);

        ApiRequest<SkuLocationQuery> stockRequest = new ApiRequest<SkuLocationQuery>();
        stockRequest.setCmd("queryStoreNumBySkuAndLocation");
        stockRequest.setParams(q);

        Log.d("网络请求发送", new Gson().toJson(stockRequest));
        ApiResponse<Double> stockRes = requestManager.queryStoreStockNum(stockRequest);

        // Only a non-null response with result 0 updates stock; otherwise the previous value
        // stays, so the commit check uses stale or initial data.
        if (stockRes != null && stockRes.getResult() == 0) {
            stock = stockRes.getDetail();
            showStock(stock);
        }
        // The loading dialog is dismissed whether or not the query succeeded.
        dismissLoading();
    }

    /**
     * The cast truncates the count, so a stock of 12.7 shows as "库存12件".
     */
    @UiThread
    void showStock(double stock) {
        this.remainTv.setText("库存" + (int) stock + "件");
    }

    @UiThread
    void dismissLoading() {
        LoadingDialog.dismiss();
    }


    /**
     * One handler serves the spec popup's buttons and the bottom delete bar.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // 关闭
            case R.id.close_iv:
                popupWindow.dismiss();
                break;
            case R.id.commit_btn:
                // The stock check comes first, so a count of 0 blocks the commit even when a spec
                // is chosen.
                if (stock <= 0) {
                    tip("您所选商品暂时无货");
                } else if (skuSelected) {
                    popupWindow.dismiss();
                    // The popup closes before updateCart starts its background request with the
                    // values saved by onSpecSelected.
                    updateCart(cartItemId, productSkuId, productSkuCode,
                            String.valueOf(buyNum), province, city, area);
                } else {
                    tip("请选择商品规格");
                }
                break;
            // 底部删除
            case R.id.rel_delete:
                // Deletion asks for confirmation only when selectedItems holds at least one id;
                // the dialog cannot be dismissed without a choice.
                if (selectedItems != null && selectedItems.size() != 0) {
                    final AlertDialog.Builder builder = new Builder(this);
                    builder.setTitle("提示");
                    builder.setMessage("确认删除吗？");
                    builder.setCancelable(false);
                    builder.setPositiveButton("确认",
                            new ShopListEditSubmitListener(this));
                    builder.setNegativeButton("取消",
                            new ShopListEditCancelListener(this));
                    builder.show();
                } else {
                    tip("请选择要删除的商品");
                }
                break;
            default:
                break;
        }
    }

    /**
     * 选中 状态提交，删除选中项
     *
     * @param ids
     */
    @Background
    void deleteItems(String[] ids) {
        // Runs on a background thread: it sends the ids with the local user id, and only a result
        // of 0 removes the rows through resetDeletes on the UI thread.
        for (int i = 0; i < ids.length; i++) {
            Logger.debug(ids[i]);
        }
        prepareRequest("deleteShoppingCart");
        DeleteCartQuery deleteCart = new DeleteCartQuery();
        // The user id is read from the local database on each call; it is "" when no user row
        // exists.
        userIdValue = getCartUserId();
        deleteCart.setUserId(userIdValue);
        deleteCart.setIdList(ids);

        request.setParams(deleteCart);
        Logger.debug(new Gson().toJson(request));
        deleteResult = requestManager.removeShoppingCartItem(request);
        Logger.debug("responBean" + (deleteResult != null ? deleteResult.getResultNote() : null)
                + request.toString());

        if (deleteResult != null) {
            if (deleteResult.getResult() == 0) {
                resetDeletes(ids);
            } else {
                Logger.debug("删除失败");
            }
        } else {
            Logger.debug("删除失败");

        }
        // The loading dialog is dismissed after both outcomes.
        dismissLoading();
    }

    /**
     * Returns the id of the first stored user, or "" when the table is empty or the query throws
     * SQLException.
     */
    private String getCartUserId() {
        List<UserInfo> list;
        String userId = "";
        try {
            list = cartDao.queryForAll();
            if (list != null && list.size() > 0) {
                userId = list.get(0).getId();
            }
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return userId;
    }



    /**
     * @param deletedIds 删除选中项后将删除项在集合中进行移除，然后刷新
     */
    @UiThread
    public void resetDeletes(String[] deletedIds) {
        // Checked before any removal: if every row was selected, cbAll is unchecked, and its
        // listener then clears the selection.
        if (selectedItems.size() == items.size()) {
            cbAll.setChecked(false);
        }
        LoadingDialog.dismiss();
        // Each id is looked up again because indexes shift after a removal; deleting A and C from
        // A, B, C removes A at 0, then finds C at 1.
        for (int i = 0; i < deletedIds.length; i++) {
            int index = indexOfId(deletedIds[i]);
            if (index >= 0) {
                items.remove(index);
            }
            // The id leaves the selection even if no matching row was found.
            selectedItems.remove(deletedIds[i]);
        }
        // Marks the cart as changed so the back key returns it.
        cartModified = true;
        adapter.setItems(items);
    }

    /**
     * Linear search for the first row with this id, returning -1 if none; id must not be null
     * because equals is called on it.
     */
    private int indexOfId(String id) {

        for (int i = 0; i < items.size(); i++) {
            if (id.equals(items.get(i).getId())) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public void onQuantityChanged(String id, String skuId, String skuCode, int num) {
        int i = indexOfId(id);
        // Ignores callbacks for ids no longer in the list.
        if (i < 0) {
            return;
        }
        // The loading dialog here cannot be cancelled; the update uses the row's own location.
        LoadingDialog.show(context, "加载中", false);
        updateCart(id, skuId, skuCode, "" + num, items.get(i).getProvince(), items.get(i).getCity(), items.get(i).getArea());

    }

    /**
     * Background stock query for one SKU and location.
     */
    @Background
    public void checkStock(String sku, String province, String city, String area) {
        prepareRequest("queryStoreNumBySkuAndLocation");
        StockQuery stockQuery = new StockQuery();
        StockQuery.StockItem item = stockQuery.new StockItem();
        item.setSkuCode(sku);
        item.setProvince(province);
        item.setCity(city);
        item.setArea(area);
        stockQuery.setParams(item);
        request.setParams(item);
        Logger.debug(new Gson().toJson(request));
        StockCountResult result = requestManager.queryStoreStock(request);
        Logger.debug("responBean" + (result != null ? result.getResultNote() : null)
                + request.toString());

        // The returned count is only logged; stock and the popup's text stay unchanged.
        if (result != null) {
            if (result.getResult() == 0) {
                Logger.debug("库存" + result.getDetail());
            }
        }
        dismissLoading();
    }

    @Override
    public void onQuantityInput(String id, String skuId, String skuCode, int num) {
        // Uses the region saved in preferences, with its district as the area, and a loading
        // dialog that can be cancelled.
        LocationInfo info = AppPrefs.getRegion(this);
        LoadingDialog.show(context, "加载中", true);
        updateCart(id, skuId, skuCode, "" + num, info.getProvince(), info.getCity(), info.getDistrict());
    }

    /**
     * Background update of one cart row. On result 0 it flags the cart as changed and reloads the
     * list, and that reload dismisses the loading dialog.
     */
    @Background
    public void updateCart(String id, String skuId, String skuCode, String buyNum,
                           String province, String city, String area) {
        prepareRequest("updateShoppingCart");
        UpdateCartQuery updateCart = new UpdateCartQuery();
        UpdateCartQuery.UpdateItem updateItem = updateCart.new UpdateItem();
        userIdValue = getCartUserId();
        updateItem.setUserId(userIdValue);
        updateItem.setProductSkuId(skuId);
        updateItem.setProductSkuCode(skuCode);
        updateItem.setProductBuyNum(buyNum);
        updateItem.setId(id);
        updateItem.setProvince(province);
        updateItem.setCity(city);
        updateItem.setArea(area);
        updateCart.setParams(updateItem);
        request.setParams(updateItem);
        Logger.debug("gson" + new Gson().toJson(request));
        UpdateCartResult result = requestManager.updateShoppingCartItem(request);

        if (result != null) {
            if (result.getResult() == 0) {
                Logger.debug("修改成功");
                // Records that the cart was changed. A later failure leaves it set, so
                // returnCartResult still sends the cart back.
                cartModified = true;
                queryCartList();
            } else {
                // A non-zero result shows the server's note and dismisses the loading dialog.
                showError(result.getResultNote());
            }
        } else {
            // A null response only dismisses the loading dialog.
            dismissLoading();
        }
    }

    /**
     * Background reload of the whole cart for the stored user; any exception is caught and only
     * dismisses the loading dialog.
     */
    @Background
    public void queryCartList() {
        prepareRequest("queryShoppingCartList");
        CartQueryParams params = new CartQueryParams();
        userIdValue = getCartUserId();
        params.setUserId(userIdValue);
        request.setParams(params);
        Logger.debug(new Gson().toJson(request));
        try {
            CartResponse result = requestManager.getShoppingCart(request);
            if (result != null) {
                cartResponse = result;
                List<CartItem> datas = result.getDetail();
                if (datas != null && datas.size() == 0) {
                    Logger.debug("数据为空");
                }
                // Checkbox states carry over by position, not by id, for the overlapping length:
                // old rows A checked and B with new rows A, B, C give A checked, B unchecked, and
                // C with its server flag.
                for (int i = 0; i < items.size() && i < datas.size(); i++) {
                    if (items.get(i).isDelete()) {
                        datas.get(i).setIsDelete(true);
                    } else {
                        datas.get(i).setIsDelete(false);
                    }
                }
                // The server list replaces the rows, while selectedItems keeps its ids unchanged.
                items = datas;
                showCartList(items);
            } else {
                dismissLoading();
            }
        } catch (Exception e) {
            e.printStackTrace();
            dismissLoading();
        }
    }

    /**
     * Rebuilds the adapter and holder on the UI thread, so the four callbacks must be attached
     * again.
     */
    @UiThread
    public void showCartList(List<CartItem> list) {
        LoadingDialog.dismiss();
        adapter = new PlainShopListAdapter(list);
        listView.setAdapter(adapter);
        holder = (ShopEditHolder) adapter.createHolder();
        holder.setOnItemSelectListener(this);
        holder.setOnSpecSelectListener(this);
        holder.setQuantityListener(this);
        holder.setQuantityInputListener(this);
        adapter.notifyDataSetChanged();

    }

    /**
     * Dismisses the loading dialog and shows the message on the UI thread.
     */
    @UiThread
    public void showError(String error) {
        LoadingDialog.dismiss();
        tip(error);
    }

    /**
     * Sets 20 s connect and read timeouts and starts a fresh request with the given command;
     * callers fill its params afterwards.
     */
    public void prepareRequest(String commend) {
        SimpleClientHttpRequestFactory httpConfig = new SimpleClientHttpRequestFactory();
        httpConfig.setConnectTimeout(20 * 1000);
        httpConfig.setReadTimeout(20 * 1000);
        requestManager.getRestTemplate().setRequestFactory(httpConfig);

        request = new ApiRequest();
        request.setCmd(commend);
    }

    // 调用finish()，包装回调数据
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first back press (repeat count 0) sets the result and finishes; repeats of a
        // held key go to the default handling.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getRepeatCount() == 0)) {
            returnCartResult();
            finish();

            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * When nothing changed, setResult is never called and the caller gets Android's default
     * RESULT_CANCELED.
     */
    public void returnCartResult() {
        if (cartModified) {
            Intent intent = new Intent();
            Bundle bundle = new Bundle();
            // Sends the current cart, under the same "data" key that
            // initView reads.
            bundle.putString("data", new Gson().toJson(cartResponse));
            intent.putExtras(bundle);
            this.setResult(RESULT_OK, intent);
        }
    }

    /**
     * Sends the current rows as a JSON array under "newData" with RESULT_OK.
     */
    public void returnEditedData() {
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        bundle.putString("newData", new Gson().toJson(items));
        intent.putExtras(bundle);
        this.setResult(RESULT_OK, intent);
    }
}
