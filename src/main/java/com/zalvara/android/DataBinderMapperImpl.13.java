package com.zalvara.android;

import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import databinding.LayoutEditDraftForAutoSendBindingImpl;
import databinding.LayoutFreeMemberContactedPremiumProfileReminderActiveProfileView2BindingImpl;
import databinding.LayoutConnectedUpgradePitchAvatarTwoBindingImpl;
import databinding.LayoutDelegateOnboardingCardBindingImpl;
import databinding.LayoutEmiPaymentsBindingImpl;
import databinding.LayoutFreeMemberContactedPremiumProfileReminderActiveProfileViewDr2BindingImpl;
import databinding.LayoutContactCallBindingImpl;
import databinding.LayoutDelegateOnboardingCardViewProfileBindingImpl;
import databinding.LayoutEmptySceneBindingImpl;
import databinding.LayoutFreeMemberContactedPremiumProfileView2BindingImpl;
import databinding.LayoutContactFilterSectionListBindingImpl;
import databinding.LayoutDiscoverOverlappingImageviewBindingImpl;
import databinding.LayoutEndOfListInboxBindingImpl;
import databinding.LayoutFreeMemberContactedPremiumProfileViewDr2BindingImpl;
import databinding.LayoutContactFilterSectionListRedesignBindingImpl;
import databinding.LayoutDrEmptyMovingNowBindingImpl;
import databinding.LayoutEndOfRefineListInboxBindingImpl;
import databinding.LayoutInboxCardAcceptedFreeBindingImpl;
import databinding.LayoutContactFullStateBindingImpl;
import databinding.LayoutDraftAutoSendBindingImpl;
import databinding.LayoutExpiredProfileContactedBindingImpl;
import databinding.LayoutContactHiddenOrVisibleOnAcceptStateBindingImpl;
import databinding.LayoutDraftChooseCannedDraftBindingImpl;
import databinding.LayoutConfirmUpiMandateVpaBindingImpl;
import databinding.LayoutExpiringInterestAcceptAllPremiumBottomsheetBindingImpl;
import databinding.LayoutContactNotAvailableStateBindingImpl;
import databinding.LayoutDraftConfirmationBindingImpl;
import databinding.LayoutConnectCardMultipleBindingImpl;
import databinding.LayoutDraftConfirmationBindingV24Impl;
import databinding.LayoutExpiryBottomsheetBindingImpl;
import databinding.LayoutContactWhatsappBindingImpl;
import databinding.LayoutConnectCardSingleBindingImpl;
import databinding.LayoutDraftDefaultFreeBindingImpl;
import databinding.LayoutFirstPremiumPitchForStackBindingImpl;
import databinding.LayoutConnectCardSingleBindingV24Impl;
import databinding.LayoutContactWhatsappIsNotInstalledStateBindingImpl;
import databinding.LayoutDraftEditBoxBindingImpl;
import databinding.LayoutFree2FreeBottomsheetBindingImpl;
import databinding.LayoutConnectedListCardBindingImpl;
import databinding.LayoutContextualPhotoBindingImpl;
import databinding.LayoutDraftItemBindingImpl;
import databinding.LayoutFreeAccessBadgeBindingImpl;
import databinding.LayoutConnectedListMemberCancelledBindingImpl;
import databinding.LayoutDelegateOnboardingCard1BindingImpl;
import databinding.LayoutDraftListBindingImpl;
import databinding.LayoutFreeMemberContactedPremiumProfileBindingImpl;
import databinding.LayoutConnectedUpgradePitchAvatarThreeBindingImpl;
import databinding.LayoutDelegateOnboardingCard2BindingImpl;
import databinding.LayoutEditDraftBindingImpl;
import databinding.LayoutFreeMemberContactedPremiumProfileReminderActive2BindingImpl;
import databinding.LayoutConnectedUpgradePitchAvatarThreePlusBindingImpl;
import databinding.LayoutDelegateOnboardingCard3BindingImpl;

