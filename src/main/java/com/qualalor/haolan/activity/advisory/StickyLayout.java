/*
 * A LinearLayout whose header view shrinks and grows with vertical drags. onInterceptTouchEvent
 * takes a gesture from the children only once it is mostly vertical and past the touch slop. After
 * that, onTouchEvent adds each move's vertical delta to the header height and, on release,
 * animates to fully collapsed or fully open. Every height change funnels through setHeaderHeight,
 * which clamps the height, updates state and reports the closed and fully open ends to the
 * HeaderStateListener.
 */
package com.qualalor.haolan.activity.advisory;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;

import java.util.NoSuchElementException;

public class StickyLayout extends LinearLayout {
	/**
	 * Consulted only when the other intercept checks fail; returning true lets the layout take a
	 * move of at least touchSlop downward from the children.
	 */
	public interface GiveUpTouchListener {
		public boolean onGiveUpTouchEvent(MotionEvent event);  
	}
	
	public static final int STATE_EXPANDED = 1;
	public static final int STATE_COLLAPSED = 2;

	// head view that could be expaned or collapsed.
	private View headerView;
	private View contentView;

	private GiveUpTouchListener giveUpListener;
	/**
	 * Full height that releases snap back to and the upper clamp in setHeaderHeight; set from the
	 * first measurement or through setOriginalHeaderHeight.
	 */
	private int originalHeaderHeight;// header view 原始高度
	/**
	 * onTouchEvent adds raw drag deltas here before setHeaderHeight clamps the value and stores it
	 * back.
	 */
	private int headerHeight; // header view 当前高度
	private int state = STATE_EXPANDED;
	/**
	 * Zero until initHeaderView runs, so before that any vertical move that is not mostly
	 * horizontal qualifies.
	 */
	private int touchSlop;

	/**
	 * Previous event's position, so each move changes the header only by its own increment.
	 */
	private int lastX = 0;
	private int lastY = 0;

	/**
	 * Gesture start; intercept checks compare total travel from here, not per-event travel.
	 */
	private int downX = 0;
	private int downY = 0;

	/**
	 * When false the layout never intercepts and ignores moves, yet onTouchEvent still consumes
	 * every event it gets.
	 */
	private boolean stickyEnabled = true;
	/**
	 * Stays false while the header measures 0, so each setHeaderHeight call retries
	 * initHeaderView.
	 */
	private boolean headerMeasured = false;

	/**
	 * When true, moves whose y lies within the current header height are left to the header's own
	 * children.
	 */
	private boolean interceptInHeader = true;

	public StickyLayout(Context context) {
		super(context);
	}

	public StickyLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@TargetApi(Build.VERSION_CODES.HONEYCOMB)
	public StickyLayout(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	/**
	 * Deferred to window focus because layout has run by then and the header has a measured
	 * height; once headerView is set, later focus changes skip this.
	 */
	@Override
	public void onWindowFocusChanged(boolean hasWindowFocus) {
		super.onWindowFocusChanged(hasWindowFocus);
		if (hasWindowFocus && headerView == null) {
			initHeaderView();
		}
	}

	private void initHeaderView() {
		// The header is found by resource name; if the name resolves to no id, getIdentifier
		// returns 0 and this throws NoSuchElementException.
		int headerId = getResources().getIdentifier("doctor_detail_rl_doctor",
				"id", getContext().getPackageName());
		if (headerId == 0) {
			throw new NoSuchElementException(
					"Did your view with id \"sticky_header\" or \"sticky_content\" exists?");
		}

		headerView = findViewById(headerId);
		originalHeaderHeight = headerView.getMeasuredHeight();
		headerHeight = originalHeaderHeight;

		touchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();

		// A header measured at 0 leaves headerMeasured false, so setHeaderHeight tries this again
		// later.
		if (headerHeight > 0) {
			headerMeasured = true;
		} else {
			headerMeasured = false;
		}
	}

	public void setOnGiveUpTouchEventListener(GiveUpTouchListener l) {
		this.giveUpListener = l;
	}

	/**
	 * Down records the start point and is never intercepted, so the children always see a gesture
	 * begin.
	 */
	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		boolean intercepted = false;
		int x = (int) ev.getX();
		int y = (int) ev.getY();

		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN: {
			downX = x;
			downY = y;
			lastX = x;
			lastY = y;
			intercepted = false;
			break;
		}

		case MotionEvent.ACTION_MOVE: {
			int dy = y - downY;
			int dx = x - downX;

			// The checks run in order. Example with touchSlop 8, header height 200 and the layout
			// expanded: a move to y 290 from downY 300 gives dy -10 ≤ -8 with a small dx, so the
			// layout takes over.
			if (interceptInHeader && y <= getHeaderHeight()) {
				intercepted = false;
			} else if (Math.abs(dy) <= Math.abs(dx)) {
				intercepted = false;
			} else if (state == STATE_EXPANDED && dy <= -touchSlop) {
				intercepted = true;
			} else if (giveUpListener != null
					&& giveUpListener.onGiveUpTouchEvent(ev) && dy >= touchSlop) {
				intercepted = true;
			} else {
				intercepted = false;
			}
			break;
		}

		case MotionEvent.ACTION_UP: {
			intercepted = false;
			downX = 0;
			downY = 0;
			break;
		}

		default:
			break;
		}

