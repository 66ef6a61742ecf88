/*
 * Holds named int IDs for layout resources as static final fields. Most fields get constant values
 * inline, so the compiler copies those numbers into every class that reads them. The rest are
 * blank finals that the static initializer assigns once, so readers fetch those values from this
 * class at run time. Every value starts with 0x7f0d, and the values rise strictly from top to
 * bottom, so no two fields share an ID. No field changes after class initialization, and the class
 * cannot be instantiated.
 */
package com.android.zalvara.zalvara_live;

/**
 * Declared final, and its constructor is private, so it is never subclassed or instantiated and
 * serves only as a holder for static IDs.
 */
public final class R$layout {
    /**
     * A constant variable like this one is inlined at compile time, so changing its number here
     * has no effect on classes that were already compiled until they are rebuilt.
     */
    public static final int abc_action_bar_title_item = 0x7f0d0001;
    public static final int abc_action_bar_up_container = 0x7f0d0002;
    public static final int abc_action_menu_item_layout = 0x7f0d0003;
    public static final int abc_action_menu_layout = 0x7f0d0004;
    public static final int abc_action_mode_bar = 0x7f0d0005;
    public static final int abc_action_mode_close_item_material = 0x7f0d0006;
    public static final int abc_activity_chooser_view = 0x7f0d0007;
    public static final int abc_activity_chooser_view_list_item = 0x7f0d0008;
    public static final int abc_alert_dialog_button_bar_material = 0x7f0d0009;
    public static final int abc_alert_dialog_material = 0x7f0d000a;
    public static final int abc_alert_dialog_title_material = 0x7f0d000b;
    public static final int abc_cascading_menu_item_layout = 0x7f0d000c;
    public static final int abc_dialog_title_material = 0x7f0d000d;
    public static final int abc_expanded_menu_layout = 0x7f0d000e;
    public static final int abc_list_menu_item_checkbox = 0x7f0d000f;
    public static final int abc_list_menu_item_icon = 0x7f0d0010;
    public static final int abc_list_menu_item_layout = 0x7f0d0011;
    public static final int abc_list_menu_item_radio = 0x7f0d0012;
    public static final int abc_popup_menu_header_item_layout = 0x7f0d0013;
    public static final int abc_popup_menu_item_layout = 0x7f0d0014;
    public static final int abc_screen_content_include = 0x7f0d0015;
    public static final int abc_screen_simple = 0x7f0d0016;
    public static final int abc_screen_simple_overlay_action_mode = 0x7f0d0017;
    public static final int abc_screen_toolbar = 0x7f0d0018;
    public static final int abc_search_dropdown_item_icons_2line = 0x7f0d0019;
    public static final int abc_search_view = 0x7f0d001a;
    public static final int abc_select_dialog_material = 0x7f0d001b;
    public static final int abc_tooltip = 0x7f0d001c;
    /**
     * These six IDs run consecutively from 0x00b6 to 0x00bb, after a gap from 0x001c above; each
     * field is read on its own, so the gap needs no handling.
     */
    public static final int chuck_activity_main = 0x7f0d00b6;
    public static final int chuck_activity_transaction = 0x7f0d00b7;
    public static final int chuck_fragment_transaction_list = 0x7f0d00b8;
    public static final int chuck_fragment_transaction_overview = 0x7f0d00b9;
    public static final int chuck_fragment_transaction_payload = 0x7f0d00ba;
    public static final int chuck_list_item_transaction = 0x7f0d00bb;
    /**
     * A single entry at 0x00dc, which sits between the 0x00bb run above and the 0x00e9 run below.
     */
    public static final int custom_dialog = 0x7f0d00dc;
    /**
     * Fifteen consecutive IDs, 0x00e9 through 0x00f7, one step per field in declaration order.
     */
    public static final int design_bottom_navigation_item = 0x7f0d00e9;
    public static final int design_bottom_sheet_dialog = 0x7f0d00ea;
    public static final int design_layout_snackbar = 0x7f0d00eb;
    public static final int design_layout_snackbar_include = 0x7f0d00ec;
    public static final int design_layout_tab_icon = 0x7f0d00ed;
    public static final int design_layout_tab_text = 0x7f0d00ee;
    public static final int design_menu_item_action_area = 0x7f0d00ef;
    public static final int design_navigation_item = 0x7f0d00f0;
    public static final int design_navigation_item_header = 0x7f0d00f1;
    public static final int design_navigation_item_separator = 0x7f0d00f2;
    public static final int design_navigation_item_subheader = 0x7f0d00f3;
    public static final int design_navigation_menu = 0x7f0d00f4;
    public static final int design_navigation_menu_item = 0x7f0d00f5;
    public static final int design_text_input_end_icon = 0x7f0d00f6;
    public static final int design_text_input_start_icon = 0x7f0d00f7;
    /**
     * This is 0x0110; the blank final below gets 0x011a in the static block, which keeps the
     * values rising.
     */
    public static final int dot_layout_clone = 0x7f0d0110;
    /**
     * Declared without a value, so this is a blank final; Java requires the static block below to
     * assign it exactly once, or the class does not compile.
     */
    public static final int event_actions_top_bar;
    /**
     * This run resumes inline constants at 0x011b, directly after the 0x011a given to the blank
     * final above.
     */
    public static final int exo_list_divider = 0x7f0d011b;
    public static final int exo_player_control_view = 0x7f0d011c;
    public static final int exo_player_view = 0x7f0d011d;
    public static final int exo_styled_player_control_ffwd_button = 0x7f0d011e;
    public static final int exo_styled_player_control_rewind_button = 0x7f0d011f;
    public static final int exo_styled_player_control_view = 0x7f0d0120;
    public static final int exo_styled_player_view = 0x7f0d0121;
    public static final int exo_styled_settings_list = 0x7f0d0122;
    public static final int exo_styled_settings_list_item = 0x7f0d0123;
    public static final int exo_styled_sub_settings_list_item = 0x7f0d0124;
    public static final int exo_track_selection_dialog = 0x7f0d0125;
    public static final int expand_button = 0x7f0d0126;
    /**
     * These three get 0x0142, 0x018d and 0x0198 in the static block; they are not constant
     * expressions, so unlike the inline fields they cannot serve as case labels in a switch.
     */
    public static final int fragment_event_join;
    public static final int fragment_zalvara_live_container;
    public static final int fragment_zalvara_video_playback;
    /**
     * At 0x01a1 this follows 0x0198, the value assigned to the blank final just above.
     */
    public static final int image_frame = 0x7f0d01a1;
    /**
     * This whole run of blank finals, through leave_semi_transparent_background, is filled in by
     * the static block with values from 0x0227 to 0x042f, in the same order as declared here.
     */
    public static final int layout_call_reason_end;
    public static final int layout_camera_preview;
    public static final int layout_end_call;
    public static final int layout_event_cancelled_screen;
    public static final int layout_event_main_content;
    public static final int layout_event_tip_bottomsheet_content;
    public static final int layout_item_onboarding_past_events_video;
    public static final int layout_leave_event;
    public static final int layout_leave_event_onboarding;
    public static final int layout_match_found_profile;
    public static final int layout_no_more_matches;
    public static final int layout_onboarding_event_starting_layer;
    public static final int layout_onboarding_final_step_layer;
    public static final int layout_onboarding_timer;
    public static final int layout_row_tips_details;
    public static final int layout_row_tips_heading;
    public static final int layout_search_matches;
    public static final int layout_zalvara_live_onboarding_video;
    public static final int layout_share_feedback_bottomsheet;
    public static final int layout_technical_issues;
    public static final int layout_wait_time_extended;
    public static final int layout_waiting_for_host;
    public static final int leave_semi_transparent_background;
    /**
     * Fourteen consecutive IDs, 0x0493 through 0x04a0; the first one follows 0x042f, the last
     * blank final above.
     */
    public static final int material_chip_input_combo = 0x7f0d0493;
    public static final int material_clock_display = 0x7f0d0494;
    public static final int material_clock_display_divider = 0x7f0d0495;
    public static final int material_clock_period_toggle = 0x7f0d0496;
    public static final int material_clock_period_toggle_land = 0x7f0d0497;
    public static final int material_clockface_textview = 0x7f0d0498;
    public static final int material_clockface_view = 0x7f0d0499;
    public static final int material_radial_view_group = 0x7f0d049a;
    public static final int material_textinput_timepicker = 0x7f0d049b;
    public static final int material_time_chip = 0x7f0d049c;
    public static final int material_time_input = 0x7f0d049d;
    public static final int material_timepicker = 0x7f0d049e;
    public static final int material_timepicker_dialog = 0x7f0d049f;
    public static final int material_timepicker_textinput_display = 0x7f0d04a0;
    /**
     * Twenty-nine consecutive IDs, 0x04ae through 0x04ca, with no gaps inside the run.
     */
    public static final int mtrl_alert_dialog = 0x7f0d04ae;
    public static final int mtrl_alert_dialog_actions = 0x7f0d04af;
    public static final int mtrl_alert_dialog_title = 0x7f0d04b0;
    public static final int mtrl_alert_select_dialog_item = 0x7f0d04b1;
    public static final int mtrl_alert_select_dialog_multichoice = 0x7f0d04b2;
    public static final int mtrl_alert_select_dialog_singlechoice = 0x7f0d04b3;
    public static final int mtrl_calendar_day = 0x7f0d04b4;
    public static final int mtrl_calendar_day_of_week = 0x7f0d04b5;
    public static final int mtrl_calendar_days_of_week = 0x7f0d04b6;
    public static final int mtrl_calendar_horizontal = 0x7f0d04b7;
    public static final int mtrl_calendar_month = 0x7f0d04b8;
    public static final int mtrl_calendar_month_labeled = 0x7f0d04b9;
    public static final int mtrl_calendar_month_navigation = 0x7f0d04ba;
    public static final int mtrl_calendar_months = 0x7f0d04bb;
    public static final int mtrl_calendar_vertical = 0x7f0d04bc;
    public static final int mtrl_calendar_year = 0x7f0d04bd;
    public static final int mtrl_layout_snackbar = 0x7f0d04be;
    public static final int mtrl_layout_snackbar_include = 0x7f0d04bf;
    public static final int mtrl_navigation_rail_item = 0x7f0d04c0;
    public static final int mtrl_picker_actions = 0x7f0d04c1;
    public static final int mtrl_picker_dialog = 0x7f0d04c2;
    public static final int mtrl_picker_fullscreen = 0x7f0d04c3;
    public static final int mtrl_picker_header_dialog = 0x7f0d04c4;
    public static final int mtrl_picker_header_fullscreen = 0x7f0d04c5;
    public static final int mtrl_picker_header_selection_text = 0x7f0d04c6;
    public static final int mtrl_picker_header_title_text = 0x7f0d04c7;
    public static final int mtrl_picker_header_toggle = 0x7f0d04c8;
    public static final int mtrl_picker_text_input_date = 0x7f0d04c9;
    public static final int mtrl_picker_text_input_date_range = 0x7f0d04ca;
    /**
     * Fifteen consecutive IDs, 0x04df through 0x04ed.
     */
    public static final int notification_action = 0x7f0d04df;
    public static final int notification_action_tombstone = 0x7f0d04e0;
    public static final int notification_media_action = 0x7f0d04e1;
    public static final int notification_media_cancel_action = 0x7f0d04e2;
    public static final int notification_template_big_media = 0x7f0d04e3;
    public static final int notification_template_big_media_custom = 0x7f0d04e4;
    public static final int notification_template_big_media_narrow = 0x7f0d04e5;
    public static final int notification_template_big_media_narrow_custom = 0x7f0d04e6;
    public static final int notification_template_custom_big = 0x7f0d04e7;
    public static final int notification_template_icon_group = 0x7f0d04e8;
    public static final int notification_template_lines_media = 0x7f0d04e9;
    public static final int notification_template_media = 0x7f0d04ea;
    public static final int notification_template_media_custom = 0x7f0d04eb;
    public static final int notification_template_part_chronometer = 0x7f0d04ec;
    public static final int notification_template_part_time = 0x7f0d04ed;
    /**
     * Sixteen consecutive IDs, 0x0517 through 0x0526.
     */
    public static final int preference = 0x7f0d0517;
    public static final int preference_category = 0x7f0d0518;
    public static final int preference_category_material = 0x7f0d0519;
    public static final int preference_dialog_edittext = 0x7f0d051a;
    public static final int preference_dropdown = 0x7f0d051b;
    public static final int preference_dropdown_material = 0x7f0d051c;
    public static final int preference_information = 0x7f0d051d;
    public static final int preference_information_material = 0x7f0d051e;
    public static final int preference_list_fragment = 0x7f0d051f;
    public static final int preference_material = 0x7f0d0520;
    public static final int preference_recyclerview = 0x7f0d0521;
    public static final int preference_widget_checkbox = 0x7f0d0522;
    public static final int preference_widget_seekbar = 0x7f0d0523;
    public static final int preference_widget_seekbar_material = 0x7f0d0524;
    public static final int preference_widget_switch = 0x7f0d0525;
    public static final int preference_widget_switch_compat = 0x7f0d0526;
    /**
     * Three consecutive IDs, 0x0569 through 0x056b.
     */
    public static final int select_dialog_item_material = 0x7f0d0569;
    public static final int select_dialog_multichoice_material = 0x7f0d056a;
    public static final int select_dialog_singlechoice_material = 0x7f0d056b;
    /**
     * This inline constant, 0x0578, sits beside a blank final; the order of declarations does not
     * matter, because the static block assigns by name.
     */
    public static final int zalvara_live_onboarding_controls = 0x7f0d0578;
    /**
     * Blank final set to 0x057e in the static block, between 0x0578 above and 0x059f below.
     */
    public static final int zalvara_live_onboarding_video;
    public static final int support_simple_spinner_dropdown_item = 0x7f0d059f;
    /**
     * Ten consecutive IDs, 0x05a6 through 0x05af.
     */
    public static final int test_action_chip = 0x7f0d05a6;
    public static final int test_chip_zero_corner_radius = 0x7f0d05a7;
    public static final int test_design_checkbox = 0x7f0d05a8;
    public static final int test_design_radiobutton = 0x7f0d05a9;
    public static final int test_navigation_bar_item_layout = 0x7f0d05aa;
    public static final int test_reflow_chipgroup = 0x7f0d05ab;
    public static final int test_toolbar = 0x7f0d05ac;
    public static final int test_toolbar_custom_background = 0x7f0d05ad;
    public static final int test_toolbar_elevation = 0x7f0d05ae;
    public static final int test_toolbar_surface = 0x7f0d05af;
    /**
     * Five consecutive IDs, 0x05b2 through 0x05b6.
     */
    public static final int text_view_with_line_height_from_appearance = 0x7f0d05b2;
    public static final int text_view_with_line_height_from_layout = 0x7f0d05b3;
    public static final int text_view_with_line_height_from_style = 0x7f0d05b4;
    public static final int text_view_with_theme_line_height = 0x7f0d05b5;
    public static final int text_view_without_line_height = 0x7f0d05b6;
    /**
     * At 0x05bc this is the highest ID in the class.
     */
    public static final int toolbar = 0x7f0d05bc;

