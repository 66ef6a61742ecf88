package com.zalvara.android;

import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import app.binding.FenteRioHelpDelegateV28Binding;
import app.binding.PowerOptimizeLayerBinding;
import app.binding.RowFenteRioFaqBinding;
import app.binding.SceneRelationProfileContactedV2Binding;
import app.binding.FenteRioMatchesContainerFragmentBinding;
import app.binding.ProfileActionsMaskedBinding;
import app.binding.RowFenteRioTipBinding;
import app.binding.SceneRelationStatusMessageBinding;
import app.binding.FenteRioOnboardingHeaderCollapsedBinding;
import app.binding.ProfileCardBinding;
import app.binding.SceneChatWindowListHiddenMessageBinding;
import app.binding.SceneRelationStatusMessageV2Binding;
import app.binding.FenteRioOnboardingHeaderExpandedBinding;
import app.binding.ProfileCardImageContainerBinding;
import app.binding.SceneChatWindowUpgradeLayoutBinding;
import app.binding.SceneSpConnectBlockedBinding;
import app.binding.FenteRioOnboardingListingBinding;
import app.binding.ProfileCardMiniBinding;
import app.binding.SceneMemberDeletedBinding;
import app.binding.SceneSpMemberBlockedBinding;
import app.binding.ProfileDetailsCardImageContainer2Binding;
import app.binding.SceneMemberProfileDetailsHiddenBinding;
import app.binding.SceneSpMemberContactedBinding;
import app.binding.PhotoStatusVisibleOnAcceptMiniBinding;
import app.binding.ProfileDrImageContainer2Binding;
import app.binding.SceneRelationExpiredProfileContactedBinding;
import app.binding.SceneSpMemberContactedPremiumBinding;
import app.binding.PhotoStatusVisibleOnUpgrade2Binding;
import app.binding.ReactivateDialogBinding;
import app.binding.SceneRelationJustJoinedUpgradeBinding;
import app.binding.SceneSpNotContactedBinding;
import app.binding.PhotoStatusVisibleOnUpgradeBinding;
import app.binding.MelnoLorUploadBinding;
import app.binding.SceneRelationJustJoinedUpgradeV2Binding;
import app.binding.SceneSpProfileContactedBinding;
import app.binding.PhotoStatusVisibleOnUpgradeMiniBinding;
import app.binding.RogMultipleProfileBinding;
import app.binding.SceneRelationMemberDeclinedBinding;
import app.binding.SceneSpStatusMessageBinding;
import app.binding.PhotoStatusVisibleOnUploadBinding;
import app.binding.RogMultipleProfileWtngBinding;
import app.binding.SceneRelationNotContactedBinding;
import app.binding.FenteRioCallScreenBinding;
import app.binding.PhotoStatusVisibleOnUploadMiniBinding;
import app.binding.RowFaqBinding;
import app.binding.SceneRelationNotContactedV2Binding;
import app.binding.FenteRioEndedScreenBinding;
import app.binding.PhotoUploadStoppageFragmentBinding;
import app.binding.RowPlanGroupBinding;
import app.binding.SceneRelationProfileContactedBinding;
import app.binding.FenteRioHelpDelegateBinding;

