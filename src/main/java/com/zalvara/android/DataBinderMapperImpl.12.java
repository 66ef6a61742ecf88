package com.zalvara.android;

import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import databinding.LayoutBulConnectBottomsheetBinding;
import app.binding.LayoutCallLogMemberDeclinedBinding;
import app.binding.LayoutChatPremiumMeetEndedBinding;
import app.binding.LayoutAcceptedRequestBannerBinding;
import app.binding.LayoutAcceptedRequestBannerAltBinding;
import databinding.LayoutBulConnectPremiumBottomsheetBinding;
import app.binding.LayoutCallLogProfileContactedBinding;
import app.binding.LayoutChatPremiumMeetEndedV2Binding;
import app.binding.LayoutAlbumMemberContactedBinding;
import app.binding.LayoutBulkInterestFreePitchBinding;
import app.binding.LayoutCallLogShareFeedbackBinding;
import app.binding.LayoutChatPremiumMemberMissedMeetBinding;
import app.binding.LayoutAlbumNotContactedBinding;
import app.binding.LayoutBulkInterestItemBinding;
import app.binding.LayoutCallLogPriroRiaHeaderBinding;
import app.binding.LayoutChatPremiumMemberMissedMeetV2Binding;
import app.binding.LayoutAlbumNotContactedFreeAccessBinding;
import app.binding.LayoutBulkInterestItemHeadingBinding;
import app.binding.LayoutCallLogVipWhatsappCtaBinding;
import app.binding.LayoutChatPremiumNoAnswerOrCancelledMissedMeetBinding;
import app.binding.LayoutAlbumNotContactedPremiumBinding;
import app.binding.LayoutBulkInterestItemLoaderBinding;
import app.binding.LayoutCameraLayoutBinding;
import app.binding.LayoutChatPremiumNoAnswerOrCancelledMissedMeetV2Binding;
import app.binding.LayoutAlbumNotContactedRecentlyJoinedBinding;
import app.binding.LayoutBulkInterestShimmerBinding;
import app.binding.LayoutCannotMeetBottomSheetBinding;
import app.binding.LayoutAlbumNotContactedVipBinding;
import app.binding.LayoutBulkInterestShimmerItemBinding;
import app.binding.LayoutChatFreeMemberMeetEndedBinding;
import app.binding.ItemSelectPlanRowBinding;
import app.binding.LayoutBottomsheetAvatarCaseBinding;
import app.binding.LayoutBulkNotContactedBinding;
import app.binding.LayoutChatFreeMemberMeetEndedV2Binding;
import app.binding.ItemZalvaraMeetPermissionBinding;
import app.binding.LayoutBottomsheetAvatarViewBinding;
import app.binding.LayoutBulkOnboardingConfirmationBottomsheetBinding;
import app.binding.LayoutChatFreeMemberMissedMeetBinding;
import app.binding.ItemSimilarProfilesV2Binding;
import app.binding.LayoutBottomsheetEmptyCaseBinding;
import app.binding.LayoutBulkWhatsappCtaBinding;
import app.binding.LayoutChatFreeMemberMissedMeetV2Binding;
import app.binding.ItemStackcardPendingProfileV3Binding;
import app.binding.LayoutBottomsheetEmptyCaseOnboardingBinding;
import app.binding.LayoutCallLogCardInfoStatusBinding;
import app.binding.LayoutChatPremiumMeetEnded2Binding;
import app.binding.ItemStackcardPendingProfileV4Binding;
import app.binding.LayoutBottomsheetOpenedCaseBinding;
import app.binding.LayoutCallLogItemBinding;
import app.binding.LayoutChatPremiumMeetEnded2V2Binding;
import app.binding.ItemStackcardShimmerBinding;

