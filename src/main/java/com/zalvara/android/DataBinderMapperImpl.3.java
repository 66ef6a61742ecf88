package com.zalvara.android;

import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.binding.LayoutNotContactedVipDrBindingImpl;
import app.binding.LayoutNotContactedVipPremium2RedesignBindingImpl;
import app.binding.LayoutNotContactedVipPremiumBindingImpl;
import app.binding.LayoutNotContactedVipPremiumProfileView2RedesignBindingImpl;
import app.binding.LayoutNotContactedVipPremiumTwoCtaBindingImpl;
import app.binding.LayoutNotificationCenterNoResultCaseBindingImpl;
import app.binding.LayoutNudgeBottomSheetBindingImpl;
import app.binding.LayoutOnlineMemberSceneEmptyBindingImpl;
import app.binding.LayoutOtherMessagesBindingImpl;
import app.binding.LayoutOtherMessagesStackBindingImpl;
import app.binding.LayoutPayToStayBottomSheetBindingImpl;
import app.binding.LayoutPhonebookBindingImpl;
import app.binding.LayoutPhotoRequestStatusStackBindingImpl;
import app.binding.LayoutPremiumBottomNavAppbarAboutToLapseBindingImpl;
import app.binding.LayoutPremiumBottomNavAppbarAboutToLapseCompactBindingImpl;
import app.binding.LayoutPremiumBottomNavAppbarLapsedBindingImpl;
import app.binding.LayoutPremiumBottomNavAppbarLapsedCompactBindingImpl;
import app.binding.LayoutPremiumBottomNavAppbarPremiumBindingImpl;
import app.binding.LayoutPremiumBottomNavAppbarPremiumCompactBindingImpl;
import app.binding.LayoutPremiumBottomNavAppbarVipAboutToLapseBindingImpl;
import app.binding.LayoutPremiumBottomNavAppbarVipLapsedBindingImpl;
import app.binding.LayoutPremiumBottomNavPremiumLoadingBindingImpl;
import app.binding.LayoutPremiumBottomNavVipRequestedStateBindingImpl;
import app.binding.LayoutCaldeVelCardBindingImpl;
import app.binding.LayoutCaldeVelCardStatusBindingImpl;
import app.binding.LayoutCaldeVelMemberContactedBindingImpl;
import app.binding.LayoutCaldeVelMemberContactedVipBindingImpl;
import app.binding.LayoutCaldeVelNotContactedBindingV21Impl;
import app.binding.LayoutPremiumConnect1BindingImpl;
import app.binding.LayoutPremiumConnect1RedesignedBindingImpl;
import app.binding.LayoutPremiumConnect1RedesignedBindingV24Impl;
import app.binding.LayoutPremiumConnect3BindingImpl;
import app.binding.LayoutPremiumMemberContacted2BindingImpl;
import app.binding.LayoutPremiumMemberContactedBindingImpl;
import app.binding.LayoutPremiumMemberContactedProfileView2BindingImpl;
import app.binding.LayoutPremiumMemberContactedReminder2BindingImpl;
import app.binding.LayoutPremiumMemberContactedReminderActive2BindingImpl;
import app.binding.LayoutPremiumMemberContactedReminderActiveProfileView2BindingImpl;
import app.binding.LayoutPremiumMemberContactedReminderBindingImpl;
import app.binding.LayoutPremiumMemberContactedReminderProfileView2BindingImpl;
import app.binding.LayoutPremiumMemberContactedVip2BindingImpl;
import app.binding.LayoutPremiumMemberContactedVipAlbumView2BindingImpl;
import app.binding.LayoutPremiumMemberContactedVipProfileView2BindingImpl;
import app.binding.LayoutPremiumMemberContactedVipReminderInactive2BindingImpl;
import app.binding.LayoutPremiumMemberContactedVipReminderInactiveProfileView2BindingImpl;
import app.binding.LayoutPremiumMessageDialogBindingImpl;
import app.binding.LayoutPremiumNotContacted2RedesignBindingImpl;
import app.binding.LayoutPremiumNotContactedBindingImpl;
import app.binding.LayoutPremiumNotContactedDr2BindingImpl;
import app.binding.LayoutPremiumNotContactedIgnoredBindingImpl;
import app.binding.LayoutPremiumNotContactedIgnoredDr2BindingImpl;

