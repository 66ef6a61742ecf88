package com.zalvara.android;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import binding.ListItemMatchPoolAdvancedPreferencesBinding;
import binding.ListItemMatchPoolDelegateSubHeaderBinding;
import binding.ListItemMatchesCardLoadingStateBinding;
import binding.ListItemMatchesHeaderLoadingStateBinding;
import binding.ListItemMatchesPoolImageTextBinding;
import binding.ListItemMoreMatchRowBinding;
import binding.ListItemMultiSelectionBinding;
import binding.ListItemNotificationCenterBinding;
import binding.ListItemNotificationLoadingStateBinding;
import binding.ListItemPhotoPrivacyBinding;
import binding.ListItemPlaceHolderBinding;
import binding.ListItemProfileOptionBinding;
import binding.ListItemSectionChipsRowV2Binding;
import binding.ListItemSectionChipsTickRowV2Binding;
import binding.ListItemSectionDetailsV2Binding;
import binding.ListItemSectionImageTextOnlyValueRowV2Binding;
import binding.ListItemSectionImageTextRowBinding;
import binding.ListItemSectionImageTextRowV2Binding;
import binding.ListItemSectionInterestBinding;
import binding.ListItemSectionInterestsChipsBinding;
import binding.ListItemSectionLoadingStateV3Binding;
import binding.ListItemSectionMessageStateV3Binding;
import binding.ListItemSectionOnlyTextRowPartnerPrefsBinding;
import binding.ListItemSectionOnlyTextRowPartnerPrefsSubHeaderBinding;
import binding.ListItemSectionOnlyTextRowV2Binding;
import binding.ListItemSectionPartnerPreferenceBinding;
import binding.ListItemSelectionDelegateBinding;
import binding.ListItemSelectionSubtitleDelegateBinding;
import binding.ListItemSpinnerCheckboxDelegateCfValueBinding;
import binding.ListItemSpinnerDelegateCfValueBinding;
import binding.ListItemSpinnerSuggestionDelegateCfValueBinding;
import binding.ListItemSuggestionChipsMatchPoolBinding;
import binding.ListItemSuggestionsMatchPoolBinding;
import binding.ListItemViewHorizontalLoaderSmallBinding;
import binding.ListItemViewRecentMyMatchesCarouselBinding;
import binding.LoginDialogBinding;
import binding.LoginSceneBinding;
import binding.ViewedItemsBinding;
import binding.NoLocationSearchResultsFoundLayoutBinding;
import binding.NoResultCaseBinding;
import binding.NoResultCaseNearMeLayoutBinding;
import binding.NoResultInboxCaseDatabindingBinding;
import binding.OrderSummaryBasicItemBinding;
import binding.OrderSummaryCartBinding;
import binding.OrderSummarySelectableItemBinding;
import binding.PhotoStatusRequestBinding;
import binding.PhotoStatusRequest2Binding;
import binding.PhotoStatusRequestMiniBinding;
import binding.PhotoStatusVisibleOnAcceptBinding;
import binding.PhotoStatusVisibleOnAccept2Binding;

