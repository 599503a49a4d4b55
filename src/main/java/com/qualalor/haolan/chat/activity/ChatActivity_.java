/*
 * Wraps ChatActivity so that its views, services, DAO and click listeners are all in place before
 * its own code runs, and so that its chat operations leave the calling thread. onCreate swaps in
 * viewHelper, injects fields, runs the base onCreate and then sets the layout. Setting the layout
 * makes viewHelper call onViewChanged, which fills the view fields and ends with initViews. Each
 * chat operation override queues a task and returns at once; the task later re-enters through the
 * matching do...InBackground method, which runs the base body. The upload progress text goes the
 * other way and is posted to the main looper.
 */
package com.qualalor.haolan.chat.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.ActivityCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;

import app.chat.model.Doctor;
import app.chat.model.UserInfo;

import com.easemob.chat.EMMessage;
import com.j256.ormlite.android.apptools.OpenHelperManager;
import com.qualalor.haolan.R;
import com.qualalor.haolan.chat.domian.ChatGroup;
import com.qualalor.haolan.chat.domian.Participant;
import com.qualalor.haolan.common.DatabaseHelper;
import com.qualalor.haolan.common.GsonHttpRequest_;
import com.qualalor.haolan.common.NetworkErrorHandler_;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

import java.sql.SQLException;

/**
 * Injects the fields and views of ChatActivity, wires its clicks and results, and moves its
 * annotated methods onto the background executor or the main looper. This is the class to
 * start.
 */
