/*
 * Stacks the header, the grid and the footer vertically, with the grid taking the leftover height
 * through weight 1. onInterceptTouchEvent takes a downward drag away from the cells only when the
 * grid is at its top. onTouchEvent then runs the same pull states as RefreshAndMoreListView,
 * moving the header through its top padding. Page loads go through the PagedSource in request:
 * onRefresh and loadMore install a callback and start the request, and onScroll calls loadMore
 * when the last cell is visible and no load or refresh is running.
 */
package com.qualalor.haolan.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.AbsListView;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ProgressBar;
import android.widget.TextView;

import app.listing.PagedSource;

/**
 * A grid with a pull-down header and a load-state footer, for an adapter that loads its pages
 * itself (an PagedSource such as NetListAdapter). Pulling the grid down from its top past the
 * header's height and releasing reloads the first page; scrolling to the last row loads the next
 * page while the request has more. The grid takes android:numColumns from the layout (default 2).
 *
 * Header states: RELEASE_TO_REFRESH 0, PULL_TO_REFRESH 1, REFRESHING 2, DONE 3, LOADING 4. On
 * release, RefreshGridHandler applies the state once the header padding has stopped changing.
 */
public class RefreshGridView extends LinearLayout implements AbsListView.OnScrollListener {

    /**
     * Namespace used to read android:numColumns straight from the raw attribute set.
     */
    private static final String ANDROID_NS = "http://schemas.android.com/apk/res/android";
    static final int RELEASE_TO_REFRESH = 0;
    static final int PULL_TO_REFRESH = 1;
    static final int REFRESHING = 2;
    static final int DONE = 3;
    static final int LOADING = 4;
    /** Footer state after a page: shows stateMessage, or whether more pages remain. */
    static final int LOAD_FINISHED = 6;
    /** Finger travel is divided by this to give the header's pull distance. */
    private static final int RATIO = 3;

    View headerView;
    private TextView headerText;
    private ProgressBar headerProgress;
    private int headerHeight;
    private GridView gridView;
    private TextView footerText;
    private ProgressBar footerProgress;

    int state = DONE;
    int lastPaddingTop;
    boolean isBack;
    boolean isRecorded;
    private int startY;
    /**
     * The platform's minimum drag distance in pixels. A downward move must exceed it before the
     * pull is taken from the grid, so taps and small jitters still reach the cells.
     */
    private final int touchSlop;
    boolean loading;
    String stateMessage;
    PagedSource request;
    private final RefreshGridHandler handler = new RefreshGridHandler(this);

    public RefreshGridView(Context context) {
        this(context, null);
    }

    public RefreshGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        // 50dp in pixels (for example, 150 px at density 3). It is also the pull distance needed
        // to reach RELEASE_TO_REFRESH.
        headerHeight = (int) (50 * getResources().getDisplayMetrics().density);

        LinearLayout header = new LinearLayout(context);
        header.setGravity(Gravity.CENTER);
        header.setMinimumHeight(headerHeight);
        headerProgress = new ProgressBar(context, null, android.R.attr.progressBarStyleSmall);
        headerProgress.setVisibility(View.GONE);
        headerText = new TextView(context);
        header.addView(headerProgress);
        header.addView(headerText);
        headerView = header;
        // A negative top padding equal to the header's height keeps the header hidden until it is
        // pulled.
        headerView.setPadding(0, -headerHeight, 0, 0);
        lastPaddingTop = headerView.getPaddingTop();
        addView(headerView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        gridView = new GridView(context);
        // When there is no attribute set, or it has no numColumns, the grid gets 2 columns.
        int columns = attrs == null ? 2 : attrs.getAttributeIntValue(ANDROID_NS, "numColumns", 2);
        gridView.setNumColumns(columns);
        gridView.setOnScrollListener(this);
        // Height 0 with weight 1 gives the grid whatever height the header and footer leave.
        addView(gridView, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));

        LinearLayout footer = new LinearLayout(context);
        footer.setGravity(Gravity.CENTER);
        footerProgress = new ProgressBar(context, null, android.R.attr.progressBarStyleSmall);
        footerProgress.setVisibility(View.GONE);
        footerText = new TextView(context);
        footer.addView(footerProgress);
        footer.addView(footerText);
        addView(footer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        updateHeaderView();
    }

    public void setAdapter(ListAdapter adapter) {
        // The footer is a sibling view here, so, unlike the list version, it needs no adding
        // before the adapter is set.
        gridView.setAdapter(adapter);
        if (adapter instanceof PagedSource) {
            request = (PagedSource) adapter;
            request.addCallback(new RefreshGridCallback(this));
        } else {
            request = null;
        }
        // Resets the footer text for the new adapter.
        setLoadState(this, LOAD_FINISHED, stateMessage);
    }

    /**
     * Shows a footer state: LOADING with a spinner, LOAD_FINISHED with the message, or when none is
     * given, with whether the request has more pages.
     */
    static void setLoadState(RefreshGridView view, int loadState, String message) {
        if (loadState == LOADING) {
            view.footerProgress.setVisibility(View.VISIBLE);
            view.footerText.setText(message != null ? message : "正在加载…");
        } else {
            view.footerProgress.setVisibility(View.GONE);
            if (message != null) {
                view.footerText.setText(message);
            } else if (view.request != null && !view.request.hasMore()) {
                view.footerText.setText("没有更多了");
            } else {
                view.footerText.setText("上拉加载更多");
            }
        }
    }