/**
 * Turns a layout id and the tag found on the inflated root view into the matching binding class.
 * The ids handled here run from 501 to 550 without gaps, and each one belongs to exactly one
 * layout name. The tag decides which resource-folder variant of that layout was inflated, and so
 * which class is built.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * Returns a new binding for view, built with component, when layoutId is one of 501 to 550 and
   * tag equals the exact string listed for that id. Any other id gives null rather than an
   * exception, so callers must read null as "not handled by this mapper". A known id with any
   * other tag throws IllegalArgumentException, and that includes a null tag. The message names the
   * layout and echoes the received tag, and a null tag prints as "null". Every check calls equals
   * on the string constant, so a null tag never needs a separate check.
   */
  private final ViewDataBinding createLayoutBinding(DataBindingComponent component, View view, int layoutId,
      Object tag) {
    // Tags have the form "<resource folder>/<layout name>_0". Each binding class matches one
    // folder. A new folder variant of an existing layout therefore belongs as another tag check
    // inside that layout's case, under the same id.
    switch(layoutId) {
      // Each case accepts only its own tag and throws on anything else. A view that carries this
      // layout id but has a different tag is rejected, instead of being bound by a class built for
      // another file.
      case  501: {
        if ("layout/layout_not_contacted_vip_dr_0".equals(tag)) {
          return new LayoutNotContactedVipDrBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_not_contacted_vip_dr is invalid. Received: " + tag);
      }
      case  502: {
        if ("layout/layout_not_contacted_vip_premium_0".equals(tag)) {
          return new LayoutNotContactedVipPremiumBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_not_contacted_vip_premium is invalid. Received: " + tag);
      }
      case  503: {
        if ("layout/layout_not_contacted_vip_premium_2_redesign_0".equals(tag)) {
          return new LayoutNotContactedVipPremium2RedesignBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_not_contacted_vip_premium_2_redesign is invalid. Received: " + tag);
      }
      case  504: {
        if ("layout/layout_not_contacted_vip_premium_profile_view_2_redesign_0".equals(tag)) {
          return new LayoutNotContactedVipPremiumProfileView2RedesignBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_not_contacted_vip_premium_profile_view_2_redesign is invalid. Received: " + tag);
      }
      case  505: {
        if ("layout/layout_not_contacted_vip_premium_two_cta_0".equals(tag)) {
          return new LayoutNotContactedVipPremiumTwoCtaBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_not_contacted_vip_premium_two_cta is invalid. Received: " + tag);
      }
      case  506: {
        if ("layout/layout_notification_center_no_result_case_0".equals(tag)) {
          return new LayoutNotificationCenterNoResultCaseBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_notification_center_no_result_case is invalid. Received: " + tag);
      }
      case  507: {
        if ("layout/layout_nudge_bottom_sheet_0".equals(tag)) {
          return new LayoutNudgeBottomSheetBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_nudge_bottom_sheet is invalid. Received: " + tag);
      }
      case  508: {
        if ("layout/layout_online_member_scene_empty_0".equals(tag)) {
          return new LayoutOnlineMemberSceneEmptyBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_online_member_scene_empty is invalid. Received: " + tag);
      }
      case  509: {
        if ("layout/layout_other_messages_0".equals(tag)) {
          return new LayoutOtherMessagesBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_other_messages is invalid. Received: " + tag);
      }
      case  510: {
        if ("layout/layout_other_messages_stack_0".equals(tag)) {
          return new LayoutOtherMessagesStackBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_other_messages_stack is invalid. Received: " + tag);
      }
      case  511: {
        if ("layout/layout_pay_to_stay_bottom_sheet_0".equals(tag)) {
          return new LayoutPayToStayBottomSheetBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_pay_to_stay_bottom_sheet is invalid. Received: " + tag);
      }
      case  512: {
        if ("layout/layout_phonebook_0".equals(tag)) {
          return new LayoutPhonebookBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_phonebook is invalid. Received: " + tag);
      }
      case  513: {
        if ("layout/layout_photo_request_status_stack_0".equals(tag)) {
          return new LayoutPhotoRequestStatusStackBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_photo_request_status_stack is invalid. Received: " + tag);
      }
      case  514: {
        if ("layout/layout_premium_bottom_nav_appbar_about_to_lapse_0".equals(tag)) {
          return new LayoutPremiumBottomNavAppbarAboutToLapseBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_premium_bottom_nav_appbar_about_to_lapse is invalid. Received: " + tag);
      }
      case  515: {
        if ("layout/layout_premium_bottom_nav_appbar_about_to_lapse_compact_0".equals(tag)) {
          return new LayoutPremiumBottomNavAppbarAboutToLapseCompactBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_premium_bottom_nav_appbar_about_to_lapse_compact is invalid. Received: " + tag);
      }
      case  516: {
        if ("layout/layout_premium_bottom_nav_appbar_lapsed_0".equals(tag)) {
          return new LayoutPremiumBottomNavAppbarLapsedBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_premium_bottom_nav_appbar_lapsed is invalid. Received: " + tag);
      }
      case  517: {
        if ("layout/layout_premium_bottom_nav_appbar_lapsed_compact_0".equals(tag)) {
          return new LayoutPremiumBottomNavAppbarLapsedCompactBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_premium_bottom_nav_appbar_lapsed_compact is invalid. Received: " + tag);
      }
      case  518: {
        if ("layout/layout_premium_bottom_nav_appbar_premium_0".equals(tag)) {
          return new LayoutPremiumBottomNavAppbarPremiumBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_premium_bottom_nav_appbar_premium is invalid. Received: " + tag);
      }
      case  519: {
        if ("layout/layout_premium_bottom_nav_appbar_premium_compact_0".equals(tag)) {
          return new LayoutPremiumBottomNavAppbarPremiumCompactBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_premium_bottom_nav_appbar_premium_compact is invalid. Received: " + tag);
      }
      case  520: {
        if ("layout/layout_premium_bottom_nav_appbar_vip_about_to_lapse_0".equals(tag)) {
          return new LayoutPremiumBottomNavAppbarVipAboutToLapseBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_premium_bottom_nav_appbar_vip_about_to_lapse is invalid. Received: " + tag);
      }
      case  521: {
        if ("layout/layout_premium_bottom_nav_appbar_vip_lapsed_0".equals(tag)) {
          return new LayoutPremiumBottomNavAppbarVipLapsedBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_premium_bottom_nav_appbar_vip_lapsed is invalid. Received: " + tag);
      }
      case  522: {
        if ("layout/layout_premium_bottom_nav_premium_loading_0".equals(tag)) {
          return new LayoutPremiumBottomNavPremiumLoadingBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_premium_bottom_nav_premium_loading is invalid. Received: " + tag);
      }
      case  523: {
        if ("layout/layout_premium_bottom_nav_vip_requested_state_0".equals(tag)) {
          return new LayoutPremiumBottomNavVipRequestedStateBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_premium_bottom_nav_vip_requested_state is invalid. Received: " + tag);
      }
      case  524: {
        if ("layout/layout_premium_carousel_card_0".equals(tag)) {
          return new LayoutCaldeVelCardBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_premium_carousel_card is invalid. Received: " + tag);
      }
      case  525: {
        if ("layout/layout_premium_carousel_card_status_0".equals(tag)) {
          return new LayoutCaldeVelCardStatusBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_premium_carousel_card_status is invalid. Received: " + tag);
      }
      case  526: {
        if ("layout/layout_premium_carousel_member_contacted_0".equals(tag)) {
          return new LayoutCaldeVelMemberContactedBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_premium_carousel_member_contacted is invalid. Received: " + tag);
      }
      case  527: {
        if ("layout/layout_premium_carousel_member_contacted_vip_0".equals(tag)) {
          return new LayoutCaldeVelMemberContactedVipBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_premium_carousel_member_contacted_vip is invalid. Received: " + tag);
      }
      // Only the layout-v21 tag is accepted for this id. The plain
      // "layout/layout_premium_carousel_not_contacted_0" tag throws like any other mismatch.
      // Android uses the layout-v21 folder on API level 21 and above, so this layout can only be
      // bound when the view came from that folder.
      case  528: {
        if ("layout-v21/layout_premium_carousel_not_contacted_0".equals(tag)) {
          return new LayoutCaldeVelNotContactedBindingV21Impl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_premium_carousel_not_contacted is invalid. Received: " + tag);
      }
      case  529: {
        if ("layout/layout_premium_connect_1_0".equals(tag)) {
          return new LayoutPremiumConnect1BindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_premium_connect_1 is invalid. Received: " + tag);
      }
      // Two tags are accepted for this id, one per resource folder, and each builds its own class.
      // Android takes the layout-v24 file on API level 24 and above and the plain file below that.
      // The same layout id can therefore yield either class, depending on the device. The two tags
      // are different strings, so the order of the checks does not change which class is returned.
      // A tag that matches neither still throws.
      case  530: {
        if ("layout-v24/layout_premium_connect_1_redesigned_0".equals(tag)) {
          return new LayoutPremiumConnect1RedesignedBindingV24Impl(component, view);
        }
        if ("layout/layout_premium_connect_1_redesigned_0".equals(tag)) {
          return new LayoutPremiumConnect1RedesignedBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_premium_connect_1_redesigned is invalid. Received: " + tag);
      }
      case  531: {
        if ("layout/layout_premium_connect_3_0".equals(tag)) {
          return new LayoutPremiumConnect3BindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_premium_connect_3 is invalid. Received: " + tag);
      }
      case  532: {
        if ("layout/layout_premium_member_contacted_0".equals(tag)) {
          return new LayoutPremiumMemberContactedBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_premium_member_contacted is invalid. Received: " + tag);
      }
      case  533: {
        if ("layout/layout_premium_member_contacted_2_0".equals(tag)) {
          return new LayoutPremiumMemberContacted2BindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_premium_member_contacted_2 is invalid. Received: " + tag);
      }
      case  534: {
        if ("layout/layout_premium_member_contacted_profile_view_2_0".equals(tag)) {
          return new LayoutPremiumMemberContactedProfileView2BindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_premium_member_contacted_profile_view_2 is invalid. Received: " + tag);
      }
      case  535: {
        if ("layout/layout_premium_member_contacted_reminder_0".equals(tag)) {
          return new LayoutPremiumMemberContactedReminderBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_premium_member_contacted_reminder is invalid. Received: " + tag);
      }
      case  536: {
        if ("layout/layout_premium_member_contacted_reminder_2_0".equals(tag)) {
          return new LayoutPremiumMemberContactedReminder2BindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_premium_member_contacted_reminder_2 is invalid. Received: " + tag);
      }
      case  537: {
        if ("layout/layout_premium_member_contacted_reminder_active_2_0".equals(tag)) {
          return new LayoutPremiumMemberContactedReminderActive2BindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_premium_member_contacted_reminder_active_2 is invalid. Received: " + tag);
      }
      case  538: {
        if ("layout/layout_premium_member_contacted_reminder_active_profile_view_2_0".equals(tag)) {
          return new LayoutPremiumMemberContactedReminderActiveProfileView2BindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_premium_member_contacted_reminder_active_profile_view_2 is invalid. Received: " + tag);
      }
      case  539: {
        if ("layout/layout_premium_member_contacted_reminder_profile_view_2_0".equals(tag)) {
          return new LayoutPremiumMemberContactedReminderProfileView2BindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_premium_member_contacted_reminder_profile_view_2 is invalid. Received: " + tag);
      }
      case  540: {
        if ("layout/layout_premium_member_contacted_vip_2_0".equals(tag)) {
          return new LayoutPremiumMemberContactedVip2BindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_premium_member_contacted_vip_2 is invalid. Received: " + tag);
      }
      case  541: {
        if ("layout/layout_premium_member_contacted_vip_album_view_2_0".equals(tag)) {
          return new LayoutPremiumMemberContactedVipAlbumView2BindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_premium_member_contacted_vip_album_view_2 is invalid. Received: " + tag);
      }
      case  542: {
        if ("layout/layout_premium_member_contacted_vip_profile_view_2_0".equals(tag)) {
          return new LayoutPremiumMemberContactedVipProfileView2BindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_premium_member_contacted_vip_profile_view_2 is invalid. Received: " + tag);
      }
      case  543: {
        if ("layout/layout_premium_member_contacted_vip_reminder_inactive_2_0".equals(tag)) {
          return new LayoutPremiumMemberContactedVipReminderInactive2BindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_premium_member_contacted_vip_reminder_inactive_2 is invalid. Received: " + tag);
      }
      case  544: {
        if ("layout/layout_premium_member_contacted_vip_reminder_inactive_profile_view_2_0".equals(tag)) {
          return new LayoutPremiumMemberContactedVipReminderInactiveProfileView2BindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_premium_member_contacted_vip_reminder_inactive_profile_view_2 is invalid. Received: " + tag);
      }
      case  545: {
        if ("layout/layout_premium_message_dialog_0".equals(tag)) {
          return new LayoutPremiumMessageDialogBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_premium_message_dialog is invalid. Received: " + tag);
      }
      case  546: {
        if ("layout/layout_premium_not_contacted_0".equals(tag)) {
          return new LayoutPremiumNotContactedBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_premium_not_contacted is invalid. Received: " + tag);
      }
      case  547: {
        if ("layout/layout_premium_not_contacted_2_redesign_0".equals(tag)) {
          return new LayoutPremiumNotContacted2RedesignBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_premium_not_contacted_2_redesign is invalid. Received: " + tag);
      }
      case  548: {
        if ("layout/layout_premium_not_contacted_dr_2_0".equals(tag)) {
          return new LayoutPremiumNotContactedDr2BindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_premium_not_contacted_dr_2 is invalid. Received: " + tag);
      }
      case  549: {
        if ("layout/layout_premium_not_contacted_ignored_0".equals(tag)) {
          return new LayoutPremiumNotContactedIgnoredBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_premium_not_contacted_ignored is invalid. Received: " + tag);
      }
      case  550: {
        if ("layout/layout_premium_not_contacted_ignored_dr_2_0".equals(tag)) {
          return new LayoutPremiumNotContactedIgnoredDr2BindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_premium_not_contacted_ignored_dr_2 is invalid. Received: " + tag);
      }
    }
    // Reached only when layoutId matches no case. Every matched case either returns a binding or
    // throws before this point, so null here always means an unknown id and never a bad tag.
    return null;
  }

}