public final class ChatActivity_ extends ChatActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * setContentView fires this notifier. onViewChanged is reached through it because injectFields
     * registers this activity with it.
     */
    private final OnViewChangedNotifier viewHelper = new OnViewChangedNotifier();
    /**
     * Bound to the main looper, so runnables posted from background tasks run on the UI thread.
     */
    private Handler uiHandler = new Handler(Looper.getMainLooper());
    /**
     * Kept only so that onDestroy can drop the reference after releasing the helper.
     */
    private DatabaseHelper databaseHelper;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Dependencies are injected before super.onCreate. This notifier is the current one only
        // during creation, and the previous one is restored afterwards.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewHelper);
        // Must come after replaceNotifier, because registerOnViewChangedListener attaches this
        // activity to whichever notifier is current at that moment, which is viewHelper.
        injectFields(savedInstanceState);
        // The base onCreate therefore already sees errorHandler, apiService and userDao set, but
        // no view fields yet.
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // This triggers onViewChanged, which binds the views and clicks and then runs initViews.
        setContentView(R.layout.activity_chat);
    }

    private void injectFields(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        errorHandler = NetworkErrorHandler_.getInstance_(this);
        apiService = new GsonHttpRequest_(this);
        // The helper obtained here is released in onDestroy.
        databaseHelper = OpenHelperManager.getHelper(this, DatabaseHelper.class);
        try {
            // The DAO is built from the helper obtained on the line above, so the two steps cannot
            // be swapped.
            userDao = databaseHelper.getDao(UserInfo.class);
        } catch (SQLException e) {
            // If creation fails, userDao stays null.
            Log.e("ChatActivity_", "Could not create DAO userDao", e);
        }
    }

    @Override
    public void setContentView(int layoutResID) {
        // The base call inflates the layout first, so the notifier finds the new views when it
        // fires.
        super.setContentView(layoutResID);
        // Any later setContentView call reruns onViewChanged, which rebinds the fields and click
        // listeners and calls initViews again.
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
     * The intent targets ChatActivity_, the class that does the injection; starting the base class
     * would skip it.
     */
    public static IntentBuilder_ intentBuilder(Context context) {
        return new IntentBuilder_(context);
    }

    /**
     * The fragment overloads let startForResult deliver the result to that fragment rather than to
     * its activity.
     */
    public static IntentBuilder_ intentBuilder(android.app.Fragment fragment) {
        return new IntentBuilder_(fragment);
    }

    public static IntentBuilder_ intentBuilder(android.support.v4.app.Fragment fragment) {
        return new IntentBuilder_(fragment);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Below API 5 the platform does not call onBackPressed, so back is routed to it here. The
        // key still reaches the base class afterwards.
        if (SdkVersionHelper.getSdkInt() < 5 && keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            onBackPressed();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public View findViewById(int id) { return super.findViewById(id); }

    @Override
    public void onViewChanged(HasViews viewFinder) {
        // Each lookup yields null when the id is absent from the layout. A cast fails only if the
        // id names a view of another type.
        listView = ((ListView) viewFinder.findViewById(R.id.list));
        swipeRefreshLayout = ((SwipeRefreshLayout) viewFinder.findViewById(R.id.swipe_refresh_layout));
        mEditTextContent = ((EditText) viewFinder.findViewById(R.id.et_sendmessage));
        edittext_layout = viewFinder.findViewById(R.id.edittext_layout);
        buttonSetModeKeyboard = viewFinder.findViewById(R.id.btn_set_mode_keyboard);
        buttonSend = viewFinder.findViewById(R.id.btn_send);
        btnMore = viewFinder.findViewById(R.id.btn_more);
        more = viewFinder.findViewById(R.id.more);
        iv_emoticons_normal = ((ImageView) viewFinder.findViewById(R.id.iv_emoticons_normal));
        iv_emoticons_checked = ((ImageView) viewFinder.findViewById(R.id.iv_emoticons_checked));
        emojiIconContainer = viewFinder.findViewById(R.id.ll_face_container);
        btnContainer = viewFinder.findViewById(R.id.ll_btn_container);
        expressionGrid = ((GridView) viewFinder.findViewById(R.id.expression_grid));
        // Each click is bound only when its view exists in the current layout.
        int[] clickIds = new int[] {R.id.btn_send, R.id.btn_more, R.id.iv_emoticons_normal, R.id.iv_emoticons_checked, R.id.btn_picture};
        // All five ids share one listener class. A new instance is made for each view, and each is
        // given this activity.
        for (int clickId : clickIds) {
            View view = viewFinder.findViewById(clickId);
            if (view != null) {
                view.setOnClickListener(new ChatViewClickListener(this));
            }
        }
        // initViews runs only after every view field has been set.
        initViews();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Super runs first. Only the two request codes below are routed, and resultCode is passed
        // on unchanged, so the handlers also receive cancelled results.
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case ChatActivity.REQUEST_CODE_CONTEXT_MENU:
                onContextMenuResult(resultCode, data);
                break;
            case ChatActivity.REQUEST_CODE_LOCAL:
                onPictureResult(resultCode, data);
                break;
            default:
                break;
        }
    }

    @Override
    public void onDestroy() {
        // Paired with the getHelper call in injectFields.
        OpenHelperManager.releaseHelper();
        // Cleared so that the released helper is no longer reachable from this activity; userDao
        // is left as it is.
        databaseHelper = null;
        super.onDestroy();
    }

    @Override
    void initConversation() {
        // Returns at once. The base initConversation body runs later on an executor thread through
        // doInitInBackground.
        BackgroundExecutor.execute(new ChatInitTask(this, "", 0, ""));
    }

    @Override
    void sendMessage(Participant participant, ChatGroup group, EMMessage message) {
        // The arguments go to the task as references. The base send runs later off the main
        // thread, so the caller cannot assume it has finished when this returns.
        BackgroundExecutor.execute(new SendMessageTask(this, "", 0, "", participant, group, message));
    }

    @Override
    void resendMessage(String content, Participant participant, ChatGroup group, EMMessage message) {
        BackgroundExecutor.execute(new ResendMessageTask(this, "", 0, "", content, participant, group, message));
    }

    @Override
    void updateMessage(Participant participant, String msgId) {
        BackgroundExecutor.execute(new UpdateMessageTask(this, "", 0, "", participant, msgId));
    }

    @Override
    void deleteMessage(Participant participant, String msgId) {
        BackgroundExecutor.execute(new DeleteMessageTask(this, "", 0, "", participant, msgId));
    }

    @Override
    void refreshList() {
        BackgroundExecutor.execute(new RefreshListTask(this, "", 0, ""));
    }

    @Override
    void scrollToMessage(String msgId, int position) {
        BackgroundExecutor.execute(new ScrollToMessageTask(this, "", 0, "", msgId, position));
    }

    @Override
    void loadHistory() {
        // Like the other queued operations, this returns before the base loadHistory has run.
        BackgroundExecutor.execute(new LoadHistoryTask(this, "", 0, ""));
    }

    @Override
    void showUploadSchedule(String schedule) {
        // Posted to the main looper, so the send callbacks can report from any thread.
        uiHandler.post(new ChatTitleRunnable(this, schedule));
    }

    /**
     * The tasks and the runnable reach the base bodies through these. Calling the overrides
     * instead would queue or post them again rather than run the base logic.
     */
    void doInitInBackground() {
        // Uses super so that the call skips this class's override, which would only queue another
        // task.
        super.initConversation();
    }

    void doSendMessageInBackground(Participant participant, ChatGroup group, EMMessage message) {
        super.sendMessage(participant, group, message);
    }

    void doResendMessageInBackground(String content, Participant participant, ChatGroup group, EMMessage message) {
        super.resendMessage(content, participant, group, message);
    }

    void doUpdateMessageInBackground(Participant participant, String msgId) {
        super.updateMessage(participant, msgId);
    }

    void doDeleteMessageInBackground(Participant participant, String msgId) {
        super.deleteMessage(participant, msgId);
    }

    void doRefreshListInBackground() {
        super.refreshList();
    }

    void doScrollToMessageInBackground(String msgId, int position) {
        super.scrollToMessage(msgId, position);
    }

    void doLoadHistoryInBackground() {
        super.loadHistory();
    }

    void updateuploadSchedule(String schedule) {
        // Runs the base display of the schedule text. It is reached from ChatTitleRunnable, which
        // runs on the main looper.
        super.showUploadSchedule(schedule);
    }

    /**
     * Collects extras into an intent for ChatActivity_ and starts it from a context or a fragment.
     */
    public static class IntentBuilder_ extends ActivityIntentBuilder<IntentBuilder_>
    {

        /**
         * At most one of these two is set, and only by the fragment constructors; the context
         * constructor leaves both null.
         */
        private android.app.Fragment fragment;
        private android.support.v4.app.Fragment supportFragment;

        public IntentBuilder_(Context context) {
            super(context, ChatActivity_.class);
        }

        public IntentBuilder_(android.app.Fragment fragment) {
            // The fragment must be attached, because its activity becomes the builder's context.
            super(fragment.getActivity(), ChatActivity_.class);
            this.fragment = fragment;
        }

        public IntentBuilder_(android.support.v4.app.Fragment fragment) {
            super(fragment.getActivity(), ChatActivity_.class);
            supportFragment = fragment;
        }

        /**
         * Tries the support fragment first, then the framework fragment, then an Activity context.
         * A plain context ignores requestCode, and options are passed only from API 16 on.
         */
        @Override
        public void startForResult(int requestCode) {
            if (supportFragment != null) {
                // The support fragment path passes no options.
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
                // Outside an Activity no result can come back, so this branch is a plain start.
                context.startActivity(intent, lastOptions);
            } else {
                context.startActivity(intent);
            }
        }

        /**
         * These keys match the ones ChatAllHistoryActivity puts when it opens a chat directly.
         */
        public IntentBuilder_ userId(String userId) {
            return super.extra("userId", userId);
        }

        public IntentBuilder_ doctorId(String doctorId) {
            return super.extra("doctorId", doctorId);
        }

        public IntentBuilder_ docName(String docName) {
            return super.extra("docName", docName);
        }

        public IntentBuilder_ orderNo(String orderNo) {
            return super.extra("orderNo", orderNo);
        }

        /**
         * doctorDeal is the only extra here that is not a String, and it goes through the object
         * overload of extra.
         */
        public IntentBuilder_ doctorDeal(Doctor doctorDeal) {
            return super.extra("doctorDeal", doctorDeal);
        }
    }

}
