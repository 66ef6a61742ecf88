package com.zalvara.android;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import app.binding.ItemFenteRioEventCardLoadingBinding;
import app.binding.GalneRioMemberHiddenCtaBinding;
import app.binding.MeetSettingsFreeSuccessContentBinding;
import app.binding.MemberAcceptedFreeAccessProfileView2Binding;
import app.binding.ItemFenteRioPostEventViewBinding;
import app.binding.ItemFenteRioPostEventViewV28Binding;
import app.binding.GalneRioNotContactedCtaBinding;
import app.binding.MeetSettingsNewUsersBinding;
import app.binding.MemberAcceptedProfileView2Binding;
import app.binding.ItemFenteRioUpcomingViewBinding;
import app.binding.ItemFenteRioUpcomingViewV28Binding;
import app.binding.GalneRioRecentlyJoinedCtaBinding;
import app.binding.MeetSettingsPremiumAllSetBinding;
import app.binding.MemberAcceptedVip2Binding;
import app.binding.ItemFenteRioUpgradeNowBannerBinding;
import app.binding.GalneRioVipCtaBinding;
import app.binding.MeetSettingsStoppageContentBinding;
import app.binding.MemberAcceptedVipBinding;
import app.binding.ListingRedirectNewMatchesToMyMatchesBinding;
import app.binding.RensatoNriPreferenceBinding;
import app.binding.MeetSettingsSuccessBinding;
import app.binding.MemberAcceptedVipCtaFreeBinding;
import app.binding.LoadingListBottomBinding;
import app.binding.RensatoSaveChangesBottomSheetBinding;
import app.binding.MeetSettingsSuccessNewUsersBinding;
import app.binding.ItemFenteRioEventListingDetailsBinding;
import app.binding.LoadingSceneBinding;
import app.binding.RensatoWarningBottomSheetBinding;
import app.binding.MeetSettingsStoppageBinding;
import app.binding.ItemFenteRioEventListingEmptyStateBinding;
import app.binding.LocationBasedToMyMatchesBinding;
import app.binding.MeetFragmentBinding;
import app.binding.MeetStoppageNewUsersBinding;
import app.binding.ItemFenteRioEventLiveViewBinding;
import app.binding.MatchesFromAnotherCityIndicatorBinding;
import app.binding.MeetLogMoreBinding;
import app.binding.MeetStoppageSetupBinding;
import app.binding.ItemFenteRioEventLiveViewV28Binding;
import app.binding.MatchesPreferencesRefineNearMeOptionsBinding;
import app.binding.MeetLogMoreItemBinding;
import app.binding.MemberAccepted2Binding;
import app.binding.ItemFenteRioFaqsBinding;
import app.binding.ItemFenteRioFaqsV28Binding;
import app.binding.MatchesPreferencesRefineOptionsBinding;
import app.binding.MeetSettingsBottomsheet1Binding;
import app.binding.MemberAcceptedBinding;
import app.binding.ItemFenteRioOnboardingPastEventGlimpseBinding;
import app.binding.MatchesPreferencesRefineOptionsV2Binding;
import app.binding.MeetSettingsBottomsheet2Binding;
import app.binding.MemberAcceptedFreeAccess2Binding;
import app.binding.ItemFenteRioPastEventGlimpseBinding;
import app.binding.GalneRioFilterBarBinding;
import app.binding.MeetSettingsFreeAllSetBinding;
import app.binding.MemberAcceptedFreeAccessBinding;

