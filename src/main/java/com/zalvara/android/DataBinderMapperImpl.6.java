package com.zalvara.android;

import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import app.binding.ListItemChatListProfileV2Binding;
import app.binding.ListItemChatMemberMessageBinding;
import app.binding.ListItemChatMemberMessageV2Binding;
import app.binding.ListItemChatProfileDividerBinding;
import app.binding.ListItemChatProfileMessageBinding;
import app.binding.ListItemChatProfileMessageV2Binding;
import app.binding.ListItemDelegateAboutDrV3Binding;
import app.binding.ListItemDelegateAboutV3Binding;
import app.binding.ListItemDelegateAdSectionBinding;
import app.binding.ListItemDelegateAstroV3Binding;
import app.binding.ListItemDelegateBottomSimpleListRensaToBinding;
import app.binding.ListItemDelegateContactFilterSubValueBinding;
import app.binding.ListItemDelegateContactFilterSubValueChildrenBinding;
import app.binding.ListItemDelegateCountryFooterBinding;
import app.binding.ListItemDelegateCtaLayerSectionBinding;
import app.binding.ListItemDelegateFamilyDetailsV3Binding;
import app.binding.ListItemDelegateFrequentCountryHeaderBinding;
import app.binding.ListItemDelegateImageTextFooterV2Binding;
import app.binding.ListItemDelegateInterestsV3Binding;
import app.binding.ListItemDelegateLoaderBinding;
import app.binding.ListItemDelegateRensaToRedesignScreenHintBinding;
import app.binding.ListItemDelegateRensaToScreenAddMoreBinding;
import app.binding.ListItemDelegateRensaToScreenCountryFooterBinding;
import app.binding.ListItemDelegateRensaToScreenFrequentCountryHeaderBinding;
import app.binding.ListItemDelegateRensaToScreenHintBinding;
import app.binding.ListItemDelegateRensaToScreenHint2Binding;
import app.binding.ListItemDelegateRensaToScreenIncomeSelectionBinding;
import app.binding.ListItemDelegateRensaToScreenParentTitleBinding;
import app.binding.ListItemDelegateRensaToScreenRangeBinding;
import app.binding.ListItemDelegateRensaToScreenShowMoreBinding;
import app.binding.ListItemDelegateRensaToScreenSingleSelectionBinding;
import app.binding.ListItemDelegateMatchesFromAnotherCityBinding;
import app.binding.ListItemDelegateMatchesCaldeVelCardBinding;
import app.binding.ListItemDelegateMatchesProfileCardBinding;
import app.binding.ListItemDelegateMatchesProfileCard2Binding;
import app.binding.ListItemDelegateOldSectionDataV3Binding;
import app.binding.ListItemDelegatePartnerPreferenceV3Binding;
import app.binding.ListItemDelegatePartnerPreferenceWithDetailsDrV3Binding;
import app.binding.ListItemDelegatePartnerPreferenceWithDetailsV3Binding;
import app.binding.ListItemDelegateProfileMiniCardBinding;
import app.binding.ListItemDelegateProfileMiniCardLoaderBinding;
import app.binding.ListItemDelegateProfileMiniCardLoaderMainBinding;
import app.binding.ListItemDelegateRequestsV3Binding;
import app.binding.ListItemDelegateShowMoreBinding;
import app.binding.ListItemDelegateSimpleListRensaToBinding;
import app.binding.ListItemDelegateSimpleListV3Binding;
import app.binding.ListItemDelegateSingleSelectionBinding;
import app.binding.ListItemEmptyViewBinding;
import app.binding.ListItemIncludeDelegateRensaToAdvancedPreferencesBinding;
import app.binding.ListItemLoadingCarouselBinding;

