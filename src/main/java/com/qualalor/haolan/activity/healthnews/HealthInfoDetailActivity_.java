package com.qualalor.haolan.activity.healthnews;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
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
import android.widget.CheckBox;
import android.widget.ImageView;

import app.chat.model.UserInfo;

import com.j256.ormlite.android.apptools.OpenHelperManager;
import com.qualalor.haolan.R;
import com.qualalor.haolan.common.DatabaseHelper;
import com.qualalor.haolan.common.GsonHttpRequest_;
import com.qualalor.haolan.common.MainThreadErrorHandler;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

import java.sql.SQLException;

public final class HealthInfoDetailActivity_
    extends HealthInfoDetailActivity
    implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    private Handler mainHandler = new Handler(Looper.getMainLooper());
    private DatabaseHelper databaseHelper;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        injectFields(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        setContentView(R.layout.activity_healthinfodetail);
    }

    private void injectFields(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        Resources resources_ = this.getResources();
        favouriteNormalIcon = resources_.getDrawable(R.drawable.news_favourite_normal);
        favouriteActivedIcon = resources_.getDrawable(R.drawable.news_favourite_actived);
        session = MainThreadErrorHandler.create(this);
        this.api = new GsonHttpRequest_(this);
        databaseHelper = OpenHelperManager.getHelper(this, DatabaseHelper.class);
        try {
            infoDao = databaseHelper.getDao(UserInfo.class);
        } catch (SQLException e) {
            Log.e("HealthInfoDetailActivity_", "Could not create DAO userInformationDateDao", e);
        }
    }

    @Override
    public void setContentView(int layoutResId) {
        super.setContentView(layoutResId);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static HealthInfoDetailActivity_.IntentBuilder_ intent(Context context) {
        return new HealthInfoDetailActivity_.IntentBuilder_(context);
    }

    public static HealthInfoDetailActivity_.IntentBuilder_ intent(Fragment fragment) {
        return new HealthInfoDetailActivity_.IntentBuilder_(fragment);
    }

    public static HealthInfoDetailActivity_.IntentBuilder_ intent(android.support.v4.app.Fragment supportFragment) {
        return new HealthInfoDetailActivity_.IntentBuilder_(supportFragment);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if ((SdkVersionHelper.getSdkInt()< 5)&&(keyCode == KeyEvent.KEYCODE_BACK)   && (event.getRepeatCount() == 0)) {
            onBackPressed();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public View findViewById(int id) { return super.findViewById(id); }

    @Override
    public void onViewChanged(HasViews hasViews) {
        backView = ((ImageView) hasViews.findViewById(R.id.iv_back));
        shareView = ((ImageView) hasViews.findViewById(R.id.iv_share));
        collectCheckBox = ((CheckBox) hasViews.findViewById(R.id.cb_collection));
        telView = ((ImageView) hasViews.findViewById(R.id.iv_tel));
        webView = ((WebView) hasViews.findViewById(R.id.webview));
        if (collectCheckBox!= null) {
            collectCheckBox.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    HealthInfoDetailActivity_.this.onActionClick(view);
                }
            });
        }
        if (shareView!= null) {
            shareView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    HealthInfoDetailActivity_.this.onActionClick(view);
                }
            });
        }
        if (backView!= null) {
            backView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    HealthInfoDetailActivity_.this.onActionClick(view);
                }
            });
        }
        if (telView!= null) {
            telView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    HealthInfoDetailActivity_.this.onActionClick(view);
                }
            });
        }
        initView();
    }

    @Override
    public void onDestroy() {
        OpenHelperManager.releaseHelper();
        databaseHelper = null;
        super.onDestroy();
    }

    @Override
    public void handleCollectResult(final int result) {
        mainHandler.post(new Runnable() {

            @Override
            public void run() {
                HealthInfoDetailActivity_.super.handleCollectResult(result);
            }
        });
    }

    @Override
    public void sendQzoneShare(final Bundle params) {
        mainHandler.post(new Runnable() {

            @Override
            public void run() {
                HealthInfoDetailActivity_.super.sendQzoneShare(params);
            }
        });
    }

    @Override
    public void showMessage(final String str) {
        mainHandler.post(new Runnable() {

            @Override
            public void run() {
                HealthInfoDetailActivity_.super.showMessage(str);
            }
        });
    }

    @Override
    public void showShareResult(final String msg) {
        mainHandler.post(new Runnable() {

            @Override
            public void run() {
                HealthInfoDetailActivity_.super.showShareResult(msg);
            }
        });
    }

    @Override
    public void loadLogo(final String str) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {

            @Override
            public void execute() {
                try {
                    HealthInfoDetailActivity_.super.loadLogo(str);
                } catch (Throwable t) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), t);
                }
            }
        });
    }

    @Override
    public void shareToQzone() {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {

            @Override
            public void execute() {
                try {
                    HealthInfoDetailActivity_.super.shareToQzone();
                } catch (Throwable t) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), t);
                }
            }
        });
    }

    @Override
    public void deleteCollection(final String userId, final String infoId) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {

            @Override
            public void execute() {
                try {
                    HealthInfoDetailActivity_.super.deleteCollection(userId, infoId);
                } catch (Throwable t) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), t);
                }
            }
        });
    }

    @Override
    public void insertCollection(final String userId, final String infoId) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {

            @Override
            public void execute() {
                try {
                    HealthInfoDetailActivity_.super.insertCollection(userId, infoId);
                } catch (Throwable t) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), t);
                }
            }
        });
    }

    @Override
    public void operateUserAccount(final String userId, final String moneyOrPoints, final String value, final String operateType, final String operateRemark) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {

            @Override
            public void execute() {
                try {
                    HealthInfoDetailActivity_.super.operateUserAccount(userId, moneyOrPoints, value, operateType, operateRemark);
                } catch (Throwable t) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), t);
                }
            }
        });
    }

    @Override
    public void loadInformation(final String infoId, final String userId) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {

            @Override
            public void execute() {
                try {
                    HealthInfoDetailActivity_.super.loadInformation(infoId, userId);
                } catch (Throwable t) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), t);
                }
            }
        });
    }

    @Override
    public void recordPhoneCall(final String phoneNumber, final String currentid) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {

            @Override
            public void execute() {
                try {
                    HealthInfoDetailActivity_.super.recordPhoneCall(phoneNumber, currentid);
                } catch (Throwable t) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), t);
                }
            }
        });
    }

    public static class IntentBuilder_
        extends ActivityIntentBuilder<HealthInfoDetailActivity_.IntentBuilder_>
    {
        private Fragment fragment;
        private android.support.v4.app.Fragment supportFragment;

        public IntentBuilder_(Context context) {
            super(context, HealthInfoDetailActivity_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            super(fragment.getActivity(), HealthInfoDetailActivity_.class);
            this.fragment = fragment;
        }

        public IntentBuilder_(android.support.v4.app.Fragment fragment) {
            super(fragment.getActivity(), HealthInfoDetailActivity_.class);
            this.supportFragment = fragment;
        }

        @Override
        public void startForResult(int requestCode) {
            if (this.supportFragment != null) {
                this.supportFragment.startActivityForResult(this.intent, requestCode);
            } else if (this.fragment != null) {
                if (Build.VERSION.SDK_INT >= 16) {
                    this.fragment.startActivityForResult(this.intent, requestCode, this.lastOptions);
                } else {
                    this.fragment.startActivityForResult(this.intent, requestCode);
                }
            } else if (this.context instanceof Activity) {
                ActivityCompat.startActivityForResult((Activity) this.context, this.intent, requestCode, this.lastOptions);
            } else if (Build.VERSION.SDK_INT >= 16) {
                this.context.startActivity(this.intent, this.lastOptions);
            } else {
                this.context.startActivity(this.intent);
            }
        }
    }
}
