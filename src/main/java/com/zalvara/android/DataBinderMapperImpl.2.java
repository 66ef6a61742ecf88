package com.zalvara.android;

import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import app.binding.AppratingWelcomeScreenV2Binding;
import app.binding.ContextualOnboardingPaymentConnectsSentBinding;
import app.binding.DialogSettingsEmailEditEmailBinding;
import app.binding.FragmentBecomeVerifiedMemberLayerBinding;
import app.binding.BottomSheetProfileOptionBinding;
import app.binding.ContextualOnboardingPaymentNoConnectsBinding;
import app.binding.DialogSettingsEmailEnterPasswordBinding;
import app.binding.FragmentChatContainerBinding;
import app.binding.BulkInterestActivityBinding;
import app.binding.ContextualOnboardingPaymentImageListBinding;
import app.binding.DialogSettingsEmailForgotPasswordMessageBinding;
import app.binding.FragmentChatUpgradeStoppageBinding;
import app.binding.BulkInterestFragmentBinding;
import app.binding.DialogBottomSheetUpiAppsBinding;
import app.binding.DialogSettingsEmailUpdateCompletedBinding;
import app.binding.FragmentChatWindowBinding;
import app.binding.CardBannerPersonalized2Binding;
import app.binding.DialogContactDetailsConfirmationBinding;
import app.binding.DraftSettingsActivityBinding;
import app.binding.FragmentChatWindowV2Binding;
import app.binding.CardBannerPersonalizedMainBinding;
import app.binding.DialogContactDetailsContainerBinding;
import app.binding.EditNumberVerificationLayoutBinding;
import app.binding.FragmentContactFiltersV2Binding;
import app.binding.CarouselArrowsRedesignDrBinding;
import app.binding.DialogContactDetailsContentBinding;
import app.binding.EmiOrderSummaryRowBinding;
import app.binding.FragmentCustomerSatisfactionFreeBinding;
import app.binding.CarouselItemMemberPhotoFullScreenBinding;
import app.binding.DialogContactDetailsLoadingBinding;
import app.binding.EmptyCaseBinding;
import app.binding.FragmentDrBinding;
import app.binding.ChatMessageSectionBinding;
import app.binding.DialogJustJoinedPremiumPitchBinding;
import app.binding.FragmentAadhaarVerificationBinding;
import app.binding.FragmentDrDigitalIdVerificationBinding;
import app.binding.ChatMessageSectionV2Binding;
import app.binding.DialogProgressBinding;
import app.binding.FragmentActiveChatBinding;
import app.binding.ContactDetailsBinding;
import app.binding.DialogRegNoPhotosBinding;
import app.binding.FragmentAddIdDetailsBinding;
import app.binding.AppratingUnsatisfiedScreenV2Binding;
import app.binding.ContactNotAvailableBinding;
import app.binding.DialogRetryPhotoUploadBinding;
import app.binding.FragmentAdvancedSearchBinding;
import app.binding.AppratingWelcomeScreenBinding;
import app.binding.ContextualBottomSheetContainerBinding;
import app.binding.DialogSettingsEmailEditBinding;
import app.binding.FragmentAlbumGamificationBinding;

