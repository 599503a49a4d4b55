/*
 * Searches products by name and shows them, page by page, in a grid inside a pull-to-refresh view.
 * Each search started in this class goes through searchDrugs, which builds a searchProducts
 * request from a keyword, a sort type, a direction and the page that refreshView reports. It
 * passes the reply on to showDrugs, showEmptyState, stopRefreshing and dismissLoading. The sales
 * and price buttons keep their last direction as a Boolean tag, which doSearch reads again when a
 * pull refresh repeats the search. showDrugs replaces the list on page 1 and appends on later
 * pages, and an item click opens DrugDetailActivity_ with the product id.
 */
package com.qualalor.haolan.activity.online;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.google.gson.Gson;
import com.qualalor.haolan.R;
import com.qualalor.haolan.activity.BaseActivity;
import com.qualalor.haolan.adapter.online.OnlinePharmaciesListAdapter;
import com.qualalor.haolan.common.ApiService;
import com.qualalor.haolan.common.NetworkErrorHandler;
import com.qualalor.haolan.widget.LoadingDialog;
import com.qualalor.haolan.widget.PullToRefreshView;
import app.chat.model.ApiRequest;
import app.chat.model.ApiResponse;
import model.Product;
import model.ProductSearchParams;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ItemClick;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;
import org.androidannotations.annotations.res.DrawableRes;
import org.androidannotations.annotations.rest.RestService;
import org.springframework.http.client.SimpleClientHttpRequestFactory;