/**
 * Turns an internal layout id and the tag on the inflated root view into the binding class for
 * that layout. Each id stands for one layout name, and the tag chooses among the folder variants
 * of that layout that the id accepts.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

  // Creates the binding for internal layout ids 201 to 250 after checking the view's layout tag.
  private final ViewDataBinding internalGetViewDataBinding(DataBindingComponent component, View view,
        int internalId, Object tag) {
    // Every case either returns a new binding or throws, so no case falls through to the next one
    // and none reaches the trailing return. An id with no case skips the switch entirely.
    switch(internalId) {
      case 201: {
        // The literal is the receiver of equals, so a null tag is never dereferenced. It simply
        // fails to match and ends in the exception below, which then reads "Received: null".
        // Matching is exact: the folder prefix, the layout name and the trailing "_0" must all
        // agree. For example, "layout-land/item_select_plan_row_0" is rejected for id 201.
        if ("layout/item_select_plan_row_0".equals(tag)) {
          return new ItemSelectPlanRowBinding(component, view);
        }
        // A mismatched tag means the view did not come from the layout this id names. Building the
        // binding anyway could look up child views that are not there, so this fails early and
        // reports the tag it received. The message uses the bare layout name, without folder
        // prefix or suffix.
        throw new IllegalArgumentException("The tag for item_select_plan_row is invalid. Received: " + tag);
      }
      case 202: {
        if ("layout/item_zalvara_meet_permission_0".equals(tag)) {
          return new ItemZalvaraMeetPermissionBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_zalvara_meet_permission is invalid. Received: " + tag);
      }
      case 203: {
        if ("layout/item_similar_profiles_v2_0".equals(tag)) {
          return new ItemSimilarProfilesV2Binding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_similar_profiles_v2 is invalid. Received: " + tag);
      }
      case 204: {
        if ("layout/item_stackcard_pending_profile_v3_0".equals(tag)) {
          return new ItemStackcardPendingProfileV3Binding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_stackcard_pending_profile_v3 is invalid. Received: " + tag);
      }
      case 205: {
        if ("layout/item_stackcard_pending_profile_v4_0".equals(tag)) {
          return new ItemStackcardPendingProfileV4Binding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_stackcard_pending_profile_v4 is invalid. Received: " + tag);
      }
      case 206: {
        // Only the "layout-v21/" variant is accepted for this id. A root view tagged
        // "layout/item_stackcard_shimmer_0" does not match and throws. A layout copy in any other
        // folder needs its own branch here before it can be bound.
        if ("layout-v21/item_stackcard_shimmer_0".equals(tag)) {
          return new ItemStackcardShimmerBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_stackcard_shimmer is invalid. Received: " + tag);
      }
      case 207: {
        // This id accepts two tags, and each has its own binding class. The "layout/" tag yields
        // LayoutAcceptedRequestBannerBinding and the "layout-v24/" tag yields
        // LayoutAcceptedRequestBannerAltBinding. Code that holds the result should use the shared
        // ViewDataBinding type or check which class came back.
        if ("layout/layout_accepted_request_banner_0".equals(tag)) {
          return new LayoutAcceptedRequestBannerBinding(component, view);
        }
        // Both checks compare whole strings, so their order does not change the outcome. A tag can
        // match at most one of them.
        if ("layout-v24/layout_accepted_request_banner_0".equals(tag)) {
          return new LayoutAcceptedRequestBannerAltBinding(component, view);
        }
        // Reached only when the tag matches neither variant, and that includes a null tag.
        throw new IllegalArgumentException("The tag for layout_accepted_request_banner is invalid. Received: " + tag);
      }
      case 208: {
        if ("layout/layout_album_member_contacted_0".equals(tag)) {
          return new LayoutAlbumMemberContactedBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_album_member_contacted is invalid. Received: " + tag);
      }
      case 209: {
        if ("layout/layout_album_not_contacted_0".equals(tag)) {
          return new LayoutAlbumNotContactedBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_album_not_contacted is invalid. Received: " + tag);
      }
      case 210: {
        if ("layout/layout_album_not_contacted_free_access_0".equals(tag)) {
          return new LayoutAlbumNotContactedFreeAccessBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_album_not_contacted_free_access is invalid. Received: " + tag);
      }
      case 211: {
        if ("layout/layout_album_not_contacted_premium_0".equals(tag)) {
          return new LayoutAlbumNotContactedPremiumBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_album_not_contacted_premium is invalid. Received: " + tag);
      }
      case 212: {
        if ("layout/layout_album_not_contacted_recently_joined_0".equals(tag)) {
          return new LayoutAlbumNotContactedRecentlyJoinedBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_album_not_contacted_recently_joined is invalid. Received: " + tag);
      }
      case 213: {
        if ("layout/layout_album_not_contacted_vip_0".equals(tag)) {
          return new LayoutAlbumNotContactedVipBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_album_not_contacted_vip is invalid. Received: " + tag);
      }
      case 214: {
        if ("layout/layout_bottomsheet_avatar_case_0".equals(tag)) {
          return new LayoutBottomsheetAvatarCaseBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_bottomsheet_avatar_case is invalid. Received: " + tag);
      }
      case 215: {
        if ("layout/layout_bottomsheet_avatar_view_0".equals(tag)) {
          return new LayoutBottomsheetAvatarViewBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_bottomsheet_avatar_view is invalid. Received: " + tag);
      }
      case 216: {
        if ("layout/layout_bottomsheet_empty_case_0".equals(tag)) {
          return new LayoutBottomsheetEmptyCaseBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_bottomsheet_empty_case is invalid. Received: " + tag);
      }
      case 217: {
        if ("layout/layout_bottomsheet_empty_case_onboarding_0".equals(tag)) {
          return new LayoutBottomsheetEmptyCaseOnboardingBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_bottomsheet_empty_case_onboarding is invalid. Received: " + tag);
      }
      case 218: {
        if ("layout/layout_bottomsheet_opened_case_0".equals(tag)) {
          return new LayoutBottomsheetOpenedCaseBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_bottomsheet_opened_case is invalid. Received: " + tag);
      }
      case 219: {
        // The binding classes for ids 219 and 220 are imported from the databinding package rather
        // than app.binding. They are still chosen by the same exact-tag rule as every other case.
        if ("layout/layout_bul_connect_bottomsheet_0".equals(tag)) {
          return new LayoutBulConnectBottomsheetBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_bul_connect_bottomsheet is invalid. Received: " + tag);
      }
      case 220: {
        if ("layout/layout_bul_connect_premium_bottomsheet_0".equals(tag)) {
          return new LayoutBulConnectPremiumBottomsheetBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_bul_connect_premium_bottomsheet is invalid. Received: " + tag);
      }
      case 221: {
        if ("layout/layout_bulk_interest_free_pitch_0".equals(tag)) {
          return new LayoutBulkInterestFreePitchBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_bulk_interest_free_pitch is invalid. Received: " + tag);
      }
      case 222: {
        if ("layout/layout_bulk_interest_item_0".equals(tag)) {
          return new LayoutBulkInterestItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_bulk_interest_item is invalid. Received: " + tag);
      }
      case 223: {
        if ("layout/layout_bulk_interest_item_heading_0".equals(tag)) {
          return new LayoutBulkInterestItemHeadingBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_bulk_interest_item_heading is invalid. Received: " + tag);
      }
      case 224: {
        if ("layout/layout_bulk_interest_item_loader_0".equals(tag)) {
          return new LayoutBulkInterestItemLoaderBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_bulk_interest_item_loader is invalid. Received: " + tag);
      }
      case 225: {
        if ("layout/layout_bulk_interest_shimmer_0".equals(tag)) {
          return new LayoutBulkInterestShimmerBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_bulk_interest_shimmer is invalid. Received: " + tag);
      }
      case 226: {
        if ("layout/layout_bulk_interest_shimmer_item_0".equals(tag)) {
          return new LayoutBulkInterestShimmerItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_bulk_interest_shimmer_item is invalid. Received: " + tag);
      }
      case 227: {
        if ("layout/layout_bulk_not_contacted_0".equals(tag)) {
          return new LayoutBulkNotContactedBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_bulk_not_contacted is invalid. Received: " + tag);
      }
      case 228: {
        if ("layout/layout_bulk_onboarding_confirmation_bottomsheet_0".equals(tag)) {
          return new LayoutBulkOnboardingConfirmationBottomsheetBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_bulk_onboarding_confirmation_bottomsheet is invalid. Received: " + tag);
      }
      case 229: {
        if ("layout/layout_bulk_whatsapp_cta_0".equals(tag)) {
          return new LayoutBulkWhatsappCtaBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_bulk_whatsapp_cta is invalid. Received: " + tag);
      }
      case 230: {
        if ("layout/layout_call_log_card_info_status_0".equals(tag)) {
          return new LayoutCallLogCardInfoStatusBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_call_log_card_info_status is invalid. Received: " + tag);
      }
      case 231: {
        if ("layout/layout_call_log_item_0".equals(tag)) {
          return new LayoutCallLogItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_call_log_item is invalid. Received: " + tag);
      }
      case 232: {
        if ("layout/layout_call_log_member_declined_0".equals(tag)) {
          return new LayoutCallLogMemberDeclinedBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_call_log_member_declined is invalid. Received: " + tag);
      }
      case 233: {
        if ("layout/layout_call_log_profile_contacted_0".equals(tag)) {
          return new LayoutCallLogProfileContactedBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_call_log_profile_contacted is invalid. Received: " + tag);
      }
      case 234: {
        if ("layout/layout_call_log_share_feedback_0".equals(tag)) {
          return new LayoutCallLogShareFeedbackBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_call_log_share_feedback is invalid. Received: " + tag);
      }
      case 235: {
        if ("layout/layout_call_log_unhide_member_header_0".equals(tag)) {
          return new LayoutCallLogPriroRiaHeaderBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_call_log_unhide_member_header is invalid. Received: " + tag);
      }
      case 236: {
        if ("layout/layout_call_log_vip_whatsapp_cta_0".equals(tag)) {
          return new LayoutCallLogVipWhatsappCtaBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_call_log_vip_whatsapp_cta is invalid. Received: " + tag);
      }
      case 237: {
        if ("layout/layout_camera_layout_0".equals(tag)) {
          return new LayoutCameraLayoutBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_camera_layout is invalid. Received: " + tag);
      }
      case 238: {
        if ("layout/layout_cannot_meet_bottom_sheet_0".equals(tag)) {
          return new LayoutCannotMeetBottomSheetBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_cannot_meet_bottom_sheet is invalid. Received: " + tag);
      }
      case 239: {
        if ("layout/layout_chat_free_member_meet_ended_0".equals(tag)) {
          return new LayoutChatFreeMemberMeetEndedBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_chat_free_member_meet_ended is invalid. Received: " + tag);
      }
      case 240: {
        if ("layout/layout_chat_free_member_meet_ended_v2_0".equals(tag)) {
          return new LayoutChatFreeMemberMeetEndedV2Binding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_chat_free_member_meet_ended_v2 is invalid. Received: " + tag);
      }
      case 241: {
        if ("layout/layout_chat_free_member_missed_meet_0".equals(tag)) {
          return new LayoutChatFreeMemberMissedMeetBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_chat_free_member_missed_meet is invalid. Received: " + tag);
      }
      case 242: {
        if ("layout/layout_chat_free_member_missed_meet_v2_0".equals(tag)) {
          return new LayoutChatFreeMemberMissedMeetV2Binding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_chat_free_member_missed_meet_v2 is invalid. Received: " + tag);
      }
      case 243: {
        if ("layout/layout_chat_premium_meet_ended_0".equals(tag)) {
          return new LayoutChatPremiumMeetEndedBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_chat_premium_meet_ended is invalid. Received: " + tag);
      }
      case 244: {
        // The tag is the layout name with "_0" appended, so layout_chat_premium_meet_ended_2 gives
        // "..._meet_ended_2_0". That tag does not equal the one for id 243, "..._meet_ended_0",
        // even though both share a prefix.
        if ("layout/layout_chat_premium_meet_ended_2_0".equals(tag)) {
          return new LayoutChatPremiumMeetEnded2Binding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_chat_premium_meet_ended_2 is invalid. Received: " + tag);
      }
      case 245: {
        if ("layout/layout_chat_premium_meet_ended_2_v2_0".equals(tag)) {
          return new LayoutChatPremiumMeetEnded2V2Binding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_chat_premium_meet_ended_2_v2 is invalid. Received: " + tag);
      }
      case 246: {
        if ("layout/layout_chat_premium_meet_ended_v2_0".equals(tag)) {
          return new LayoutChatPremiumMeetEndedV2Binding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_chat_premium_meet_ended_v2 is invalid. Received: " + tag);
      }
      case 247: {
        if ("layout/layout_chat_premium_member_missed_meet_0".equals(tag)) {
          return new LayoutChatPremiumMemberMissedMeetBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_chat_premium_member_missed_meet is invalid. Received: " + tag);
      }
      case 248: {
        if ("layout/layout_chat_premium_member_missed_meet_v2_0".equals(tag)) {
          return new LayoutChatPremiumMemberMissedMeetV2Binding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_chat_premium_member_missed_meet_v2 is invalid. Received: " + tag);
      }
      case 249: {
        if ("layout/layout_chat_premium_no_answer_or_cancelled_missed_meet_0".equals(tag)) {
          return new LayoutChatPremiumNoAnswerOrCancelledMissedMeetBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_chat_premium_no_answer_or_cancelled_missed_meet is invalid. Received: " + tag);
      }
      case 250: {
        if ("layout/layout_chat_premium_no_answer_or_cancelled_missed_meet_v2_0".equals(tag)) {
          return new LayoutChatPremiumNoAnswerOrCancelledMissedMeetV2Binding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_chat_premium_no_answer_or_cancelled_missed_meet_v2 is invalid. Received: " + tag);
      }
    }
    // Ids outside 201 to 250 return null without checking the tag. A null result therefore means
    // this method does not handle the id, whereas a wrong tag for a handled id always throws
    // instead.
    return null;
  }

}
