package com.zalvara.android;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import app.binding.InboxCardAcceptedPremiumBinding;
import app.binding.InboxCardInfoStatusBinding;
import app.binding.InboxCardInfoStatusV2Binding;
import app.binding.InboxCardMemberAcceptedFreeVipProfileBinding;
import app.binding.InboxCardMemberAcceptedPremiumVipProfileBinding;
import app.binding.InboxCardMemberCancelledBinding;
import app.binding.InboxCardMemberCancelledV2Binding;
import app.binding.InboxCardMemberContactedFilteredOutBinding;
import app.binding.InboxCardMemberContactedRemindDisableBinding;
import app.binding.InboxCardMemberContactedRemindEnableBinding;
import app.binding.InboxCardMemberDeclinedBinding;
import app.binding.InboxCardMemberDeclinedV2Binding;
import app.binding.InboxCardMemberExpiredBinding;
import app.binding.InboxCardMemberHiddenBinding;
import app.binding.InboxCardProfileContactedBinding;
import app.binding.InboxCardProfileContactedV2Binding;
import app.binding.InboxCardProfileContactedVipV2Binding;
import app.binding.InboxCardWhatsappCtaBinding;
import app.binding.InboxCardWhatsappCtaFreeInboxBinding;
import app.binding.InboxCardWhatsappCtaPremiumInboxBinding;
import app.binding.InboxCardWhatsappCtaVipBinding;
import app.binding.InboxCardWhatsappCtaVipFreeInboxBinding;
import app.binding.InboxDeletedRefineBottomsheetBinding;
import app.binding.InboxFilterBarBinding;
import app.binding.InboxListCardBinding;
import app.binding.InboxListCardV2Binding;
import app.binding.InboxListingBinding;
import app.binding.InboxPremiumPitchCardStackDelegateBinding;
import app.binding.InboxRefineBottomsheetBinding;
import app.binding.InboxRefineSortingBinding;
import app.binding.InboxSentRefineBottomsheetBinding;
import app.binding.InboxShimmerBinding;
import app.binding.InboxShimmerItemBinding;
import binding.ItemExpiredEventIntermediaryStateViewBinding;
import app.binding.ItemFilterSectionBinding;
import binding.ItemGenericInfoViewBinding;
import app.binding.ItemHeaderBinding;
import app.binding.ItemHeaderV2Binding;
import binding.ItemLiveAttendingEventTipsBannerBinding;
import binding.ItemLiveAttendingViewBinding;
import binding.ItemLiveDidntAttendViewBinding;
import binding.ItemLiveEventCardBinding;
import binding.ItemLiveEventCardV28Binding;
import app.binding.ItemOrderSummaryBenefitsBinding;
import app.binding.ItemPastEventsVideoBinding;
import app.binding.ItemPastEventsVideoV28Binding;
import app.binding.ItemPremiumAccessBannerBinding;
import app.binding.ItemPremiumAccessBannerImageBinding;
import app.binding.ItemPremiumAccessContactsBinding;
import app.binding.ItemPremiumAccessFutureMembershipStatusBinding;
import app.binding.ItemPremiumAccessFutureMembershipStatusV28Binding;
import app.binding.ItemPremiumAccessMembershipStatusBinding;
import app.binding.ItemPremiumAccessMembershipStatusV28Binding;
import app.binding.ItemPremiumAccessValreDexBinding;
import app.binding.ItemPremiumAccessValreDexV28Binding;