		Log.d(TAG, "intercepted=" + intercepted);
		// The bookkeeping above runs even with sticky off; the flag only masks the result.
		return intercepted && stickyEnabled;
	}

	// handle touch event of itself
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Returning true keeps the rest of the gesture coming here once it has been intercepted.
		if (stickyEnabled) {
			int x = (int) event.getX();
			int y = (int) event.getY();

			switch (event.getAction()) {
			case MotionEvent.ACTION_MOVE: {
				int deltaX = x - lastX;
				int deltaY = y - lastY;
				// Example: a finger moving 12 px up gives deltaY -12 and shrinks the header by 12
				// px; setHeaderHeight clamps the result to 0..originalHeaderHeight.
				headerHeight += deltaY;
				setHeaderHeight(headerHeight);
				break;
			}
			case MotionEvent.ACTION_UP: {
				int destHeight = 0;
				// Example with originalHeaderHeight 400: a release at 190 (≤ 200) animates to 0
				// and marks COLLAPSED; a release at 210 animates back to 400.
				if (headerHeight <= originalHeaderHeight * 0.5) {
					destHeight = 0;
					state = STATE_COLLAPSED;
				} else {
					destHeight = originalHeaderHeight;
					state = STATE_EXPANDED;
				}
				smoothSetHeaderHeight(headerHeight, destHeight, 500);
				break;
			}
			default:
				break;
			}

			// Updated after the switch so the next move measures from this event.
			lastX = x;
			lastY = y;
		}
		return true;
	}

	public void smoothSetHeaderHeight(final int from, final int to,
			long duration) {
		smoothSetHeaderHeightWithFlag(from, to, duration, false);
	}

	public void smoothSetHeaderHeightWithFlag(final int from, final int to,
			long duration, boolean modifyOriginalHeaderHeight) {
		// Frames at 30 per second plus one: 500 ms gives (int)(0.5 × 30) + 1 = 16 frames, and a
		// move from 190 to 0 steps by -190 / 16 ≈ -11.9 px.
		final int frameCount = (int) (duration * 1f / 1000 * 30) + 1;
		final float partation = (to - from) / (float) frameCount;
		// Raising the full height first keeps setHeaderHeight from clamping the animated frames to
		// the old value.
		if (modifyOriginalHeaderHeight) {
			setOriginalHeaderHeight(to);
		}
		// Each frame is posted to the UI thread because setHeaderHeight touches views; frames are
		// 10 ms apart, so 16 frames take about 160 ms.
		new Thread("Thread#smoothSetHeaderHeight") {

			@Override
			public void run() {
				for (int i = 0; i < frameCount; i++) {
					final int height;
					// The last frame uses the exact target: frame 15 of the example would give
					// (int)(190 - 11.875 × 15) = 11, not 0.
					if (i == frameCount - 1) {
						height = to;
					} else {
						height = (int) (from + partation * i);
					}
					post(new Runnable() {
						public void run() {
							setHeaderHeight(height);
						}
					});
					try {
						sleep(10);
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
				}
			}
		}.start();
	}

	public void setOriginalHeaderHeight(int originalHeaderHeight) {
		this.originalHeaderHeight = originalHeaderHeight;
	}

	/**
	 * Setting the full height first lets a value above the old one pass the clamp in
	 * setHeaderHeight.
	 */
	public void setHeaderHeightWithOriginal(int headerHeight,
			boolean modifyOriginalHeight) {
		if (modifyOriginalHeight) {
			setOriginalHeaderHeight(headerHeight);
		}
		setHeaderHeight(headerHeight);
	}

	/**
	 * Receives true whenever a height of 0 or less is set, and false only for an exact full-height
	 * value; setHeaderHeight calls it without a null check, so it must be registered before either
	 * case occurs.
	 */
	public interface HeaderStateListener {
		void onHeaderStateChanged(Boolean isShow);
	}

	private HeaderStateListener headerStateListener;

	public void setonisShow(HeaderStateListener myListener) {
		headerStateListener = myListener;
	}

	/**
	 * A request above the full height is clamped without a false report. headerHeight is stored
	 * only when the header has layout params, but state is set from the clamped value in every
	 * case.
	 */
	public void setHeaderHeight(int height) {
		if (!headerMeasured) {
			initHeaderView();
		}
		if (height <= 0) {
			headerStateListener.onHeaderStateChanged(true);
			height = 0;
		} else if (height > originalHeaderHeight) {
			height = originalHeaderHeight;
		} else if (height == originalHeaderHeight) {

			headerStateListener.onHeaderStateChanged(false);
		}

		if (height == 0) {
			state = STATE_COLLAPSED;
		} else {
			state = STATE_EXPANDED;
		}

		if (headerView != null && headerView.getLayoutParams() != null) {
			headerView.getLayoutParams().height = height;
			headerView.requestLayout();
			headerHeight = height;
		}
	}

	public int getHeaderHeight() {
		return headerHeight;
	}

	public void setSticky(boolean sticky) {
		stickyEnabled = sticky;
	}

	public void setInterceptInHeader(boolean interceptInHeader) {
		this.interceptInHeader = interceptInHeader;
	}

	private static final String TAG = "StickyLayout";
	private static final boolean DEBUG = true;

	private static final int MAX_HEADER_STATE = 2;

}
