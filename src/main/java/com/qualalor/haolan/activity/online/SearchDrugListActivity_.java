/*
 * Adds to SearchDrugListActivity the setup and threading its annotations ask for. onCreate makes
 * viewHelper the current notifier, then runs initData, then the superclass onCreate, then restores
 * the old notifier and sets the layout. That setContentView reaches onViewChanged, which binds
 * eight views, wires four listeners and ends with init. Each call to searchDrugs is queued on
 * BackgroundExecutor, and the four UI methods are posted to the main looper; static access methods
 * and private super methods give both routes a path back to the superclass bodies.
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
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.qualalor.haolan.R;
import com.qualalor.haolan.common.GsonHttpRequest_;
import com.qualalor.haolan.common.MainThreadErrorHandler;
import com.qualalor.haolan.widget.PullToRefreshView;
import model.Product;

import java.util.List;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * Subclass that injects views, drawables, helpers and the drugListId extra into
 * SearchDrugListActivity. It posts the UI methods to the main looper and passes searchDrugs to
 * BackgroundExecutor.execute.
 */
public final class SearchDrugListActivity_
  extends SearchDrugListActivity
  implements HasViews, OnViewChangedListener
{
  /**
   * Made the current notifier during onCreate so that initData registers this activity with it;
   * notifyViewChanged then calls onViewChanged.
   */
  private final OnViewChangedNotifier viewHelper = new OnViewChangedNotifier();
  /**
   * Main-looper handler; the runnables posted here run on the UI thread in the order they are
   * posted.
   */
  private Handler uiHandler = new Handler(Looper.getMainLooper());
  /**
   * Key used both by injectExtras and by IntentBuilder_.drugListId.
   */
  public static final String DRUG_LIST_ID_EXTRA = "drugListId";
  
  // Entry points for the posted runnables and background tasks to reach the superclass implementations
  static void accessShowEmptyState(SearchDrugListActivity_ paramActivity)
  {
    paramActivity.superShowEmptyState();
  }
  
  /**
   * Access methods call the private super methods rather than the public ones, because the public
   * ones are overridden here and would queue or post the same work again.
   */
  static void accessSearchDrugs(SearchDrugListActivity_ paramActivity, String keyword, String sortType, String sortDirection)
  {
    paramActivity.superSearchDrugs(keyword, sortType, sortDirection);
  }
  
  static void accessShowDrugs(SearchDrugListActivity_ paramActivity, List products)
  {
    paramActivity.superShowDrugs(products);
  }
  
  static void accessStopRefreshing(SearchDrugListActivity_ paramActivity)
  {
    paramActivity.superStopRefreshing();
  }
  
  static void accessDismissLoading(SearchDrugListActivity_ paramActivity)
  {
    paramActivity.superDismissLoading();
  }
  
  @Override
  public void onCreate(Bundle paramBundle)
  {
    // The returned value is restored after super.onCreate, so this activity is registered with
    // OnViewChangedNotifier only while initData and the superclass onCreate run.
    OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewHelper);
    // initData runs before super.onCreate, so the drawables, loadingHelper, httpRequest and
    // drugListId are set when the superclass onCreate runs.
    initData(paramBundle);
    super.onCreate(paramBundle);
    OnViewChangedNotifier.replaceNotifier(previousNotifier);
    // Sets the layout named in @EActivity; this call reaches onViewChanged, which ends with init.
    setContentView(R.layout.activity_search_drug_list);
  }
  
  private void initData(Bundle paramBundle)
  {
    OnViewChangedNotifier.registerOnViewChangedListener((OnViewChangedListener) this);
    Resources localResources = getResources();
    // Loaded before any view is bound, because init sets their bounds.
    sortDescDrawable = localResources.getDrawable(R.drawable.ic_toptobottom);
    sortAscDrawable = localResources.getDrawable(R.drawable.ic_bottomtotop);
    loadingHelper = MainThreadErrorHandler.create(this);
    httpRequest = new GsonHttpRequest_(this);
    // Extras are read here and again whenever setIntent is called.
    injectExtras();
  }
  
  @Override
  public void setContentView(int paramInt)
  {
    // Notifies after inflation so onViewChanged finds the views; any later setContentView binds
    // them again and runs init again.
    super.setContentView(paramInt);
    viewHelper.notifyViewChanged((HasViews) this);
  }
  
  @Override
  public void setContentView(View paramView, ViewGroup.LayoutParams paramLayoutParams)
  {
    super.setContentView(paramView, paramLayoutParams);
    viewHelper.notifyViewChanged((HasViews) this);
  }
  
  @Override
  public void setContentView(View paramView)
  {
    super.setContentView(paramView);
    viewHelper.notifyViewChanged((HasViews) this);
  }
  
  public static IntentBuilder_ intent(Context paramContext)
  {
    return new IntentBuilder_(paramContext);
  }
  
  public static IntentBuilder_ intent(Fragment paramFragment)
  {
    return new IntentBuilder_(paramFragment);
  }
  
  public static IntentBuilder_ intent(android.support.v4.app.Fragment paramFragment)
  {
    return new IntentBuilder_(paramFragment);
  }
  
  @Override
  public boolean onKeyDown(int paramInt, KeyEvent paramKeyEvent)
  {
    // Below API level 5, a first press of key code 4 (the back key) calls onBackPressed by hand;
    // the event still reaches super.onKeyDown.
    if ((SdkVersionHelper.getSdkInt() < 5) && (paramInt == 4) && (paramKeyEvent.getRepeatCount() == 0)) {
      onBackPressed();
    }
    return super.onKeyDown(paramInt, paramKeyEvent);
  }
  
  @Override
  public View findViewById(int id) { return super.findViewById(id); }

  @Override
  public void onViewChanged(HasViews paramViewFinder)
  {
    // An id missing from the layout leaves its field null, and a null view gets no listener below.
    sellButton = ((RadioButton)paramViewFinder.findViewById(R.id.sell_tv));
    refreshView = ((PullToRefreshView)paramViewFinder.findViewById(R.id.pull_refresh_view));
    priceButton = ((RadioButton)paramViewFinder.findViewById(R.id.price_tv));
    sortGroup = ((RadioGroup)paramViewFinder.findViewById(R.id.drug_group_select));
    resultGridView = ((GridView)paramViewFinder.findViewById(R.id.get_a_doctor_gridview));
    searchEdit = ((EditText)paramViewFinder.findViewById(R.id.search_edt_search));
    titleRightView = ((TextView)paramViewFinder.findViewById(R.id.tx_title_right));
    combineButton = ((RadioButton)paramViewFinder.findViewById(R.id.combine_tv));
    // The sales, price and title views each get their own click listener class, and the grid gets
    // SearchDrugItemClickListener.
    if (sellButton != null) {
      sellButton.setOnClickListener(new SearchDrugClickListener(this));
    }
    if (priceButton != null) {
      priceButton.setOnClickListener(new SearchDrugOtherClickListener(this));
    }
    if (titleRightView != null) {
      titleRightView.setOnClickListener(new SearchDrugExtraClickListener(this));
    }
    if (resultGridView != null) {
      resultGridView.setOnItemClickListener(new SearchDrugItemClickListener(this));
    }
    // init runs only after all eight fields are assigned, since it uses searchEdit, refreshView
    // and sortGroup.
    init();
  }
  
  private void injectExtras()
  {
    Bundle localBundle = getIntent().getExtras();
    // getExtras can be null when the intent carries none; drugListId changes only when the key is
    // present, so an intent without it keeps the old value.
    if ((localBundle != null) && (localBundle.containsKey("drugListId"))) {
      drugListId = localBundle.getString("drugListId");
    }
  }
  
  @Override
  public void setIntent(Intent paramIntent)
  {
    // Reads the extras again so drugListId follows the new intent.
    super.setIntent(paramIntent);
    injectExtras();
  }
  
  @Override
  public void showEmptyState()
  {
    // showEmptyState, stopRefreshing, showDrugs and dismissLoading only post and return. Because
    // the object is of this class, the calls made inside the superclass searchDrugs land on these
    // overrides and so reach the UI thread.
    uiHandler.post(new SearchDrugLoadRunnable(this));
  }
  
  @Override
  public void stopRefreshing()
  {
    uiHandler.post(new SearchDrugRefreshRunnable(this));
  }
  
  @Override
  public void showDrugs(List<Product> products)
  {
    // The superclass showDrugs, reached later through SearchDrugListUpdateRunnable, decides from
    // the page whether to replace or append.
    uiHandler.post(new SearchDrugListUpdateRunnable(this, products));
  }
  
  @Override
  public void dismissLoading()
  {
    uiHandler.post(new SearchDrugDismissRunnable(this));
  }
  
  @Override
  public void searchDrugs(String keyword, String sortType, String sortDirection)
  {
    // Does not call super.searchDrugs directly. The arguments follow "", 0 and "" into a task
    // given to BackgroundExecutor.execute. The superclass body is reachable through accessSearchDrugs.
    BackgroundExecutor.execute(new SearchDrugTask(this, "", 0, "", keyword, sortType, sortDirection));
  }
  
  /**
   * Builds the Intent for this activity; the constructor used decides where startForResult sends
   * it.
   */
  public static class IntentBuilder_
    extends ActivityIntentBuilder<IntentBuilder_>
  {
    private android.support.v4.app.Fragment supportFragment;
    private Fragment fragment;
    
    public IntentBuilder_(Context paramContext)
    {
      super(paramContext, SearchDrugListActivity_.class);
    }
    
    public IntentBuilder_(Fragment paramFragment)
    {
      super(paramFragment.getActivity(), SearchDrugListActivity_.class);
      fragment = paramFragment;
    }
    
    public IntentBuilder_(android.support.v4.app.Fragment paramFragment)
    {
      super(paramFragment.getActivity(), SearchDrugListActivity_.class);
      supportFragment = paramFragment;
    }
    
    @Override
    public void startForResult(int paramInt)
    {
      // Order: support fragment (no options Bundle), then platform fragment (options only from API
      // level 16), then the context; a non-Activity context cannot receive a result, so there the
      // request code is not used.
      if (supportFragment != null)
      {
        supportFragment.startActivityForResult(intent, paramInt);
      }
      else if (fragment != null)
      {
        if (Build.VERSION.SDK_INT >= 16) {
          fragment.startActivityForResult(intent, paramInt, lastOptions);
        } else {
          fragment.startActivityForResult(intent, paramInt);
        }
      }
      else
      {
        if ((context instanceof Activity))
        {
          Activity localActivity = (Activity)context;
          ActivityCompat.startActivityForResult(localActivity, intent, paramInt, lastOptions);
        }
        else if (Build.VERSION.SDK_INT >= 16)
        {
          context.startActivity(intent, lastOptions);
        }
        else
        {
          context.startActivity(intent);
        }
      }
    }
    
    public IntentBuilder_ drugListId(String paramString)
    {
      // Stores the id under the same key that injectExtras reads and returns the builder for
      // chaining.
      return super.extra("drugListId", paramString);
    }
  }
  
  /**
   * Each super method calls the superclass body directly, skipping the override in this class; in
   * this file only the access methods call them.
   */
  private void superShowEmptyState()
  {
    super.showEmptyState();
  }
  
  private void superSearchDrugs(String keyword, String sortType, String sortDirection)
  {
    super.searchDrugs(keyword, sortType, sortDirection);
  }
  
  private void superShowDrugs(List products)
  {
    super.showDrugs(products);
  }
  
  private void superStopRefreshing()
  {
    super.stopRefreshing();
  }
  
  private void superDismissLoading()
  {
    super.dismissLoading();
  }
}
