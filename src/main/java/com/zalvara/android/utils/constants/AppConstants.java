package com.zalvara.android.utils.constants;

public final class AppConstants {

    public static final String OS = "android";

    public static final String OS_VERSION = android.os.Build.VERSION.RELEASE;
    public static final int API_LEVEL = android.os.Build.VERSION.SDK_INT;
    public static final String MANUFACTURER = android.os.Build.MANUFACTURER;
    public static final String MODEL = android.os.Build.MODEL;

    /** The device's advertising id once known; "--|--" until then. */
    public static String DEVICE_ID = "--|--";

    /** True while the session being set up comes from registration rather than a login. */
    public static boolean IS_FROM_REG = false;

    /** Asks the login call to return the ROG overview along with a stop-page redirect. */
    public static final String STOP_OVERVIEW = "1";

    public static final String APPLAUNCH_SMS_MAILER = "sms_mailer";
    public static final String APPLAUNCH_NORMAL = "normal";

    /** Where the current app launch came from, for launch tracking. */
    public static String APPLAUNCH_HOLDER = "";

    /** The main screen's panels, passed by ordinal in the "landing_panel" extra. */
    public enum PANEL_ITEMS {
        SERVER_DEFINED_LANDING,
        PHOTO_UPLOAD,
        SEARCH,
        NEW_MATCHES,
        DAILY10,
        MY_MATCHES,
        NEAR_ME,
        DISCOVER,
        SHORTLIST,
        RECENTLY_VIEWED,
        CHAT,
        CARD_VIEW,
        REQUEST,
        MY_ZALVARA,
        EXPIRING_SOON
    }

    /** The matches tab's sub-tabs. */
    public enum SUBTAB {
        MY_MATCHES,
        MORE_MATCHES,
        SEARCH
    }

    /** The one-time hints shown over a screen. */
    public enum COACH_MARK {
        MOST_PM_ONCEIN_LIFETIME,
        REFINE
    }

    /** Set while My Matches has not yet shown a member its first empty state. */
    public static boolean ISFIRSTNORECOMMENDATION = true;

    /** The matches tab's sub-tabs, in pager order (the list panels' positions). */
    public enum MATCHES_SUB_TABS {
        SEARCH,
        NEW_MATCHES,
        DAILY10,
        MY_MATCHES,
        NEAR_ME,
        DISCOVER,
        SHORTLIST,
        RECENTLY_VIEWED
    }

    /** The invitations tab's sub-tabs, named as their lists' screens (INBOX_SCREEN). */
    public enum REQUEST_SUB_TABS {
        RECEIVED, ACCEPTED, SENT, CONTACTS, REQUESTS, EXPIRED, DELETED
    }

    /** The chat tab's sub-tabs, in pager order, passed by ordinal in the "tab_index" argument. */
    public enum CONVERSATION_SUB_TABS {
        RECENT,
        ONLINE,
        MEETS
    }

    /** The entry point of the current visit, kept while the app is paused for less than 40 minutes. */
    public static final String EVTPTVAL = "evtptval";

    /** What a list screen was opened for, passed by ordinal in the "caller" extra. */
    public enum FRAGMENT_TYPE {
        DEFAULT,
        CONTACT_FILTER
    }

    /** The screen a child screen was opened from, passed by ordinal. */
    public enum PARENT_SOURCE {
        MYSHAADI
        , PROFILE_DATA
    }

    /** A request's status code for invalid login credentials; with reason LOGOUT_CODE the session is over. */
    public static final String INVALID_USERNAME_PASSWORD_CODE = "401";
    public static final String LOGOUT_CODE = "logout";
    /** The status code of a profile its member has hidden. */
    public static final String HIDDEN_PROFILE = "403";

    /** Set once the pay-to-stay stoppage has been shown to a member who has just registered. */
    public static boolean payToStayStoppageIsForNewUser = false;

    /** Whether the daily recommendations may still open My Matches once, in this process. */
    public static boolean RECOMMENDATION_IS_FIRST_TIME = true;

    /** How a badge count is changed. */
    public enum COUNT_TYPE {
        SPECIFICVALUE
    }

    private AppConstants() {
    }
}
