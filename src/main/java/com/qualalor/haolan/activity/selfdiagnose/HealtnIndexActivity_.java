/*
 * Runtime subclass of HealtnIndexActivity that carries out its annotations: it injects the error
 * handler and REST client, binds views when content is set, and reroutes the three annotated
 * methods. onCreate installs its own view-change notifier while fields are injected, so the later
 * setContentView triggers onViewChanged, which binds listView and runs init. loadHealthIndex is
 * queued on BackgroundExecutor as a HealthIndexLoadTask, while showList and dismissLoading are
 * posted to a main-looper Handler. The static callSuper helpers and private wrappers give those
 * tasks a path to the parent bodies.
 */
package com.qualalor.haolan.activity.selfdiagnose;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.ActivityCompat;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ListView;

import app.chat.model.HealthIndexItem;

import com.qualalor.haolan.R;
import com.qualalor.haolan.common.GsonHttpRequest_;
import com.qualalor.haolan.common.MainThreadErrorHandler;

import java.util.List;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class HealtnIndexActivity_ extends HealtnIndexActivity 
	implements HasViews, OnViewChangedListener 
{
	private final OnViewChangedNotifier viewChangeNotifier = new OnViewChangedNotifier();
	/**
	 * Bound to the main looper, so runnables posted while the background load runs are delivered
	 * on the UI thread.
	 */
	private Handler handler = new Handler(Looper.getMainLooper());
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		// The static register call in injectFields attaches to whichever notifier is current, so
		// viewChangeNotifier must be installed before it and the previous one restored only after
		// super.onCreate.
		OnViewChangedNotifier previousInjector = OnViewChangedNotifier.replaceNotifier(viewChangeNotifier);

		injectFields(savedInstanceState);
		super.onCreate(savedInstanceState);

		OnViewChangedNotifier.replaceNotifier(previousInjector);
		
		// Runs after the notifier is restored; the override below fires viewChangeNotifier, which
		// calls onViewChanged and through it init.
		setContentView(R.layout.activity_healtn_index);
	}

	private void injectFields(Bundle savedInstanceState) {
		OnViewChangedNotifier.registerOnViewChangedListener((OnViewChangedListener) this);

		// Both collaborators are created before super.onCreate, so they exist by the time init
		// starts the request.
		requestHelper = MainThreadErrorHandler.create(this);
		
		apiClient = new GsonHttpRequest_(this);
	}

	@Override
	public void setContentView(int layoutResID) {
		super.setContentView(layoutResID);
		// Each setContentView overload sends the same notification, so views are bound and init
		// runs whichever overload is used.
		viewChangeNotifier.notifyViewChanged((HasViews) this);
	}

	@Override
	public void setContentView(View view, android.view.ViewGroup.LayoutParams params) {
		super.setContentView(view, params);
		viewChangeNotifier.notifyViewChanged((HasViews) this);
	}

	@Override
	public void setContentView(View view) {
		super.setContentView(view);
		viewChangeNotifier.notifyViewChanged((HasViews) this);
	}

	public static IntentBuilder_ intent(Context context) {
		return new IntentBuilder_(context);
	}

	public static IntentBuilder_ intent(Fragment supportFragment) {
		return new IntentBuilder_(supportFragment);
	}

	public static IntentBuilder_ intent(android.support.v4.app.Fragment fragment) {
		return new IntentBuilder_(fragment);
	}

	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// On platform versions below 5 the first back press (repeat count 0) is routed to
		// onBackPressed; the key event still goes to super in every case.
		if (SdkVersionHelper.getSdkInt() < 5) {
			if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
				onBackPressed();
			}
		}
		return super.onKeyDown(keyCode, event);
	}
	
	@Override
	public View findViewById(int id) { return super.findViewById(id); }

	@Override
	public void onViewChanged(HasViews hasViews) {
		// Binds the same list id that initListView looks up again, then runs init once the views
		// exist.
		listView = (ListView) hasViews.findViewById(R.id.health_index_listview);
		init();
	}

	public static class IntentBuilder_ extends ActivityIntentBuilder<IntentBuilder_> {

		private android.support.v4.app.Fragment supportFragment;
		private Fragment fragment;

		public IntentBuilder_(Context context) {
			super(context, HealtnIndexActivity_.class);
		}

		public IntentBuilder_(Fragment fragment) {
			super(fragment.getActivity(), HealtnIndexActivity_.class);
			this.fragment = fragment;
		}

		public IntentBuilder_(android.support.v4.app.Fragment fragment) {
			super(fragment.getActivity(), HealtnIndexActivity_.class);
			supportFragment = fragment;
		}

		@Override
		public void startForResult(int requestCode) {
			// The launcher is chosen in this order: support fragment, framework fragment, Activity
			// context, then any other context. Built from an Application context, for example, it
			// reaches the last branch, where startActivity is used, requestCode is dropped and no
			// result comes back.
			if (supportFragment != null) {
				supportFragment.startActivityForResult(intent, requestCode);
			} else if (fragment != null) {
				// Launch options are passed only from Jelly Bean on, where the options overloads
				// exist; earlier versions start without them.
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
					fragment.startActivityForResult(intent, requestCode, lastOptions);
				} else {
					fragment.startActivityForResult(intent, requestCode);
				}
			} else if (context instanceof Activity) {
				ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
			} else {
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
					context.startActivity(intent, lastOptions);
				} else {
					context.startActivity(intent);
				}
			}
		}

	}

	@Override
	public void showList(List<HealthIndexItem> healthList) {
		// Posted instead of run directly because the parent's loadHealthIndex calls it from the
		// background task; the handler delivers it on the main thread.
		handler.post(new HealthIndexLoadRunnable(HealtnIndexActivity_.this,healthList));
		
		
	}
	@Override
	public void dismissLoading() {
		handler.post(new HealthIndexRefreshRunnable(HealtnIndexActivity_.this));	
	}
	@Override
	public void loadHealthIndex() {
		// Returns at once after queuing a HealthIndexLoadTask on BackgroundExecutor, so init is
		// not blocked by the request.
		BackgroundExecutor.execute(new HealthIndexLoadTask(HealtnIndexActivity_.this, "", 0, ""));
		
	}

	// The names the posted runnables and the background task call; each runs the superclass body.
	static void callSuperDismissLoading(HealtnIndexActivity_ activity) {
		activity.superDismissLoading();
	}

	static void callSuperShowList(HealtnIndexActivity_ activity, List<HealthIndexItem> healthList) {
		activity.superShowList(healthList);
	}

	static void callSuperLoadHealthIndex(HealtnIndexActivity_ activity) {
		activity.superLoadHealthIndex();
	}

	/**
	 * Private wrappers are needed because a super call can only be made from inside this class;
	 * the package-level static helpers above expose them.
	 */
	private void superDismissLoading() {
		super.dismissLoading();
	}

	private void superShowList(List<HealthIndexItem> healthList) {
		super.showList(healthList);
	}

	private void superLoadHealthIndex() {
		super.loadHealthIndex();
	}

}
