package com.qualalor.haolan.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.qualalor.haolan.R;

/**
 * Wraps one scrolling view (a list, grid or scroll view given in the layout) with a pull-down
 * header and a pull-up footer, and keeps the paging of the list it shows.
 *
 * Pulling the content down from its top past the header and releasing starts a header refresh:
 * the page goes back to 1 and the header listener is called. Pulling it up from its bottom past
 * the footer and releasing starts a footer refresh: when more records remain (page * perpage is
 * below the total count set by the last reply, or no count is known yet), the page moves on by one
 * and the footer listener is called; otherwise the footer says there is no more. The caller reads
 * getPage/getPerpage for its request, reports the total with setTotalCount, and ends the
 * indicator with onHeaderRefreshComplete/onFooterRefreshComplete.
 *
 * setFooterState shows a state in the footer: FOOTER_STATE_NORMAL (pull up for more),
 * FOOTER_STATE_FAILED (the request failed; ends any refresh), FOOTER_STATE_NO_MORE, or an empty
 * state (3, 5, 6: no records). Any state but normal and failed stops footer loads until the next
 * header refresh.
 */
public class PullToRefreshView extends LinearLayout {

    public interface HeaderRefreshListener {
        void onHeaderRefresh(PullToRefreshView view);
    }

    public interface FooterRefreshListener {
        void onFooterRefresh(PullToRefreshView view);
    }

    public static final int FOOTER_STATE_NORMAL = 0;
    public static final int FOOTER_STATE_FAILED = 1;
    public static final int FOOTER_STATE_NO_MORE = 2;
    public static final int FOOTER_STATE_EMPTY = 3;

    static final int DEFAULT_PERPAGE = 10;
    private static final int PULL_NONE = 0;
    private static final int PULL_DOWN = 1;
    private static final int PULL_UP = 2;
    private static final int IDLE = 0;
    private static final int PULL_TO_REFRESH = 1;
    private static final int RELEASE_TO_REFRESH = 2;
    private static final int REFRESHING = 3;
    /** Finger travel is divided by this to give the distance the content moves. */
    private static final float FRICTION = 0.5f;

    private View headerView;
    private TextView headerText;
    private ProgressBar headerProgress;
    private View footerView;
    private TextView footerText;
    private ProgressBar footerProgress;
    private int headerHeight;
    private int footerHeight;
    private View contentView;
    private final int touchSlop;

    private int lastY;
    private int downY;
    private int pullDirection = PULL_NONE;
    private int headerState = IDLE;
    private int footerRefreshState = IDLE;
    private int footerState = FOOTER_STATE_NORMAL;

    private HeaderRefreshListener headerRefreshListener;
    private FooterRefreshListener footerRefreshListener;

    private int page = 1;
    private int perpage = DEFAULT_PERPAGE;
    /** Total records of the list as the last reply gave it; -1 while none has come. */
    private int totalCount = -1;

    public PullToRefreshView(Context context) {
        super(context);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        init();
    }

    public PullToRefreshView(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        init();
    }

    private void init() {
        setOrientation(VERTICAL);
        float density = getResources().getDisplayMetrics().density;
        headerHeight = (int) (60 * density);
        footerHeight = (int) (60 * density);

        LinearLayout header = new LinearLayout(getContext());
        header.setGravity(Gravity.CENTER);
        headerProgress = new ProgressBar(getContext(), null, android.R.attr.progressBarStyleSmall);
        headerProgress.setVisibility(View.GONE);
        headerText = new TextView(getContext());
        header.addView(headerProgress);
        header.addView(headerText);
        headerView = header;
        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, headerHeight);
        params.topMargin = -headerHeight;
        addView(headerView, 0, params);

