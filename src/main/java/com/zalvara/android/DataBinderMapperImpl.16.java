package com.zalvara.android;

import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import app.binding.MemberAcceptedVipCtaFreeDrBinding;
import app.binding.MemberAcceptedVipCtaFreeProfileViewBinding;
import app.binding.MemberAcceptedVipCtaPremiumBinding;
import app.binding.MemberAcceptedVipPremiumBinding;
import app.binding.MemberAcceptedVipPremium2Binding;
import app.binding.MemberAcceptedVipWhatsappCtaPremiumDrBinding;
import app.binding.MemberAcceptedVipWhatsappCtaPremiumProfileViewBinding;
import app.binding.MemberBlockedBinding;
import app.binding.MemberCancelledBinding;
import app.binding.MemberCancelled2Binding;
import app.binding.MemberCancelledProfileView2Binding;
import app.binding.MemberContactedBinding;
import app.binding.MemberContacted2Binding;
import app.binding.MemberContactedFreeAccessBinding;
import app.binding.MemberContactedFreeAccessAlbumView2Binding;
import app.binding.MemberContactedFreeAlbumView2Binding;
import app.binding.MemberContactedPremiumAlbumView2Binding;
import app.binding.MemberContactedProfileView2Binding;
import app.binding.MemberContactedProfileViewDr2Binding;
import app.binding.MemberContactedRemindBinding;
import app.binding.MemberContactedRemind2Binding;
import app.binding.MemberContactedRemindActive2Binding;
import app.binding.MemberContactedRemindActiveProfileView2Binding;
import app.binding.MemberContactedRemindActiveProfileViewDr2Binding;
import app.binding.MemberContactedRemindFreeAccessBinding;
import app.binding.MemberContactedRemindFreeAccess2Binding;
import app.binding.MemberContactedRemindFreeAccessProfileView2Binding;
import app.binding.MemberContactedRemindFreeAccessProfileViewDr2Binding;
import app.binding.MemberContactedRemindProfileView2Binding;
import app.binding.MemberContactedRemindProfileViewDr2Binding;
import app.binding.MemberContactedVipBinding;
import app.binding.MemberContactedVipConsultant2Binding;
import app.binding.MemberContactedVipConsultantAlbumView2Binding;
import app.binding.MemberContactedVipConsultantProfileView2Binding;
import app.binding.MemberContactedVipConsultantProfileViewDr2Binding;
import app.binding.MemberContactedVipCtaFreeBinding;
import app.binding.MemberContactedVipCtaPremiumBinding;
import app.binding.MemberContactedVipPremiumWhatsappCtaProfileViewBinding;
import app.binding.MemberContactedVipReminder2Binding;
import app.binding.MemberContactedVipReminderInactive2Binding;
import app.binding.MemberContactedVipReminderInactiveProfileView2Binding;
import app.binding.MemberContactedVipReminderInactiveProfileViewDr2Binding;
import app.binding.MemberContactedVipWhatsappCtaPremiumDrBinding;
import app.binding.MemberContactedVipWhatsappCtaPremiumProfileViewBinding;
import app.binding.MemberContactedVipWhatsappCtaProfileViewBinding;
import app.binding.MemberContactedWhatsappCtaVipConsultantBinding;
import app.binding.MemberContactedWhatsappCtaVipPremiumBinding;
import app.binding.MemberDeclinedBinding;
import app.binding.MemberDeclined2Binding;
import app.binding.MemberDeclinedProfileView2Binding;