/**
 * Picks a binding class for a layout id by checking the tag on the root view. The layout name
 * inside a tag does not always match the binding class name, so each case pairs an exact tag
 * string with an explicit class.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  // Layout ids 51..100: checks the root view's tag and creates the matching binding.
  private final ViewDataBinding createBinding(DataBindingComponent component, View view, int forceTag, Object tag) {
    // forceTag chooses the layout, and tag is the value found on the view. Both must agree. A
    // known id with any other tag throws rather than building a different binding, and an id
    // outside 51..100 falls through to the final return.
    switch(forceTag) {
      // Every case either returns or throws, so no case can fall through into the next one.
      case  51:{
        // equals is called on the literal, so a null tag yields false instead of a
        // NullPointerException and ends in the throw with "Received: null". The match is exact,
        // including the "layout/" prefix and the "_0" suffix.
        if ("layout/apprating_unsatisfied_screen_v2_0".equals(tag)) {
          return new AppratingUnsatisfiedScreenV2Binding(component, view);
        }
        // The message gives the bare layout name without the prefix or suffix. A view inflated
        // from some other layout but passed with this id ends up here.
        throw new IllegalArgumentException("The tag for apprating_unsatisfied_screen_v2 is invalid. Received: " + tag);
      }
      case  52:{
        // The tag spells "welcom" while the class says Welcome. Because the comparison is exact,
        // this literal has to stay identical to the tag on the view, not to the class name. Case
        // 53 follows the same pattern.
        if ("layout/apprating_welcom_screen_0".equals(tag)) {
          return new AppratingWelcomeScreenBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for apprating_welcom_screen is invalid. Received: " + tag);
      }
      case  53:{
        if ("layout/apprating_welcom_screen_v2_0".equals(tag)) {
          return new AppratingWelcomeScreenV2Binding(component, view);
        }
        throw new IllegalArgumentException("The tag for apprating_welcom_screen_v2 is invalid. Received: " + tag);
      }
      case  54:{
        if ("layout/bottom_sheet_profile_option_0".equals(tag)) {
          return new BottomSheetProfileOptionBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for bottom_sheet_profile_option is invalid. Received: " + tag);
      }
      case  55:{
        if ("layout/bulk_interest_activity_0".equals(tag)) {
          return new BulkInterestActivityBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for bulk_interest_activity is invalid. Received: " + tag);
      }
      case  56:{
        if ("layout/bulk_interest_fragment_0".equals(tag)) {
          return new BulkInterestFragmentBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for bulk_interest_fragment is invalid. Received: " + tag);
      }
      case  57:{
        // The tag spells "persnonalized" and the class spells Personalized. The literal follows
        // the tag, and so does case 58.
        if ("layout/card_banner_persnonalized_2_0".equals(tag)) {
          return new CardBannerPersonalized2Binding(component, view);
        }
        throw new IllegalArgumentException("The tag for card_banner_persnonalized_2 is invalid. Received: " + tag);
      }
      case  58:{
        if ("layout/card_banner_persnonalized_main_0".equals(tag)) {
          return new CardBannerPersonalizedMainBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for card_banner_persnonalized_main is invalid. Received: " + tag);
      }
      case  59:{
        if ("layout/carousel_arrows_redesign_dr_0".equals(tag)) {
          return new CarouselArrowsRedesignDrBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for carousel_arrows_redesign_dr is invalid. Received: " + tag);
      }
      case  60:{
        if ("layout/carousel_item_member_photo_full_screen_0".equals(tag)) {
          return new CarouselItemMemberPhotoFullScreenBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for carousel_item_member_photo_full_screen is invalid. Received: " + tag);
      }
      case  61:{
        if ("layout/chat_message_section_0".equals(tag)) {
          return new ChatMessageSectionBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for chat_message_section is invalid. Received: " + tag);
      }
      case  62:{
        if ("layout/chat_message_section_v2_0".equals(tag)) {
          return new ChatMessageSectionV2Binding(component, view);
        }
        throw new IllegalArgumentException("The tag for chat_message_section_v2 is invalid. Received: " + tag);
      }
      case  63:{
        if ("layout/contact_details_0".equals(tag)) {
          return new ContactDetailsBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for contact_details is invalid. Received: " + tag);
      }
      case  64:{
        if ("layout/contact_not_available_0".equals(tag)) {
          return new ContactNotAvailableBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for contact_not_available is invalid. Received: " + tag);
      }
      case  65:{
        if ("layout/contextual_bottom_sheet_container_0".equals(tag)) {
          return new ContextualBottomSheetContainerBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for contextual_bottom_sheet_container is invalid. Received: " + tag);
      }
      case  66:{
        // The tag contains "bottomsheet" but the class name leaves it out. The same applies to
        // case 67, so the class name cannot be used to rebuild the tag.
        if ("layout/contextual_onboarding_payment_bottomsheet_connects_sent_0".equals(tag)) {
          return new ContextualOnboardingPaymentConnectsSentBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for contextual_onboarding_payment_bottomsheet_connects_sent is invalid. Received: " + tag);
      }
      case  67:{
        if ("layout/contextual_onboarding_payment_bottomsheet_no_connects_0".equals(tag)) {
          return new ContextualOnboardingPaymentNoConnectsBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for contextual_onboarding_payment_bottomsheet_no_connects is invalid. Received: " + tag);
      }
      case  68:{
        if ("layout/contextual_onboarding_payment_image_list_0".equals(tag)) {
          return new ContextualOnboardingPaymentImageListBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for contextual_onboarding_payment_image_list is invalid. Received: " + tag);
      }
      case  69:{
        if ("layout/dialog_bottom_sheet_upi_apps_0".equals(tag)) {
          return new DialogBottomSheetUpiAppsBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_bottom_sheet_upi_apps is invalid. Received: " + tag);
      }
      case  70:{
        if ("layout/dialog_contact_details_confirmation_0".equals(tag)) {
          return new DialogContactDetailsConfirmationBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_contact_details_confirmation is invalid. Received: " + tag);
      }
      case  71:{
        if ("layout/dialog_contact_details_container_0".equals(tag)) {
          return new DialogContactDetailsContainerBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_contact_details_container is invalid. Received: " + tag);
      }
      case  72:{
        if ("layout/dialog_contact_details_content_0".equals(tag)) {
          return new DialogContactDetailsContentBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_contact_details_content is invalid. Received: " + tag);
      }
      case  73:{
        if ("layout/dialog_contact_details_loading_0".equals(tag)) {
          return new DialogContactDetailsLoadingBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_contact_details_loading is invalid. Received: " + tag);
      }
      case  74:{
        if ("layout/dialog_just_joined_premium_pitch_0".equals(tag)) {
          return new DialogJustJoinedPremiumPitchBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_just_joined_premium_pitch is invalid. Received: " + tag);
      }
      case  75:{
        if ("layout/dialog_progress_0".equals(tag)) {
          return new DialogProgressBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_progress is invalid. Received: " + tag);
      }
      case  76:{
        if ("layout/dialog_reg_no_photos_0".equals(tag)) {
          return new DialogRegNoPhotosBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_reg_no_photos is invalid. Received: " + tag);
      }
      case  77:{
        if ("layout/dialog_retry_photo_upload_0".equals(tag)) {
          return new DialogRetryPhotoUploadBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_retry_photo_upload is invalid. Received: " + tag);
      }
      case  78:{
        if ("layout/dialog_settings_email_edit_0".equals(tag)) {
          return new DialogSettingsEmailEditBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_settings_email_edit is invalid. Received: " + tag);
      }
      case  79:{
        if ("layout/dialog_settings_email_edit_email_0".equals(tag)) {
          return new DialogSettingsEmailEditEmailBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_settings_email_edit_email is invalid. Received: " + tag);
      }
      case  80:{
        if ("layout/dialog_settings_email_enter_password_0".equals(tag)) {
          return new DialogSettingsEmailEnterPasswordBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_settings_email_enter_password is invalid. Received: " + tag);
      }
      case  81:{
        if ("layout/dialog_settings_email_forgot_password_message_0".equals(tag)) {
          return new DialogSettingsEmailForgotPasswordMessageBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_settings_email_forgot_password_message is invalid. Received: " + tag);
      }
      case  82:{
        if ("layout/dialog_settings_email_update_completed_0".equals(tag)) {
          return new DialogSettingsEmailUpdateCompletedBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_settings_email_update_completed is invalid. Received: " + tag);
      }
      case  83:{
        if ("layout/draft_settings_activity_0".equals(tag)) {
          return new DraftSettingsActivityBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for draft_settings_activity is invalid. Received: " + tag);
      }
      case  84:{
        if ("layout/edit_number_verification_layout_0".equals(tag)) {
          return new EditNumberVerificationLayoutBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for edit_number_verification_layout is invalid. Received: " + tag);
      }
      case  85:{
        if ("layout/emi_order_summary_row_0".equals(tag)) {
          return new EmiOrderSummaryRowBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for emi_order_summary_row is invalid. Received: " + tag);
      }
      case  86:{
        if ("layout/empty_case_0".equals(tag)) {
          return new EmptyCaseBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for empty_case is invalid. Received: " + tag);
      }
      case  87:{
        if ("layout/fragment_aadhaar_verification_0".equals(tag)) {
          return new FragmentAadhaarVerificationBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_aadhaar_verification is invalid. Received: " + tag);
      }
      case  88:{
        if ("layout/fragment_active_chat_0".equals(tag)) {
          return new FragmentActiveChatBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_active_chat is invalid. Received: " + tag);
      }
      case  89:{
        if ("layout/fragment_add_id_details_0".equals(tag)) {
          return new FragmentAddIdDetailsBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_add_id_details is invalid. Received: " + tag);
      }
      case  90:{
        if ("layout/fragment_advanced_search_0".equals(tag)) {
          return new FragmentAdvancedSearchBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_advanced_search is invalid. Received: " + tag);
      }
      case  91:{
        if ("layout/fragment_album_gamification_0".equals(tag)) {
          return new FragmentAlbumGamificationBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_album_gamification is invalid. Received: " + tag);
      }
      case  92:{
        if ("layout/fragment_become_verified_member_layer_0".equals(tag)) {
          return new FragmentBecomeVerifiedMemberLayerBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_become_verified_member_layer is invalid. Received: " + tag);
      }
      case  93:{
        if ("layout/fragment_chat_container_0".equals(tag)) {
          return new FragmentChatContainerBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_chat_container is invalid. Received: " + tag);
      }
      case  94:{
        if ("layout/fragment_chat_upgrade_stoppage_0".equals(tag)) {
          return new FragmentChatUpgradeStoppageBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_chat_upgrade_stoppage is invalid. Received: " + tag);
      }
      case  95:{
        if ("layout/fragment_chat_window_0".equals(tag)) {
          return new FragmentChatWindowBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_chat_window is invalid. Received: " + tag);
      }
      case  96:{
        if ("layout/fragment_chat_window_v2_0".equals(tag)) {
          return new FragmentChatWindowV2Binding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_chat_window_v2 is invalid. Received: " + tag);
      }
      case  97:{
        // This is the only tag with the "layout-v21/" prefix. The prefix is part of the compared
        // string, so a tag of "layout/fragment_contact_filters_v2_0" for the same layout name does
        // not match and throws.
        if ("layout-v21/fragment_contact_filters_v2_0".equals(tag)) {
          return new FragmentContactFiltersV2Binding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_contact_filters_v2 is invalid. Received: " + tag);
      }
      case  98:{
        // The tag spells "satisfation" while the class says Satisfaction. The literal must keep
        // the tag's spelling.
        if ("layout/fragment_customer_satisfation_free_0".equals(tag)) {
          return new FragmentCustomerSatisfactionFreeBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_customer_satisfation_free is invalid. Received: " + tag);
      }
      case  99:{
        // Whole-string equality keeps this from accepting
        // "layout/fragment_dr_digital_id_verification_0". That tag shares the "fragment_dr" start
        // but belongs to case 100.
        if ("layout/fragment_dr_0".equals(tag)) {
          return new FragmentDrBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_dr is invalid. Received: " + tag);
      }
      case  100:{
        if ("layout/fragment_dr_digital_id_verification_0".equals(tag)) {
          return new FragmentDrDigitalIdVerificationBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_dr_digital_id_verification is invalid. Received: " + tag);
      }
    }
    // This is reached only when forceTag is outside 51..100. Returning null instead of throwing
    // separates an id this method does not cover from a covered id whose tag is wrong, which
    // always throws above.
    return null;
  }

}
