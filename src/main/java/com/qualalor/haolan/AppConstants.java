package com.qualalor.haolan;

/**
 * App-wide constants and the few values that screens share at run time (the logged-in user's id,
 * the share reward's user, whether a fresh login is required).
 */
public final class AppConstants {

    private AppConstants() {
    }

    /** Debug builds swallow exceptions thrown by net/ response callbacks; release builds rethrow. */
    public static final boolean ENABLE_DEBUG = false;

    /** True when the stored login is no longer valid (password changed): Home then opens Login. */
    public static boolean LOGIN_INVALIDATED = false;

    /** WeChat app id for shares (a placeholder until the real id is configured). */
    public static final String WECHAT_APP_ID = "YOUR_WECHAT_APP_ID";

    /** The logged-in user's id, credited with share reward points. Set by HealthInfoDetailActivity. */
    public static String shareRewardUserId;

    /** The logged-in user's id whose medicine reminders are shown and scheduled. */
    public static String currentUserId;

    /** The age self-diagnosis starts with (also the body map's default). */
    public static final int DEFAULT_AGE = 25;

    /** app.listing.NetListAdapter's paging: page size, parameter names and the end-of-list tip. */
    public static final int DEFAULT_PAGE_SIZE = 10;

    public static final String PAGE_PARAM = "page";

    public static final String STEP_PARAM = "step";

    public static final String TIMELINE_PARAM = "timeline";

    public static final String ID_PARAM = "id";

    public static final String NO_MORE_DATA_TIP = "没有更多数据了";
}
