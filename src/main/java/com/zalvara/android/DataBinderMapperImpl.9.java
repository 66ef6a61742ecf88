package com.zalvara.android;

import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.binding.FenteRioOnboardingMatchesBinding;
import app.binding.FenteRioOnboardingMatchesItemBinding;
import app.binding.FenteRioOnboardingVideoItemBinding;
import app.binding.FenteRioOnboardingVideosDelegateBinding;
import app.binding.FenteRioTipOnboardingItemBinding;
import app.binding.FenteRioTipsDelegateV28Binding;
import app.binding.FenteRioTipsDelegateBinding;
import app.binding.ZalvaraMeetCallScreenBinding;
import app.binding.ZalvaraMeetEndedScreenBinding;
import app.binding.ZalvaraMeetIncomingCallScreenBinding;
import app.binding.ZalvaraMeetIncomingVoiceCallScreenBinding;
import app.binding.ZalvaraVoiceCallEndedScreenBinding;
import app.binding.ZalvaraVoiceCallScreenBinding;
import app.binding.SmsHistoryBinding;
import app.binding.StackItemMatchesProfileBinding;
import app.binding.StackNoResultCaseBinding;
import app.binding.StackProfileCardViewBinding;
import app.binding.ToolbarChatBinding;
import app.binding.ToolbarSearchViewBinding;
import app.binding.VerifyOtpLayoutBinding;
import app.binding.ViewChatListBinding;
import app.binding.ViewConnectedProfilesCounterBinding;
import app.binding.ViewDrConfirmEmailCtaBinding;
import app.binding.ViewLayerConfirmEmailCtaBinding;
import app.binding.ViewLoaderSubmissionCtaBinding;
import app.binding.ViewProfileChatListItemBinding;
import app.binding.ViewProfileChatListItemV2Binding;
import app.binding.ViewRecentMyMatchesCarouselBinding;
import app.binding.ViewFenteRioCoachmarkBinding;
import app.binding.ViewFenteRioEventCardWidgetBinding;
import app.binding.ViewFenteRioWidgetBinding;
import app.binding.ViewZalvaraMeetOptInBannerBinding;
import app.binding.ViewZalvaraMeetPermissionBinding;
import app.binding.ViewUpdateEmailCtaBinding;
import app.binding.ViewVerifyIdCtaBinding;
import app.binding.WidgetAvatarBulkInterestBinding;
import app.binding.WidgetQuickInfoBinding;