/**
 * Maps layout ids to binding classes for ids 701 through 750. Each id is paired with exactly one
 * layout tag and one binding class, and every binding gets the same component and root view that
 * were passed in.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  // Creates the binding for layout ids 701 to 750 after checking the root view's layout tag.
  private final ViewDataBinding createLayoutBinding(DataBindingComponent component, View view, int internalId,
      Object tag) {
    // Each case is a braced block that either returns or throws, so no case falls through into the
    // next. The ids run consecutively in alphabetical order of layout name, from
    // list_item_match_pool_advanced_preferences at 701 to photo_status_visible_on_accept_2 at 750.
    switch(internalId) {
      case  701: {
        // The string literal is the receiver of equals, so a null tag gives false and reaches the
        // throw with "Received: null" instead of a NullPointerException. Only the tag ending in
        // "_0" is accepted; a root carrying any other suffix for the same layout also throws.
        if ("layout/list_item_match_pool_advanced_preferences_0".equals(tag)) {
          // The binding is built only after the tag matches, so no binding object is created for a
          // view that fails the check.
          return new ListItemMatchPoolAdvancedPreferencesBinding(component, view);
        }
        // The message includes the received tag, so a view passed with this id but carrying a
        // different layout's tag shows which tag it actually had.
        throw new IllegalArgumentException("The tag for list_item_match_pool_advanced_preferences is invalid. Received: " + tag);
      }
      case  702: {
        if ("layout/list_item_match_pool_delegate_sub_header_0".equals(tag)) {
          return new ListItemMatchPoolDelegateSubHeaderBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for list_item_match_pool_delegate_sub_header is invalid. Received: " + tag);
      }
      case  703: {
        if ("layout/list_item_matches_card_loading_state_0".equals(tag)) {
          return new ListItemMatchesCardLoadingStateBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for list_item_matches_card_loading_state is invalid. Received: " + tag);
      }
      case  704: {
        if ("layout/list_item_matches_header_loading_state_0".equals(tag)) {
          return new ListItemMatchesHeaderLoadingStateBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for list_item_matches_header_loading_state is invalid. Received: " + tag);
      }
      case  705: {
        if ("layout/list_item_matches_pool_image_text_0".equals(tag)) {
          return new ListItemMatchesPoolImageTextBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for list_item_matches_pool_image_text is invalid. Received: " + tag);
      }
      case  706: {
        if ("layout/list_item_more_match_row_0".equals(tag)) {
          return new ListItemMoreMatchRowBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for list_item_more_match_row is invalid. Received: " + tag);
      }
      case  707: {
        if ("layout/list_item_multi_selection_0".equals(tag)) {
          return new ListItemMultiSelectionBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for list_item_multi_selection is invalid. Received: " + tag);
      }
      case  708: {
        if ("layout/list_item_notification_center_0".equals(tag)) {
          return new ListItemNotificationCenterBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for list_item_notification_center is invalid. Received: " + tag);
      }
      case  709: {
        if ("layout/list_item_notification_loading_state_0".equals(tag)) {
          return new ListItemNotificationLoadingStateBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for list_item_notification_loading_state is invalid. Received: " + tag);
      }
      case  710: {
        if ("layout/list_item_photo_privacy_0".equals(tag)) {
          return new ListItemPhotoPrivacyBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for list_item_photo_privacy is invalid. Received: " + tag);
      }
      case  711: {
        if ("layout/list_item_place_holder_0".equals(tag)) {
          return new ListItemPlaceHolderBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for list_item_place_holder is invalid. Received: " + tag);
      }
      case  712: {
        if ("layout/list_item_profile_option_0".equals(tag)) {
          return new ListItemProfileOptionBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for list_item_profile_option is invalid. Received: " + tag);
      }
      case  713: {
        // Here "_v2" is part of the layout name and only the trailing "_0" is the suffix, so this
        // tag is distinct from any non-v2 row layout.
        if ("layout/list_item_section_chips_row_v2_0".equals(tag)) {
          return new ListItemSectionChipsRowV2Binding(component, view);
        }
        throw new IllegalArgumentException("The tag for list_item_section_chips_row_v2 is invalid. Received: " + tag);
      }
      case  714: {
        if ("layout/list_item_section_chips_tick_row_v2_0".equals(tag)) {
          return new ListItemSectionChipsTickRowV2Binding(component, view);
        }
        throw new IllegalArgumentException("The tag for list_item_section_chips_tick_row_v2 is invalid. Received: " + tag);
      }
      case  715: {
        if ("layout/list_item_section_details_v2_0".equals(tag)) {
          return new ListItemSectionDetailsV2Binding(component, view);
        }
        throw new IllegalArgumentException("The tag for list_item_section_details_v2 is invalid. Received: " + tag);
      }
      case  716: {
        if ("layout/list_item_section_image_text_only_value_row_v2_0".equals(tag)) {
          return new ListItemSectionImageTextOnlyValueRowV2Binding(component, view);
        }
        throw new IllegalArgumentException("The tag for list_item_section_image_text_only_value_row_v2 is invalid. Received: " + tag);
      }
      case  717: {
        if ("layout/list_item_section_image_text_row_0".equals(tag)) {
          return new ListItemSectionImageTextRowBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for list_item_section_image_text_row is invalid. Received: " + tag);
      }
      case  718: {
        if ("layout/list_item_section_image_text_row_v2_0".equals(tag)) {
          return new ListItemSectionImageTextRowV2Binding(component, view);
        }
        throw new IllegalArgumentException("The tag for list_item_section_image_text_row_v2 is invalid. Received: " + tag);
      }
      case  719: {
        if ("layout/list_item_section_interest_0".equals(tag)) {
          return new ListItemSectionInterestBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for list_item_section_interest is invalid. Received: " + tag);
      }
      case  720: {
        if ("layout/list_item_section_interests_chips_0".equals(tag)) {
          return new ListItemSectionInterestsChipsBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for list_item_section_interests_chips is invalid. Received: " + tag);
      }
      case  721: {
        // "_v3" belongs to the layout name; the accepted tag still ends in "_0".
        if ("layout/list_item_section_loading_state_v3_0".equals(tag)) {
          return new ListItemSectionLoadingStateV3Binding(component, view);
        }
        throw new IllegalArgumentException("The tag for list_item_section_loading_state_v3 is invalid. Received: " + tag);
      }
      case  722: {
        if ("layout/list_item_section_message_state_v3_0".equals(tag)) {
          return new ListItemSectionMessageStateV3Binding(component, view);
        }
        throw new IllegalArgumentException("The tag for list_item_section_message_state_v3 is invalid. Received: " + tag);
      }
      case  723: {
        if ("layout/list_item_section_only_text_row_partner_prefs_0".equals(tag)) {
          return new ListItemSectionOnlyTextRowPartnerPrefsBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for list_item_section_only_text_row_partner_prefs is invalid. Received: " + tag);
      }
      case  724: {
        if ("layout/list_item_section_only_text_row_partner_prefs_sub_header_0".equals(tag)) {
          return new ListItemSectionOnlyTextRowPartnerPrefsSubHeaderBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for list_item_section_only_text_row_partner_prefs_sub_header is invalid. Received: " + tag);
      }
      case  725: {
        if ("layout/list_item_section_only_text_row_v2_0".equals(tag)) {
          return new ListItemSectionOnlyTextRowV2Binding(component, view);
        }
        throw new IllegalArgumentException("The tag for list_item_section_only_text_row_v2 is invalid. Received: " + tag);
      }
      case  726: {
        if ("layout/list_item_section_partner_preference_0".equals(tag)) {
          return new ListItemSectionPartnerPreferenceBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for list_item_section_partner_preference is invalid. Received: " + tag);
      }
      case  727: {
        if ("layout/list_item_selection_delegate_0".equals(tag)) {
          return new ListItemSelectionDelegateBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for list_item_selection_delegate is invalid. Received: " + tag);
      }
      case  728: {
        if ("layout/list_item_selection_subtitle_delegate_0".equals(tag)) {
          return new ListItemSelectionSubtitleDelegateBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for list_item_selection_subtitle_delegate is invalid. Received: " + tag);
      }
      case  729: {
        if ("layout/list_item_spinner_checkbox_delegate_cf_value_0".equals(tag)) {
          return new ListItemSpinnerCheckboxDelegateCfValueBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for list_item_spinner_checkbox_delegate_cf_value is invalid. Received: " + tag);
      }
      case  730: {
        if ("layout/list_item_spinner_delegate_cf_value_0".equals(tag)) {
          return new ListItemSpinnerDelegateCfValueBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for list_item_spinner_delegate_cf_value is invalid. Received: " + tag);
      }
      case  731: {
        if ("layout/list_item_spinner_suggestion_delegate_cf_value_0".equals(tag)) {
          return new ListItemSpinnerSuggestionDelegateCfValueBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for list_item_spinner_suggestion_delegate_cf_value is invalid. Received: " + tag);
      }
      case  732: {
        if ("layout/list_item_suggestion_chips_match_pool_0".equals(tag)) {
          return new ListItemSuggestionChipsMatchPoolBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for list_item_suggestion_chips_match_pool is invalid. Received: " + tag);
      }
      case  733: {
        if ("layout/list_item_suggestions_match_pool_0".equals(tag)) {
          return new ListItemSuggestionsMatchPoolBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for list_item_suggestions_match_pool is invalid. Received: " + tag);
      }
      case  734: {
        if ("layout/list_item_view_horizontal_loader_small_0".equals(tag)) {
          return new ListItemViewHorizontalLoaderSmallBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for list_item_view_horizontal_loader_small is invalid. Received: " + tag);
      }
      case  735: {
        if ("layout/list_item_view_recent_my_matches_carousel_0".equals(tag)) {
          return new ListItemViewRecentMyMatchesCarouselBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for list_item_view_recent_my_matches_carousel is invalid. Received: " + tag);
      }
      case  736: {
        if ("layout/login_dialog_0".equals(tag)) {
          return new LoginDialogBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for login_dialog is invalid. Received: " + tag);
      }
      case  737: {
        if ("layout/login_scene_0".equals(tag)) {
          return new LoginSceneBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for login_scene is invalid. Received: " + tag);
      }
      case  738: {
        // The tag and message use the full layout name, but the binding class name leaves out its
        // first word. This case is the only place that ties the two together, so renaming either
        // side means updating both strings and the constructor here.
        if ("layout/myshaadi_viewed_items_0".equals(tag)) {
          return new ViewedItemsBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for myshaadi_viewed_items is invalid. Received: " + tag);
      }
      case  739: {
        if ("layout/no_location_search_results_found_layout_0".equals(tag)) {
          return new NoLocationSearchResultsFoundLayoutBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for no_location_search_results_found_layout is invalid. Received: " + tag);
      }
      case  740: {
        if ("layout/no_result_case_0".equals(tag)) {
          return new NoResultCaseBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for no_result_case is invalid. Received: " + tag);
      }
      case  741: {
        if ("layout/no_result_case_near_me_layout_0".equals(tag)) {
          return new NoResultCaseNearMeLayoutBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for no_result_case_near_me_layout is invalid. Received: " + tag);
      }
      case  742: {
        if ("layout/no_result_inbox_case_databinding_0".equals(tag)) {
          return new NoResultInboxCaseDatabindingBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for no_result_inbox_case_databinding is invalid. Received: " + tag);
      }
      case  743: {
        if ("layout/order_summary_basic_item_0".equals(tag)) {
          return new OrderSummaryBasicItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for order_summary_basic_item is invalid. Received: " + tag);
      }
      case  744: {
        if ("layout/order_summary_cart_0".equals(tag)) {
          return new OrderSummaryCartBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for order_summary_cart is invalid. Received: " + tag);
      }
      case  745: {
        if ("layout/order_summary_selectable_item_0".equals(tag)) {
          return new OrderSummarySelectableItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for order_summary_selectable_item is invalid. Received: " + tag);
      }
      case  746: {
        if ("layout/photo_status_request_0".equals(tag)) {
          return new PhotoStatusRequestBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for photo_status_request is invalid. Received: " + tag);
      }
      case  747: {
        // photo_status_request_2 is a separate layout from photo_status_request at 746, not a
        // variant of it. In "layout/photo_status_request_2_0" the "_2" belongs to the name and
        // "_0" is the suffix, so a root tagged "layout/photo_status_request_0" is rejected here.
        if ("layout/photo_status_request_2_0".equals(tag)) {
          return new PhotoStatusRequest2Binding(component, view);
        }
        throw new IllegalArgumentException("The tag for photo_status_request_2 is invalid. Received: " + tag);
      }
      case  748: {
        if ("layout/photo_status_request_mini_0".equals(tag)) {
          return new PhotoStatusRequestMiniBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for photo_status_request_mini is invalid. Received: " + tag);
      }
      case  749: {
        // This tag must not be confused with the one at 750.
        // "layout/photo_status_visible_on_accept_0" matches only this case.
        if ("layout/photo_status_visible_on_accept_0".equals(tag)) {
          return new PhotoStatusVisibleOnAcceptBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for photo_status_visible_on_accept is invalid. Received: " + tag);
      }
      // 750 is the last id handled here. An id added after it needs its own case, or it reaches
      // the null return below.
      case  750: {
        // The "_2" is part of the layout name, so the full accepted tag is
        // "layout/photo_status_visible_on_accept_2_0". A root tagged for the layout at 749 throws
        // here.
        if ("layout/photo_status_visible_on_accept_2_0".equals(tag)) {
          return new PhotoStatusVisibleOnAccept2Binding(component, view);
        }
        throw new IllegalArgumentException("The tag for photo_status_visible_on_accept_2 is invalid. Received: " + tag);
      }
    }
    // This line is reached only for ids outside 701 to 750, because every case in range returns or
    // throws. The caller gets null rather than an exception, so it must treat null as "no binding
    // for this id here" and not as a failed tag check.
    return null;
  }

}
