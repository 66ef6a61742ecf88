package com.zalvara.android;

import android.util.SparseIntArray;
import androidx.databinding.DataBinderMapper;

import com.patelshaadi.android.R;

/**
 * Maps each layout resource ID to a fixed small int, kept in one SparseIntArray. The R class is
 * imported from a package other than this class's own, so every key here is one of that package's
 * layout resources. R.layout values are assigned at build time and can shift between builds. The
 * numbers stored here are written into the source and stay the same. Any code that reads this
 * table can compare against those fixed numbers instead of resource IDs.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

    /**
     * The 836 passed to the constructor only sizes the initial storage; SparseIntArray grows when
     * more keys arrive, so it is not a limit on the number of entries. It matches the highest
     * value stored below (836), so adding layouts past that number costs a reallocation rather
     * than failing. SparseIntArray.get returns 0 for a key that was never put, so 0 cannot double
     * as a real mapping; every value stored here is at least 501.
     */
    private static final SparseIntArray layoutIdLookup = new SparseIntArray(836);

    /**
     * Fills the table with one entry per layout. The values run 501 to 836 with no gaps and no
     * repeats, which is 836 - 501 + 1 = 336 entries. Two layouts given the same number could not
     * be told apart by anything reading the table back, so a new layout needs a number not used
     * elsewhere. A duplicate key is different: put replaces the old value, so the last call for a
     * layout wins without any error. Running this method twice leaves the same contents, because
     * every key is put again with the same value. SparseIntArray has no internal locking, so
     * filling must finish before another thread reads the table. SparseIntArray keeps its keys
     * sorted and binary-searches on each put. A key larger than all present keys is appended,
     * while a smaller one shifts later entries. Insertion order therefore affects only the cost of
     * filling, not the final contents.
     */
    private static void populateLayoutIds() {
        // First value in this run is 501. Lookups for a layout absent from the table fall back to
        // 0, which no entry here uses.
        layoutIdLookup.put(R.layout.layout_not_contacted_vip_dr, 501);
        layoutIdLookup.put(R.layout.layout_not_contacted_vip_premium, 502);
        layoutIdLookup.put(R.layout.layout_not_contacted_vip_premium_2_redesign, 503);
        layoutIdLookup.put(R.layout.layout_not_contacted_vip_premium_profile_view_2_redesign, 504);
        layoutIdLookup.put(R.layout.layout_not_contacted_vip_premium_two_cta, 505);
        layoutIdLookup.put(R.layout.layout_notification_center_no_result_case, 506);
        layoutIdLookup.put(R.layout.layout_nudge_bottom_sheet, 507);
        layoutIdLookup.put(R.layout.layout_online_member_scene_empty, 508);
        layoutIdLookup.put(R.layout.layout_other_messages, 509);
        layoutIdLookup.put(R.layout.layout_other_messages_stack, 510);
        layoutIdLookup.put(R.layout.layout_pay_to_stay_bottom_sheet, 511);
        layoutIdLookup.put(R.layout.layout_phonebook, 512);
        layoutIdLookup.put(R.layout.layout_photo_request_status_stack, 513);
        layoutIdLookup.put(R.layout.layout_premium_bottom_nav_appbar_about_to_lapse, 514);
        layoutIdLookup.put(R.layout.layout_premium_bottom_nav_appbar_about_to_lapse_compact, 515);
        layoutIdLookup.put(R.layout.layout_premium_bottom_nav_appbar_lapsed, 516);
        layoutIdLookup.put(R.layout.layout_premium_bottom_nav_appbar_lapsed_compact, 517);
        layoutIdLookup.put(R.layout.layout_premium_bottom_nav_appbar_premium, 518);
        layoutIdLookup.put(R.layout.layout_premium_bottom_nav_appbar_premium_compact, 519);
        layoutIdLookup.put(R.layout.layout_premium_bottom_nav_appbar_vip_about_to_lapse, 520);
        layoutIdLookup.put(R.layout.layout_premium_bottom_nav_appbar_vip_lapsed, 521);
        layoutIdLookup.put(R.layout.layout_premium_bottom_nav_premium_loading, 522);
        layoutIdLookup.put(R.layout.layout_premium_bottom_nav_vip_requested_state, 523);
        layoutIdLookup.put(R.layout.layout_premium_carousel_card, 524);
        layoutIdLookup.put(R.layout.layout_premium_carousel_card_status, 525);
        layoutIdLookup.put(R.layout.layout_premium_carousel_member_contacted, 526);
        layoutIdLookup.put(R.layout.layout_premium_carousel_member_contacted_vip, 527);
        layoutIdLookup.put(R.layout.layout_premium_carousel_not_contacted, 528);
        layoutIdLookup.put(R.layout.layout_premium_connect_1, 529);
        layoutIdLookup.put(R.layout.layout_premium_connect_1_redesigned, 530);
        layoutIdLookup.put(R.layout.layout_premium_connect_3, 531);
        layoutIdLookup.put(R.layout.layout_premium_member_contacted, 532);
        layoutIdLookup.put(R.layout.layout_premium_member_contacted_2, 533);
        layoutIdLookup.put(R.layout.layout_premium_member_contacted_profile_view_2, 534);
        layoutIdLookup.put(R.layout.layout_premium_member_contacted_reminder, 535);
        layoutIdLookup.put(R.layout.layout_premium_member_contacted_reminder_2, 536);
        layoutIdLookup.put(R.layout.layout_premium_member_contacted_reminder_active_2, 537);
        layoutIdLookup.put(R.layout.layout_premium_member_contacted_reminder_active_profile_view_2, 538);
        layoutIdLookup.put(R.layout.layout_premium_member_contacted_reminder_profile_view_2, 539);
        layoutIdLookup.put(R.layout.layout_premium_member_contacted_vip_2, 540);
        layoutIdLookup.put(R.layout.layout_premium_member_contacted_vip_album_view_2, 541);
        layoutIdLookup.put(R.layout.layout_premium_member_contacted_vip_profile_view_2, 542);
        layoutIdLookup.put(R.layout.layout_premium_member_contacted_vip_reminder_inactive_2, 543);
        layoutIdLookup.put(R.layout.layout_premium_member_contacted_vip_reminder_inactive_profile_view_2, 544);
        layoutIdLookup.put(R.layout.layout_premium_message_dialog, 545);
        layoutIdLookup.put(R.layout.layout_premium_not_contacted, 546);
        layoutIdLookup.put(R.layout.layout_premium_not_contacted_2_redesign, 547);
        layoutIdLookup.put(R.layout.layout_premium_not_contacted_dr_2, 548);
        layoutIdLookup.put(R.layout.layout_premium_not_contacted_ignored, 549);
        layoutIdLookup.put(R.layout.layout_premium_not_contacted_ignored_dr_2, 550);
        layoutIdLookup.put(R.layout.layout_premium_not_contacted_profile_view_2_redesign, 551);
        layoutIdLookup.put(R.layout.layout_premium_not_contacted_two_cta, 552);
        layoutIdLookup.put(R.layout.layout_premium_vip_not_contacted_dr_2, 553);
        layoutIdLookup.put(R.layout.layout_profile_accepted, 554);
        layoutIdLookup.put(R.layout.layout_profile_accepted_2, 555);
        layoutIdLookup.put(R.layout.layout_profile_accepted_free_access, 556);
        layoutIdLookup.put(R.layout.layout_profile_accepted_free_access_2, 557);
        layoutIdLookup.put(R.layout.layout_profile_accepted_free_access_profile_view_2, 558);
        layoutIdLookup.put(R.layout.layout_profile_accepted_profile_view_2, 559);
        layoutIdLookup.put(R.layout.layout_profile_accepted_vip, 560);
        layoutIdLookup.put(R.layout.layout_profile_accepted_vip_2, 561);
        layoutIdLookup.put(R.layout.layout_profile_accepted_vip_premium, 562);
        layoutIdLookup.put(R.layout.layout_profile_accepted_vip_premium_2, 563);
        layoutIdLookup.put(R.layout.layout_profile_accepted_vip_premium_profile_view_2, 564);
        layoutIdLookup.put(R.layout.layout_profile_accepted_vip_profile_view_2, 565);
        layoutIdLookup.put(R.layout.layout_profile_completion_multiple_cards, 566);
        layoutIdLookup.put(R.layout.layout_profile_completion_multiple_cards_completed, 567);
        layoutIdLookup.put(R.layout.layout_profile_contacted, 568);
        layoutIdLookup.put(R.layout.layout_profile_contacted_2, 569);
        layoutIdLookup.put(R.layout.layout_profile_contacted_dr_2, 570);
        layoutIdLookup.put(R.layout.layout_profile_contacted_free_access, 571);
        layoutIdLookup.put(R.layout.layout_profile_contacted_free_access_dr_2, 572);
        layoutIdLookup.put(R.layout.layout_profile_contacted_free_access_profile_view_2, 573);
        layoutIdLookup.put(R.layout.layout_profile_contacted_profile_view_2, 574);
        layoutIdLookup.put(R.layout.layout_profile_contacted_two_cta, 575);
        layoutIdLookup.put(R.layout.layout_profile_contacted_vip, 576);
        layoutIdLookup.put(R.layout.layout_profile_contacted_vip_2, 577);
        layoutIdLookup.put(R.layout.layout_profile_contacted_vip_dr_2, 578);
        layoutIdLookup.put(R.layout.layout_profile_contacted_vip_profile_view_2, 579);
        layoutIdLookup.put(R.layout.layout_profile_contacted_vip_two_cta, 580);
        layoutIdLookup.put(R.layout.layout_profile_pic_overlap, 581);
        layoutIdLookup.put(R.layout.layout_profile_pic_overlap_48dp, 582);
        layoutIdLookup.put(R.layout.layout_profile_pic_overlap_inverse_light, 583);
        layoutIdLookup.put(R.layout.layout_profile_pic_overlap_light, 584);
        layoutIdLookup.put(R.layout.layout_profile_pic_overlap_light_46dp, 585);
        layoutIdLookup.put(R.layout.layout_profile_pic_overlap_red, 586);
        layoutIdLookup.put(R.layout.layout_profile_recently_joined, 587);
        layoutIdLookup.put(R.layout.layout_profile_recently_joined_new_ui, 588);
        layoutIdLookup.put(R.layout.layout_profile_recently_joined_new_ui_album_view, 589);
        layoutIdLookup.put(R.layout.layout_profile_recently_joined_new_ui_profile_view, 590);
        layoutIdLookup.put(R.layout.layout_profile_without_education_details, 591);
        layoutIdLookup.put(R.layout.layout_profile_without_employer_details, 592);
        layoutIdLookup.put(R.layout.layout_profile_without_employment_details, 593);
        layoutIdLookup.put(R.layout.layout_recently_joined_banner_2, 594);
        layoutIdLookup.put(R.layout.layout_recently_joined_banner_3, 595);
        layoutIdLookup.put(R.layout.layout_recently_joined_proposition, 596);
        layoutIdLookup.put(R.layout.layout_rv_gated_profile, 597);
        layoutIdLookup.put(R.layout.layout_settings, 598);
        layoutIdLookup.put(R.layout.layout_zalvara_live_connecting_screen, 599);
        layoutIdLookup.put(R.layout.layout_zalvara_live_event_passes_details_card, 600);
        layoutIdLookup.put(R.layout.layout_zalvara_live_events_conducted_details_card, 601);
        layoutIdLookup.put(R.layout.layout_zalvara_live_finding_match, 602);
        layoutIdLookup.put(R.layout.layout_zalvara_live_match_found, 603);
        layoutIdLookup.put(R.layout.layout_zalvara_live_matches_free_banner, 604);
        layoutIdLookup.put(R.layout.layout_zalvara_live_matches_premium_banner, 605);
        layoutIdLookup.put(R.layout.layout_zalvara_live_need_more_help, 606);
        layoutIdLookup.put(R.layout.layout_zalvara_live_widget_card, 607);
        layoutIdLookup.put(R.layout.layout_zalvara_meet_activate_video_call, 608);
        layoutIdLookup.put(R.layout.layout_zalvara_meet_introducing_voice_call, 609);
        layoutIdLookup.put(R.layout.layout_zalvara_meet_online_sheet, 610);
        layoutIdLookup.put(R.layout.layout_zalvara_meet_permission_banner_voice, 611);
        layoutIdLookup.put(R.layout.layout_similar_profile_carousel, 612);
        layoutIdLookup.put(R.layout.layout_similar_profile_detail_carousel, 613);
        layoutIdLookup.put(R.layout.layout_simple_message_sheet, 614);
        layoutIdLookup.put(R.layout.layout_stack_connected_list_bottomsheet, 615);
        layoutIdLookup.put(R.layout.layout_stack_connected_list_bottomsheet_container, 616);
        layoutIdLookup.put(R.layout.layout_stack_cta_2_buttons, 617);
        layoutIdLookup.put(R.layout.layout_stack_drag_overlay, 618);
        layoutIdLookup.put(R.layout.layout_stack_empty_filter_case, 619);
        layoutIdLookup.put(R.layout.layout_stack_empty_moving_now, 620);
        layoutIdLookup.put(R.layout.layout_stack_inbox_v3, 621);
        layoutIdLookup.put(R.layout.layout_stack_refine_empty_filter, 622);
        layoutIdLookup.put(R.layout.layout_stack_refine_empty_moving_now, 623);
        layoutIdLookup.put(R.layout.layout_title_message, 624);
        layoutIdLookup.put(R.layout.layout_title_message_same_gender, 625);
        layoutIdLookup.put(R.layout.layout_upgrade_banner_quick_response, 626);
        layoutIdLookup.put(R.layout.layout_upgrade_card_connects_stack_delegate, 627);
        layoutIdLookup.put(R.layout.layout_upgrade_card_stack_item, 628);
        layoutIdLookup.put(R.layout.layout_upi_app, 629);
        layoutIdLookup.put(R.layout.layout_upi_apps, 630);
        layoutIdLookup.put(R.layout.layout_verify_phone_cta_view, 631);
        layoutIdLookup.put(R.layout.layout_verify_phone_detail_cta_view, 632);
        layoutIdLookup.put(R.layout.layout_verify_phone_dr_cta_view, 633);
        layoutIdLookup.put(R.layout.layout_view_contact_detail, 634);
        layoutIdLookup.put(R.layout.layout_view_contact_new, 635);
        layoutIdLookup.put(R.layout.layout_viewed_all, 636);
        layoutIdLookup.put(R.layout.layout_viewed_now, 637);
        layoutIdLookup.put(R.layout.layout_whatsapp_cta, 638);
        layoutIdLookup.put(R.layout.layout_whatsapp_cta_new, 639);
        layoutIdLookup.put(R.layout.layout_whatsapp_cta_premium, 640);
        layoutIdLookup.put(R.layout.layout_whatsapp_cta_premium_new, 641);
        layoutIdLookup.put(R.layout.layout_whatsapp_cta_profile_view_dr_new, 642);
        layoutIdLookup.put(R.layout.layout_whatsapp_cta_profile_view_new, 643);
        layoutIdLookup.put(R.layout.layout_whatsapp_cta_profile_view_premium_dr_new, 644);
        layoutIdLookup.put(R.layout.layout_whatsapp_cta_profile_view_premium_new, 645);
        layoutIdLookup.put(R.layout.layout_widget_image_stack_size_2, 646);
        layoutIdLookup.put(R.layout.layout_widget_image_stack_size_3, 647);
        // Values keep counting up across the change of name prefix; the numbering follows the
        // order of the calls, not any grouping by name.
        layoutIdLookup.put(R.layout.list_item_astro_link, 648);
        layoutIdLookup.put(R.layout.list_item_carousal_loading_state, 649);
        layoutIdLookup.put(R.layout.list_item_chat_list_profile, 650);
        layoutIdLookup.put(R.layout.list_item_chat_list_profile_v2, 651);
        layoutIdLookup.put(R.layout.list_item_chat_member_message, 652);
        layoutIdLookup.put(R.layout.list_item_chat_member_message_v2, 653);
        layoutIdLookup.put(R.layout.list_item_chat_profile_divider, 654);
        layoutIdLookup.put(R.layout.list_item_chat_profile_message, 655);
        layoutIdLookup.put(R.layout.list_item_chat_profile_message_v2, 656);
        layoutIdLookup.put(R.layout.list_item_delegate_about_dr_v3, 657);
        layoutIdLookup.put(R.layout.list_item_delegate_about_v3, 658);
        layoutIdLookup.put(R.layout.list_item_delegate_ad_section, 659);
        layoutIdLookup.put(R.layout.list_item_delegate_astro_v3, 660);
        layoutIdLookup.put(R.layout.list_item_delegate_bottom_simple_list_match_pool, 661);
        layoutIdLookup.put(R.layout.list_item_delegate_contact_filter_sub_value, 662);
        layoutIdLookup.put(R.layout.list_item_delegate_contact_filter_sub_value_children, 663);
        layoutIdLookup.put(R.layout.list_item_delegate_country_footer, 664);
        layoutIdLookup.put(R.layout.list_item_delegate_cta_layer_section, 665);
        layoutIdLookup.put(R.layout.list_item_delegate_family_details_v3, 666);
        layoutIdLookup.put(R.layout.list_item_delegate_frequent_country_header, 667);
        layoutIdLookup.put(R.layout.list_item_delegate_image_text_footer_v2, 668);
        layoutIdLookup.put(R.layout.list_item_delegate_interests_v3, 669);
        layoutIdLookup.put(R.layout.list_item_delegate_loader, 670);
        layoutIdLookup.put(R.layout.list_item_delegate_match_pool_redesign_screen_hint, 671);
        layoutIdLookup.put(R.layout.list_item_delegate_match_pool_screen_add_more, 672);
        layoutIdLookup.put(R.layout.list_item_delegate_match_pool_screen_country_footer, 673);
        layoutIdLookup.put(R.layout.list_item_delegate_match_pool_screen_frequent_country_header, 674);
        layoutIdLookup.put(R.layout.list_item_delegate_match_pool_screen_hint, 675);
        layoutIdLookup.put(R.layout.list_item_delegate_match_pool_screen_hint_2, 676);
        layoutIdLookup.put(R.layout.list_item_delegate_match_pool_screen_income_selection, 677);
        layoutIdLookup.put(R.layout.list_item_delegate_match_pool_screen_parent_title, 678);
        layoutIdLookup.put(R.layout.list_item_delegate_match_pool_screen_range, 679);
        layoutIdLookup.put(R.layout.list_item_delegate_match_pool_screen_show_more, 680);
        layoutIdLookup.put(R.layout.list_item_delegate_match_pool_screen_single_selection, 681);
        layoutIdLookup.put(R.layout.list_item_delegate_matches_from_another_city, 682);
        layoutIdLookup.put(R.layout.list_item_delegate_matches_premium_carousel_card, 683);
        layoutIdLookup.put(R.layout.list_item_delegate_matches_profile_card, 684);
        layoutIdLookup.put(R.layout.list_item_delegate_matches_profile_card_2, 685);
        layoutIdLookup.put(R.layout.list_item_delegate_old_section_data_v3, 686);
        layoutIdLookup.put(R.layout.list_item_delegate_partner_preference_v3, 687);
        layoutIdLookup.put(R.layout.list_item_delegate_partner_preference_with_details_dr_v3, 688);
        layoutIdLookup.put(R.layout.list_item_delegate_partner_preference_with_details_v3, 689);
        layoutIdLookup.put(R.layout.list_item_delegate_profile_mini_card, 690);
        layoutIdLookup.put(R.layout.list_item_delegate_profile_mini_card_loader, 691);
        layoutIdLookup.put(R.layout.list_item_delegate_profile_mini_card_loader_main, 692);
        layoutIdLookup.put(R.layout.list_item_delegate_requests_v3, 693);
        layoutIdLookup.put(R.layout.list_item_delegate_show_more, 694);
        layoutIdLookup.put(R.layout.list_item_delegate_simple_list_match_pool, 695);
        layoutIdLookup.put(R.layout.list_item_delegate_simple_list_v3, 696);
        layoutIdLookup.put(R.layout.list_item_delegate_single_selection, 697);
        layoutIdLookup.put(R.layout.list_item_empty_view, 698);
        layoutIdLookup.put(R.layout.list_item_include_delegate_match_pool_advanced_preferences, 699);
        layoutIdLookup.put(R.layout.list_item_loading_carousel, 700);
        layoutIdLookup.put(R.layout.list_item_match_pool_advanced_preferences, 701);
        layoutIdLookup.put(R.layout.list_item_match_pool_delegate_sub_header, 702);
        layoutIdLookup.put(R.layout.list_item_matches_card_loading_state, 703);
        layoutIdLookup.put(R.layout.list_item_matches_header_loading_state, 704);
        layoutIdLookup.put(R.layout.list_item_matches_pool_image_text, 705);
        layoutIdLookup.put(R.layout.list_item_more_match_row, 706);
        layoutIdLookup.put(R.layout.list_item_multi_selection, 707);
        layoutIdLookup.put(R.layout.list_item_notification_center, 708);
        layoutIdLookup.put(R.layout.list_item_notification_loading_state, 709);
        layoutIdLookup.put(R.layout.list_item_photo_privacy, 710);
        layoutIdLookup.put(R.layout.list_item_place_holder, 711);
        layoutIdLookup.put(R.layout.list_item_profile_option, 712);
        layoutIdLookup.put(R.layout.list_item_section_chips_row_v2, 713);
        layoutIdLookup.put(R.layout.list_item_section_chips_tick_row_v2, 714);
        layoutIdLookup.put(R.layout.list_item_section_details_v2, 715);
        layoutIdLookup.put(R.layout.list_item_section_image_text_only_value_row_v2, 716);
        layoutIdLookup.put(R.layout.list_item_section_image_text_row, 717);
        layoutIdLookup.put(R.layout.list_item_section_image_text_row_v2, 718);
        layoutIdLookup.put(R.layout.list_item_section_interest, 719);
        layoutIdLookup.put(R.layout.list_item_section_interests_chips, 720);
        layoutIdLookup.put(R.layout.list_item_section_loading_state_v3, 721);
        layoutIdLookup.put(R.layout.list_item_section_message_state_v3, 722);
        layoutIdLookup.put(R.layout.list_item_section_only_text_row_partner_prefs, 723);
        layoutIdLookup.put(R.layout.list_item_section_only_text_row_partner_prefs_sub_header, 724);
        layoutIdLookup.put(R.layout.list_item_section_only_text_row_v2, 725);
        layoutIdLookup.put(R.layout.list_item_section_partner_preference, 726);
        layoutIdLookup.put(R.layout.list_item_selection_delegate, 727);
        layoutIdLookup.put(R.layout.list_item_selection_subtitle_delegate, 728);
        layoutIdLookup.put(R.layout.list_item_spinner_checkbox_delegate_cf_value, 729);
        layoutIdLookup.put(R.layout.list_item_spinner_delegate_cf_value, 730);
        layoutIdLookup.put(R.layout.list_item_spinner_suggestion_delegate_cf_value, 731);
        layoutIdLookup.put(R.layout.list_item_suggestion_chips_match_pool, 732);
        layoutIdLookup.put(R.layout.list_item_suggestions_match_pool, 733);
        layoutIdLookup.put(R.layout.list_item_view_horizontal_loader_small, 734);
        layoutIdLookup.put(R.layout.list_item_view_recent_my_matches_carousel, 735);
        // Layouts without a common prefix are numbered in the same single sequence as the ones
        // above, so inserting one here means renumbering every later entry or taking a number
        // above 836.
        layoutIdLookup.put(R.layout.login_dialog, 736);
        layoutIdLookup.put(R.layout.login_scene, 737);
        layoutIdLookup.put(R.layout.myshaadi_viewed_items, 738);
        layoutIdLookup.put(R.layout.no_location_search_results_found_layout, 739);
        layoutIdLookup.put(R.layout.no_result_case, 740);
        layoutIdLookup.put(R.layout.no_result_case_near_me_layout, 741);
        layoutIdLookup.put(R.layout.no_result_inbox_case_databinding, 742);
        layoutIdLookup.put(R.layout.order_summary_basic_item, 743);
        layoutIdLookup.put(R.layout.order_summary_cart, 744);
        layoutIdLookup.put(R.layout.order_summary_selectable_item, 745);
        layoutIdLookup.put(R.layout.photo_status_request, 746);
        layoutIdLookup.put(R.layout.photo_status_request_2, 747);
        layoutIdLookup.put(R.layout.photo_status_request_mini, 748);
        layoutIdLookup.put(R.layout.photo_status_visible_on_accept, 749);
        layoutIdLookup.put(R.layout.photo_status_visible_on_accept_2, 750);
        layoutIdLookup.put(R.layout.photo_status_visible_on_accept_mini, 751);
        layoutIdLookup.put(R.layout.photo_status_visible_on_upgrade, 752);
        layoutIdLookup.put(R.layout.photo_status_visible_on_upgrade_2, 753);
        layoutIdLookup.put(R.layout.photo_status_visible_on_upgrade_mini, 754);
        layoutIdLookup.put(R.layout.photo_status_visible_on_upload, 755);
        layoutIdLookup.put(R.layout.photo_status_visible_on_upload_mini, 756);
        layoutIdLookup.put(R.layout.photo_upload_stoppage_fragment, 757);
        layoutIdLookup.put(R.layout.power_optimize_layer, 758);
        layoutIdLookup.put(R.layout.profile_actions_masked, 759);
        layoutIdLookup.put(R.layout.profile_card_image_container, 760);
        layoutIdLookup.put(R.layout.profile_card_image_container2, 761);
        layoutIdLookup.put(R.layout.profile_card_mini, 762);
        layoutIdLookup.put(R.layout.profile_details_card_image_container2, 763);
        layoutIdLookup.put(R.layout.profile_dr_image_container2, 764);
        layoutIdLookup.put(R.layout.reactivate_dialog, 765);
        layoutIdLookup.put(R.layout.reg_photo_upload, 766);
        layoutIdLookup.put(R.layout.rog_multiple_profile, 767);
        layoutIdLookup.put(R.layout.rog_multiple_profile_wtng, 768);
        layoutIdLookup.put(R.layout.row_faq, 769);
        layoutIdLookup.put(R.layout.row_plan_group, 770);
        layoutIdLookup.put(R.layout.row_zalvara_live_faq, 771);
        layoutIdLookup.put(R.layout.row_zalvara_live_tip, 772);
        layoutIdLookup.put(R.layout.scene_chat_window_list_hidden_message, 773);
        layoutIdLookup.put(R.layout.scene_chat_window_upgrade_layout, 774);
        layoutIdLookup.put(R.layout.scene_member_deleted, 775);
        layoutIdLookup.put(R.layout.scene_member_profile_details_hidden, 776);
        layoutIdLookup.put(R.layout.scene_relation_expired_profile_contacted, 777);
        layoutIdLookup.put(R.layout.scene_relation_just_joined_upgrade, 778);
        layoutIdLookup.put(R.layout.scene_relation_just_joined_upgrade_v2, 779);
        layoutIdLookup.put(R.layout.scene_relation_member_declined, 780);
        layoutIdLookup.put(R.layout.scene_relation_not_contacted, 781);
        layoutIdLookup.put(R.layout.scene_relation_not_contacted_v2, 782);
        layoutIdLookup.put(R.layout.scene_relation_profile_contacted, 783);
        layoutIdLookup.put(R.layout.scene_relation_profile_contacted_v2, 784);
        layoutIdLookup.put(R.layout.scene_relation_status_message, 785);
        layoutIdLookup.put(R.layout.scene_relation_status_message_v2, 786);
        layoutIdLookup.put(R.layout.scene_sp_connect_blocked, 787);
        layoutIdLookup.put(R.layout.scene_sp_member_blocked, 788);
        layoutIdLookup.put(R.layout.scene_sp_member_contacted, 789);
        layoutIdLookup.put(R.layout.scene_sp_member_contacted_premium, 790);
        layoutIdLookup.put(R.layout.scene_sp_not_contacted, 791);
        layoutIdLookup.put(R.layout.scene_sp_profile_contacted, 792);
        layoutIdLookup.put(R.layout.scene_sp_status_message, 793);
        layoutIdLookup.put(R.layout.zalvara_live_call_screen, 794);
        layoutIdLookup.put(R.layout.zalvara_live_ended_screen, 795);
        layoutIdLookup.put(R.layout.zalvara_live_help_delegate, 796);
        layoutIdLookup.put(R.layout.zalvara_live_matches_container_fragment, 797);
        layoutIdLookup.put(R.layout.zalvara_live_onboarding_header_collapsed, 798);
        layoutIdLookup.put(R.layout.zalvara_live_onboarding_header_expanded, 799);
        layoutIdLookup.put(R.layout.zalvara_live_onboarding_listing, 800);
        layoutIdLookup.put(R.layout.zalvara_live_onboarding_matches, 801);
        layoutIdLookup.put(R.layout.zalvara_live_onboarding_matches_item, 802);
        layoutIdLookup.put(R.layout.zalvara_live_onboarding_video_item, 803);
        layoutIdLookup.put(R.layout.zalvara_live_onboarding_videos_delegate, 804);
        layoutIdLookup.put(R.layout.zalvara_live_tip_onboarding_item, 805);
        layoutIdLookup.put(R.layout.zalvara_live_tips_delegate, 806);
        layoutIdLookup.put(R.layout.zalvara_meet_call_screen, 807);
        layoutIdLookup.put(R.layout.zalvara_meet_ended_screen, 808);
        layoutIdLookup.put(R.layout.zalvara_meet_incoming_call_screen, 809);
        layoutIdLookup.put(R.layout.zalvara_meet_incoming_voice_call_screen, 810);
        layoutIdLookup.put(R.layout.zalvara_voice_call_ended_screen, 811);
        layoutIdLookup.put(R.layout.zalvara_voice_call_screen, 812);
        layoutIdLookup.put(R.layout.sms_history, 813);
        layoutIdLookup.put(R.layout.stack_item_matches_profile, 814);
        layoutIdLookup.put(R.layout.stack_no_result_case, 815);
        layoutIdLookup.put(R.layout.stack_profile_card_view, 816);
        layoutIdLookup.put(R.layout.toolbar_chat, 817);
        layoutIdLookup.put(R.layout.toolbar_search_view, 818);
        layoutIdLookup.put(R.layout.verify_otp_layout, 819);
        layoutIdLookup.put(R.layout.view_chat_list, 820);
        layoutIdLookup.put(R.layout.view_connected_profiles_counter, 821);
        layoutIdLookup.put(R.layout.view_dr_confirm_email_cta, 822);
        layoutIdLookup.put(R.layout.view_layer_confirm_email_cta, 823);
        layoutIdLookup.put(R.layout.view_loader_submission_cta, 824);
        layoutIdLookup.put(R.layout.view_profile_chat_list_item, 825);
        layoutIdLookup.put(R.layout.view_profile_chat_list_item_v2, 826);
        layoutIdLookup.put(R.layout.view_recent_my_matches_carousel, 827);
        layoutIdLookup.put(R.layout.view_zalvara_live_coachmark, 828);
        layoutIdLookup.put(R.layout.view_zalvara_live_event_card_widget, 829);
        layoutIdLookup.put(R.layout.view_zalvara_live_widget, 830);
        layoutIdLookup.put(R.layout.view_zalvara_meet_opt_in_banner, 831);
        layoutIdLookup.put(R.layout.view_zalvara_meet_permission, 832);
        layoutIdLookup.put(R.layout.view_update_email_cta, 833);
        layoutIdLookup.put(R.layout.view_verify_id_cta, 834);
        layoutIdLookup.put(R.layout.widget_avatar_bulk_interest, 835);
        // Last and highest value, equal to the constructor capacity. For example,
        // get(R.layout.widget_quick_info) returns 836, while get on a layout ID not listed
        // anywhere returns 0.
        layoutIdLookup.put(R.layout.widget_quick_info, 836);
    }

}