/**
 * Maps a numeric layout id plus the tag found on a view to the binding class for that layout. Each
 * case pairs one id with the exact tag string that layout's root carries.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

  // Creates the binding for layout ids 251 to 300 after checking the view's layout tag.
  private final ViewDataBinding createBinding5(DataBindingComponent component, View view, int internalId, Object tag) {
    // Only ids 251 to 300 have a case here. Any other value skips the switch and reaches the null
    // return at the end. Every case body either returns or throws, so no case falls through into
    // the next.
    switch(internalId) {
      // The ids run without gaps from 251 to 300, one case each, so this method holds 50 cases.
      // Two of them have two accepted tags.
      case 251: {
        // The literal is the receiver of equals, so a null tag compares false instead of throwing
        // NullPointerException. A null tag then reaches the throw below with the message ending
        // "Received: null". The folder prefix "layout/" and the "_0" suffix must match exactly,
        // case included.
        if ("layout/layout_confirm_upi_mandate_vpa_0".equals(tag)) {
          return new LayoutConfirmUpiMandateVpaBindingImpl(component, view);
        }
        // A non-null tag for a different layout or folder also ends up here. The message carries
        // the received value, so the mismatch can be seen.
        throw new IllegalArgumentException("The tag for layout_confirm_upi_mandate_vpa is invalid. Received: " + tag);
      }
      case 252: {
        if ("layout/layout_connect_card_multiple_0".equals(tag)) {
          return new LayoutConnectCardMultipleBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_connect_card_multiple is invalid. Received: " + tag);
      }
      // This id has two variants, one from the default layout folder and one from the v24 folder.
      // Each variant has its own binding class, and the tag decides which class is built.
      case 253: {
        // The v24 tag is tested before the default tag here. Equals is an exact match and the two
        // strings differ, so at most one test can succeed and their order does not change the
        // result.
        if ("layout-v24/layout_connect_card_single_0".equals(tag)) {
          return new LayoutConnectCardSingleBindingV24Impl(component, view);
        }
        // A view inflated from the default folder gets the plain binding even on a device that
        // could use v24. Only the tag, not the platform level, is consulted.
        if ("layout/layout_connect_card_single_0".equals(tag)) {
          return new LayoutConnectCardSingleBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_connect_card_single is invalid. Received: " + tag);
      }
      case 254: {
        if ("layout/layout_connected_list_card_0".equals(tag)) {
          return new LayoutConnectedListCardBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_connected_list_card is invalid. Received: " + tag);
      }
      case 255: {
        if ("layout/layout_connected_list_member_cancelled_0".equals(tag)) {
          return new LayoutConnectedListMemberCancelledBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_connected_list_member_cancelled is invalid. Received: " + tag);
      }
      case 256: {
        if ("layout/layout_connected_upgrade_pitch_avatar_three_0".equals(tag)) {
          return new LayoutConnectedUpgradePitchAvatarThreeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_connected_upgrade_pitch_avatar_three is invalid. Received: " + tag);
      }
      case 257: {
        if ("layout/layout_connected_upgrade_pitch_avatar_three_plus_0".equals(tag)) {
          return new LayoutConnectedUpgradePitchAvatarThreePlusBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_connected_upgrade_pitch_avatar_three_plus is invalid. Received: " + tag);
      }
      case 258: {
        if ("layout/layout_connected_upgrade_pitch_avatar_two_0".equals(tag)) {
          return new LayoutConnectedUpgradePitchAvatarTwoBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_connected_upgrade_pitch_avatar_two is invalid. Received: " + tag);
      }
      case 259: {
        if ("layout/layout_contact_call_0".equals(tag)) {
          return new LayoutContactCallBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_contact_call is invalid. Received: " + tag);
      }
      case 260: {
        if ("layout/layout_contact_filter_section_list_0".equals(tag)) {
          return new LayoutContactFilterSectionListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_contact_filter_section_list is invalid. Received: " + tag);
      }
      case 261: {
        if ("layout/layout_contact_filter_section_list_redesign_0".equals(tag)) {
          return new LayoutContactFilterSectionListRedesignBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_contact_filter_section_list_redesign is invalid. Received: " + tag);
      }
      case 262: {
        if ("layout/layout_contact_full_state_0".equals(tag)) {
          return new LayoutContactFullStateBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_contact_full_state is invalid. Received: " + tag);
      }
      case 263: {
        if ("layout/layout_contact_hidden_or_visible_on_accept_state_0".equals(tag)) {
          return new LayoutContactHiddenOrVisibleOnAcceptStateBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_contact_hidden_or_visible_on_accept_state is invalid. Received: " + tag);
      }
      case 264: {
        if ("layout/layout_contact_not_available_state_0".equals(tag)) {
          return new LayoutContactNotAvailableStateBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_contact_not_available_state is invalid. Received: " + tag);
      }
      case 265: {
        if ("layout/layout_contact_whatsapp_0".equals(tag)) {
          return new LayoutContactWhatsappBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_contact_whatsapp is invalid. Received: " + tag);
      }
      case 266: {
        if ("layout/layout_contact_whatsapp_is_not_installed_state_0".equals(tag)) {
          return new LayoutContactWhatsappIsNotInstalledStateBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_contact_whatsapp_is_not_installed_state is invalid. Received: " + tag);
      }
      case 267: {
        if ("layout/layout_contextual_photo_0".equals(tag)) {
          return new LayoutContextualPhotoBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_contextual_photo is invalid. Received: " + tag);
      }
      case 268: {
        if ("layout/layout_delegate_onboarding_card_0".equals(tag)) {
          return new LayoutDelegateOnboardingCardBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_delegate_onboarding_card is invalid. Received: " + tag);
      }
      // The layout name already ends in "_1", and the "_0" suffix follows it. The expected tag is
      // therefore "layout/layout_delegate_onboarding_card_1_0", not "..._card_0".
      case 269: {
        if ("layout/layout_delegate_onboarding_card_1_0".equals(tag)) {
          return new LayoutDelegateOnboardingCard1BindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_delegate_onboarding_card_1 is invalid. Received: " + tag);
      }
      case 270: {
        if ("layout/layout_delegate_onboarding_card_2_0".equals(tag)) {
          return new LayoutDelegateOnboardingCard2BindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_delegate_onboarding_card_2 is invalid. Received: " + tag);
      }
      case 271: {
        if ("layout/layout_delegate_onboarding_card_3_0".equals(tag)) {
          return new LayoutDelegateOnboardingCard3BindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_delegate_onboarding_card_3 is invalid. Received: " + tag);
      }
      case 272: {
        if ("layout/layout_delegate_onboarding_card_view_profile_0".equals(tag)) {
          return new LayoutDelegateOnboardingCardViewProfileBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_delegate_onboarding_card_view_profile is invalid. Received: " + tag);
      }
      case 273: {
        if ("layout/layout_discover_overlapping_imageview_0".equals(tag)) {
          return new LayoutDiscoverOverlappingImageviewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_discover_overlapping_imageview is invalid. Received: " + tag);
      }
      case 274: {
        if ("layout/layout_dr_empty_moving_now_0".equals(tag)) {
          return new LayoutDrEmptyMovingNowBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_dr_empty_moving_now is invalid. Received: " + tag);
      }
      case 275: {
        if ("layout/layout_draft_auto_send_0".equals(tag)) {
          return new LayoutDraftAutoSendBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_draft_auto_send is invalid. Received: " + tag);
      }
      case 276: {
        if ("layout/layout_draft_choose_canned_draft_0".equals(tag)) {
          return new LayoutDraftChooseCannedDraftBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_draft_choose_canned_draft is invalid. Received: " + tag);
      }
      // Like 253, this id accepts two tags. Renaming or removing either folder's layout must keep
      // both branches consistent with the tags actually inflated.
      case 277: {
        if ("layout/layout_draft_confirmation_0".equals(tag)) {
          return new LayoutDraftConfirmationBindingImpl(component, view);
        }
        // Here the default tag comes first and v24 second, the reverse of case 253. As there, only
        // one string can equal the tag, so the order is harmless.
        if ("layout-v24/layout_draft_confirmation_0".equals(tag)) {
          return new LayoutDraftConfirmationBindingV24Impl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_draft_confirmation is invalid. Received: " + tag);
      }
      case 278: {
        if ("layout/layout_draft_default_free_0".equals(tag)) {
          return new LayoutDraftDefaultFreeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_draft_default_free is invalid. Received: " + tag);
      }
      case 279: {
        if ("layout/layout_draft_edit_box_0".equals(tag)) {
          return new LayoutDraftEditBoxBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_draft_edit_box is invalid. Received: " + tag);
      }
      case 280: {
        if ("layout/layout_draft_item_0".equals(tag)) {
          return new LayoutDraftItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_draft_item is invalid. Received: " + tag);
      }
      case 281: {
        if ("layout/layout_draft_list_0".equals(tag)) {
          return new LayoutDraftListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_draft_list is invalid. Received: " + tag);
      }
      case 282: {
        if ("layout/layout_edit_draft_0".equals(tag)) {
          return new LayoutEditDraftBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_edit_draft is invalid. Received: " + tag);
      }
      case 283: {
        if ("layout/layout_edit_draft_for_auto_send_0".equals(tag)) {
          return new LayoutEditDraftForAutoSendBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_edit_draft_for_auto_send is invalid. Received: " + tag);
      }
      case 284: {
        if ("layout/layout_emi_payments_0".equals(tag)) {
          return new LayoutEmiPaymentsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_emi_payments is invalid. Received: " + tag);
      }
      case 285: {
        if ("layout/layout_empty_scene_0".equals(tag)) {
          return new LayoutEmptySceneBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_empty_scene is invalid. Received: " + tag);
      }
      case 286: {
        if ("layout/layout_end_of_list_inbox_0".equals(tag)) {
          return new LayoutEndOfListInboxBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_end_of_list_inbox is invalid. Received: " + tag);
      }
      case 287: {
        if ("layout/layout_end_of_refine_list_inbox_0".equals(tag)) {
          return new LayoutEndOfRefineListInboxBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_end_of_refine_list_inbox is invalid. Received: " + tag);
      }
      case 288: {
        if ("layout/layout_expired_profile_contacted_0".equals(tag)) {
          return new LayoutExpiredProfileContactedBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_expired_profile_contacted is invalid. Received: " + tag);
      }
      case 289: {
        if ("layout/layout_expiring_interest_accept_all_premium_bottomsheet_0".equals(tag)) {
          return new LayoutExpiringInterestAcceptAllPremiumBottomsheetBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_expiring_interest_accept_all_premium_bottomsheet is invalid. Received: " + tag);
      }
      case 290: {
        if ("layout/layout_expiry_bottomsheet_0".equals(tag)) {
          return new LayoutExpiryBottomsheetBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_expiry_bottomsheet is invalid. Received: " + tag);
      }
      case 291: {
        if ("layout/layout_first_premium_pitch_for_stack_0".equals(tag)) {
          return new LayoutFirstPremiumPitchForStackBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_first_premium_pitch_for_stack is invalid. Received: " + tag);
      }
      // The "2" in the middle of this name is part of the layout name, not a suffix. Only the
      // final "_0" is appended, giving "layout/layout_free_2_free_bottomsheet_0".
      case 292: {
        if ("layout/layout_free_2_free_bottomsheet_0".equals(tag)) {
          return new LayoutFree2FreeBottomsheetBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_free_2_free_bottomsheet is invalid. Received: " + tag);
      }
      case 293: {
        if ("layout/layout_free_access_badge_0".equals(tag)) {
          return new LayoutFreeAccessBadgeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_free_access_badge is invalid. Received: " + tag);
      }
      case 294: {
        if ("layout/layout_free_member_contacted_premium_profile_0".equals(tag)) {
          return new LayoutFreeMemberContactedPremiumProfileBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_free_member_contacted_premium_profile is invalid. Received: " + tag);
      }
      // The layout name ends in "_2", so the tag ends "_2_0". Dropping either number would make
      // every view of this layout throw below.
      case 295: {
        if ("layout/layout_free_member_contacted_premium_profile_reminder_active_2_0".equals(tag)) {
          return new LayoutFreeMemberContactedPremiumProfileReminderActive2BindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_free_member_contacted_premium_profile_reminder_active_2 is invalid. Received: " + tag);
      }
      case 296: {
        if ("layout/layout_free_member_contacted_premium_profile_reminder_active_profile_view_2_0".equals(tag)) {
          return new LayoutFreeMemberContactedPremiumProfileReminderActiveProfileView2BindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_free_member_contacted_premium_profile_reminder_active_profile_view_2 is invalid. Received: " + tag);
      }
      case 297: {
        if ("layout/layout_free_member_contacted_premium_profile_reminder_active_profile_view_dr_2_0".equals(tag)) {
          return new LayoutFreeMemberContactedPremiumProfileReminderActiveProfileViewDr2BindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_free_member_contacted_premium_profile_reminder_active_profile_view_dr_2 is invalid. Received: " + tag);
      }
      // This layout and 299 differ only by "dr" in the name. A tag for one never matches the
      // other's case, so each id must keep its own exact string.
      case 298: {
        if ("layout/layout_free_member_contacted_premium_profile_view_2_0".equals(tag)) {
          return new LayoutFreeMemberContactedPremiumProfileView2BindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_free_member_contacted_premium_profile_view_2 is invalid. Received: " + tag);
      }
      case 299: {
        if ("layout/layout_free_member_contacted_premium_profile_view_dr_2_0".equals(tag)) {
          return new LayoutFreeMemberContactedPremiumProfileViewDr2BindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_free_member_contacted_premium_profile_view_dr_2 is invalid. Received: " + tag);
      }
      case 300: {
        if ("layout/layout_inbox_card_accepted_free_0".equals(tag)) {
          return new LayoutInboxCardAcceptedFreeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_inbox_card_accepted_free is invalid. Received: " + tag);
      }
    }
    // Reached only when internalId has no case in 251 to 300. A null return here is distinct from
    // a known id with a wrong tag, which throws instead of returning.
    return null;
  }

}