/**
 * Maps layout ids to their binding classes for one contiguous block of ids. Each id in the block
 * is tied to exactly one layout name, and the string a view carries as its tag decides which
 * binding class is built for it.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

    /*
     * Creates the data binding for layout ids 351 to 400 after checking the view's tag;
     * returns null for any other id.
     */
    private final ViewDataBinding createBindingForLayout(DataBindingComponent component, View view, int layoutId, Object tag) {
        // The cases run 351 to 400 in the alphabetical order of the layout names, not of the
        // binding class names. That is why 389, whose layout is spelled "setttings", comes after
        // 388 ("settings_success_new_users"): "sett" followed by "t" sorts after "sett" followed
        // by "i". Keep that in mind when matching an id to a layout.
        switch (layoutId) {
        case 351: {
          // The literal comes first in the equals call, so a null tag never throws
          // NullPointerException here. It just fails the match and reaches the
          // IllegalArgumentException below, where the message reads "Received: null".
          if ("layout/layout_item_zalvara_live_event_card_loading_0".equals(tag)) {
            return new ItemFenteRioEventCardLoadingBinding(component, view);
          }
          // A known id with a tag that doesn't match means the view did not come from the layout
          // this id names. That throws. An id outside the block does not throw; it reaches the
          // null return at the end. Callers therefore see two different outcomes: an exception for
          // a bad tag and null for an id this method doesn't handle.
          throw new IllegalArgumentException("The tag for layout_item_zalvara_live_event_card_loading is invalid. Received: " + tag);
        }
        case 352: {
          if ("layout/layout_item_zalvara_live_event_listing_details_0".equals(tag)) {
            return new ItemFenteRioEventListingDetailsBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_item_zalvara_live_event_listing_details is invalid. Received: " + tag);
        }
        case 353: {
          if ("layout/layout_item_zalvara_live_event_listing_empty_state_0".equals(tag)) {
            return new ItemFenteRioEventListingEmptyStateBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_item_zalvara_live_event_listing_empty_state is invalid. Received: " + tag);
        }
        // This layout has two resource variants, a "layout-v28" one and a default "layout" one.
        // Each variant has its own binding class, and the tag says which file the view was
        // inflated from. The two strings are compared exactly, so neither can match the other's
        // tag, and the order of the two checks doesn't change the result.
        case 354: {
          if ("layout-v28/layout_item_zalvara_live_event_live_view_0".equals(tag)) {
            return new ItemFenteRioEventLiveViewV28Binding(component, view);
          }
          // The default-folder variant. A view from any folder other than "layout-v28" or "layout"
          // fails both checks and throws, even though the layout name itself is right.
          if ("layout/layout_item_zalvara_live_event_live_view_0".equals(tag)) {
            return new ItemFenteRioEventLiveViewBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_item_zalvara_live_event_live_view is invalid. Received: " + tag);
        }
        // Same two-variant pattern as 354: the V28 binding for the "layout-v28" tag and the plain
        // binding for the "layout" tag.
        case 355: {
          if ("layout-v28/layout_item_zalvara_live_faqs_0".equals(tag)) {
            return new ItemFenteRioFaqsV28Binding(component, view);
          }
          if ("layout/layout_item_zalvara_live_faqs_0".equals(tag)) {
            return new ItemFenteRioFaqsBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_item_zalvara_live_faqs is invalid. Received: " + tag);
        }
        case 356: {
          if ("layout/layout_item_zalvara_live_onboarding_past_event_glimpse_0".equals(tag)) {
            return new ItemFenteRioOnboardingPastEventGlimpseBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_item_zalvara_live_onboarding_past_event_glimpse is invalid. Received: " + tag);
        }
        case 357: {
          if ("layout/layout_item_zalvara_live_past_event_glimpse_0".equals(tag)) {
            return new ItemFenteRioPastEventGlimpseBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_item_zalvara_live_past_event_glimpse is invalid. Received: " + tag);
        }
        // Same two-variant pattern as 354 and 355.
        case 358: {
          if ("layout-v28/layout_item_zalvara_live_post_event_view_0".equals(tag)) {
            return new ItemFenteRioPostEventViewV28Binding(component, view);
          }
          if ("layout/layout_item_zalvara_live_post_event_view_0".equals(tag)) {
            return new ItemFenteRioPostEventViewBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_item_zalvara_live_post_event_view is invalid. Received: " + tag);
        }
        // Same two-variant pattern. Of all the ids here, only 354, 355, 358 and 359 accept a
        // second, folder-qualified tag.
        case 359: {
          if ("layout-v28/layout_item_zalvara_live_upcoming_view_0".equals(tag)) {
            return new ItemFenteRioUpcomingViewV28Binding(component, view);
          }
          if ("layout/layout_item_zalvara_live_upcoming_view_0".equals(tag)) {
            return new ItemFenteRioUpcomingViewBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_item_zalvara_live_upcoming_view is invalid. Received: " + tag);
        }
        case 360: {
          if ("layout/layout_item_zalvara_live_upgrade_now_banner_0".equals(tag)) {
            return new ItemFenteRioUpgradeNowBannerBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_item_zalvara_live_upgrade_now_banner is invalid. Received: " + tag);
        }
        case 361: {
          if ("layout/layout_listing_redirect_new_matches_to_my_matches_0".equals(tag)) {
            return new ListingRedirectNewMatchesToMyMatchesBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_listing_redirect_new_matches_to_my_matches is invalid. Received: " + tag);
        }
        case 362: {
          if ("layout/layout_loading_list_bottom_0".equals(tag)) {
            return new LoadingListBottomBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_loading_list_bottom is invalid. Received: " + tag);
        }
        case 363: {
          if ("layout/layout_loading_scene_0".equals(tag)) {
            return new LoadingSceneBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_loading_scene is invalid. Received: " + tag);
        }
        case 364: {
          if ("layout/layout_location_based_to_my_matches_0".equals(tag)) {
            return new LocationBasedToMyMatchesBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_location_based_to_my_matches is invalid. Received: " + tag);
        }
        case 365: {
          if ("layout/layout_matches_from_another_city_indicator_0".equals(tag)) {
            return new MatchesFromAnotherCityIndicatorBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_matches_from_another_city_indicator is invalid. Received: " + tag);
        }
        case 366: {
          if ("layout/layout_matches_preferences_refine_near_me_options_0".equals(tag)) {
            return new MatchesPreferencesRefineNearMeOptionsBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_matches_preferences_refine_near_me_options is invalid. Received: " + tag);
        }
        case 367: {
          if ("layout/layout_matches_preferences_refine_options_0".equals(tag)) {
            return new MatchesPreferencesRefineOptionsBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_matches_preferences_refine_options is invalid. Received: " + tag);
        }
        // The "_v2" here is part of the layout name, not a resource folder qualifier like
        // "layout-v28". So the only accepted tag is the one under "layout/", and it is distinct
        // from the id 367 tag, which lacks "_v2".
        case 368: {
          if ("layout/layout_matches_preferences_refine_options_v2_0".equals(tag)) {
            return new MatchesPreferencesRefineOptionsV2Binding(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_matches_preferences_refine_options_v2 is invalid. Received: " + tag);
        }
        case 369: {
          if ("layout/layout_matches_stack_filter_bar_0".equals(tag)) {
            return new GalneRioFilterBarBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_matches_stack_filter_bar is invalid. Received: " + tag);
        }
        case 370: {
          if ("layout/layout_matches_stack_member_hidden_cta_0".equals(tag)) {
            return new GalneRioMemberHiddenCtaBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_matches_stack_member_hidden_cta is invalid. Received: " + tag);
        }
        case 371: {
          if ("layout/layout_matches_stack_not_contacted_cta_0".equals(tag)) {
            return new GalneRioNotContactedCtaBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_matches_stack_not_contacted_cta is invalid. Received: " + tag);
        }
        case 372: {
          if ("layout/layout_matches_stack_recently_joined_cta_0".equals(tag)) {
            return new GalneRioRecentlyJoinedCtaBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_matches_stack_recently_joined_cta is invalid. Received: " + tag);
        }
        case 373: {
          if ("layout/layout_matches_stack_vip_cta_0".equals(tag)) {
            return new GalneRioVipCtaBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_matches_stack_vip_cta is invalid. Received: " + tag);
        }
        case 374: {
          if ("layout/layout_rensato_nri_preference_0".equals(tag)) {
            return new RensatoNriPreferenceBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_rensato_nri_preference is invalid. Received: " + tag);
        }
        case 375: {
          if ("layout/layout_rensato_save_changes_bottom_sheet_0".equals(tag)) {
            return new RensatoSaveChangesBottomSheetBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_rensato_save_changes_bottom_sheet is invalid. Received: " + tag);
        }
        case 376: {
          if ("layout/layout_rensato_warning_bottom_sheet_0".equals(tag)) {
            return new RensatoWarningBottomSheetBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_rensato_warning_bottom_sheet is invalid. Received: " + tag);
        }
        case 377: {
          if ("layout/layout_meet_fragment_0".equals(tag)) {
            return new MeetFragmentBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_meet_fragment is invalid. Received: " + tag);
        }
        case 378: {
          if ("layout/layout_meet_log_more_0".equals(tag)) {
            return new MeetLogMoreBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_meet_log_more is invalid. Received: " + tag);
        }
        case 379: {
          if ("layout/layout_meet_log_more_item_0".equals(tag)) {
            return new MeetLogMoreItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_meet_log_more_item is invalid. Received: " + tag);
        }
        case 380: {
          // The "_1" belongs to the layout name, and the final "_0" is the suffix every tag in
          // this method carries. A tag that ends in "_1" with no "_0" after it would fail to
          // match.
          if ("layout/layout_meet_settings_bottomsheet_1_0".equals(tag)) {
            return new MeetSettingsBottomsheet1Binding(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_meet_settings_bottomsheet_1 is invalid. Received: " + tag);
        }
        case 381: {
          if ("layout/layout_meet_settings_bottomsheet_2_0".equals(tag)) {
            return new MeetSettingsBottomsheet2Binding(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_meet_settings_bottomsheet_2 is invalid. Received: " + tag);
        }
        case 382: {
          if ("layout/layout_meet_settings_free_all_set_0".equals(tag)) {
            return new MeetSettingsFreeAllSetBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_meet_settings_free_all_set is invalid. Received: " + tag);
        }
        case 383: {
          if ("layout/layout_meet_settings_free_success_content_0".equals(tag)) {
            return new MeetSettingsFreeSuccessContentBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_meet_settings_free_success_content is invalid. Received: " + tag);
        }
        case 384: {
          if ("layout/layout_meet_settings_new_users_0".equals(tag)) {
            return new MeetSettingsNewUsersBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_meet_settings_new_users is invalid. Received: " + tag);
        }
        case 385: {
          if ("layout/layout_meet_settings_premium_all_set_0".equals(tag)) {
            return new MeetSettingsPremiumAllSetBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_meet_settings_premium_all_set is invalid. Received: " + tag);
        }
        case 386: {
          if ("layout/layout_meet_settings_stoppage_content_0".equals(tag)) {
            return new MeetSettingsStoppageContentBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_meet_settings_stoppage_content is invalid. Received: " + tag);
        }
        case 387: {
          if ("layout/layout_meet_settings_success_0".equals(tag)) {
            return new MeetSettingsSuccessBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_meet_settings_success is invalid. Received: " + tag);
        }
        case 388: {
          if ("layout/layout_meet_settings_success_new_users_0".equals(tag)) {
            return new MeetSettingsSuccessNewUsersBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_meet_settings_success_new_users is invalid. Received: " + tag);
        }
        // The tag and the error message keep the layout's spelling "setttings", while the binding
        // class is named MeetSettingsStoppageBinding. Matching is exact, so the tag cannot be
        // derived from the class name. It has to follow the layout name as written.
        case 389: {
          if ("layout/layout_meet_setttings_stoppage_0".equals(tag)) {
            return new MeetSettingsStoppageBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_meet_setttings_stoppage is invalid. Received: " + tag);
        }
        case 390: {
          if ("layout/layout_meet_stoppage_new_users_0".equals(tag)) {
            return new MeetStoppageNewUsersBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_meet_stoppage_new_users is invalid. Received: " + tag);
        }
        case 391: {
          if ("layout/layout_meet_stoppage_setup_0".equals(tag)) {
            return new MeetStoppageSetupBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_meet_stoppage_setup is invalid. Received: " + tag);
        }
        case 392: {
          if ("layout/layout_member_accepted_0".equals(tag)) {
            return new MemberAcceptedBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_member_accepted is invalid. Received: " + tag);
        }
        case 393: {
          // As with 380, the "_2" is part of the layout name and "_0" is the tag suffix. The tags
          // "layout_member_accepted_0" and "layout_member_accepted_2_0" therefore never match each
          // other.
          if ("layout/layout_member_accepted_2_0".equals(tag)) {
            return new MemberAccepted2Binding(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_member_accepted_2 is invalid. Received: " + tag);
        }
        case 394: {
          if ("layout/layout_member_accepted_free_access_0".equals(tag)) {
            return new MemberAcceptedFreeAccessBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_member_accepted_free_access is invalid. Received: " + tag);
        }
        // Same reading as 393: "free_access_2" is the name and "_0" the suffix. This keeps id 395
        // apart from id 394.
        case 395: {
          if ("layout/layout_member_accepted_free_access_2_0".equals(tag)) {
            return new MemberAcceptedFreeAccess2Binding(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_member_accepted_free_access_2 is invalid. Received: " + tag);
        }
        case 396: {
          if ("layout/layout_member_accepted_free_access_profile_view_2_0".equals(tag)) {
            return new MemberAcceptedFreeAccessProfileView2Binding(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_member_accepted_free_access_profile_view_2 is invalid. Received: " + tag);
        }
        case 397: {
          if ("layout/layout_member_accepted_profile_view_2_0".equals(tag)) {
            return new MemberAcceptedProfileView2Binding(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_member_accepted_profile_view_2 is invalid. Received: " + tag);
        }
        case 398: {
          if ("layout/layout_member_accepted_vip_0".equals(tag)) {
            return new MemberAcceptedVipBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_member_accepted_vip is invalid. Received: " + tag);
        }
        // "vip_2" is the layout name, so this tag ends "vip_2_0". The id 398 tag ends "vip_0".
        case 399: {
          if ("layout/layout_member_accepted_vip_2_0".equals(tag)) {
            return new MemberAcceptedVip2Binding(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_member_accepted_vip_2 is invalid. Received: " + tag);
        }
        // The last id in the block. The next layout in alphabetical order would need an id handled
        // outside this method, since any id above 400 falls through to the null return.
        case 400: {
          if ("layout/layout_member_accepted_vip_cta_free_0".equals(tag)) {
            return new MemberAcceptedVipCtaFreeBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_member_accepted_vip_cta_free is invalid. Received: " + tag);
        }
      }
      // Reached for every layout id outside 351 to 400, including negative or zero ids. It is also
      // reached when the switch matches no case. No exception is thrown on this path, so a caller
      // must treat null as "not handled here" rather than as a failed binding.
      return null;
    }
}