    void updateHeaderView() {
        switch (state) {
            case RELEASE_TO_REFRESH:
                headerProgress.setVisibility(View.GONE);
                headerText.setText("松开刷新");
                break;
            case PULL_TO_REFRESH:
                headerProgress.setVisibility(View.GONE);
                headerText.setText("下拉刷新");
                break;
            case REFRESHING:
                headerView.setPadding(0, 0, 0, 0);
                headerProgress.setVisibility(View.VISIBLE);
                headerText.setText("正在刷新…");
                break;
            case DONE:
            default:
                headerView.setPadding(0, -headerHeight, 0, 0);
                headerProgress.setVisibility(View.GONE);
                headerText.setText("下拉刷新");
                break;
        }
    }

    /** Reloads the first page; onReloadFinished runs when it arrives. */
    void onRefresh() {
        if (request != null) {
            request.setCallback(new RefreshGridReloadCallback(this));
            request.refresh();
        } else {
            onReloadFinished();
        }
    }

    void onReloadFinished() {
        state = DONE;
        updateHeaderView();
        setLoadState(this, LOAD_FINISHED, stateMessage);
    }

    void onLoadFinished() {
        loading = false;
        setLoadState(this, LOAD_FINISHED, stateMessage);
    }

    private void loadMore() {
        loading = true;
        setLoadState(this, LOADING, null);
        request.setCallback(new RefreshGridLoadCallback(this));
        request.loadPage();
    }

    /**
     * An empty grid counts as at the top, so it can still be pulled to refresh. Otherwise the
     * first row must be showing and its top must not have scrolled above the grid's top padding.
     */
    private boolean gridAtTop() {
        if (gridView.getChildCount() == 0) {
            return true;
        }
        return gridView.getFirstVisiblePosition() == 0
                && gridView.getChildAt(0).getTop() >= gridView.getPaddingTop();
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // No header or footer rows are counted here, so any nonempty grid with its last cell
        // visible qualifies. For example, first 4, visible 6 and total 10 start a load.
        if (request != null && !loading && state != REFRESHING && totalItemCount > 0
                && firstVisibleItem + visibleItemCount >= totalItemCount && request.hasMore()) {
            loadMore();
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Every DOWN records startY and whether the grid is at its top. If it is not, the
                // moves of this gesture are never intercepted.
                startY = (int) ev.getY();
                isRecorded = gridAtTop();
                break;
            case MotionEvent.ACTION_MOVE:
                // Takes the gesture over only for a downward pull that starts at the grid's top.
                if (isRecorded && state != REFRESHING && state != LOADING
                        && ev.getY() - startY > touchSlop && gridAtTop()) {
                    // Returning true takes the remaining events from the grid and sends them to
                    // onTouchEvent.
                    return true;
                }
                break;
        }
        // Every other case leaves the event with the grid, so scrolling and cell taps work as
        // usual.
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Claims a DOWN that no child took, so the moves that follow are delivered here.
                return true;
            case MotionEvent.ACTION_MOVE:
                int y = (int) ev.getY();
                // Catches a drag that reaches the grid's top after it began.
                if (!isRecorded && gridAtTop()) {
                    isRecorded = true;
                    startY = y;
                }
                if (state != REFRESHING && isRecorded && state != LOADING) {
                    // For example, 330 px of finger travel gives a pull of 110; with headerHeight
                    // 100 that reaches RELEASE_TO_REFRESH.
                    int pull = (y - startY) / RATIO;
                    if (state == RELEASE_TO_REFRESH) {
                        // Easing back under the threshold returns to PULL_TO_REFRESH, and moving
                        // back to or above startY hides the header again.
                        if (pull < headerHeight && y - startY > 0) {
                            state = PULL_TO_REFRESH;
                            updateHeaderView();
                        } else if (y - startY <= 0) {
                            state = DONE;
                            updateHeaderView();
                        }
                    } else if (state == PULL_TO_REFRESH) {
                        if (pull >= headerHeight) {
                            state = RELEASE_TO_REFRESH;
                            isBack = true;
                            updateHeaderView();
                        } else if (y - startY <= 0) {
                            state = DONE;
                            updateHeaderView();
                        }
                    } else if (state == DONE && y - startY > 0) {
                        state = PULL_TO_REFRESH;
                        updateHeaderView();
                    }
                    if (state == PULL_TO_REFRESH || state == RELEASE_TO_REFRESH) {
                        // A pull of 0 keeps the padding at -headerHeight, and a pull equal to
                        // headerHeight shows the whole header. For example, a pull of 110 with
                        // height 100 gives padding 10.
                        headerView.setPadding(0, pull - headerHeight, 0, 0);
                    }
                }
                // Every move of an intercepted gesture is consumed here, so it never scrolls the
                // grid as well.
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // The first message records the padding; the second one, once it has held still,
                // applies the release.
                handler.sendEmptyMessage(0);
                handler.sendEmptyMessageDelayed(0, 100);
                return true;
        }
        // Any other action goes to the default LinearLayout handling.
        return super.onTouchEvent(ev);
    }
}