/**
 * Maps a layout id plus the tag on an inflated root view to the binding class for that layout.
 * Each id must be paired with the tag of the same layout. A right id with a wrong tag fails loudly
 * rather than binding the view to the wrong class.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Handles only layout ids 301 to 350. Any other id falls out of the switch and returns null, so
   * callers must treat null as "not handled here" rather than as a binding. For the ids it does
   * handle, the result is never null: it either builds a binding or throws. Example: id 324 with
   * tag "layout/layout_inbox_filter_bar_0" gives an InboxFilterBarBinding. The same tag with id
   * 325 throws, because case 325 only accepts the list card tag.
   */
  private final ViewDataBinding createLayoutBinding6(DataBindingComponent bindingComponent, View view, int layoutId, Object tagg) {
    // Case values must stay in step with the layout ids the caller passes. A renumbered id that is
    // not updated here silently returns null instead of throwing.
    switch(layoutId) {
      // Every case follows the same rule. The tag must equal the literal exactly, including the
      // "layout/" folder prefix and the trailing "_0". Otherwise the case throws with the received
      // value in the message.
      case 301: {
        // Calling equals on the literal means a null tag is simply a mismatch and never a
        // NullPointerException. The exception message then reads "Received: null".
        if ("layout/layout_inbox_card_accepted_premium_0".equals(tagg)) {
          return new InboxCardAcceptedPremiumBinding(bindingComponent, view);
        }
        // The message names the layout without its folder prefix or "_0" suffix. Search for that
        // name, not the binding class, when tracing a failure.
        throw new IllegalArgumentException("The tag for layout_inbox_card_accepted_premium is invalid. Received: " + tagg);
      }
      case 302: {
        if ("layout/layout_inbox_card_info_status_0".equals(tagg)) {
          return new InboxCardInfoStatusBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for layout_inbox_card_info_status is invalid. Received: " + tagg);
      }
      case 303: {
        if ("layout/layout_inbox_card_info_status_v2_0".equals(tagg)) {
          return new InboxCardInfoStatusV2Binding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for layout_inbox_card_info_status_v2 is invalid. Received: " + tagg);
      }
      case 304: {
        if ("layout/layout_inbox_card_member_accepted_free_vip_profile_0".equals(tagg)) {
          return new InboxCardMemberAcceptedFreeVipProfileBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for layout_inbox_card_member_accepted_free_vip_profile is invalid. Received: " + tagg);
      }
      case 305: {
        if ("layout/layout_inbox_card_member_accepted_premium_vip_profile_0".equals(tagg)) {
          return new InboxCardMemberAcceptedPremiumVipProfileBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for layout_inbox_card_member_accepted_premium_vip_profile is invalid. Received: " + tagg);
      }
      case 306: {
        if ("layout/layout_inbox_card_member_cancelled_0".equals(tagg)) {
          return new InboxCardMemberCancelledBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for layout_inbox_card_member_cancelled is invalid. Received: " + tagg);
      }
      case 307: {
        if ("layout/layout_inbox_card_member_cancelled_v2_0".equals(tagg)) {
          return new InboxCardMemberCancelledV2Binding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for layout_inbox_card_member_cancelled_v2 is invalid. Received: " + tagg);
      }
      case 308: {
        if ("layout/layout_inbox_card_member_contacted_filtered_out_0".equals(tagg)) {
          return new InboxCardMemberContactedFilteredOutBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for layout_inbox_card_member_contacted_filtered_out is invalid. Received: " + tagg);
      }
      case 309: {
        if ("layout/layout_inbox_card_member_contacted_remind_disable_0".equals(tagg)) {
          return new InboxCardMemberContactedRemindDisableBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for layout_inbox_card_member_contacted_remind_disable is invalid. Received: " + tagg);
      }
      case 310: {
        if ("layout/layout_inbox_card_member_contacted_remind_enable_0".equals(tagg)) {
          return new InboxCardMemberContactedRemindEnableBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for layout_inbox_card_member_contacted_remind_enable is invalid. Received: " + tagg);
      }
      case 311: {
        if ("layout/layout_inbox_card_member_declined_0".equals(tagg)) {
          return new InboxCardMemberDeclinedBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for layout_inbox_card_member_declined is invalid. Received: " + tagg);
      }
      case 312: {
        if ("layout/layout_inbox_card_member_declined_v2_0".equals(tagg)) {
          return new InboxCardMemberDeclinedV2Binding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for layout_inbox_card_member_declined_v2 is invalid. Received: " + tagg);
      }
      case 313: {
        if ("layout/layout_inbox_card_member_expired_0".equals(tagg)) {
          return new InboxCardMemberExpiredBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for layout_inbox_card_member_expired is invalid. Received: " + tagg);
      }
      case 314: {
        if ("layout/layout_inbox_card_member_hidden_0".equals(tagg)) {
          return new InboxCardMemberHiddenBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for layout_inbox_card_member_hidden is invalid. Received: " + tagg);
      }
      case 315: {
        if ("layout/layout_inbox_card_profile_contacted_0".equals(tagg)) {
          return new InboxCardProfileContactedBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for layout_inbox_card_profile_contacted is invalid. Received: " + tagg);
      }
      case 316: {
        if ("layout/layout_inbox_card_profile_contacted_v2_0".equals(tagg)) {
          return new InboxCardProfileContactedV2Binding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for layout_inbox_card_profile_contacted_v2 is invalid. Received: " + tagg);
      }
      case 317: {
        if ("layout/layout_inbox_card_profile_contacted_vip_v2_0".equals(tagg)) {
          return new InboxCardProfileContactedVipV2Binding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for layout_inbox_card_profile_contacted_vip_v2 is invalid. Received: " + tagg);
      }
      case 318: {
        if ("layout/layout_inbox_card_whatsapp_cta_0".equals(tagg)) {
          return new InboxCardWhatsappCtaBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for layout_inbox_card_whatsapp_cta is invalid. Received: " + tagg);
      }
      case 319: {
        if ("layout/layout_inbox_card_whatsapp_cta_free_inbox_0".equals(tagg)) {
          return new InboxCardWhatsappCtaFreeInboxBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for layout_inbox_card_whatsapp_cta_free_inbox is invalid. Received: " + tagg);
      }
      case 320: {
        if ("layout/layout_inbox_card_whatsapp_cta_premium_inbox_0".equals(tagg)) {
          return new InboxCardWhatsappCtaPremiumInboxBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for layout_inbox_card_whatsapp_cta_premium_inbox is invalid. Received: " + tagg);
      }
      case 321: {
        if ("layout/layout_inbox_card_whatsapp_cta_vip_0".equals(tagg)) {
          return new InboxCardWhatsappCtaVipBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for layout_inbox_card_whatsapp_cta_vip is invalid. Received: " + tagg);
      }
      case 322: {
        if ("layout/layout_inbox_card_whatsapp_cta_vip_free_inbox_0".equals(tagg)) {
          return new InboxCardWhatsappCtaVipFreeInboxBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for layout_inbox_card_whatsapp_cta_vip_free_inbox is invalid. Received: " + tagg);
      }
      case 323: {
        if ("layout/layout_inbox_deleted_refine_bottomsheet_0".equals(tagg)) {
          return new InboxDeletedRefineBottomsheetBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for layout_inbox_deleted_refine_bottomsheet is invalid. Received: " + tagg);
      }
      case 324: {
        if ("layout/layout_inbox_filter_bar_0".equals(tagg)) {
          return new InboxFilterBarBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for layout_inbox_filter_bar is invalid. Received: " + tagg);
      }
      case 325: {
        if ("layout/layout_inbox_list_card_0".equals(tagg)) {
          return new InboxListCardBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for layout_inbox_list_card is invalid. Received: " + tagg);
      }
      case 326: {
        if ("layout/layout_inbox_list_card_v2_0".equals(tagg)) {
          return new InboxListCardV2Binding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for layout_inbox_list_card_v2 is invalid. Received: " + tagg);
      }
      case 327: {
        if ("layout/layout_inbox_listing_0".equals(tagg)) {
          return new InboxListingBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for layout_inbox_listing is invalid. Received: " + tagg);
      }
      case 328: {
        if ("layout/layout_inbox_premium_pitch_card_stack_delegate_0".equals(tagg)) {
          return new InboxPremiumPitchCardStackDelegateBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for layout_inbox_premium_pitch_card_stack_delegate is invalid. Received: " + tagg);
      }
      case 329: {
        if ("layout/layout_inbox_refine_bottomsheet_0".equals(tagg)) {
          return new InboxRefineBottomsheetBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for layout_inbox_refine_bottomsheet is invalid. Received: " + tagg);
      }
      case 330: {
        if ("layout/layout_inbox_refine_sorting_0".equals(tagg)) {
          return new InboxRefineSortingBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for layout_inbox_refine_sorting is invalid. Received: " + tagg);
      }
      case 331: {
        if ("layout/layout_inbox_sent_refine_bottomsheet_0".equals(tagg)) {
          return new InboxSentRefineBottomsheetBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for layout_inbox_sent_refine_bottomsheet is invalid. Received: " + tagg);
      }
      case 332: {
        if ("layout/layout_inbox_shimmer_0".equals(tagg)) {
          return new InboxShimmerBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for layout_inbox_shimmer is invalid. Received: " + tagg);
      }
      case 333: {
        if ("layout/layout_inbox_shimmer_item_0".equals(tagg)) {
          return new InboxShimmerItemBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for layout_inbox_shimmer_item is invalid. Received: " + tagg);
      }
      case 334: {
        if ("layout/layout_item_filter_section_0".equals(tagg)) {
          return new ItemFilterSectionBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for layout_item_filter_section is invalid. Received: " + tagg);
      }
      case 335: {
        if ("layout/layout_item_header_0".equals(tagg)) {
          return new ItemHeaderBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for layout_item_header is invalid. Received: " + tagg);
      }
      case 336: {
        if ("layout/layout_item_header_v2_0".equals(tagg)) {
          return new ItemHeaderV2Binding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for layout_item_header_v2 is invalid. Received: " + tagg);
      }
      case 337: {
        if ("layout/layout_item_order_summary_benefits_0".equals(tagg)) {
          return new ItemOrderSummaryBenefitsBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for layout_item_order_summary_benefits is invalid. Received: " + tagg);
      }
      // Layouts with a "layout-v28/" variant accept two tags for one id. The folder in the tag
      // decides which binding class is built: the v28 tag gives the V28 binding, and the plain tag
      // gives the base binding. Both must be listed, or a device that inflated the other variant
      // hits the exception. Cases 342, 343, 344 and 350 follow the same pattern.
      case 338: {
        if ("layout-v28/layout_item_past_events_video_0".equals(tagg)) {
          return new ItemPastEventsVideoV28Binding(bindingComponent, view);
        }
        // Base folder variant of the same layout id. The two tags differ only in the folder
        // prefix, so at most one branch can match.
        if ("layout/layout_item_past_events_video_0".equals(tagg)) {
          return new ItemPastEventsVideoBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for layout_item_past_events_video is invalid. Received: " + tagg);
      }
      case 339: {
        if ("layout/layout_item_premium_access_banner_0".equals(tagg)) {
          return new ItemPremiumAccessBannerBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for layout_item_premium_access_banner is invalid. Received: " + tagg);
      }
      case 340: {
        if ("layout/layout_item_premium_access_banner_image_0".equals(tagg)) {
          return new ItemPremiumAccessBannerImageBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for layout_item_premium_access_banner_image is invalid. Received: " + tagg);
      }
      case 341: {
        if ("layout/layout_item_premium_access_contacts_0".equals(tagg)) {
          return new ItemPremiumAccessContactsBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for layout_item_premium_access_contacts is invalid. Received: " + tagg);
      }
      // Same two-variant rule as case 338. Adding or removing the v28 layout resource means adding
      // or removing the matching branch here.
      case 342: {
        if ("layout-v28/layout_item_premium_access_future_membership_status_0".equals(tagg)) {
          return new ItemPremiumAccessFutureMembershipStatusV28Binding(bindingComponent, view);
        }
        if ("layout/layout_item_premium_access_future_membership_status_0".equals(tagg)) {
          return new ItemPremiumAccessFutureMembershipStatusBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for layout_item_premium_access_future_membership_status is invalid. Received: " + tagg);
      }
      case 343: {
        if ("layout-v28/layout_item_premium_access_membership_status_0".equals(tagg)) {
          return new ItemPremiumAccessMembershipStatusV28Binding(bindingComponent, view);
        }
        if ("layout/layout_item_premium_access_membership_status_0".equals(tagg)) {
          return new ItemPremiumAccessMembershipStatusBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for layout_item_premium_access_membership_status is invalid. Received: " + tagg);
      }
      case 344: {
        if ("layout-v28/layout_item_premium_access_premium_assist_0".equals(tagg)) {
          return new ItemPremiumAccessValreDexV28Binding(bindingComponent, view);
        }
        if ("layout/layout_item_premium_access_premium_assist_0".equals(tagg)) {
          return new ItemPremiumAccessValreDexBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for layout_item_premium_access_premium_assist is invalid. Received: " + tagg);
      }
      // The layout name here contains a word that the binding class name leaves out, and this
      // class comes from a different package than most others. Match on the tag string when
      // looking for this case.
      case 345: {
        if ("layout/layout_item_zalvara_expired_event_intermediary_state_view_0".equals(tagg)) {
          return new ItemExpiredEventIntermediaryStateViewBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for layout_item_zalvara_expired_event_intermediary_state_view is invalid. Received: " + tagg);
      }
      case 346: {
        if ("layout/layout_item_zalvara_generic_info_view_0".equals(tagg)) {
          return new ItemGenericInfoViewBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for layout_item_zalvara_generic_info_view is invalid. Received: " + tagg);
      }
      case 347: {
        if ("layout/layout_item_zalvara_live_attending_event_tips_banner_0".equals(tagg)) {
          return new ItemLiveAttendingEventTipsBannerBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for layout_item_zalvara_live_attending_event_tips_banner is invalid. Received: " + tagg);
      }
      case 348: {
        if ("layout/layout_item_zalvara_live_attending_view_0".equals(tagg)) {
          return new ItemLiveAttendingViewBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for layout_item_zalvara_live_attending_view is invalid. Received: " + tagg);
      }
      case 349: {
        if ("layout/layout_item_zalvara_live_didnt_attend_view_0".equals(tagg)) {
          return new ItemLiveDidntAttendViewBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for layout_item_zalvara_live_didnt_attend_view is invalid. Received: " + tagg);
      }
      // Unlike cases 338 and 342 to 344, the base tag is checked before the v28 tag here. The
      // order makes no difference because the two strings can never both match one tag.
      case 350: {
        if ("layout/layout_item_zalvara_live_event_card_0".equals(tagg)) {
          return new ItemLiveEventCardBinding(bindingComponent, view);
        }
        if ("layout-v28/layout_item_zalvara_live_event_card_0".equals(tagg)) {
          return new ItemLiveEventCardV28Binding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for layout_item_zalvara_live_event_card is invalid. Received: " + tagg);
      }
    }
    // Reached only when layoutId is outside 301 to 350. Cases inside that range always return or
    // throw, so null here means "not this method's id" and not "tag did not match".
    return null;
  }

}