/**
 * Maps internal layout indexes to their generated binding classes. This part covers indexes 401 to
 * 450. They run without gaps and follow the alphabetical order of the layout names, from
 * layout_member_accepted_vip_cta_free_dr to layout_member_declined_profile_view_2. Each index
 * pairs with one tag literal and one binding class, and nothing in this method checks the three
 * against each other.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

  // Creates the binding for an internal layout index after checking the root view's tag.
  private final ViewDataBinding getBindingForLayoutTag(DataBindingComponent bindingComponent, View view,
      int layoutId, Object tag) {
    // Every case either returns or throws, so no case falls into the next one. The braces only
    // scope each case.
    switch(layoutId) {
      case 401: {
        // The comparison is called on the literal, not on tag, so a null tag gives false and
        // reaches the throw below instead of a NullPointerException. Only this exact string is
        // accepted: the whole tag must match, with no prefix matching or trimming.
        if ("layout/layout_member_accepted_vip_cta_free_dr_0".equals(tag)) {
          // The binding is built only after the tag matched. A view whose root carries another
          // layout's tag never reaches this constructor.
          return new MemberAcceptedVipCtaFreeDrBinding(bindingComponent, view);
        }
        // A non-matching tag is an error, not a null return. That keeps "index unknown" (null)
        // apart from "index known but the view came from another layout" (exception). The message
        // drops the "layout/" prefix and the "_0" suffix from the expected tag, and string
        // concatenation prints a null tag as "Received: null".
        throw new IllegalArgumentException("The tag for layout_member_accepted_vip_cta_free_dr is invalid. Received: " + tag);
      }
      case 402: {
        if ("layout/layout_member_accepted_vip_cta_free_profile_view_0".equals(tag)) {
          return new MemberAcceptedVipCtaFreeProfileViewBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for layout_member_accepted_vip_cta_free_profile_view is invalid. Received: " + tag);
      }
      case 403: {
        if ("layout/layout_member_accepted_vip_cta_premium_0".equals(tag)) {
          return new MemberAcceptedVipCtaPremiumBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for layout_member_accepted_vip_cta_premium is invalid. Received: " + tag);
      }
      case 404: {
        // Index 404 and index 405 name different layouts. A view of
        // layout_member_accepted_vip_premium_2 passed with index 404 fails this check and throws.
        if ("layout/layout_member_accepted_vip_premium_0".equals(tag)) {
          return new MemberAcceptedVipPremiumBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for layout_member_accepted_vip_premium is invalid. Received: " + tag);
      }
      case 405: {
        // The "_2" is part of the layout name layout_member_accepted_vip_premium_2, and "_0" is
        // then added after the full name, giving "layout/layout_member_accepted_vip_premium_2_0".
        // Dropping either part would make index 405 throw for every view.
        if ("layout/layout_member_accepted_vip_premium_2_0".equals(tag)) {
          return new MemberAcceptedVipPremium2Binding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for layout_member_accepted_vip_premium_2 is invalid. Received: " + tag);
      }
      case 406: {
        // Index 406 ends in "_dr" and index 407 ends in "_profile_view". Both share the
        // accepted_vip_whatsapp_cta_premium stem, so only the suffix tells their tags apart.
        if ("layout/layout_member_accepted_vip_whatsapp_cta_premium_dr_0".equals(tag)) {
          return new MemberAcceptedVipWhatsappCtaPremiumDrBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for layout_member_accepted_vip_whatsapp_cta_premium_dr is invalid. Received: " + tag);
      }
      case 407: {
        if ("layout/layout_member_accepted_vip_whatsapp_cta_premium_profile_view_0".equals(tag)) {
          return new MemberAcceptedVipWhatsappCtaPremiumProfileViewBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for layout_member_accepted_vip_whatsapp_cta_premium_profile_view is invalid. Received: " + tag);
      }
      case 408: {
        if ("layout/layout_member_blocked_0".equals(tag)) {
          return new MemberBlockedBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for layout_member_blocked is invalid. Received: " + tag);
      }
      case 409: {
        // Indexes 409, 410 and 411 name three separate layouts (cancelled, cancelled_2,
        // cancelled_profile_view_2). Each accepts only its own tag, so the index passed in must
        // belong to the layout the view was inflated from.
        if ("layout/layout_member_cancelled_0".equals(tag)) {
          return new MemberCancelledBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for layout_member_cancelled is invalid. Received: " + tag);
      }
      case 410: {
        if ("layout/layout_member_cancelled_2_0".equals(tag)) {
          return new MemberCancelled2Binding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for layout_member_cancelled_2 is invalid. Received: " + tag);
      }
      case 411: {
        if ("layout/layout_member_cancelled_profile_view_2_0".equals(tag)) {
          return new MemberCancelledProfileView2Binding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for layout_member_cancelled_profile_view_2 is invalid. Received: " + tag);
      }
      case 412: {
        // Index 412 accepts only the plain layout_member_contacted tag. Views of the many
        // layout_member_contacted_* variants at 413 to 447 each need their own index.
        if ("layout/layout_member_contacted_0".equals(tag)) {
          return new MemberContactedBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for layout_member_contacted is invalid. Received: " + tag);
      }
      case 413: {
        if ("layout/layout_member_contacted_2_0".equals(tag)) {
          return new MemberContacted2Binding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for layout_member_contacted_2 is invalid. Received: " + tag);
      }
      case 414: {
        if ("layout/layout_member_contacted_free_access_0".equals(tag)) {
          return new MemberContactedFreeAccessBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for layout_member_contacted_free_access is invalid. Received: " + tag);
      }
      case 415: {
        if ("layout/layout_member_contacted_free_access_album_view_2_0".equals(tag)) {
          return new MemberContactedFreeAccessAlbumView2Binding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for layout_member_contacted_free_access_album_view_2 is invalid. Received: " + tag);
      }
      case 416: {
        if ("layout/layout_member_contacted_free_album_view_2_0".equals(tag)) {
          return new MemberContactedFreeAlbumView2Binding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for layout_member_contacted_free_album_view_2 is invalid. Received: " + tag);
      }
      case 417: {
        if ("layout/layout_member_contacted_premium_album_view_2_0".equals(tag)) {
          return new MemberContactedPremiumAlbumView2Binding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for layout_member_contacted_premium_album_view_2 is invalid. Received: " + tag);
      }
      case 418: {
        if ("layout/layout_member_contacted_profile_view_2_0".equals(tag)) {
          return new MemberContactedProfileView2Binding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for layout_member_contacted_profile_view_2 is invalid. Received: " + tag);
      }
      case 419: {
        // Index 419 adds "dr" between profile_view and "_2". A view tagged for index 418
        // (profile_view_2) is rejected here.
        if ("layout/layout_member_contacted_profile_view_dr_2_0".equals(tag)) {
          return new MemberContactedProfileViewDr2Binding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for layout_member_contacted_profile_view_dr_2 is invalid. Received: " + tag);
      }
      case 420: {
        // Index 420 (remind) and index 421 (remind_2) differ only by the "_2" before "_0".
        // Swapping the two literals would make both cases throw for correctly tagged views.
        if ("layout/layout_member_contacted_remind_0".equals(tag)) {
          return new MemberContactedRemindBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for layout_member_contacted_remind is invalid. Received: " + tag);
      }
      case 421: {
        if ("layout/layout_member_contacted_remind_2_0".equals(tag)) {
          return new MemberContactedRemind2Binding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for layout_member_contacted_remind_2 is invalid. Received: " + tag);
      }
      case 422: {
        if ("layout/layout_member_contacted_remind_active_2_0".equals(tag)) {
          return new MemberContactedRemindActive2Binding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for layout_member_contacted_remind_active_2 is invalid. Received: " + tag);
      }
      case 423: {
        if ("layout/layout_member_contacted_remind_active_profile_view_2_0".equals(tag)) {
          return new MemberContactedRemindActiveProfileView2Binding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for layout_member_contacted_remind_active_profile_view_2 is invalid. Received: " + tag);
      }
      case 424: {
        if ("layout/layout_member_contacted_remind_active_profile_view_dr_2_0".equals(tag)) {
          return new MemberContactedRemindActiveProfileViewDr2Binding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for layout_member_contacted_remind_active_profile_view_dr_2 is invalid. Received: " + tag);
      }
      case 425: {
        if ("layout/layout_member_contacted_remind_free_access_0".equals(tag)) {
          return new MemberContactedRemindFreeAccessBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for layout_member_contacted_remind_free_access is invalid. Received: " + tag);
      }
      case 426: {
        if ("layout/layout_member_contacted_remind_free_access_2_0".equals(tag)) {
          return new MemberContactedRemindFreeAccess2Binding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for layout_member_contacted_remind_free_access_2 is invalid. Received: " + tag);
      }
      case 427: {
        if ("layout/layout_member_contacted_remind_free_access_profile_view_2_0".equals(tag)) {
          return new MemberContactedRemindFreeAccessProfileView2Binding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for layout_member_contacted_remind_free_access_profile_view_2 is invalid. Received: " + tag);
      }
      case 428: {
        if ("layout/layout_member_contacted_remind_free_access_profile_view_dr_2_0".equals(tag)) {
          return new MemberContactedRemindFreeAccessProfileViewDr2Binding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for layout_member_contacted_remind_free_access_profile_view_dr_2 is invalid. Received: " + tag);
      }
      case 429: {
        if ("layout/layout_member_contacted_remind_profile_view_2_0".equals(tag)) {
          return new MemberContactedRemindProfileView2Binding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for layout_member_contacted_remind_profile_view_2 is invalid. Received: " + tag);
      }
      case 430: {
        if ("layout/layout_member_contacted_remind_profile_view_dr_2_0".equals(tag)) {
          return new MemberContactedRemindProfileViewDr2Binding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for layout_member_contacted_remind_profile_view_dr_2 is invalid. Received: " + tag);
      }
      case 431: {
        // Index 431 is the plain layout_member_contacted_vip layout. The vip_consultant, vip_cta,
        // vip_reminder and vip_whatsapp variants follow at 432 to 445 under separate indexes.
        if ("layout/layout_member_contacted_vip_0".equals(tag)) {
          return new MemberContactedVipBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for layout_member_contacted_vip is invalid. Received: " + tag);
      }
      case 432: {
        if ("layout/layout_member_contacted_vip_consultant_2_0".equals(tag)) {
          return new MemberContactedVipConsultant2Binding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for layout_member_contacted_vip_consultant_2 is invalid. Received: " + tag);
      }
      case 433: {
        if ("layout/layout_member_contacted_vip_consultant_album_view_2_0".equals(tag)) {
          return new MemberContactedVipConsultantAlbumView2Binding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for layout_member_contacted_vip_consultant_album_view_2 is invalid. Received: " + tag);
      }
      case 434: {
        if ("layout/layout_member_contacted_vip_consultant_profile_view_2_0".equals(tag)) {
          return new MemberContactedVipConsultantProfileView2Binding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for layout_member_contacted_vip_consultant_profile_view_2 is invalid. Received: " + tag);
      }
      case 435: {
        if ("layout/layout_member_contacted_vip_consultant_profile_view_dr_2_0".equals(tag)) {
          return new MemberContactedVipConsultantProfileViewDr2Binding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for layout_member_contacted_vip_consultant_profile_view_dr_2 is invalid. Received: " + tag);
      }
      case 436: {
        if ("layout/layout_member_contacted_vip_cta_free_0".equals(tag)) {
          return new MemberContactedVipCtaFreeBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for layout_member_contacted_vip_cta_free is invalid. Received: " + tag);
      }
      case 437: {
        if ("layout/layout_member_contacted_vip_cta_premium_0".equals(tag)) {
          return new MemberContactedVipCtaPremiumBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for layout_member_contacted_vip_cta_premium is invalid. Received: " + tag);
      }
      case 438: {
        // This name orders its words as vip_premium_whatsapp_cta_profile_view. Index 444 uses
        // vip_whatsapp_cta_premium_profile_view and index 445 uses vip_whatsapp_cta_profile_view.
        // These are three different layouts, so the word order in each literal must stay exactly
        // as written.
        if ("layout/layout_member_contacted_vip_premium_whatsapp_cta_profile_view_0".equals(tag)) {
          return new MemberContactedVipPremiumWhatsappCtaProfileViewBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for layout_member_contacted_vip_premium_whatsapp_cta_profile_view is invalid. Received: " + tag);
      }
      case 439: {
        if ("layout/layout_member_contacted_vip_reminder_2_0".equals(tag)) {
          return new MemberContactedVipReminder2Binding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for layout_member_contacted_vip_reminder_2 is invalid. Received: " + tag);
      }
      case 440: {
        if ("layout/layout_member_contacted_vip_reminder_inactive_2_0".equals(tag)) {
          return new MemberContactedVipReminderInactive2Binding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for layout_member_contacted_vip_reminder_inactive_2 is invalid. Received: " + tag);
      }
      case 441: {
        if ("layout/layout_member_contacted_vip_reminder_inactive_profile_view_2_0".equals(tag)) {
          return new MemberContactedVipReminderInactiveProfileView2Binding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for layout_member_contacted_vip_reminder_inactive_profile_view_2 is invalid. Received: " + tag);
      }
      case 442: {
        if ("layout/layout_member_contacted_vip_reminder_inactive_profile_view_dr_2_0".equals(tag)) {
          return new MemberContactedVipReminderInactiveProfileViewDr2Binding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for layout_member_contacted_vip_reminder_inactive_profile_view_dr_2 is invalid. Received: " + tag);
      }
      case 443: {
        if ("layout/layout_member_contacted_vip_whatsapp_cta_premium_dr_0".equals(tag)) {
          return new MemberContactedVipWhatsappCtaPremiumDrBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for layout_member_contacted_vip_whatsapp_cta_premium_dr is invalid. Received: " + tag);
      }
      case 444: {
        // Index 444 differs from index 438 only in word order. A tag from one is rejected by the
        // other.
        if ("layout/layout_member_contacted_vip_whatsapp_cta_premium_profile_view_0".equals(tag)) {
          return new MemberContactedVipWhatsappCtaPremiumProfileViewBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for layout_member_contacted_vip_whatsapp_cta_premium_profile_view is invalid. Received: " + tag);
      }
      case 445: {
        if ("layout/layout_member_contacted_vip_whatsapp_cta_profile_view_0".equals(tag)) {
          return new MemberContactedVipWhatsappCtaProfileViewBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for layout_member_contacted_vip_whatsapp_cta_profile_view is invalid. Received: " + tag);
      }
      case 446: {
        // Here "whatsapp_cta" comes before "vip_consultant". Index 432 (vip_consultant_2) and
        // index 446 are different layouts with non-interchangeable tags.
        if ("layout/layout_member_contacted_whatsapp_cta_vip_consultant_0".equals(tag)) {
          return new MemberContactedWhatsappCtaVipConsultantBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for layout_member_contacted_whatsapp_cta_vip_consultant is invalid. Received: " + tag);
      }
      case 447: {
        // Index 447 is the whatsapp_cta_vip_premium layout. It is distinct from index 437
        // (vip_cta_premium) and from index 443 (vip_whatsapp_cta_premium_dr).
        if ("layout/layout_member_contacted_whatsapp_cta_vip_premium_0".equals(tag)) {
          return new MemberContactedWhatsappCtaVipPremiumBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for layout_member_contacted_whatsapp_cta_vip_premium is invalid. Received: " + tag);
      }
      case 448: {
        if ("layout/layout_member_declined_0".equals(tag)) {
          return new MemberDeclinedBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for layout_member_declined is invalid. Received: " + tag);
      }
      case 449: {
        if ("layout/layout_member_declined_2_0".equals(tag)) {
          return new MemberDeclined2Binding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for layout_member_declined_2 is invalid. Received: " + tag);
      }
      case 450: {
        // Index 450 is the last index in this switch. The "_2" again belongs to the layout name,
        // so the accepted tag is "layout/layout_member_declined_profile_view_2_0".
        if ("layout/layout_member_declined_profile_view_2_0".equals(tag)) {
          return new MemberDeclinedProfileView2Binding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for layout_member_declined_profile_view_2 is invalid. Received: " + tag);
      }
    }
    // An index outside 401 to 450 matches no case and ends here. Callers therefore get null rather
    // than an exception for an index this switch does not handle, and must be ready for that.
    return null;
  }
}