/**
 * Maps layout ids 651 to 700 to their binding classes. Each id accepts exactly one tag and builds
 * exactly one binding type; any other id gets null.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

  // Creates the binding for layout ids 651 to 700 once the view's tag matches the layout.
  private final ViewDataBinding createBindingByLayoutId(DataBindingComponent component, View view, int layoutId, Object tag) {
    // Every case ends in a return or a throw, so no case falls through. A case missing both would
    // run into the next case's tag check, fail it and throw with the wrong layout's name in the
    // message.
    switch (layoutId) {
      // The tag check only guards the view against the id. It does not guard the binding class
      // against the id, so each case must keep its id, tag literal and binding class naming the
      // same layout. A case pairing a tag with the wrong class would pass without error.
      case 651 :
        // The literal is the receiver of equals, so a null tag yields false rather than a
        // NullPointerException. It then reaches the throw below, and the message reads "Received:
        // null". Only the "_0" suffix is accepted, so the same layout name with any other trailing
        // suffix also throws.
        if ("layout/list_item_chat_list_profile_v2_0".equals(tag)) {
          // The binding is constructed only after the tag matches, so it is never built over a
          // view inflated from another layout. Component and view are handed on unchanged, and
          // this method checks neither for null.
          return new ListItemChatListProfileV2Binding(component, view);
        }
        // A mismatch throws instead of returning null. This lets callers tell an id outside the
        // range (null) apart from a view whose tag disagrees with its id (exception).
        throw new IllegalArgumentException("The tag for list_item_chat_list_profile_v2 is invalid. Received: " + tag);
      case 652 :
        if ("layout/list_item_chat_member_message_0".equals(tag)) {
          return new ListItemChatMemberMessageBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for list_item_chat_member_message is invalid. Received: " + tag);
      case 653 :
        // This tag differs from the one for 652 only by "_v2". A view carrying the tag for 652 is
        // rejected here rather than bound to the V2 class, and the reverse holds at 652.
        if ("layout/list_item_chat_member_message_v2_0".equals(tag)) {
          return new ListItemChatMemberMessageV2Binding(component, view);
        }
        throw new IllegalArgumentException("The tag for list_item_chat_member_message_v2 is invalid. Received: " + tag);
      case 654 :
        if ("layout/list_item_chat_profile_divider_0".equals(tag)) {
          return new ListItemChatProfileDividerBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for list_item_chat_profile_divider is invalid. Received: " + tag);
      case 655 :
        if ("layout/list_item_chat_profile_message_0".equals(tag)) {
          return new ListItemChatProfileMessageBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for list_item_chat_profile_message is invalid. Received: " + tag);
      case 656 :
        if ("layout/list_item_chat_profile_message_v2_0".equals(tag)) {
          return new ListItemChatProfileMessageV2Binding(component, view);
        }
        throw new IllegalArgumentException("The tag for list_item_chat_profile_message_v2 is invalid. Received: " + tag);
      case 657 :
        if ("layout/list_item_delegate_about_dr_v3_0".equals(tag)) {
          return new ListItemDelegateAboutDrV3Binding(component, view);
        }
        throw new IllegalArgumentException("The tag for list_item_delegate_about_dr_v3 is invalid. Received: " + tag);
      case 658 :
        if ("layout/list_item_delegate_about_v3_0".equals(tag)) {
          return new ListItemDelegateAboutV3Binding(component, view);
        }
        throw new IllegalArgumentException("The tag for list_item_delegate_about_v3 is invalid. Received: " + tag);
      case 659 :
        if ("layout/list_item_delegate_ad_section_0".equals(tag)) {
          return new ListItemDelegateAdSectionBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for list_item_delegate_ad_section is invalid. Received: " + tag);
      case 660 :
        if ("layout/list_item_delegate_astro_v3_0".equals(tag)) {
          return new ListItemDelegateAstroV3Binding(component, view);
        }
        throw new IllegalArgumentException("The tag for list_item_delegate_astro_v3 is invalid. Received: " + tag);
      case 661 :
        if ("layout/list_item_delegate_bottom_simple_list_match_pool_0".equals(tag)) {
          return new ListItemDelegateBottomSimpleListRensaToBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for list_item_delegate_bottom_simple_list_match_pool is invalid. Received: " + tag);
      case 662 :
        if ("layout/list_item_delegate_contact_filter_sub_value_0".equals(tag)) {
          return new ListItemDelegateContactFilterSubValueBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for list_item_delegate_contact_filter_sub_value is invalid. Received: " + tag);
      case 663 :
        if ("layout/list_item_delegate_contact_filter_sub_value_children_0".equals(tag)) {
          return new ListItemDelegateContactFilterSubValueChildrenBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for list_item_delegate_contact_filter_sub_value_children is invalid. Received: " + tag);
      case 664 :
        if ("layout/list_item_delegate_country_footer_0".equals(tag)) {
          return new ListItemDelegateCountryFooterBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for list_item_delegate_country_footer is invalid. Received: " + tag);
      case 665 :
        if ("layout/list_item_delegate_cta_layer_section_0".equals(tag)) {
          return new ListItemDelegateCtaLayerSectionBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for list_item_delegate_cta_layer_section is invalid. Received: " + tag);
      case 666 :
        if ("layout/list_item_delegate_family_details_v3_0".equals(tag)) {
          return new ListItemDelegateFamilyDetailsV3Binding(component, view);
        }
        throw new IllegalArgumentException("The tag for list_item_delegate_family_details_v3 is invalid. Received: " + tag);
      case 667 :
        if ("layout/list_item_delegate_frequent_country_header_0".equals(tag)) {
          return new ListItemDelegateFrequentCountryHeaderBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for list_item_delegate_frequent_country_header is invalid. Received: " + tag);
      case 668 :
        if ("layout/list_item_delegate_image_text_footer_v2_0".equals(tag)) {
          return new ListItemDelegateImageTextFooterV2Binding(component, view);
        }
        throw new IllegalArgumentException("The tag for list_item_delegate_image_text_footer_v2 is invalid. Received: " + tag);
      case 669 :
        if ("layout/list_item_delegate_interests_v3_0".equals(tag)) {
          return new ListItemDelegateInterestsV3Binding(component, view);
        }
        throw new IllegalArgumentException("The tag for list_item_delegate_interests_v3 is invalid. Received: " + tag);
      case 670 :
        if ("layout/list_item_delegate_loader_0".equals(tag)) {
          return new ListItemDelegateLoaderBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for list_item_delegate_loader is invalid. Received: " + tag);
      case 671 :
        if ("layout/list_item_delegate_match_pool_redesign_screen_hint_0".equals(tag)) {
          return new ListItemDelegateRensaToRedesignScreenHintBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for list_item_delegate_match_pool_redesign_screen_hint is invalid. Received: " + tag);
      case 672 :
        if ("layout/list_item_delegate_match_pool_screen_add_more_0".equals(tag)) {
          return new ListItemDelegateRensaToScreenAddMoreBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for list_item_delegate_match_pool_screen_add_more is invalid. Received: " + tag);
      case 673 :
        if ("layout/list_item_delegate_match_pool_screen_country_footer_0".equals(tag)) {
          return new ListItemDelegateRensaToScreenCountryFooterBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for list_item_delegate_match_pool_screen_country_footer is invalid. Received: " + tag);
      case 674 :
        if ("layout/list_item_delegate_match_pool_screen_frequent_country_header_0".equals(tag)) {
          return new ListItemDelegateRensaToScreenFrequentCountryHeaderBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for list_item_delegate_match_pool_screen_frequent_country_header is invalid. Received: " + tag);
      case 675 :
        if ("layout/list_item_delegate_match_pool_screen_hint_0".equals(tag)) {
          return new ListItemDelegateRensaToScreenHintBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for list_item_delegate_match_pool_screen_hint is invalid. Received: " + tag);
      // Ids 675 and 676 have names that differ only by "_2" before "_0". The tag
      // "layout/list_item_delegate_match_pool_screen_hint_0" is accepted at 675 and rejected here.
      case 676 :
        if ("layout/list_item_delegate_match_pool_screen_hint_2_0".equals(tag)) {
          return new ListItemDelegateRensaToScreenHint2Binding(component, view);
        }
        throw new IllegalArgumentException("The tag for list_item_delegate_match_pool_screen_hint_2 is invalid. Received: " + tag);
      case 677 :
        if ("layout/list_item_delegate_match_pool_screen_income_selection_0".equals(tag)) {
          return new ListItemDelegateRensaToScreenIncomeSelectionBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for list_item_delegate_match_pool_screen_income_selection is invalid. Received: " + tag);
      case 678 :
        if ("layout/list_item_delegate_match_pool_screen_parent_title_0".equals(tag)) {
          return new ListItemDelegateRensaToScreenParentTitleBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for list_item_delegate_match_pool_screen_parent_title is invalid. Received: " + tag);
      case 679 :
        if ("layout/list_item_delegate_match_pool_screen_range_0".equals(tag)) {
          return new ListItemDelegateRensaToScreenRangeBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for list_item_delegate_match_pool_screen_range is invalid. Received: " + tag);
      case 680 :
        if ("layout/list_item_delegate_match_pool_screen_show_more_0".equals(tag)) {
          return new ListItemDelegateRensaToScreenShowMoreBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for list_item_delegate_match_pool_screen_show_more is invalid. Received: " + tag);
      case 681 :
        if ("layout/list_item_delegate_match_pool_screen_single_selection_0".equals(tag)) {
          return new ListItemDelegateRensaToScreenSingleSelectionBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for list_item_delegate_match_pool_screen_single_selection is invalid. Received: " + tag);
      case 682 :
        if ("layout/list_item_delegate_matches_from_another_city_0".equals(tag)) {
          return new ListItemDelegateMatchesFromAnotherCityBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for list_item_delegate_matches_from_another_city is invalid. Received: " + tag);
      case 683 :
        if ("layout/list_item_delegate_matches_premium_carousel_card_0".equals(tag)) {
          return new ListItemDelegateMatchesCaldeVelCardBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for list_item_delegate_matches_premium_carousel_card is invalid. Received: " + tag);
      case 684 :
        if ("layout/list_item_delegate_matches_profile_card_0".equals(tag)) {
          return new ListItemDelegateMatchesProfileCardBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for list_item_delegate_matches_profile_card is invalid. Received: " + tag);
      // Same pairing as 675 and 676. "layout/list_item_delegate_matches_profile_card_0" belongs to
      // 684 and throws here, while "layout/list_item_delegate_matches_profile_card_2_0" is the
      // only tag that builds the Card2 binding.
      case 685 :
        if ("layout/list_item_delegate_matches_profile_card_2_0".equals(tag)) {
          return new ListItemDelegateMatchesProfileCard2Binding(component, view);
        }
        throw new IllegalArgumentException("The tag for list_item_delegate_matches_profile_card_2 is invalid. Received: " + tag);
      case 686 :
        if ("layout/list_item_delegate_old_section_data_v3_0".equals(tag)) {
          return new ListItemDelegateOldSectionDataV3Binding(component, view);
        }
        throw new IllegalArgumentException("The tag for list_item_delegate_old_section_data_v3 is invalid. Received: " + tag);
      case 687 :
        if ("layout/list_item_delegate_partner_preference_v3_0".equals(tag)) {
          return new ListItemDelegatePartnerPreferenceV3Binding(component, view);
        }
        throw new IllegalArgumentException("The tag for list_item_delegate_partner_preference_v3 is invalid. Received: " + tag);
      // Ids 688 and 689 differ only by "_dr". The exact string comparison keeps a view tagged for
      // one from being bound with the other's class, even though both classes sit side by side.
      case 688 :
        if ("layout/list_item_delegate_partner_preference_with_details_dr_v3_0".equals(tag)) {
          return new ListItemDelegatePartnerPreferenceWithDetailsDrV3Binding(component, view);
        }
        throw new IllegalArgumentException("The tag for list_item_delegate_partner_preference_with_details_dr_v3 is invalid. Received: " + tag);
      case 689 :
        if ("layout/list_item_delegate_partner_preference_with_details_v3_0".equals(tag)) {
          return new ListItemDelegatePartnerPreferenceWithDetailsV3Binding(component, view);
        }
        throw new IllegalArgumentException("The tag for list_item_delegate_partner_preference_with_details_v3 is invalid. Received: " + tag);
      case 690 :
        if ("layout/list_item_delegate_profile_mini_card_0".equals(tag)) {
          return new ListItemDelegateProfileMiniCardBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for list_item_delegate_profile_mini_card is invalid. Received: " + tag);
      case 691 :
        if ("layout/list_item_delegate_profile_mini_card_loader_0".equals(tag)) {
          return new ListItemDelegateProfileMiniCardLoaderBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for list_item_delegate_profile_mini_card_loader is invalid. Received: " + tag);
      // Ids 691 and 692 share the prefix "list_item_delegate_profile_mini_card_loader". Because
      // equals compares the whole string, a prefix match is not enough, so the tag for 691 throws
      // here.
      case 692 :
        if ("layout/list_item_delegate_profile_mini_card_loader_main_0".equals(tag)) {
          return new ListItemDelegateProfileMiniCardLoaderMainBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for list_item_delegate_profile_mini_card_loader_main is invalid. Received: " + tag);
      case 693 :
        if ("layout/list_item_delegate_requests_v3_0".equals(tag)) {
          return new ListItemDelegateRequestsV3Binding(component, view);
        }
        throw new IllegalArgumentException("The tag for list_item_delegate_requests_v3 is invalid. Received: " + tag);
      case 694 :
        if ("layout/list_item_delegate_show_more_0".equals(tag)) {
          return new ListItemDelegateShowMoreBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for list_item_delegate_show_more is invalid. Received: " + tag);
      case 695 :
        if ("layout/list_item_delegate_simple_list_match_pool_0".equals(tag)) {
          return new ListItemDelegateSimpleListRensaToBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for list_item_delegate_simple_list_match_pool is invalid. Received: " + tag);
      case 696 :
        if ("layout/list_item_delegate_simple_list_v3_0".equals(tag)) {
          return new ListItemDelegateSimpleListV3Binding(component, view);
        }
        throw new IllegalArgumentException("The tag for list_item_delegate_simple_list_v3 is invalid. Received: " + tag);
      case 697 :
        if ("layout/list_item_delegate_single_selection_0".equals(tag)) {
          return new ListItemDelegateSingleSelectionBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for list_item_delegate_single_selection is invalid. Received: " + tag);
      case 698 :
        // For id 698 and tag "layout/list_item_empty_view_0" this returns a
        // ListItemEmptyViewBinding. The same id with tag "layout/list_item_loading_carousel_0"
        // throws, although that tag is valid for id 700, because a tag counts only under its own
        // id.
        if ("layout/list_item_empty_view_0".equals(tag)) {
          return new ListItemEmptyViewBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for list_item_empty_view is invalid. Received: " + tag);
      case 699 :
        if ("layout/list_item_include_delegate_match_pool_advanced_preferences_0".equals(tag)) {
          return new ListItemIncludeDelegateRensaToAdvancedPreferencesBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for list_item_include_delegate_match_pool_advanced_preferences is invalid. Received: " + tag);
      case 700 :
        if ("layout/list_item_loading_carousel_0".equals(tag)) {
          return new ListItemLoadingCarouselBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for list_item_loading_carousel is invalid. Received: " + tag);
    }
    // Reached only for ids below 651 or above 700, since every id in between returns or throws
    // above. Callers must read null as "no binding for this id" and not pass it on as a binding.
    return null;
  }
}
