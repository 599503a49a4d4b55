/*
 * Extends ReceiveAddressActivity with the setup and threading its fields and methods need.
 * onCreate makes viewHelper the current notifier, then fills clientSession, apiClient and userDao
 * in initData, then runs the superclass onCreate, then sets the layout. That last setContentView
 * makes viewHelper call onViewChanged, which binds the six views, attaches the two click listeners
 * and ends with setUpViews. None of the six overridden address and result methods runs the
 * superclass body itself; each hands the work off and returns, and the static access methods with
 * the private super methods give those runnables and tasks a path back to the superclass bodies.
 * onDestroy gives back the database helper taken in initData.
 */
package com.qualalor.haolan.activity.online;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.ActivityCompat;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.j256.ormlite.android.apptools.OpenHelperManager;
import com.qualalor.haolan.R;
import com.qualalor.haolan.common.DatabaseHelper;
import com.qualalor.haolan.common.GsonHttpRequest_;
import com.qualalor.haolan.common.MainThreadErrorHandler;
import app.chat.model.UserInfo;

import java.sql.SQLException;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * Subclass that fills in the views, helpers and DAO of ReceiveAddressActivity. It sends the
 * result-display methods to the main looper and the address-changing methods through BackgroundExecutor.execute.
 */
public final class ReceiveAddressActivity_
  extends ReceiveAddressActivity
  implements HasViews, OnViewChangedListener
{
  /**
   * Holds the listeners registered while it is the current notifier; notifyViewChanged in the
   * setContentView overloads calls them, which reaches onViewChanged.
   */
  private final OnViewChangedNotifier viewHelper = new OnViewChangedNotifier();
  /**
   * Bound to the main looper, so runnables posted from the result methods run on the UI thread
   * whichever thread calls those methods.
   */
  private Handler uiHandler = new Handler(Looper.getMainLooper());
  /**
   * Taken from OpenHelperManager in initData and released in onDestroy; ORMLite counts the users
   * of the helper, so each getHelper must be paired with one releaseHelper.
   */
  private DatabaseHelper databaseHelper;
  
  // Entry points for the posted runnables and background tasks to reach the superclass implementations
  static void accessShowInsertResult(ReceiveAddressActivity_ paramActivity, String paramString)
  {
    paramActivity.superShowInsertResult(paramString);
  }
  
  /**
   * Each access method calls the matching private super method rather than the public method,
   * because the public one is overridden here and would only post or queue the same work again,
   * without end.
   */
  static void accessSetDefaultAddress(ReceiveAddressActivity_ paramActivity, String paramString1, String paramString2)
  {
    paramActivity.superSetDefaultAddress(paramString1, paramString2);
  }
  
  static void accessUpdateAddress(ReceiveAddressActivity_ paramActivity, String paramString1, String paramString2, String paramString3, String paramString4, String paramString5, String paramString6, String paramString7, String paramString8)
  {
    paramActivity.superUpdateAddress(paramString1, paramString2, paramString3, paramString4, paramString5, paramString6, paramString7, paramString8);
  }
  
  static void accessShowUpdateResult(ReceiveAddressActivity_ paramActivity, String paramString)
  {
    paramActivity.superShowUpdateResult(paramString);
  }
  
  static void accessInsertAddress(ReceiveAddressActivity_ paramActivity, String paramString1, String paramString2, String paramString3, String paramString4, String paramString5, String paramString6, String paramString7, String paramString8)
  {
    paramActivity.superInsertAddress(paramString1, paramString2, paramString3, paramString4, paramString5, paramString6, paramString7, paramString8);
  }
  
  static void accessShowSetDefaultResult(ReceiveAddressActivity_ paramActivity, String paramString)
  {
    paramActivity.superShowSetDefaultResult(paramString);
  }
  
  @Override
  public void onCreate(Bundle paramBundle)
  {
    // The value returned here is handed back to OnViewChangedNotifier.replaceNotifier after super.onCreate, so this activity is
    // registered only while initData and the superclass onCreate run.
    OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewHelper);
    // initData runs before super.onCreate so that clientSession, apiClient and userDao are already
    // set when the superclass onCreate runs.
    initData(paramBundle);
    super.onCreate(paramBundle);
    OnViewChangedNotifier.replaceNotifier(previousNotifier);
    // Runs after the old notifier is back, but this override calls viewHelper directly, so
    // onViewChanged binds the view fields here, after super.onCreate has returned.
    setContentView(R.layout.activity_receive_address);
  }
  
  private void initData(Bundle paramBundle)
  {
    // Registers with the notifier that onCreate made current, which is viewHelper.
    OnViewChangedNotifier.registerOnViewChangedListener((OnViewChangedListener) this);
    clientSession = MainThreadErrorHandler.create(this);
    apiClient = new GsonHttpRequest_(this);
    // The helper and the DAO are obtained before super.onCreate and before any view is bound.
    databaseHelper = OpenHelperManager.getHelper(this, DatabaseHelper.class);
    try
    {
      userDao = databaseHelper.getDao(UserInfo.class);
    }
    catch (SQLException localSQLException)
    {
      // On failure the error is only logged; userDao is not assigned and the activity goes on
      // without it.
      Log.e("ReceiveAddressActivity_", "Could not create DAO userInformationDateDao", localSQLException);
    }
  }
  
  @Override
  public void setContentView(int paramInt)
  {
    // Each setContentView overload inflates first and then notifies, so onViewChanged finds the
    // new views; a later call binds the fields again and runs setUpViews again.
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
  
  /**
   * The three intent factories differ only in what startForResult will use to launch: a Context, a
   * platform Fragment or a support Fragment.
   */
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
    // onBackPressed exists from API level 5; below that, a first, non-repeated press of key code 4
    // (the back key) calls it here by hand. Either way the event still reaches super.onKeyDown.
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
    // Looks up each view by id and casts it; an id missing from the layout leaves its field null.
    phoneEdit = ((EditText)paramViewFinder.findViewById(R.id.et_tel));
    cityText = ((TextView)paramViewFinder.findViewById(R.id.tv_city));
    saveButton = ((Button)paramViewFinder.findViewById(R.id.btn_save));
    nameEdit = ((EditText)paramViewFinder.findViewById(R.id.et_name));
    detailEdit = ((EditText)paramViewFinder.findViewById(R.id.et_detail_address));
    postcodeEdit = ((EditText)paramViewFinder.findViewById(R.id.et_code));
    // Listeners are attached only to views that were found, so a missing city text or save button
    // is skipped here.
    if (cityText != null) {
      cityText.setOnClickListener(new ReceiveAddressViewClickListener(this));
    }
    if (saveButton != null) {
      saveButton.setOnClickListener(new ReceiveAddressPickClickListener(this));
    }
    // setUpViews runs last, once every view field has been assigned.
    setUpViews();
  }
  
  @Override
  public void onDestroy()
  {
    // Released before super.onDestroy and the field cleared, so nothing here uses the helper after
    // it is given back.
    OpenHelperManager.releaseHelper();
    databaseHelper = null;
    super.onDestroy();
  }
  
  @Override
  public void showInsertResult(String paramString)
  {
    // Returns at once; ReceiveAddressLoadRunnable runs later on the main thread. Any call to
    // showInsertResult, including one from superclass code, reaches this override because the
    // object is of this class.
    uiHandler.post(new ReceiveAddressLoadRunnable(this, paramString));
  }
  
  @Override
  public void showUpdateResult(String paramString)
  {
    // Same pattern as showInsertResult, with ReceiveAddressSaveRunnable.
    uiHandler.post(new ReceiveAddressSaveRunnable(this, paramString));
  }
  
  @Override
  public void showSetDefaultResult(String paramString)
  {
    // Same pattern, with ReceiveAddressDeleteRunnable.
    uiHandler.post(new ReceiveAddressDeleteRunnable(this, paramString));
  }
  
  @Override
  public void updateAddress(String paramString1, String paramString2, String paramString3, String paramString4, String paramString5, String paramString6, String paramString7, String paramString8)
  {
    // Does not call super.updateAddress directly. The eight arguments follow "", 0 and "" into a
    // task given to BackgroundExecutor.execute. The superclass body is reachable through accessUpdateAddress.
    BackgroundExecutor.execute(new ReceiveAddressUpdateAddressTask(this, "", 0, "", paramString1, paramString2, paramString3, paramString4, paramString5, paramString6, paramString7, paramString8));
  }
  
  @Override
  public void insertAddress(String paramString1, String paramString2, String paramString3, String paramString4, String paramString5, String paramString6, String paramString7, String paramString8)
  {
    // Like updateAddress: the eight strings keep their order into ReceiveAddressInsertTask, and
    // the method returns before the insert is done.
    BackgroundExecutor.execute(new ReceiveAddressInsertTask(this, "", 0, "", paramString1, paramString2, paramString3, paramString4, paramString5, paramString6, paramString7, paramString8));
  }
  
  @Override
  public void setDefaultAddress(String paramString1, String paramString2)
  {
    // Queues ReceiveAddressUpdateTask with the two strings; the caller cannot rely on the default
    // address having changed when this returns.
    BackgroundExecutor.execute(new ReceiveAddressUpdateTask(this, "", 0, "", paramString1, paramString2));
  }
  
  /**
   * Builds the Intent for this activity; the constructor used decides where startForResult sends
   * it.
   */
  public static class IntentBuilder_
    extends ActivityIntentBuilder<IntentBuilder_>
  {
    /**
     * At most one of the two fragment fields is set, by the constructor that took it; with
     * neither, startForResult uses the context.
     */
    private android.support.v4.app.Fragment supportFragment;
    private Fragment fragment;
    
    public IntentBuilder_(Context paramContext)
    {
      super(paramContext, ReceiveAddressActivity_.class);
    }
    
    public IntentBuilder_(Fragment paramFragment)
    {
      // The fragment's current activity supplies the context for the intent.
      super(paramFragment.getActivity(), ReceiveAddressActivity_.class);
      fragment = paramFragment;
    }
    
    public IntentBuilder_(android.support.v4.app.Fragment paramFragment)
    {
      super(paramFragment.getActivity(), ReceiveAddressActivity_.class);
      supportFragment = paramFragment;
    }
    
    @Override
    public void startForResult(int paramInt)
    {
      // Order: support fragment, then platform fragment, then context. The support fragment path
      // passes no options Bundle, so lastOptions is dropped there.
      if (supportFragment != null)
      {
        supportFragment.startActivityForResult(intent, paramInt);
      }
      else if (fragment != null)
      {
        // Fragment.startActivityForResult with an options Bundle exists from API level 16; below
        // that the options are left out.
        if (Build.VERSION.SDK_INT >= 16) {
          fragment.startActivityForResult(intent, paramInt, lastOptions);
        } else {
          fragment.startActivityForResult(intent, paramInt);
        }
      }
      else
      {
        // Only an Activity can receive a result, so a non-Activity context starts the activity
        // plainly and the request code is not used.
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
  }
  
  /**
   * Each super method calls the superclass body directly, skipping this class's override; in this
   * file only the matching access methods call them.
   */
  private void superShowInsertResult(String paramString)
  {
    super.showInsertResult(paramString);
  }
  
  private void superSetDefaultAddress(String paramString1, String paramString2)
  {
    super.setDefaultAddress(paramString1, paramString2);
  }
  
  private void superUpdateAddress(String paramString1, String paramString2, String paramString3, String paramString4, String paramString5, String paramString6, String paramString7, String paramString8)
  {
    super.updateAddress(paramString1, paramString2, paramString3, paramString4, paramString5, paramString6, paramString7, paramString8);
  }
  
  private void superShowUpdateResult(String paramString)
  {
    super.showUpdateResult(paramString);
  }
  
  private void superInsertAddress(String paramString1, String paramString2, String paramString3, String paramString4, String paramString5, String paramString6, String paramString7, String paramString8)
  {
    super.insertAddress(paramString1, paramString2, paramString3, paramString4, paramString5, paramString6, paramString7, paramString8);
  }
  
  private void superShowSetDefaultResult(String paramString)
  {
    super.showSetDefaultResult(paramString);
  }
}
