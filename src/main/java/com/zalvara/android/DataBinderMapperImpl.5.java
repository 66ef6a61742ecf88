package com.zalvara.android;

import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import binding.LayoutLiveEventsConductedDetailsCardBinding;
import app.binding.LayoutStackConnectedListBottomsheetBinding;
import app.binding.LayoutUpgradeCardStackItemBinding;
import app.binding.LayoutWhatsappCtaPremiumNewBinding;
import binding.LayoutLiveMatchFoundBinding;
import app.binding.LayoutStackConnectedListBottomsheetContainerBinding;
import app.binding.LayoutUpiAppBinding;
import app.binding.LayoutWhatsappCtaProfileViewDrNewBinding;
import binding.LayoutLiveMatchesFreeBannerBinding;
import app.binding.LayoutStackCta2ButtonsBinding;
import app.binding.LayoutUpiAppsBinding;
import app.binding.LayoutWhatsappCtaProfileViewNewBinding;
import binding.LayoutLiveMatchesPremiumBannerBinding;
import app.binding.LayoutStackDragOverlayBinding;
import app.binding.LayoutVerifyPhoneCtaViewBinding;
import app.binding.LayoutWhatsappCtaProfileViewPremiumDrNewBinding;
import binding.LayoutLiveNeedMoreHelpBinding;
import app.binding.LayoutStackEmptyFilterCaseBinding;
import app.binding.LayoutVerifyPhoneDetailCtaViewBinding;
import app.binding.LayoutWhatsappCtaProfileViewPremiumNewBinding;
import binding.LayoutLiveWidgetCardBinding;
import app.binding.LayoutStackEmptyMovingNowBinding;
import app.binding.LayoutVerifyPhoneDrCtaViewBinding;
import app.binding.LayoutWidgetImageStackSize2Binding;
import binding.LayoutMeetActivateVideoCallBinding;
import app.binding.LayoutStackInboxV3Binding;
import app.binding.LayoutViewContactDetailBinding;
import app.binding.LayoutWidgetImageStackSize3Binding;
import binding.LayoutMeetIntroducingVoiceCallBinding;
import app.binding.LayoutStackRefineEmptyFilterBinding;
import app.binding.LayoutViewContactNewBinding;
import app.binding.ListItemAstroLinkBinding;
import binding.LayoutMeetOnlineSheetBinding;
import app.binding.LayoutStackRefineEmptyMovingNowBinding;
import app.binding.LayoutViewedAllBinding;
import app.binding.ListItemCarousalLoadingStateBinding;
import binding.LayoutMeetPermissionBannerVoiceBinding;
import app.binding.LayoutTitleMessageBinding;
import app.binding.LayoutViewedNowBinding;
import app.binding.ListItemChatListProfileBinding;
import app.binding.LayoutZalveTiaCarouselBinding;
import app.binding.LayoutTitleMessageSameGenderBinding;
import app.binding.LayoutWhatsappCtaBinding;
import app.binding.LayoutZalveTiaDetailCarouselBinding;
import binding.LayoutLiveEventsConductedDetailsCardV28Binding;
import app.binding.LayoutUpgradeBannerQuickResponseBinding;
import app.binding.LayoutWhatsappCtaNewBinding;
import app.binding.LayoutSimpleMessageSheetBinding;
import app.binding.LayoutSimpleMessageSheetV24Binding;
import app.binding.LayoutUpgradeCardConnectsStackDelegateBinding;
import app.binding.LayoutWhatsappCtaPremiumBinding;
import binding.LayoutLiveFindingMatchBinding;