        LinearLayout footer = new LinearLayout(getContext());
        footer.setGravity(Gravity.CENTER);
        footerProgress = new ProgressBar(getContext(), null, android.R.attr.progressBarStyleSmall);
        footerProgress.setVisibility(View.GONE);
        footerText = new TextView(getContext());
        footer.addView(footerProgress);
        footer.addView(footerText);
        footerView = footer;
        updateHeaderText();
        updateFooterText();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // The footer goes after the content given in the layout.
        addView(footerView, new LayoutParams(LayoutParams.MATCH_PARENT, footerHeight));
        contentView = getChildCount() > 2 ? getChildAt(1) : null;
    }

    private View content() {
        if (contentView == null && getChildCount() > 2) {
            contentView = getChildAt(1);
        }
        return contentView;
    }

    public void setOnHeaderRefreshListener(HeaderRefreshListener listener) {
        this.headerRefreshListener = listener;
    }

    public void setOnFooterRefreshListener(FooterRefreshListener listener) {
        this.footerRefreshListener = listener;
    }

    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public int getPerpage() {
        return perpage;
    }

    public int getTotalCount() {
        return totalCount;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }

    /** Whether records beyond the current page remain; true while no total is known. */
    boolean hasMore() {
        return totalCount < 0 || page * perpage < totalCount;
    }

    public void setFooterVisibility(int visibility) {
        footerView.setVisibility(visibility);
    }

    /**
     * A new list starts: paging goes back to page 1, and a "no more" footer left by the last list
     * is lifted, so the new one can page.
     */
    public void restartPaging() {
        page = 1;
        footerState = FOOTER_STATE_NORMAL;
        updateFooterText();
    }

    public void setFooterState(int state) {
        footerState = state;
        if (state == FOOTER_STATE_FAILED) {
            // The page a failed footer load moved to was not received, so the next pull asks again.
            if (footerRefreshState == REFRESHING && page > 1) {
                page--;
            }
            onHeaderRefreshComplete();
            onFooterRefreshComplete();
        }
        updateFooterText();
    }

    public void onHeaderRefreshComplete() {
        if (headerState == REFRESHING) {
            headerState = IDLE;
            setHeaderTopMargin(-headerHeight);
            updateHeaderText();
        }
    }

    public void onFooterRefreshComplete() {
        if (footerRefreshState == REFRESHING) {
            footerRefreshState = IDLE;
            setHeaderTopMargin(-headerHeight);
            updateFooterText();
        }
    }

    private void headerRefreshing() {
        headerState = REFRESHING;
        setHeaderTopMargin(0);
        updateHeaderText();
        restartPaging();
        if (headerRefreshListener != null) {
            headerRefreshListener.onHeaderRefresh(this);
        } else {
            onHeaderRefreshComplete();
        }
    }

    private void footerRefreshing() {
        boolean stopped = footerState != FOOTER_STATE_NORMAL && footerState != FOOTER_STATE_FAILED;
        if (stopped || !hasMore() || footerRefreshListener == null) {
            if (!stopped) {
                footerState = FOOTER_STATE_NO_MORE;
            }
            updateFooterText();
            setHeaderTopMargin(-headerHeight);
            return;
        }
        footerRefreshState = REFRESHING;
        footerState = FOOTER_STATE_NORMAL;
        setHeaderTopMargin(-headerHeight - footerHeight);
        updateFooterText();
        page++;
        footerRefreshListener.onFooterRefresh(this);
    }

    private void updateHeaderText() {
        headerProgress.setVisibility(headerState == REFRESHING ? View.VISIBLE : View.GONE);
        switch (headerState) {
            case RELEASE_TO_REFRESH:
                headerText.setText(R.string.pull_to_refresh_release_label);
                break;
            case REFRESHING:
                headerText.setText(R.string.pull_to_refresh_refreshing_label);
                break;
            default:
                headerText.setText(R.string.pull_to_refresh_pull_label);
                break;
        }
    }

    private void updateFooterText() {
        footerProgress.setVisibility(footerRefreshState == REFRESHING ? View.VISIBLE : View.GONE);
        if (footerRefreshState == REFRESHING) {
            footerText.setText(R.string.pull_to_refresh_footer_refreshing_label);
        } else if (footerRefreshState == RELEASE_TO_REFRESH) {
            footerText.setText(R.string.pull_to_refresh_footer_release_label);
        } else if (footerState == FOOTER_STATE_FAILED) {
            footerText.setText(R.string.pull_to_refresh_footer_failed_label);
        } else if (footerState == FOOTER_STATE_NO_MORE) {
            footerText.setText(R.string.pull_to_refresh_footer_no_more_label);
        } else if (footerState != FOOTER_STATE_NORMAL) {
            footerText.setText(R.string.pull_to_refresh_footer_empty_label);
        } else {
            footerText.setText(R.string.pull_to_refresh_footer_pull_label);
        }
    }

    private int getHeaderTopMargin() {
        return ((LayoutParams) headerView.getLayoutParams()).topMargin;
    }

    private void setHeaderTopMargin(int topMargin) {
        LayoutParams params = (LayoutParams) headerView.getLayoutParams();
        params.topMargin = topMargin;
        headerView.setLayoutParams(params);
        invalidate();
    }

    private boolean contentAtTop() {
        View view = content();
        if (view == null) {
            return true;
        }
        if (view instanceof AbsListView) {
            AbsListView list = (AbsListView) view;
            if (list.getChildCount() == 0) {
                return true;
            }
            return list.getFirstVisiblePosition() == 0
                    && list.getChildAt(0).getTop() >= list.getPaddingTop();
        }
        return !view.canScrollVertically(-1);
    }

    private boolean contentAtBottom() {
        View view = content();
        if (view == null) {
            return true;
        }
        if (view instanceof AbsListView) {
            AbsListView list = (AbsListView) view;
            if (list.getChildCount() == 0) {
                return true;
            }
            View last = list.getChildAt(list.getChildCount() - 1);
            return list.getLastVisiblePosition() == list.getCount() - 1
                    && last.getBottom() <= list.getHeight() - list.getPaddingBottom();
        }
        return !view.canScrollVertically(1);
    }

    /** Whether a move of dy from the touch-down point starts a pull. */
    private boolean startsPull(int dy) {
        if (headerState == REFRESHING || footerRefreshState == REFRESHING || Math.abs(dy) < touchSlop) {
            return false;
        }
        if (dy > 0 && contentAtTop()) {
            pullDirection = PULL_DOWN;
            return true;
        }
        if (dy < 0 && contentAtBottom() && footerView.getVisibility() == View.VISIBLE) {
            pullDirection = PULL_UP;
            return true;
        }
        return false;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        int y = (int) e.getRawY();
        switch (e.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downY = y;
                lastY = y;
                pullDirection = PULL_NONE;
                break;
            case MotionEvent.ACTION_MOVE:
                if (startsPull(y - downY)) {
                    lastY = y;
                    return true;
                }
                break;
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int y = (int) event.getRawY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downY = y;
                lastY = y;
                return true;
            case MotionEvent.ACTION_MOVE:
                if (pullDirection == PULL_NONE && !startsPull(y - downY)) {
                    return true;
                }
                int dy = y - lastY;
                lastY = y;
                int topMargin = getHeaderTopMargin() + (int) (dy * FRICTION);
                if (pullDirection == PULL_DOWN) {
                    topMargin = Math.max(topMargin, -headerHeight);
                    setHeaderTopMargin(topMargin);
                    headerState = topMargin >= 0 ? RELEASE_TO_REFRESH : PULL_TO_REFRESH;
                    updateHeaderText();
                } else if (pullDirection == PULL_UP) {
                    topMargin = Math.min(topMargin, -headerHeight);
                    setHeaderTopMargin(topMargin);
                    footerRefreshState = -topMargin >= headerHeight + footerHeight
                            ? RELEASE_TO_REFRESH : PULL_TO_REFRESH;
                    updateFooterText();
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (pullDirection == PULL_DOWN) {
                    if (headerState == RELEASE_TO_REFRESH) {
                        headerRefreshing();
                    } else {
                        headerState = IDLE;
                        setHeaderTopMargin(-headerHeight);
                        updateHeaderText();
                    }
                } else if (pullDirection == PULL_UP) {
                    if (footerRefreshState == RELEASE_TO_REFRESH) {
                        footerRefreshState = IDLE;
                        footerRefreshing();
                    } else {
                        footerRefreshState = IDLE;
                        setHeaderTopMargin(-headerHeight);
                        updateFooterText();
                    }
                }
                pullDirection = PULL_NONE;
                return true;
        }
        return super.onTouchEvent(event);
    }
}