    // Assigned here rather than inline so they are not compile-time constants
    static {
        // The block runs once, when the class is initialized; another class that reads any of
        // these blank finals triggers that initialization first, so it sees the assigned values
        // rather than 0, while reading only the inline constants does not trigger it.
        event_actions_top_bar = 0x7f0d011a;
        fragment_event_join = 0x7f0d0142;
        fragment_zalvara_live_container = 0x7f0d018d;
        fragment_zalvara_video_playback = 0x7f0d0198;
        layout_call_reason_end = 0x7f0d0227;
        layout_camera_preview = 0x7f0d0229;
        layout_end_call = 0x7f0d0267;
        layout_event_cancelled_screen = 0x7f0d026a;
        layout_event_main_content = 0x7f0d026b;
        layout_event_tip_bottomsheet_content = 0x7f0d026c;
        layout_item_onboarding_past_events_video = 0x7f0d02ab;
        layout_leave_event = 0x7f0d02c6;
        layout_leave_event_onboarding = 0x7f0d02c7;
        layout_match_found_profile = 0x7f0d02ce;
        layout_no_more_matches = 0x7f0d034f;
        layout_onboarding_event_starting_layer = 0x7f0d0369;
        layout_onboarding_final_step_layer = 0x7f0d036a;
        layout_onboarding_timer = 0x7f0d036d;
        layout_row_tips_details = 0x7f0d03da;
        layout_row_tips_heading = 0x7f0d03db;
        layout_search_matches = 0x7f0d03e2;
        // This ID, 0x03ee, differs from 0x057e given to zalvara_live_onboarding_video below; the
        // two names are separate fields with separate IDs.
        layout_zalvara_live_onboarding_video = 0x7f0d03ee;
        layout_share_feedback_bottomsheet = 0x7f0d03f5;
        layout_technical_issues = 0x7f0d0407;
        layout_wait_time_extended = 0x7f0d0423;
        layout_waiting_for_host = 0x7f0d0424;
        leave_semi_transparent_background = 0x7f0d042f;
        // This is the last of the blank finals; each one declared above is assigned exactly once
        // in this block, and dropping or repeating an assignment makes the class fail to compile.
        zalvara_live_onboarding_video = 0x7f0d057e;
    }

    /**
     * Private, so no code outside the class can create an instance; every member is static.
     */
    private R$layout() {
    }
}