/**
 * Every successful call constructs a new binding object with new, so nothing is cached here and
 * repeated calls for the same view yield distinct instances.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /*
   * Maps the layout ids 601 to 650, together with the view's layout tag, to the
   * matching generated binding; returns null for any other id.
   */
  private final ViewDataBinding createLayoutBinding3(DataBindingComponent component, View view, int internalId,
      Object tag) {
    // Each case either returns or throws, so no case falls through into the next one. Matching is
    // exact on the whole tag, including the folder prefix and the "_0" suffix. For example,
    // "layout/layout_upi_app_1" under id 629 throws rather than returning a binding.
    switch(internalId) {
      // The case number alone ties an id to a layout name and a binding class. Changing a number
      // or moving a block silently swaps which binding a given id produces. Every result is a
      // ViewDataBinding, so such a swap still compiles.
      case 601: {
        // Calling equals on the string literal keeps a null tag from raising a
        // NullPointerException at this check. A null tag fails every comparison and reaches the
        // IllegalArgumentException, whose message then reads "Received: null".
        if ("layout/layout_zalvara_live_events_conducted_details_card_0".equals(tag)) {
          return new LayoutLiveEventsConductedDetailsCardBinding(component, view);
        }
        // Id 601 accepts two tags, one from the plain layout folder and one from layout-v28, and
        // each builds its own binding class. The two strings differ, so swapping the order of the
        // two checks does not change which binding a given tag produces.
        if ("layout-v28/layout_zalvara_live_events_conducted_details_card_0".equals(tag)) {
          return new LayoutLiveEventsConductedDetailsCardV28Binding(component, view);
        }
        // A known id with an unrecognised tag fails hard here. This is unlike an unknown id, which
        // returns null at the end of the method, so the two situations are distinguishable by
        // outcome.
        throw new IllegalArgumentException("The tag for layout_zalvara_live_events_conducted_details_card is invalid. Received: " + tag);
      }
      case 602: {
        if ("layout/layout_zalvara_live_finding_match_0".equals(tag)) {
          return new LayoutLiveFindingMatchBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_zalvara_live_finding_match is invalid. Received: " + tag);
      }
      case 603: {
        if ("layout/layout_zalvara_live_match_found_0".equals(tag)) {
          return new LayoutLiveMatchFoundBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_zalvara_live_match_found is invalid. Received: " + tag);
      }
      case 604: {
        if ("layout/layout_zalvara_live_matches_free_banner_0".equals(tag)) {
          return new LayoutLiveMatchesFreeBannerBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_zalvara_live_matches_free_banner is invalid. Received: " + tag);
      }
      case 605: {
        if ("layout/layout_zalvara_live_matches_premium_banner_0".equals(tag)) {
          return new LayoutLiveMatchesPremiumBannerBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_zalvara_live_matches_premium_banner is invalid. Received: " + tag);
      }
      case 606: {
        if ("layout/layout_zalvara_live_need_more_help_0".equals(tag)) {
          return new LayoutLiveNeedMoreHelpBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_zalvara_live_need_more_help is invalid. Received: " + tag);
      }
      case 607: {
        if ("layout/layout_zalvara_live_widget_card_0".equals(tag)) {
          return new LayoutLiveWidgetCardBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_zalvara_live_widget_card is invalid. Received: " + tag);
      }
      case 608: {
        if ("layout/layout_zalvara_meet_activate_video_call_0".equals(tag)) {
          return new LayoutMeetActivateVideoCallBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_zalvara_meet_activate_video_call is invalid. Received: " + tag);
      }
      case 609: {
        if ("layout/layout_zalvara_meet_introducing_voice_call_0".equals(tag)) {
          return new LayoutMeetIntroducingVoiceCallBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_zalvara_meet_introducing_voice_call is invalid. Received: " + tag);
      }
      case 610: {
        if ("layout/layout_zalvara_meet_online_sheet_0".equals(tag)) {
          return new LayoutMeetOnlineSheetBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_zalvara_meet_online_sheet is invalid. Received: " + tag);
      }
      case 611: {
        if ("layout/layout_zalvara_meet_permission_banner_voice_0".equals(tag)) {
          return new LayoutMeetPermissionBannerVoiceBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_zalvara_meet_permission_banner_voice is invalid. Received: " + tag);
      }
      case 612: {
        if ("layout/layout_similar_profile_carousel_0".equals(tag)) {
          return new LayoutZalveTiaCarouselBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_similar_profile_carousel is invalid. Received: " + tag);
      }
      case 613: {
        if ("layout/layout_similar_profile_detail_carousel_0".equals(tag)) {
          return new LayoutZalveTiaDetailCarouselBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_similar_profile_detail_carousel is invalid. Received: " + tag);
      }
      // Like 601, this id has two accepted tags, here the layout-v24 folder and the plain folder,
      // each mapped to a separate binding class.
      case 614: {
        // The v24 tag is tested first. Because the strings are distinct, the order carries no
        // priority: a plain-folder tag still reaches the next check and builds
        // LayoutSimpleMessageSheetBinding.
        if ("layout-v24/layout_simple_message_sheet_0".equals(tag)) {
          return new LayoutSimpleMessageSheetV24Binding(component, view);
        }
        if ("layout/layout_simple_message_sheet_0".equals(tag)) {
          return new LayoutSimpleMessageSheetBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_simple_message_sheet is invalid. Received: " + tag);
      }
      case 615: {
        if ("layout/layout_stack_connected_list_bottomsheet_0".equals(tag)) {
          return new LayoutStackConnectedListBottomsheetBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_stack_connected_list_bottomsheet is invalid. Received: " + tag);
      }
      case 616: {
        if ("layout/layout_stack_connected_list_bottomsheet_container_0".equals(tag)) {
          return new LayoutStackConnectedListBottomsheetContainerBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_stack_connected_list_bottomsheet_container is invalid. Received: " + tag);
      }
      case 617: {
        if ("layout/layout_stack_cta_2_buttons_0".equals(tag)) {
          return new LayoutStackCta2ButtonsBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_stack_cta_2_buttons is invalid. Received: " + tag);
      }
      case 618: {
        if ("layout/layout_stack_drag_overlay_0".equals(tag)) {
          return new LayoutStackDragOverlayBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_stack_drag_overlay is invalid. Received: " + tag);
      }
      case 619: {
        if ("layout/layout_stack_empty_filter_case_0".equals(tag)) {
          return new LayoutStackEmptyFilterCaseBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_stack_empty_filter_case is invalid. Received: " + tag);
      }
      case 620: {
        if ("layout/layout_stack_empty_moving_now_0".equals(tag)) {
          return new LayoutStackEmptyMovingNowBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_stack_empty_moving_now is invalid. Received: " + tag);
      }
      // Unlike 601 and 614, this id accepts a single tag, and that tag carries the layout-v21
      // folder prefix rather than the plain layout folder.
      case 621: {
        // A tag of "layout/layout_stack_inbox_v3_0", without the v21 prefix, does not match here
        // and falls through to the exception below.
        if ("layout-v21/layout_stack_inbox_v3_0".equals(tag)) {
          return new LayoutStackInboxV3Binding(component, view);
        }
        // The message names the layout without any folder prefix, so it reads the same whichever
        // folder the rejected tag came from.
        throw new IllegalArgumentException("The tag for layout_stack_inbox_v3 is invalid. Received: " + tag);
      }
      case 622: {
        if ("layout/layout_stack_refine_empty_filter_0".equals(tag)) {
          return new LayoutStackRefineEmptyFilterBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_stack_refine_empty_filter is invalid. Received: " + tag);
      }
      case 623: {
        if ("layout/layout_stack_refine_empty_moving_now_0".equals(tag)) {
          return new LayoutStackRefineEmptyMovingNowBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_stack_refine_empty_moving_now is invalid. Received: " + tag);
      }
      case 624: {
        if ("layout/layout_title_message_0".equals(tag)) {
          return new LayoutTitleMessageBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_title_message is invalid. Received: " + tag);
      }
      case 625: {
        if ("layout/layout_title_message_same_gender_0".equals(tag)) {
          return new LayoutTitleMessageSameGenderBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_title_message_same_gender is invalid. Received: " + tag);
      }
      case 626: {
        if ("layout/layout_upgrade_banner_quick_response_0".equals(tag)) {
          return new LayoutUpgradeBannerQuickResponseBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_upgrade_banner_quick_response is invalid. Received: " + tag);
      }
      case 627: {
        if ("layout/layout_upgrade_card_connects_stack_delegate_0".equals(tag)) {
          return new LayoutUpgradeCardConnectsStackDelegateBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_upgrade_card_connects_stack_delegate is invalid. Received: " + tag);
      }
      case 628: {
        if ("layout/layout_upgrade_card_stack_item_0".equals(tag)) {
          return new LayoutUpgradeCardStackItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_upgrade_card_stack_item is invalid. Received: " + tag);
      }
      case 629: {
        if ("layout/layout_upi_app_0".equals(tag)) {
          return new LayoutUpiAppBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_upi_app is invalid. Received: " + tag);
      }
      case 630: {
        if ("layout/layout_upi_apps_0".equals(tag)) {
          return new LayoutUpiAppsBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_upi_apps is invalid. Received: " + tag);
      }
      case 631: {
        if ("layout/layout_verify_phone_cta_view_0".equals(tag)) {
          return new LayoutVerifyPhoneCtaViewBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_verify_phone_cta_view is invalid. Received: " + tag);
      }
      case 632: {
        if ("layout/layout_verify_phone_detail_cta_view_0".equals(tag)) {
          return new LayoutVerifyPhoneDetailCtaViewBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_verify_phone_detail_cta_view is invalid. Received: " + tag);
      }
      case 633: {
        if ("layout/layout_verify_phone_dr_cta_view_0".equals(tag)) {
          return new LayoutVerifyPhoneDrCtaViewBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_verify_phone_dr_cta_view is invalid. Received: " + tag);
      }
      case 634: {
        if ("layout/layout_view_contact_detail_0".equals(tag)) {
          return new LayoutViewContactDetailBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_view_contact_detail is invalid. Received: " + tag);
      }
      case 635: {
        if ("layout/layout_view_contact_new_0".equals(tag)) {
          return new LayoutViewContactNewBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_view_contact_new is invalid. Received: " + tag);
      }
      case 636: {
        if ("layout/layout_viewed_all_0".equals(tag)) {
          return new LayoutViewedAllBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_viewed_all is invalid. Received: " + tag);
      }
      case 637: {
        if ("layout/layout_viewed_now_0".equals(tag)) {
          return new LayoutViewedNowBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_viewed_now is invalid. Received: " + tag);
      }
      case 638: {
        if ("layout/layout_whatsapp_cta_0".equals(tag)) {
          return new LayoutWhatsappCtaBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_whatsapp_cta is invalid. Received: " + tag);
      }
      case 639: {
        if ("layout/layout_whatsapp_cta_new_0".equals(tag)) {
          return new LayoutWhatsappCtaNewBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_whatsapp_cta_new is invalid. Received: " + tag);
      }
      case 640: {
        if ("layout/layout_whatsapp_cta_premium_0".equals(tag)) {
          return new LayoutWhatsappCtaPremiumBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_whatsapp_cta_premium is invalid. Received: " + tag);
      }
      case 641: {
        if ("layout/layout_whatsapp_cta_premium_new_0".equals(tag)) {
          return new LayoutWhatsappCtaPremiumNewBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_whatsapp_cta_premium_new is invalid. Received: " + tag);
      }
      case 642: {
        if ("layout/layout_whatsapp_cta_profile_view_dr_new_0".equals(tag)) {
          return new LayoutWhatsappCtaProfileViewDrNewBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_whatsapp_cta_profile_view_dr_new is invalid. Received: " + tag);
      }
      case 643: {
        if ("layout/layout_whatsapp_cta_profile_view_new_0".equals(tag)) {
          return new LayoutWhatsappCtaProfileViewNewBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_whatsapp_cta_profile_view_new is invalid. Received: " + tag);
      }
      case 644: {
        if ("layout/layout_whatsapp_cta_profile_view_premium_dr_new_0".equals(tag)) {
          return new LayoutWhatsappCtaProfileViewPremiumDrNewBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_whatsapp_cta_profile_view_premium_dr_new is invalid. Received: " + tag);
      }
      case 645: {
        if ("layout/layout_whatsapp_cta_profile_view_premium_new_0".equals(tag)) {
          return new LayoutWhatsappCtaProfileViewPremiumNewBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_whatsapp_cta_profile_view_premium_new is invalid. Received: " + tag);
      }
      case 646: {
        if ("layout/layout_widget_image_stack_size_2_0".equals(tag)) {
          return new LayoutWidgetImageStackSize2Binding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_widget_image_stack_size_2 is invalid. Received: " + tag);
      }
      case 647: {
        if ("layout/layout_widget_image_stack_size_3_0".equals(tag)) {
          return new LayoutWidgetImageStackSize3Binding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_widget_image_stack_size_3 is invalid. Received: " + tag);
      }
      case 648: {
        if ("layout/list_item_astro_link_0".equals(tag)) {
          return new ListItemAstroLinkBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for list_item_astro_link is invalid. Received: " + tag);
      }
      case 649: {
        if ("layout/list_item_carousal_loading_state_0".equals(tag)) {
          return new ListItemCarousalLoadingStateBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for list_item_carousal_loading_state is invalid. Received: " + tag);
      }
      case 650: {
        if ("layout/list_item_chat_list_profile_0".equals(tag)) {
          return new ListItemChatListProfileBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for list_item_chat_list_profile is invalid. Received: " + tag);
      }
    }
    // Null, not an exception, is the result for any id outside 601 to 650; every id inside that
    // range has its own case above and never reaches this line.
    return null;
  }
}