/**
 * Resolves a layout's root view to the binding class for that layout. The choice is keyed by an
 * internal integer layout id plus the tag string on the root view. The id picks the layout, and
 * the tag confirms which layout file was actually inflated.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

  // Maps internal layout ids 801 to 836 to their generated binding objects.
  @SuppressWarnings("unchecked")
  private final ViewDataBinding createBinding3(DataBindingComponent bindingComponent, View view,
      int internalId, Object tag) {
    // Every case either returns a binding or throws, so no case falls through into the next. A new
    // case must keep that shape. Otherwise an id whose tag fails to match would run into the
    // following layout's check and report the wrong layout name.
    switch(internalId) {
      case  801:
        // The expected tag is the resource folder, then the layout name, then "_0". For example,
        // "layout/zalvara_live_onboarding_matches_0" is the root tag of
        // zalvara_live_onboarding_matches. The comparison calls equals on the literal, so a null
        // tag gives false here instead of a NullPointerException.
        if ("layout/zalvara_live_onboarding_matches_0".equals(tag)) {
          return new FenteRioOnboardingMatchesBinding(bindingComponent, view);
        }
        // A null tag or a mismatched tag ends here. The message carries the received value, for
        // example "Received: null". This means the view handed in does not belong to this layout
        // id, so no binding is built for it.
        throw new IllegalArgumentException("The tag for zalvara_live_onboarding_matches is invalid. Received: " + tag);
      case  802:
        if ("layout/zalvara_live_onboarding_matches_item_0".equals(tag)) {
          return new FenteRioOnboardingMatchesItemBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for zalvara_live_onboarding_matches_item is invalid. Received: " + tag);
      case  803:
        if ("layout/zalvara_live_onboarding_video_item_0".equals(tag)) {
          return new FenteRioOnboardingVideoItemBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for zalvara_live_onboarding_video_item is invalid. Received: " + tag);
      case  804:
        if ("layout/zalvara_live_onboarding_videos_delegate_0".equals(tag)) {
          return new FenteRioOnboardingVideosDelegateBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for zalvara_live_onboarding_videos_delegate is invalid. Received: " + tag);
      case  805:
        if ("layout/zalvara_live_tip_onboarding_item_0".equals(tag)) {
          return new FenteRioTipOnboardingItemBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for zalvara_live_tip_onboarding_item is invalid. Received: " + tag);
      // This one id covers two files of the same layout, one in the layout-v28 folder and one in
      // the default folder. Each file has its own binding class, and the folder prefix in the root
      // tag shows which file was inflated. The two tags differ only in that prefix.
      case  806:
        // The v28 variant binds to FenteRioTipsDelegateV28Binding. Only the full
        // "layout-v28/..." tag selects it.
        if ("layout-v28/zalvara_live_tips_delegate_0".equals(tag)) {
          return new FenteRioTipsDelegateV28Binding(bindingComponent, view);
        }
        // The default folder variant binds to FenteRioTipsDelegateBinding. A tag from any other
        // folder, or a null tag, matches neither check and throws below.
        if ("layout/zalvara_live_tips_delegate_0".equals(tag)) {
          return new FenteRioTipsDelegateBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for zalvara_live_tips_delegate is invalid. Received: " + tag);
      case  807:
        if ("layout/zalvara_meet_call_screen_0".equals(tag)) {
          return new ZalvaraMeetCallScreenBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for zalvara_meet_call_screen is invalid. Received: " + tag);
      case  808:
        if ("layout/zalvara_meet_ended_screen_0".equals(tag)) {
          return new ZalvaraMeetEndedScreenBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for zalvara_meet_ended_screen is invalid. Received: " + tag);
      case  809:
        if ("layout/zalvara_meet_incoming_call_screen_0".equals(tag)) {
          return new ZalvaraMeetIncomingCallScreenBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for zalvara_meet_incoming_call_screen is invalid. Received: " + tag);
      case  810:
        if ("layout/zalvara_meet_incoming_voice_call_screen_0".equals(tag)) {
          return new ZalvaraMeetIncomingVoiceCallScreenBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for zalvara_meet_incoming_voice_call_screen is invalid. Received: " + tag);
      case  811:
        if ("layout/zalvara_voice_call_ended_screen_0".equals(tag)) {
          return new ZalvaraVoiceCallEndedScreenBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for zalvara_voice_call_ended_screen is invalid. Received: " + tag);
      case  812:
        if ("layout/zalvara_voice_call_screen_0".equals(tag)) {
          return new ZalvaraVoiceCallScreenBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for zalvara_voice_call_screen is invalid. Received: " + tag);
      case  813:
        if ("layout/sms_history_0".equals(tag)) {
          return new SmsHistoryBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for sms_history is invalid. Received: " + tag);
      case  814:
        if ("layout/stack_item_matches_profile_0".equals(tag)) {
          return new StackItemMatchesProfileBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for stack_item_matches_profile is invalid. Received: " + tag);
      case  815:
        if ("layout/stack_no_result_case_0".equals(tag)) {
          return new StackNoResultCaseBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for stack_no_result_case is invalid. Received: " + tag);
      case  816:
        if ("layout/stack_profile_card_view_0".equals(tag)) {
          return new StackProfileCardViewBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for stack_profile_card_view is invalid. Received: " + tag);
      case  817:
        if ("layout/toolbar_chat_0".equals(tag)) {
          return new ToolbarChatBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for toolbar_chat is invalid. Received: " + tag);
      case  818:
        if ("layout/toolbar_search_view_0".equals(tag)) {
          return new ToolbarSearchViewBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for toolbar_search_view is invalid. Received: " + tag);
      case  819:
        if ("layout/verify_otp_layout_0".equals(tag)) {
          return new VerifyOtpLayoutBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for verify_otp_layout is invalid. Received: " + tag);
      case  820:
        if ("layout/view_chat_list_0".equals(tag)) {
          return new ViewChatListBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for view_chat_list is invalid. Received: " + tag);
      case  821:
        if ("layout/view_connected_profiles_counter_0".equals(tag)) {
          return new ViewConnectedProfilesCounterBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for view_connected_profiles_counter is invalid. Received: " + tag);
      case  822:
        if ("layout/view_dr_confirm_email_cta_0".equals(tag)) {
          return new ViewDrConfirmEmailCtaBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for view_dr_confirm_email_cta is invalid. Received: " + tag);
      case  823:
        if ("layout/view_layer_confirm_email_cta_0".equals(tag)) {
          return new ViewLayerConfirmEmailCtaBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for view_layer_confirm_email_cta is invalid. Received: " + tag);
      case  824:
        if ("layout/view_loader_submission_cta_0".equals(tag)) {
          return new ViewLoaderSubmissionCtaBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for view_loader_submission_cta is invalid. Received: " + tag);
      case  825:
        if ("layout/view_profile_chat_list_item_0".equals(tag)) {
          return new ViewProfileChatListItemBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for view_profile_chat_list_item is invalid. Received: " + tag);
      case  826:
        if ("layout/view_profile_chat_list_item_v2_0".equals(tag)) {
          return new ViewProfileChatListItemV2Binding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for view_profile_chat_list_item_v2 is invalid. Received: " + tag);
      case  827:
        if ("layout/view_recent_my_matches_carousel_0".equals(tag)) {
          return new ViewRecentMyMatchesCarouselBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for view_recent_my_matches_carousel is invalid. Received: " + tag);
      case  828:
        if ("layout/view_zalvara_live_coachmark_0".equals(tag)) {
          return new ViewFenteRioCoachmarkBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for view_zalvara_live_coachmark is invalid. Received: " + tag);
      case  829:
        if ("layout/view_zalvara_live_event_card_widget_0".equals(tag)) {
          return new ViewFenteRioEventCardWidgetBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for view_zalvara_live_event_card_widget is invalid. Received: " + tag);
      case  830:
        if ("layout/view_zalvara_live_widget_0".equals(tag)) {
          return new ViewFenteRioWidgetBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for view_zalvara_live_widget is invalid. Received: " + tag);
      case  831:
        if ("layout/view_zalvara_meet_opt_in_banner_0".equals(tag)) {
          return new ViewZalvaraMeetOptInBannerBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for view_zalvara_meet_opt_in_banner is invalid. Received: " + tag);
      case  832:
        if ("layout/view_zalvara_meet_permission_0".equals(tag)) {
          return new ViewZalvaraMeetPermissionBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for view_zalvara_meet_permission is invalid. Received: " + tag);
      case  833:
        if ("layout/view_update_email_cta_0".equals(tag)) {
          return new ViewUpdateEmailCtaBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for view_update_email_cta is invalid. Received: " + tag);
      case  834:
        if ("layout/view_verify_id_cta_0".equals(tag)) {
          return new ViewVerifyIdCtaBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for view_verify_id_cta is invalid. Received: " + tag);
      case  835:
        if ("layout/widget_avatar_bulk_interest_0".equals(tag)) {
          return new WidgetAvatarBulkInterestBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for widget_avatar_bulk_interest is invalid. Received: " + tag);
      case  836:
        if ("layout/widget_quick_info_0".equals(tag)) {
          return new WidgetQuickInfoBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for widget_quick_info is invalid. Received: " + tag);
    }
    // An id outside 801 to 836 reaches this line and yields null instead of an exception. Callers
    // must treat null as "not handled here", not as a failed tag check.
    return null;
  }

}
