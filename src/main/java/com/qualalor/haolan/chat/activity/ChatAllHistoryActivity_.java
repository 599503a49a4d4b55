/*
 * Subclass that the chat history screen actually runs as. Fields and views are injected around
 * onCreate, the item click listener is attached, and the load and display methods are rerouted.
 * loadConversations queues a task that calls the base load off the main thread. The base load's
 * call to showConversations lands on this class's override, which posts the base display to the
 * main looper.
 */
package com.qualalor.haolan.chat.activity;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.ActivityCompat;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.qualalor.haolan.R;
import com.qualalor.haolan.chat.domian.Conversation;
import com.qualalor.haolan.common.GsonHttpRequest_;
import com.qualalor.haolan.common.NetworkErrorHandler_;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

import java.util.List;

/**
 * Injects the fields and views of ChatAllHistoryActivity and moves its load onto the background
 * executor and its display onto the main looper. This is the class to start, with the extra
 * "account".
 */
public final class ChatAllHistoryActivity_ extends ChatAllHistoryActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * onViewChanged is registered with this notifier during onCreate, and setContentView fires it.
     */
    private final OnViewChangedNotifier viewHelper = new OnViewChangedNotifier();
    /**
     * Main-looper handler that showConversations posts to.
     */
    private Handler uiHandler = new Handler(Looper.getMainLooper());

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Swapped in before injectFields so that registerOnViewChangedListener attaches this
        // activity to viewHelper. The previous notifier is restored after the base onCreate.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewHelper);
        injectFields(savedInstanceState);
        // The base onCreate runs with errorHandler and apiService already set but with no views
        // bound.
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // This triggers onViewChanged, which binds the views and then runs initViews.
        setContentView(R.layout.activity_chat_all_history);
    }

    private void injectFields(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        errorHandler = NetworkErrorHandler_.getInstance_(this);
        // This screen uses no database helper, so onDestroy has nothing to release.
        apiService = new GsonHttpRequest_(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Every setContentView reruns onViewChanged and thus initViews, which starts another load.
        viewHelper.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        viewHelper.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        viewHelper.notifyViewChanged(this);
    }

    /**
     * Static entry points that return a builder aimed at ChatAllHistoryActivity_.
     */
    public static IntentBuilder_ intentBuilder(Context context) {
        return new IntentBuilder_(context);
    }

    public static IntentBuilder_ intentBuilder(android.app.Fragment fragment) {
        return new IntentBuilder_(fragment);
    }

    public static IntentBuilder_ intentBuilder(android.support.v4.app.Fragment fragment) {
        return new IntentBuilder_(fragment);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Below API 5, back is routed to onBackPressed; the key still reaches the base class
        // afterwards.
        if (SdkVersionHelper.getSdkInt() < 5 && keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            onBackPressed();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public View findViewById(int id) { return super.findViewById(id); }

    @Override
    public void onViewChanged(HasViews viewFinder) {
        // Each lookup is null when the layout lacks that id.
        listView = ((ListView) viewFinder.findViewById(R.id.list));
        emptyText = ((TextView) viewFinder.findViewById(R.id.tv_empty));
        if (listView != null) {
            // The listener is attached only when the list view exists.
            listView.setOnItemClickListener(new ConversationItemClickListener(this));
        }
        // Runs last so that initViews sees both bound views.
        initViews();
    }

    @Override
    void loadConversations(final String account) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {

            @Override
            public void execute() {
                try {
                    // The qualified super reaches the base body. A plain call would reach this
                    // override and queue again without end.
                    ChatAllHistoryActivity_.super.loadConversations(account);
                } catch (Throwable e) {
                    // Any failure, including errors, is passed to the default uncaught exception
                    // handler instead of ending inside the executor task.
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    @Override
    void showConversations(final List<Conversation> list) {
        // The base load calls this from its executor thread. Posting moves the list swap and
        // notifyDataSetChanged onto the main thread.
        uiHandler.post(new Runnable() {

            @Override
            public void run() {
                // list is the one built in the background; the base copies it into its own list.
                ChatAllHistoryActivity_.super.showConversations(list);
            }
        });
    }

    /**
     * Builds the intent for ChatAllHistoryActivity_ and starts it from a context or a fragment.
     */
    public static class IntentBuilder_ extends ActivityIntentBuilder<IntentBuilder_>
    {

        private android.app.Fragment fragment;
        private android.support.v4.app.Fragment supportFragment;

        public IntentBuilder_(Context context) {
            super(context, ChatAllHistoryActivity_.class);
        }

        public IntentBuilder_(android.app.Fragment fragment) {
            super(fragment.getActivity(), ChatAllHistoryActivity_.class);
            this.fragment = fragment;
        }

        public IntentBuilder_(android.support.v4.app.Fragment fragment) {
            super(fragment.getActivity(), ChatAllHistoryActivity_.class);
            supportFragment = fragment;
        }

        @Override
        public void startForResult(int requestCode) {
            // The order is the same as in ChatActivity_'s builder: support fragment, then
            // framework fragment, then Activity, then plain context.
            if (supportFragment != null) {
                supportFragment.startActivityForResult(intent, requestCode);
            } else if (fragment != null) {
                if (android.os.Build.VERSION.SDK_INT >= 16) {
                    fragment.startActivityForResult(intent, requestCode, lastOptions);
                } else {
                    fragment.startActivityForResult(intent, requestCode);
                }
            } else if (context instanceof Activity) {
                ActivityCompat.startActivityForResult((Activity) context, intent, requestCode, lastOptions);
            } else if (android.os.Build.VERSION.SDK_INT >= 16) {
                context.startActivity(intent, lastOptions);
            } else {
                context.startActivity(intent);
            }
        }

        /**
         * initViews reads this key back with getStringExtra.
         */
        public IntentBuilder_ account(String account) {
            return super.extra("account", account);
        }
    }

}
