/*
 * Base for the app's fragment activities. It ties each instance into the chat connection,
 * ActivityStack and MobclickAgent session tracking, and offers title-bar, navigation and toast
 * helpers. onCreate stores the context field and registers a ConnectionListener. A disconnect
 * reaches the UI thread as a ConflictRunnable, which for one error code calls showConflictDialog
 * to log out and offer a single button back to HomeActivity_. setContentView(int) also runs view
 * binding and status-bar setup. Most title helpers look up fixed ids and skip views the layout
 * lacks.
 */
package com.qualalor.haolan.activity;

import android.annotation.TargetApi;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.easemob.EMConnectionListener;
import com.easemob.chat.EMChatManager;
import com.qualalor.haolan.AppConstants;
import com.qualalor.haolan.R;
import com.qualalor.haolan.util.ActivityStack;
import com.qualalor.haolan.ioc.ViewBinding;
import com.qualalor.haolan.widget.StatusBarHelper;
import com.umeng.analytics.MobclickAgent;

public class BaseActivity extends FragmentActivity {
    /**
     * Set to this activity in onCreate. The jump helpers and the toast runnables read it, so they
     * need onCreate to have run.
     */
    public Context context;
    /**
     * Bound to the main looper, so tip can be called from any thread and the toast still shows on
     * the UI thread.
     */
    private Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Kept so that onDestroy removes the same instance that onCreate registered.
     */
    private ConnectionListener connectionListener;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.context = this;
        // A new listener is added on every onCreate and removed in onDestroy. Each one holds this
        // activity and hands disconnects to this activity's UI thread.
        connectionListener = new ConnectionListener();
        EMChatManager.getInstance().addConnectionListener(connectionListener);
        ActivityStack.addActivity(this);
    }

    @Override
    protected void onDestroy() {
        // Removing the listener stops later disconnects from reaching this activity, which the
        // listener holds.
        EMChatManager.getInstance().removeConnectionListener(connectionListener);
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        // Session tracking must stay paired with the onPause call, so that each resume has a
        // matching pause.
        MobclickAgent.onResume(this);
        super.onResume();
    }

    @Override
    protected void onPause() {
        MobclickAgent.onPause(this);
        super.onPause();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // ViewBinding.inject runs for every layout.
        ViewBinding.inject(this);
        // Runs after the layout is in place because setStatusBarColor looks up ll_title in it.
        setStatusBarColor();
    }

    /**
     * On API 19 and later, when the layout has ll_title, the window draws under a translucent
     * status bar. The title bar gets top padding of notification_bar_height to keep its contents
     * clear of that bar.
     */
    public void setStatusBarColor() {
        View title = this.findViewById(R.id.ll_title);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT && title != null) {
            title.setPadding(0, this.getResources().getDimensionPixelSize(R.dimen.notification_bar_height), 0, 0);
            setTranslucentStatus(true);
        }
        // Runs on every API level, with or without a title bar, using the transparent colour
        // resource.
        StatusBarHelper mTintManager = new StatusBarHelper(this);
        mTintManager.setStatusBarTintEnabled(true);
        mTintManager.setStatusBarTintResource(R.color.transparent);
    }

    @TargetApi(19)
    private void setTranslucentStatus(boolean on) {
        Window win = getWindow();
        WindowManager.LayoutParams winParams = win.getAttributes();
        final int bits = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
        if (on) {
            winParams.flags |= bits;
        } else {
            winParams.flags &= ~bits;
        }
        win.setAttributes(winParams);
    }


    /**
     * Needs ll_title to exist and be a LinearLayout, since there is no null check or type check.
     * The value goes straight to setBackgroundColor.
     */
    protected void setbakcolor(int resid) {
        ((LinearLayout) this.findViewById(R.id.ll_title)).setBackgroundColor(resid);
    }

    /**
     * Both overloads and setTitleTextcolor do nothing when the layout has no tx_title_center.
     */
    protected void setTitleText(int resId) {
        TextView tx_title_center = (TextView) this.findViewById(R.id.tx_title_center);
        if (tx_title_center != null) {
            tx_title_center.setText(resId);
        }
    }

    protected void setTitleText(String title) {
        TextView tx_title_center = (TextView) this.findViewById(R.id.tx_title_center);
        if (tx_title_center != null) {
            tx_title_center.setText(title);
        }
    }

    protected void setTitleTextcolor(int resId) {
        TextView tx_title_center = (TextView) this.findViewById(R.id.tx_title_center);
        if (tx_title_center != null) {
            tx_title_center.setTextColor(resId);
        }
    }

    /**
     * A zero id hides that view, and a nonzero id shows it with the given text or image. The click
     * action is listener[0] only when exactly one listener is passed, and that one listener goes
     * to both text and image. With none or several, a click finishes the activity. Example:
     * setRight(someText, 0, l) shows the text wired to l and hides the image.
     */
    protected void setRight(int textId, int imgId, OnClickListener... listener) {
        TextView tx_title_right = (TextView) this.findViewById(R.id.tx_title_right);
        if (tx_title_right != null) {
            if (textId == 0) {
                tx_title_right.setVisibility(View.GONE);
            } else {
                tx_title_right.setVisibility(View.VISIBLE);
                tx_title_right.setText(textId);
                if (listener != null && listener.length == 1) {
                    tx_title_right.setOnClickListener(listener[0]);
                } else {
                    tx_title_right.setOnClickListener(new FinishOnClickListener());
                }
            }

        }
        ImageView imv_title_right = (ImageView) this.findViewById(R.id.imv_title_right);
        if (imv_title_right != null) {
            if (imgId == 0) {
                imv_title_right.setVisibility(View.GONE);
            } else {
                imv_title_right.setVisibility(View.VISIBLE);
                imv_title_right.setImageResource(imgId);
                if (listener != null && listener.length == 1) {
                    imv_title_right.setOnClickListener(listener[0]);
                } else {
                    imv_title_right.setOnClickListener(new FinishOnClickListener());
                }
            }

        }

    }

    /**
     * Same rules as setRight, for the left-hand views. For example, setLeft(0, someImage) hides
     * the text and shows the image, and a click on the image finishes the activity because no
     * listener was given.
     */
    protected void setLeft(int textId, int imgId, OnClickListener... listener) {
        TextView txt_title_left = (TextView) this.findViewById(R.id.tx_title_left);
        if (txt_title_left != null) {
            if (textId == 0) {
                txt_title_left.setVisibility(View.GONE);
            } else {
                txt_title_left.setVisibility(View.VISIBLE);
                txt_title_left.setText(textId);
                if (listener != null && listener.length == 1) {
                    txt_title_left.setOnClickListener(listener[0]);
                } else {
                    txt_title_left.setOnClickListener(new FinishOnClickListener());
                }
            }
        }
        ImageView imv_title_left = (ImageView) this.findViewById(R.id.imv_title_left);
        if (imv_title_left != null) {
            if (imgId == 0) {
                imv_title_left.setVisibility(View.GONE);
            } else {
                imv_title_left.setVisibility(View.VISIBLE);
                imv_title_left.setImageResource(imgId);
                if (listener != null && listener.length == 1) {
                    imv_title_left.setOnClickListener(listener[0]);
                } else {
                    imv_title_left.setOnClickListener(new FinishOnClickListener());
                }
            }

        }
    }

    /**
     * Default click action for the title helpers: it finishes the enclosing activity.
     */
    class FinishOnClickListener implements OnClickListener {

        @Override
        public void onClick(View v) {
            finish();
        }

    }

    // 有结果跳转
    public void jumpNewActivityForResult(Class<?> cls, int requestCode, Bundle... bundle) {
        // The result comes back to this activity's onActivityResult with the same requestCode.
        Intent intent = new Intent();
        intent.setClass(context, cls);
        // Extras are added only when exactly one Bundle is passed; with two or more, none are
        // attached.
        if (bundle != null && bundle.length == 1) {
            intent.putExtras(bundle[0]);
        }
        startActivityForResult(intent, requestCode);
    }

    /**
     * Starts cls with FLAG_ACTIVITY_NEW_TASK set and attaches extras under the same one-bundle
     * rule.
     */
    public void jumpNewActivity(Class<?> cls, Bundle... bundle) {
        Intent intent = new Intent();
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setClass(context, cls);
        if (bundle != null && bundle.length == 1) {
            intent.putExtras(bundle[0]);
        }
        startActivity(intent);
    }

    /**
     * Both tip overloads post a toast runnable instead of showing the toast directly, so it
     * appears after the current UI-thread work. ShowStringToast skips empty text.
     */
    public void tip(int resid) {
        handler.post(new ShowIntToast(this, resid));
    }

    public void tip(String info) {
        handler.post(new ShowStringToast(this, info));
    }

    /**
     * 启动ACTIVITY
     *
     * @param context
     * @param cls
     */
    public void startActivity(Context context, Class<?> cls) {
        // Delegates with no extras.
        startActivity(context, cls, null);
    }

    /**
     * 启动ACTIVITY
     *
     * @param context
     * @param cls
     * @param bundle
     */
    public void startActivity(Context context, Class<?> cls, Bundle bundle) {
        // Launches through the given context rather than this activity, so no result comes back. A
        // null bundle means no extras.
        Intent _Intent = new Intent();
        _Intent.setClass(context, cls);
        if (bundle != null) {
            _Intent.putExtras(bundle);
        }
        context.startActivity(_Intent);
    }

    /**
     * One instance is created per onCreate and captures its activity. ConflictRunnable reads the
     * activity field to reach showConflictDialog.
     */
    class ConnectionListener implements EMConnectionListener {
        final BaseActivity activity = BaseActivity.this;

        @Override
        public void onConnected() {

        }

        @Override
        public void onDisconnected(final int error) {
            // runOnUiThread runs the ConflictRunnable at once when already on the UI thread, and
            // otherwise queues it. The runnable decides from the error code whether to show the
            // dialog.
            runOnUiThread(new ConflictRunnable(this, error));
        }
    }

    /**
     * Reached from ConflictRunnable. It logs out of chat even when the activity is finishing, then
     * shows the dialog only for an activity that is not finishing.
     */
    final void showConflictDialog() {
        EMChatManager.getInstance().logout();
        // Showing a dialog for a finishing activity can fail, so that case is skipped.
        if (!BaseActivity.this.isFinishing()) {
            try {
                AlertDialog.Builder conflictBuilder = new AlertDialog.Builder(BaseActivity.this);
                conflictBuilder.setTitle("下线通知");
                conflictBuilder.setMessage(R.string.connect_conflict);
                // The dialog is not cancelable, so this button is the only way out. It opens
                // HomeActivity_ and finishes this activity.
                conflictBuilder.setNegativeButton("退出", new GoHomeClickListener(this));
                conflictBuilder.setCancelable(false);
                conflictBuilder.create();
                conflictBuilder.show();
            } catch (Exception e) {
                Log.d("conflictBuilder", "---------color conflictBuilder error" + e.getMessage());
            }
        }
    }
}