@EActivity(value = R.layout.activity_search_drug_list)
public class SearchDrugListActivity
  extends BaseActivity
  implements TextWatcher, PullToRefreshView.HeaderRefreshListener,
        PullToRefreshView.FooterRefreshListener
{
  /**
   * Sort-type values sent as sortType in the request; SORT_NONE asks for no sort.
   */
  static final String SORT_BY_PRICE = "0";
  static final String SORT_BY_SELL = "1";
  static final String SORT_NONE = "";
  /**
   * Direction values sent as sortDirection.
   */
  static final String SORT_ASC = "asc";
  static final String SORT_DESC = "desc";
  private static final boolean ENABLE_FLAG_OFF = false;
  private static final boolean ENABLE_FLAG_ON = true;
  @ViewById(value = R.id.sell_tv)
  RadioButton sellButton;
  @ViewById(value = R.id.pull_refresh_view)
  PullToRefreshView refreshView;
  @ViewById(value = R.id.price_tv)
  RadioButton priceButton;
  @ViewById(value = R.id.drug_group_select)
  RadioGroup sortGroup;
  @ViewById(value = R.id.get_a_doctor_gridview)
  GridView resultGridView;
  @ViewById(value = R.id.search_edt_search)
  EditText searchEdit;
  @Bean
  NetworkErrorHandler loadingHelper;
  @ViewById(value = R.id.combine_tv)
  RadioButton combineButton;
  @ViewById(value = R.id.tx_title_right)
  TextView titleRightView;
  @RestService
  ApiService httpRequest;
  @Extra(value = "drugListId")
  String drugListId;
  @DrawableRes(value = R.drawable.ic_bottomtotop)
  Drawable sortAscDrawable;
  @DrawableRes(value = R.drawable.ic_toptobottom)
  Drawable sortDescDrawable;
  /**
   * Backs the grid and is indexed by item position; on page 1 it becomes the list from the reply
   * itself, so later pages are appended to that list object.
   */
  private List<Product> drugs = new ArrayList();
  private int pageNo = 1;
  /**
   * SORT_NONE means no sort chosen. doSearch treats SORT_BY_PRICE as price and any other non-empty
   * value as sales.
   */
  String sortMode = SORT_NONE;
  
  @AfterViews
  /* 将控件和方法绑定 */
  void init()
  {
    // A "drugs" extra fills the search box, puts the cursor after the text and starts a search at
    // once with no sort, ascending.
    Intent intent = getIntent();
    if (intent.getStringExtra("drugs") != null)
    {
      searchEdit.setText(intent.getStringExtra("drugs"));
      searchEdit.setSelection(intent.getStringExtra("drugs").length());
      searchDrugs(intent.getStringExtra("drugs"), SORT_NONE, SORT_ASC);
    }
    // setCompoundDrawables draws only within set bounds, so both arrows get the ascending
    // drawable's minimum size here before the sort buttons use them.
    sortAscDrawable.setBounds(0, 0, sortAscDrawable.getMinimumWidth(), sortAscDrawable.getMinimumHeight());
    sortDescDrawable.setBounds(0, 0, sortAscDrawable
            .getMinimumWidth(), sortAscDrawable.getMinimumHeight());
    // Header and footer pulls both lead to doSearch.
    refreshView.setOnHeaderRefreshListener(this);
    refreshView.setOnFooterRefreshListener(this);
    refreshView.setFocusable(ENABLE_FLAG_OFF);
    refreshView.setClickable(ENABLE_FLAG_OFF);
    searchEdit.setOnKeyListener(new SearchKeyListener(this));
    sortGroup.setOnCheckedChangeListener(new SearchSortCheckedListener(this));
  }
  
  @ItemClick(value = R.id.get_a_doctor_gridview)
  void onDrugItemClick(int position)
  {
    Bundle bundle = new Bundle();
    // position indexes drugs, which must be the same list the grid adapter was built from;
    // showDrugs keeps the two in step.
    bundle.putString("drugId", drugs.get(position).getId());
    // Opens the detail screen through the inherited jumpNewActivity, with a bundle holding only
    // drugId.
    jumpNewActivity(DrugDetailActivity_.class, bundle);
  }
  
  @Click(value = {R.id.sell_tv, R.id.price_tv, R.id.tx_title_right})
  void onSortClick(View paramView)
  {
    switch (paramView.getId())
    {
      // The title's right-hand view closes the screen.
      case R.id.tx_title_right: 
        finish();
        break;
      case R.id.sell_tv: 
        // restartPaging is called before the request because searchDrugs reads the page number
        // from refreshView.
        refreshView.restartPaging();
        String keyword;
        // The tag is the direction asked for last: true (ascending) flips to a descending request
        // and a top-to-bottom arrow, and false flips to ascending. For example, two clicks
        // starting from true send ("1","desc") and then ("1","asc"). The tag must already hold a
        // Boolean, since it is cast and unboxed.
        if (((Boolean)sellButton.getTag()).booleanValue())
        {
          sellButton.setCompoundDrawables(null, null, sortDescDrawable, null);
          sellButton.setTag(Boolean.valueOf(false));
          keyword = searchEdit.getText().toString();
          // The dialog opened here is closed by stopRefreshing and dismissLoading at the end of
          // searchDrugs.
          LoadingDialog.show(context, R.string.pull_to_refresh_footer_refreshing_label, true);
          searchDrugs(keyword, SORT_BY_SELL, SORT_DESC);
        }
        else
        {
          sellButton.setCompoundDrawables(null, null, sortAscDrawable, null);
          sellButton.setTag(Boolean.valueOf(true));
          keyword = searchEdit.getText().toString();
          LoadingDialog.show(context, R.string.pull_to_refresh_footer_refreshing_label, true);
          searchDrugs(keyword, SORT_BY_SELL, SORT_ASC);
        }
        break;
      case R.id.price_tv: 
        refreshView.restartPaging();
        // Same toggle as for sales, with sort type SORT_BY_PRICE.
        if (((Boolean)priceButton.getTag()).booleanValue())
        {
          priceButton.setCompoundDrawables(null, null, sortDescDrawable, null);
          priceButton.setTag(Boolean.valueOf(false));
          LoadingDialog.show(context, R.string.pull_to_refresh_footer_refreshing_label, true);
          searchDrugs(searchEdit.getText().toString(), SORT_BY_PRICE, SORT_DESC);
        }
        else
        {
          priceButton.setCompoundDrawables(null, null, sortAscDrawable, null);
          priceButton.setTag(Boolean.valueOf(true));
          LoadingDialog.show(context, R.string.pull_to_refresh_footer_refreshing_label, true);
          searchDrugs(searchEdit.getText().toString(), SORT_BY_PRICE, SORT_ASC);
        }
        break;
    }
  }
  
  /**
   * Builds a "searchProducts" request for refreshView's page with the given keyword, sort type and
   * direction. Screen updates go through showDrugs, showEmptyState, stopRefreshing and
   * dismissLoading.
   */
  @Background
  void searchDrugs(String keyword, String sortType, String sortDirection)
  {
    // Errors from the REST call go to loadingHelper, which is given refreshView first.
    loadingHelper.setRefreshView(refreshView);
    httpRequest.setRestErrorHandler(loadingHelper);
    // A new request factory on each search sets a 20000 ms read timeout and a 10000 ms connect
    // timeout.
    SimpleClientHttpRequestFactory httpConfig = new SimpleClientHttpRequestFactory();
    httpConfig.setReadTimeout(20000);
    httpConfig.setConnectTimeout(10000);
    httpRequest.getRestTemplate().setRequestFactory(httpConfig);
    ProductSearchParams params = new ProductSearchParams();
    // The page is read now, on the background thread, and read again in showDrugs when the reply
    // is displayed.
    params.setPageNo(String.valueOf(refreshView.getPage()));
    params.setSortType(sortType);
    params.setSortDirection(sortDirection);
    params.setName(keyword);
    ApiRequest request = new ApiRequest();
    request.setCmd("searchProducts");
    request.setParams(params);
    Log.d("网络请求发送", "" + new Gson().toJson(request));
    // Synchronous call; it is kept off the main thread because the subclass's searchDrugs queues
    // this body on BackgroundExecutor.
    ApiResponse response = httpRequest.listCategoryProducts(request);
    if (response != null)
    {
      List products = (List)response.getDetail();
      // An empty list is displayed (clearing page one) and shows the empty state, and a non-zero
      // result with no detail shows an error tip. Anything else is displayed, and its total count
      // is passed to refreshView.
      if ((products != null) && (products.size() == 0))
      {
        showDrugs(products);
        showEmptyState();
      }
      else
      {
        if ((response.getResult() != 0) && (response.getDetail() == null))
        {
          tip("服务器数据异常");
        }
        else
        {
          Log.d("网络请求返回", response.toString());
          // Example: result 0 with 20 products and a total of 45 sets the total to 45 and shows
          // the 20; result 0 with no detail shows an empty list, which on page 1 clears the grid.
          refreshView.setTotalCount(response.getTotalRecordNum());
          showDrugs(products != null ? products : new ArrayList<Product>());
        }
      }
    }
    // These run whether or not a reply came back, so a null response still ends the pull and
    // closes the dialog; the posted calls run on the main thread in the order they are made.
    stopRefreshing();
    dismissLoading();
  }
  
  @UiThread
  void dismissLoading()
  {
    LoadingDialog.dismiss();
  }
  
  @UiThread
  void showDrugs(List<Product> products)
  {
    // The page is read when this runs, not when the request was made.
    if (refreshView.getPage() == 1) {
      drugs = products;
    } else {
      drugs.addAll(products);
    }
    // A new adapter over drugs is set on every call, so the grid redraws from the full list.
    OnlinePharmaciesListAdapter adapter = new OnlinePharmaciesListAdapter(this, drugs);
    resultGridView.setAdapter(adapter);
    adapter.notifyDataSetChanged();
  }
  
  private void doSearch()
  {
    String str = searchEdit.getText().toString();
    // With no keyword the pull is ended and a tip is shown, and no request is made.
    if (TextUtils.isEmpty(str))
    {
      stopRefreshing();
      tip("请输入搜索内容");
    }
    else
    {
      LoadingDialog.show(context, R.string.pull_to_refresh_footer_refreshing_label, true);
      // sortMode picks the kind of sort; the direction comes from the matching button's tag, with
      // false meaning descending.
      if (sortMode.equals(SORT_NONE))
      {
        searchDrugs(str, SORT_NONE, SORT_ASC);
      }
      else if (sortMode.equals(SORT_BY_PRICE))
      {
        if (!((Boolean)priceButton.getTag()).booleanValue()) {
          searchDrugs(str, SORT_BY_PRICE, SORT_DESC);
        } else {
          searchDrugs(str, SORT_BY_PRICE, SORT_ASC);
        }
      }
      // A true tag means the last sort click asked ascending; the same direction is asked again.
      else if (!((Boolean)sellButton.getTag()).booleanValue()) {
        searchDrugs(str, SORT_BY_SELL, SORT_DESC);
      } else {
        searchDrugs(str, SORT_BY_SELL, SORT_ASC);
      }
    }
  }
  
  /**
   * Header and footer refresh run the same search; refreshView sets the page (1 on a header pull).
   */
  @Override
  public void onHeaderRefresh(PullToRefreshView paramPullToRefreshView)
  {
    doSearch();
  }
  
  @Override
  public void onFooterRefresh(PullToRefreshView paramPullToRefreshView)
  {
    // Whether results replace or extend the list is decided in showDrugs from the page refreshView
    // reports when the reply arrives.
    doSearch();
  }
  
  @UiThread
  void stopRefreshing()
  {
    // Ends both the header and the footer state, since this one call follows either kind of pull,
    // and closes the dialog too.
    LoadingDialog.dismiss();
    if (refreshView != null)
    {
      refreshView.onHeaderRefreshComplete();
      refreshView.onFooterRefreshComplete();
    }
  }
  
  @UiThread
  void showEmptyState()
  {
    // Tells refreshView there are no further pages after an empty reply.
    refreshView.setFooterState(PullToRefreshView.FOOTER_STATE_NO_MORE);
  }
  
  /**
   * Required by TextWatcher; only onTextChanged acts.
   */
  @Override
  public void beforeTextChanged(CharSequence paramCharSequence, int paramInt1, int paramInt2, int paramInt3) {}
  
  @Override
  public void onTextChanged(CharSequence paramCharSequence, int paramInt1, int paramInt2, int paramInt3)
  {
    // Reads the text box rather than the passed sequence, and starts a search with no sort,
    // ascending, even after showing the tip for empty text.
    String str = searchEdit.getText().toString();
    if (TextUtils.isEmpty(str)) {
      tip("请输入搜索内容");
    }
    searchDrugs(str, SORT_NONE, SORT_ASC);
  }
  
  @Override
  public void afterTextChanged(Editable paramEditable) {}
}