/**
 * Maps layout ids to generated binding classes for data binding. The part shown covers ids
 * 751..800 through createBinding2.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  // Builds the binding for layout ids 751..800 after checking the root view's tag.
  private final ViewDataBinding createBinding2(DataBindingComponent bindingComponent, View view,
      int layoutId, Object tag) {
    // Every case follows one rule. The root's tag must equal the expected string exactly,
    // including the folder prefix and the "_0" suffix, or an IllegalArgumentException is thrown.
    // No case returns null for a mismatched tag. Case ids must stay unique, and each one must keep
    // pairing with the tag and binding class of the same layout.
    switch(layoutId) {
        case  751: {
          // Calling equals on the literal keeps a null tag from raising a NullPointerException. A
          // null, or any non-String tag, simply fails the match and reaches the
          // IllegalArgumentException below, whose message then reads "Received: null" or the tag's
          // toString.
          if ("layout/photo_status_visible_on_accept_mini_0".equals(tag)) {
            return new PhotoStatusVisibleOnAcceptMiniBinding(bindingComponent, view);
          }
          // The message names the layout and echoes the received tag. A mismatch between the
          // inflated view and the requested layout id can then be traced from the exception alone.
          throw new IllegalArgumentException("The tag for photo_status_visible_on_accept_mini is invalid. Received: " + tag);
        }
        case  752: {
          if ("layout/photo_status_visible_on_upgrade_0".equals(tag)) {
            return new PhotoStatusVisibleOnUpgradeBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for photo_status_visible_on_upgrade is invalid. Received: " + tag);
        }
        case  753: {
          if ("layout/photo_status_visible_on_upgrade_2_0".equals(tag)) {
            return new PhotoStatusVisibleOnUpgrade2Binding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for photo_status_visible_on_upgrade_2 is invalid. Received: " + tag);
        }
        case  754: {
          if ("layout/photo_status_visible_on_upgrade_mini_0".equals(tag)) {
            return new PhotoStatusVisibleOnUpgradeMiniBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for photo_status_visible_on_upgrade_mini is invalid. Received: " + tag);
        }
        case  755: {
          if ("layout/photo_status_visible_on_upload_0".equals(tag)) {
            return new PhotoStatusVisibleOnUploadBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for photo_status_visible_on_upload is invalid. Received: " + tag);
        }
        case  756: {
          if ("layout/photo_status_visible_on_upload_mini_0".equals(tag)) {
            return new PhotoStatusVisibleOnUploadMiniBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for photo_status_visible_on_upload_mini is invalid. Received: " + tag);
        }
        case  757: {
          if ("layout/photo_upload_stoppage_fragment_0".equals(tag)) {
            return new PhotoUploadStoppageFragmentBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for photo_upload_stoppage_fragment is invalid. Received: " + tag);
        }
        case  758: {
          if ("layout/power_optimize_layer_0".equals(tag)) {
            return new PowerOptimizeLayerBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for power_optimize_layer is invalid. Received: " + tag);
        }
        case  759: {
          if ("layout/profile_actions_masked_0".equals(tag)) {
            return new ProfileActionsMaskedBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for profile_actions_masked is invalid. Received: " + tag);
        }
        case  760: {
          if ("layout/profile_card_image_container_0".equals(tag)) {
            return new ProfileCardImageContainerBinding(bindingComponent, new View[]{view});
          }
          throw new IllegalArgumentException("The tag for profile_card_image_container is invalid. Received: " + tag);
        }
        case  761: {
          if ("layout/profile_card_image_container2_0".equals(tag)) {
            return new ProfileCardBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for profile_card_image_container2 is invalid. Received: " + tag);
        }
        case  762: {
          if ("layout/profile_card_mini_0".equals(tag)) {
            return new ProfileCardMiniBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for profile_card_mini is invalid. Received: " + tag);
        }
        case  763: {
          if ("layout/profile_details_card_image_container2_0".equals(tag)) {
            return new ProfileDetailsCardImageContainer2Binding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for profile_details_card_image_container2 is invalid. Received: " + tag);
        }
        case  764: {
          if ("layout/profile_dr_image_container2_0".equals(tag)) {
            return new ProfileDrImageContainer2Binding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for profile_dr_image_container2 is invalid. Received: " + tag);
        }
        case  765: {
          if ("layout/reactivate_dialog_0".equals(tag)) {
            return new ReactivateDialogBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for reactivate_dialog is invalid. Received: " + tag);
        }
        case  766: {
          if ("layout/reg_photo_upload_0".equals(tag)) {
            return new MelnoLorUploadBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for reg_photo_upload is invalid. Received: " + tag);
        }
        case  767: {
          if ("layout/rog_multiple_profile_0".equals(tag)) {
            return new RogMultipleProfileBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for rog_multiple_profile is invalid. Received: " + tag);
        }
        case  768: {
          if ("layout/rog_multiple_profile_wtng_0".equals(tag)) {
            return new RogMultipleProfileWtngBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for rog_multiple_profile_wtng is invalid. Received: " + tag);
        }
        case  769: {
          if ("layout-v21/row_faq_0".equals(tag)) {
            return new RowFaqBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for row_faq is invalid. Received: " + tag);
        }
        case  770: {
          if ("layout/row_plan_group_0".equals(tag)) {
            return new RowPlanGroupBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for row_plan_group is invalid. Received: " + tag);
        }
        case  771: {
          if ("layout/row_zalvara_live_faq_0".equals(tag)) {
            return new RowFenteRioFaqBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for row_zalvara_live_faq is invalid. Received: " + tag);
        }
        case  772: {
          if ("layout/row_zalvara_live_tip_0".equals(tag)) {
            return new RowFenteRioTipBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for row_zalvara_live_tip is invalid. Received: " + tag);
        }
        case  773: {
          if ("layout/scene_chat_window_list_hidden_message_0".equals(tag)) {
            return new SceneChatWindowListHiddenMessageBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for scene_chat_window_list_hidden_message is invalid. Received: " + tag);
        }
        case  774: {
          if ("layout/scene_chat_window_upgrade_layout_0".equals(tag)) {
            return new SceneChatWindowUpgradeLayoutBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for scene_chat_window_upgrade_layout is invalid. Received: " + tag);
        }
        case  775: {
          if ("layout/scene_member_deleted_0".equals(tag)) {
            return new SceneMemberDeletedBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for scene_member_deleted is invalid. Received: " + tag);
        }
        case  776: {
          if ("layout/scene_member_profile_details_hidden_0".equals(tag)) {
            return new SceneMemberProfileDetailsHiddenBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for scene_member_profile_details_hidden is invalid. Received: " + tag);
        }
        case  777: {
          if ("layout/scene_relation_expired_profile_contacted_0".equals(tag)) {
            return new SceneRelationExpiredProfileContactedBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for scene_relation_expired_profile_contacted is invalid. Received: " + tag);
        }
        case  778: {
          if ("layout/scene_relation_just_joined_upgrade_0".equals(tag)) {
            return new SceneRelationJustJoinedUpgradeBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for scene_relation_just_joined_upgrade is invalid. Received: " + tag);
        }
        case  779: {
          if ("layout/scene_relation_just_joined_upgrade_v2_0".equals(tag)) {
            return new SceneRelationJustJoinedUpgradeV2Binding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for scene_relation_just_joined_upgrade_v2 is invalid. Received: " + tag);
        }
        case  780: {
          if ("layout/scene_relation_member_declined_0".equals(tag)) {
            return new SceneRelationMemberDeclinedBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for scene_relation_member_declined is invalid. Received: " + tag);
        }
        case  781: {
          if ("layout/scene_relation_not_contacted_0".equals(tag)) {
            return new SceneRelationNotContactedBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for scene_relation_not_contacted is invalid. Received: " + tag);
        }
        case  782: {
          if ("layout/scene_relation_not_contacted_v2_0".equals(tag)) {
            return new SceneRelationNotContactedV2Binding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for scene_relation_not_contacted_v2 is invalid. Received: " + tag);
        }
        case  783: {
          if ("layout/scene_relation_profile_contacted_0".equals(tag)) {
            return new SceneRelationProfileContactedBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for scene_relation_profile_contacted is invalid. Received: " + tag);
        }
        case  784: {
          if ("layout/scene_relation_profile_contacted_v2_0".equals(tag)) {
            return new SceneRelationProfileContactedV2Binding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for scene_relation_profile_contacted_v2 is invalid. Received: " + tag);
        }
        case  785: {
          if ("layout/scene_relation_status_message_0".equals(tag)) {
            return new SceneRelationStatusMessageBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for scene_relation_status_message is invalid. Received: " + tag);
        }
        case  786: {
          if ("layout/scene_relation_status_message_v2_0".equals(tag)) {
            return new SceneRelationStatusMessageV2Binding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for scene_relation_status_message_v2 is invalid. Received: " + tag);
        }
        case  787: {
          if ("layout/scene_sp_connect_blocked_0".equals(tag)) {
            return new SceneSpConnectBlockedBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for scene_sp_connect_blocked is invalid. Received: " + tag);
        }
        case  788: {
          if ("layout/scene_sp_member_blocked_0".equals(tag)) {
            return new SceneSpMemberBlockedBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for scene_sp_member_blocked is invalid. Received: " + tag);
        }
        case  789: {
          if ("layout/scene_sp_member_contacted_0".equals(tag)) {
            return new SceneSpMemberContactedBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for scene_sp_member_contacted is invalid. Received: " + tag);
        }
        case  790: {
          if ("layout/scene_sp_member_contacted_premium_0".equals(tag)) {
            return new SceneSpMemberContactedPremiumBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for scene_sp_member_contacted_premium is invalid. Received: " + tag);
        }
        case  791: {
          if ("layout/scene_sp_not_contacted_0".equals(tag)) {
            return new SceneSpNotContactedBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for scene_sp_not_contacted is invalid. Received: " + tag);
        }
        case  792: {
          if ("layout/scene_sp_profile_contacted_0".equals(tag)) {
            return new SceneSpProfileContactedBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for scene_sp_profile_contacted is invalid. Received: " + tag);
        }
        case  793: {
          if ("layout/scene_sp_status_message_0".equals(tag)) {
            return new SceneSpStatusMessageBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for scene_sp_status_message is invalid. Received: " + tag);
        }
        case  794: {
          if ("layout/zalvara_live_call_screen_0".equals(tag)) {
            return new FenteRioCallScreenBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for zalvara_live_call_screen is invalid. Received: " + tag);
        }
        case  795: {
          if ("layout/zalvara_live_ended_screen_0".equals(tag)) {
            return new FenteRioEndedScreenBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for zalvara_live_ended_screen is invalid. Received: " + tag);
        }
        case  796: {
          if ("layout-v28/zalvara_live_help_delegate_0".equals(tag)) {
            return new FenteRioHelpDelegateV28Binding(bindingComponent, view);
          }
          if ("layout/zalvara_live_help_delegate_0".equals(tag)) {
            return new FenteRioHelpDelegateBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for zalvara_live_help_delegate is invalid. Received: " + tag);
        }
        case  797: {
          if ("layout/zalvara_live_matches_container_fragment_0".equals(tag)) {
            return new FenteRioMatchesContainerFragmentBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for zalvara_live_matches_container_fragment is invalid. Received: " + tag);
        }
        case  798: {
          if ("layout/zalvara_live_onboarding_header_collapsed_0".equals(tag)) {
            return new FenteRioOnboardingHeaderCollapsedBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for zalvara_live_onboarding_header_collapsed is invalid. Received: " + tag);
        }
        case  799: {
          if ("layout/zalvara_live_onboarding_header_expanded_0".equals(tag)) {
            return new FenteRioOnboardingHeaderExpandedBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for zalvara_live_onboarding_header_expanded is invalid. Received: " + tag);
        }
        case  800: {
          if ("layout/zalvara_live_onboarding_listing_0".equals(tag)) {
            return new FenteRioOnboardingListingBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for zalvara_live_onboarding_listing is invalid. Received: " + tag);
        }
    }
    // Only layout ids outside 751..800 reach this line, so an unknown id yields null while a known
    // id with a wrong tag throws. The two outcomes separate "not handled in this range" from
    // "handled but mismatched".
    return null;
  }

}
