package com.zalvara.android;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import app.binding.AccountDeleteFoundAMatchScreenBinding;
import app.binding.AccountDeleteHomeScreenUpdatedBinding;
import app.binding.AccountDeleteTakingBreakBinding;
import app.binding.ActivityAccountDeleteBinding;
import app.binding.ActivityAddIdDetailsBinding;
import app.binding.ActivityAlbumBinding;
import app.binding.ActivityAlbumRedesignBinding;
import app.binding.ActivityAutoSubscriptionBinding;
import app.binding.ActivityCardDetailsBinding;
import app.binding.ActivityEditEmailBinding;
import app.binding.ActivityEmiPlansBinding;
import app.binding.ActivityEnterOtpBinding2;
import app.binding.ActivityExpiringListInboxBinding;
import app.binding.ActivityFullScreenCallBinding;
import app.binding.ActivityInvitesUpgradeBinding;
import app.binding.ActivityRensaToBinding;
import app.binding.ActivityRensaToRedesignBinding;
import app.binding.ActivityMatches2Binding;
import app.binding.ActivityMatchesListContainerFragmentBinding;
import app.binding.ActivityMoreMatchesToggleBinding2;
import app.binding.ActivityNewLoginBinding;
import app.binding.ActivityNewNumberVerificationActivityBinding;
import app.binding.ActivityNewSplashBinding;
import app.binding.ActivityNewWebview2Binding;
import app.binding.ActivityNumberVerificationStoppageLayoutBinding;
import app.binding.ActivityPhotoBottomsheet2Binding;
import app.binding.ActivityPhotoSceneListingBinding;
import app.binding.ActivityPhotoSceneNoPhotoBinding;
import app.binding.ActivityPhotoSceneSinglePhotoBinding;
import app.binding.ActivityPreOtpEmailOrPhoneBinding;
import app.binding.ActivityPremiumBottomNavDetailsContainerBinding;
import app.binding.ActivityRegistrationPage1Binding;
import app.binding.ActivityRegistrationRedesignIntroSceneBinding;
import app.binding.ActivityRegistrationRedesignPage1Binding;
import app.binding.ActivityRegistrationRedesignRegSceneBinding;
import app.binding.ActivityResetPasswordBinding;
import app.binding.ActivityRogSelfieVerificationBinding;
import app.binding.ActivitySearchBinding;
import app.binding.ActivityFenteRioEventBinding;
import app.binding.ActivityFenteRioEventPageBinding;
import app.binding.ActivityFenteRioMultiEventListingBinding;
import app.binding.ActivityFenteRioOnboardingBinding;
import app.binding.ActivityZalvaraMeetSettingsBinding;
import app.binding.ActivityZalvaraVoipSettingsBinding;
import app.binding.ActivityShowHqProfileBinding;
import app.binding.ActivityVoiceCallBinding;
import app.binding.AppratingConclusionScreenBinding;
import app.binding.AppratingConclusionScreenV2Binding;
import app.binding.AppratingSatisfiedScreenBinding;
import app.binding.AppratingUnsatisfiedScreenBinding;

/**
 * Maps each data-bound layout to its generated binding class. Each layout needs three things kept
 * in step: a LAYOUT_ constant, an import of its binding class, and a case in getDataBinder that
 * checks the root tag and builds that class.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * The constants run from 1 to 50 in alphabetical order of layout file name, with no gaps. A new
   * layout needs its own unused value and a matching case in getDataBinder. Reusing a value breaks
   * the switch.
   */
  private static final int LAYOUT_ACCOUNTDELETEFOUNDAMATCHSCREEN = 1;

  private static final int LAYOUT_ACCOUNTDELETEHOMESCREENUPDATED = 2;

  private static final int LAYOUT_ACCOUNTDELETETAKINGBREAK = 3;

  private static final int LAYOUT_ACTIVITYACCOUNTDELETE = 4;

  private static final int LAYOUT_ACTIVITYADDIDDETAILS = 5;

  private static final int LAYOUT_ACTIVITYALBUM = 6;

  private static final int LAYOUT_ACTIVITYALBUMREDESIGN = 7;

  private static final int LAYOUT_ACTIVITYAUTOSUBSCRIPTION = 8;

  private static final int LAYOUT_ACTIVITYCARDDETAILS = 9;

  private static final int LAYOUT_ACTIVITYEDITEMAIL = 10;

  private static final int LAYOUT_ACTIVITYEMIPLANS = 11;

  private static final int LAYOUT_ACTIVITYENTEROTP = 12;

  private static final int LAYOUT_ACTIVITYEXPIRINGLISTINBOX = 13;

  private static final int LAYOUT_ACTIVITYFULLSCREENCALL = 14;

  private static final int LAYOUT_ACTIVITYINVITESUPGRADE = 15;

  private static final int LAYOUT_ACTIVITYMATCHPOOL = 16;

  private static final int LAYOUT_ACTIVITYMATCHPOOLREDESIGN = 17;

  private static final int LAYOUT_ACTIVITYMATCHES2 = 18;

  private static final int LAYOUT_ACTIVITYMATCHESLISTCONTAINERFRAGMENT = 19;

  private static final int LAYOUT_ACTIVITYMOREMATCHESTOGGLE = 20;

  private static final int LAYOUT_ACTIVITYNEWLOGIN = 21;

  private static final int LAYOUT_ACTIVITYNEWNUMBERVERIFICATIONACTIVITY = 22;

  private static final int LAYOUT_ACTIVITYNEWSPLASH = 23;

  private static final int LAYOUT_ACTIVITYNEWWEBVIEW2 = 24;

  private static final int LAYOUT_ACTIVITYNUMBERVERIFICATIONSTOPPAGELAYOUT = 25;

  private static final int LAYOUT_ACTIVITYPHOTOBOTTOMSHEET2 = 26;

  private static final int LAYOUT_ACTIVITYPHOTOSCENELISTING = 27;

  private static final int LAYOUT_ACTIVITYPHOTOSCENENOPHOTO = 28;

  private static final int LAYOUT_ACTIVITYPHOTOSCENESINGLEPHOTO = 29;

  private static final int LAYOUT_ACTIVITYPREOTPEMAILORPHONE = 30;

  private static final int LAYOUT_ACTIVITYPREMIUMBOTTOMNAVDETAILSCONTAINER = 31;

  private static final int LAYOUT_ACTIVITYREGISTRATIONPAGE1 = 32;

  private static final int LAYOUT_ACTIVITYREGISTRATIONREDESIGNINTROSCENE = 33;

  private static final int LAYOUT_ACTIVITYREGISTRATIONREDESIGNPAGE1 = 34;

  private static final int LAYOUT_ACTIVITYREGISTRATIONREDESIGNREGSCENE = 35;

  private static final int LAYOUT_ACTIVITYRESETPASSWORD = 36;

  private static final int LAYOUT_ACTIVITYROGSELFIEVERIFICATION = 37;

  private static final int LAYOUT_ACTIVITYSEARCH = 38;

  private static final int LAYOUT_ACTIVITYSHAADILIVEEVENT = 39;

  private static final int LAYOUT_ACTIVITYSHAADILIVEEVENTPAGE = 40;

  private static final int LAYOUT_ACTIVITYSHAADILIVEMULTIEVENTLISTING = 41;

  private static final int LAYOUT_ACTIVITYSHAADILIVEONBOARDING = 42;

  private static final int LAYOUT_ACTIVITYSHAADIMEETSETTINGS = 43;

  private static final int LAYOUT_ACTIVITYSHAADIVOIPSETTINGS = 44;

  private static final int LAYOUT_ACTIVITYSHOWHQPROFILE = 45;

  private static final int LAYOUT_ACTIVITYVOICECALL = 46;

  private static final int LAYOUT_APPRATINGCONCLUSIONSCREEN = 47;

  private static final int LAYOUT_APPRATINGCONCLUSIONSCREENV2 = 48;

  private static final int LAYOUT_APPRATINGSATISFIEDSCREEN = 49;

  private static final int LAYOUT_APPRATINGUNSATISFIEDSCREEN = 50;

  /**
   * 836 is only the initial capacity. SparseIntArray grows past it if more entries are put.
   * getDataBinder never reads this field; it is filled only by the static block.
   */
  private static final SparseIntArray layoutIdLookup = new SparseIntArray(836);

  static {
    // Both populate calls run once, when the class is initialised and before any lookup.
    // SparseIntArray.put replaces any existing value for a key. If both methods write the same
    // key, the value from populateLayoutIds is the one kept, so swapping the calls can change the
    // result.
    populateLayoutIdsFirst();
    populateLayoutIds();
  }

  /**
   * Builds the binding for a root view once its layout is known. layoutId is one of the LAYOUT_
   * constants below, not a raw resource id. The view's tag must equal the exact string for that
   * layout, or an IllegalArgumentException is thrown. A layoutId with no case returns null
   * instead. Callers must handle null separately from the exception.
   */
  private final ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view,
      int layoutId, Object tag) {
    // Case labels are the LAYOUT_ constants, so a duplicate value fails to compile. A value
    // outside 1 to 50 falls through to the null return.
    switch(layoutId) {
                  case  LAYOUT_ACCOUNTDELETEFOUNDAMATCHSCREEN:{
          // Calling equals on the literal rather than on tag means a null tag is a mismatch, not a
          // NullPointerException. The exception message then ends in "Received: null". The tag is
          // the layout path plus a "_0" suffix, for example "layout/activity_album_0" for
          // activity_album.
          if ("layout/account_delete_found_a_match_screen_0".equals(tag)) {
            return new AccountDeleteFoundAMatchScreenBinding(bindingComponent, view);
          }
          // A known layoutId with the wrong tag throws instead of returning null. A view whose tag
          // does not match its layout id fails loudly here rather than looking like an unknown
          // layout.
          throw new IllegalArgumentException("The tag for account_delete_found_a_match_screen is invalid. Received: " + tag);
        }
        case  LAYOUT_ACCOUNTDELETEHOMESCREENUPDATED:{
          // Each case has the same shape: compare the tag, return the binding on a match,
          // otherwise throw. Only the tag string, the class and the message differ, so a new case
          // should copy one of these exactly.
          if ("layout/account_delete_home_screen_updated_0".equals(tag)) {
            return new AccountDeleteHomeScreenUpdatedBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for account_delete_home_screen_updated is invalid. Received: " + tag);
        }
        case  LAYOUT_ACCOUNTDELETETAKINGBREAK:{
          if ("layout/account_delete_taking_break_0".equals(tag)) {
            return new AccountDeleteTakingBreakBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for account_delete_taking_break is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYACCOUNTDELETE:{
          if ("layout/activity_account_delete_0".equals(tag)) {
            return new ActivityAccountDeleteBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_account_delete is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYADDIDDETAILS:{
          if ("layout/activity_add_id_details_0".equals(tag)) {
            return new ActivityAddIdDetailsBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_add_id_details is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYALBUM:{
          if ("layout/activity_album_0".equals(tag)) {
            return new ActivityAlbumBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_album is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYALBUMREDESIGN:{
          if ("layout/activity_album_redesign_0".equals(tag)) {
            return new ActivityAlbumRedesignBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_album_redesign is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYAUTOSUBSCRIPTION:{
          if ("layout/activity_auto_subscription_0".equals(tag)) {
            return new ActivityAutoSubscriptionBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_auto_subscription is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCARDDETAILS:{
          if ("layout/activity_card_details_0".equals(tag)) {
            return new ActivityCardDetailsBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_card_details is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYEDITEMAIL:{
          if ("layout/activity_edit_email_0".equals(tag)) {
            return new ActivityEditEmailBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_edit_email is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYEMIPLANS:{
          if ("layout/activity_emi_plans_0".equals(tag)) {
            return new ActivityEmiPlansBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_emi_plans is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYENTEROTP:{
          if ("layout/activity_enter_otp_0".equals(tag)) {
            // The class built for activity_enter_otp is ActivityEnterOtpBinding2. It does not
            // follow the plain layout-name pattern, so the import and this constructor must name
            // that class exactly.
            return new ActivityEnterOtpBinding2(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_enter_otp is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYEXPIRINGLISTINBOX:{
          if ("layout/activity_expiring_list_inbox_0".equals(tag)) {
            return new ActivityExpiringListInboxBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_expiring_list_inbox is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYFULLSCREENCALL:{
          if ("layout/activity_full_screen_call_0".equals(tag)) {
            return new ActivityFullScreenCallBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_full_screen_call is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYINVITESUPGRADE:{
          if ("layout/activity_invites_upgrade_0".equals(tag)) {
            return new ActivityInvitesUpgradeBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_invites_upgrade is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMATCHPOOL:{
          if ("layout/activity_match_pool_0".equals(tag)) {
            return new ActivityRensaToBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_match_pool is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMATCHPOOLREDESIGN:{
          if ("layout/activity_match_pool_redesign_0".equals(tag)) {
            return new ActivityRensaToRedesignBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_match_pool_redesign is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMATCHES2:{
          // The tag keeps the underscore from the file name activity_matches_2, giving
          // "activity_matches_2_0". The constant LAYOUT_ACTIVITYMATCHES2 drops it. Match the tag
          // to the file name, not to the constant.
          if ("layout/activity_matches_2_0".equals(tag)) {
            return new ActivityMatches2Binding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_matches_2 is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMATCHESLISTCONTAINERFRAGMENT:{
          if ("layout/activity_matches_list_container_fragment_0".equals(tag)) {
            return new ActivityMatchesListContainerFragmentBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_matches_list_container_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMOREMATCHESTOGGLE:{
          if ("layout/activity_more_matches_toggle_0".equals(tag)) {
            // As with activity_enter_otp, the class for activity_more_matches_toggle is
            // ActivityMoreMatchesToggleBinding2, not the name the layout alone would suggest.
            return new ActivityMoreMatchesToggleBinding2(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_more_matches_toggle is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYNEWLOGIN:{
          if ("layout/activity_new_login_0".equals(tag)) {
            return new ActivityNewLoginBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_new_login is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYNEWNUMBERVERIFICATIONACTIVITY:{
          if ("layout/activity_new_number_verification_activity_0".equals(tag)) {
            return new ActivityNewNumberVerificationActivityBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_new_number_verification_activity is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYNEWSPLASH:{
          if ("layout/activity_new_splash_0".equals(tag)) {
            return new ActivityNewSplashBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_new_splash is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYNEWWEBVIEW2:{
          // Here the file name is activity_new_webview2 with no underscore before the 2. The tag
          // is "activity_new_webview2_0", unlike activity_matches_2 above.
          if ("layout/activity_new_webview2_0".equals(tag)) {
            return new ActivityNewWebview2Binding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_new_webview2 is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYNUMBERVERIFICATIONSTOPPAGELAYOUT:{
          if ("layout/activity_number_verification_stoppage_layout_0".equals(tag)) {
            return new ActivityNumberVerificationStoppageLayoutBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_number_verification_stoppage_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPHOTOBOTTOMSHEET2:{
          // Same pattern as activity_new_webview2: the digit follows "bottomsheet" directly, so
          // the tag is "activity_photo_bottomsheet2_0".
          if ("layout/activity_photo_bottomsheet2_0".equals(tag)) {
            return new ActivityPhotoBottomsheet2Binding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_photo_bottomsheet2 is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPHOTOSCENELISTING:{
          if ("layout/activity_photo_scene_listing_0".equals(tag)) {
            return new ActivityPhotoSceneListingBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_photo_scene_listing is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPHOTOSCENENOPHOTO:{
          if ("layout/activity_photo_scene_no_photo_0".equals(tag)) {
            return new ActivityPhotoSceneNoPhotoBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_photo_scene_no_photo is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPHOTOSCENESINGLEPHOTO:{
          if ("layout/activity_photo_scene_single_photo_0".equals(tag)) {
            return new ActivityPhotoSceneSinglePhotoBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_photo_scene_single_photo is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPREOTPEMAILORPHONE:{
          if ("layout/activity_pre_otp_email_or_phone_0".equals(tag)) {
            return new ActivityPreOtpEmailOrPhoneBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_pre_otp_email_or_phone is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPREMIUMBOTTOMNAVDETAILSCONTAINER:{
          if ("layout/activity_premium_bottom_nav_details_container_0".equals(tag)) {
            return new ActivityPremiumBottomNavDetailsContainerBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_premium_bottom_nav_details_container is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYREGISTRATIONPAGE1:{
          // The tag is "activity_registration_page1_0", with the digit attached to "page". Layouts
          // differing only in this spacing need distinct tag strings.
          if ("layout/activity_registration_page1_0".equals(tag)) {
            return new ActivityRegistrationPage1Binding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_registration_page1 is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYREGISTRATIONREDESIGNINTROSCENE:{
          if ("layout/activity_registration_redesign_intro_scene_0".equals(tag)) {
            return new ActivityRegistrationRedesignIntroSceneBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_registration_redesign_intro_scene is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYREGISTRATIONREDESIGNPAGE1:{
          if ("layout/activity_registration_redesign_page1_0".equals(tag)) {
            return new ActivityRegistrationRedesignPage1Binding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_registration_redesign_page1 is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYREGISTRATIONREDESIGNREGSCENE:{
          if ("layout/activity_registration_redesign_reg_scene_0".equals(tag)) {
            return new ActivityRegistrationRedesignRegSceneBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_registration_redesign_reg_scene is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYRESETPASSWORD:{
          if ("layout/activity_reset_password_0".equals(tag)) {
            return new ActivityResetPasswordBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_reset_password is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYROGSELFIEVERIFICATION:{
          if ("layout/activity_rog_selfie_verification_0".equals(tag)) {
            return new ActivityRogSelfieVerificationBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_rog_selfie_verification is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSEARCH:{
          if ("layout/activity_search_0".equals(tag)) {
            return new ActivitySearchBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_search is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSHAADILIVEEVENT:{
          if ("layout/activity_zalvara_live_event_0".equals(tag)) {
            return new ActivityFenteRioEventBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_zalvara_live_event is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSHAADILIVEEVENTPAGE:{
          if ("layout/activity_zalvara_live_event_page_0".equals(tag)) {
            return new ActivityFenteRioEventPageBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_zalvara_live_event_page is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSHAADILIVEMULTIEVENTLISTING:{
          if ("layout/activity_zalvara_live_multi_event_listing_0".equals(tag)) {
            return new ActivityFenteRioMultiEventListingBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_zalvara_live_multi_event_listing is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSHAADILIVEONBOARDING:{
          if ("layout/activity_zalvara_live_onboarding_0".equals(tag)) {
            return new ActivityFenteRioOnboardingBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_zalvara_live_onboarding is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSHAADIMEETSETTINGS:{
          if ("layout/activity_zalvara_meet_settings_0".equals(tag)) {
            return new ActivityZalvaraMeetSettingsBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_zalvara_meet_settings is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSHAADIVOIPSETTINGS:{
          if ("layout/activity_zalvara_voip_settings_0".equals(tag)) {
            return new ActivityZalvaraVoipSettingsBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_zalvara_voip_settings is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSHOWHQPROFILE:{
          if ("layout/activity_show_hq_profile_0".equals(tag)) {
            return new ActivityShowHqProfileBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_show_hq_profile is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYVOICECALL:{
          if ("layout/activity_voice_call_0".equals(tag)) {
            return new ActivityVoiceCallBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_voice_call is invalid. Received: " + tag);
        }
        case  LAYOUT_APPRATINGCONCLUSIONSCREEN:{
          if ("layout/apprating_conclusion_screen_0".equals(tag)) {
            return new AppratingConclusionScreenBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for apprating_conclusion_screen is invalid. Received: " + tag);
        }
        case  LAYOUT_APPRATINGCONCLUSIONSCREENV2:{
          // The suffix "_v2" belongs to the layout name, so the tag ends "_v2_0". The trailing
          // "_0" is separate from it.
          if ("layout/apprating_conclusion_screen_v2_0".equals(tag)) {
            return new AppratingConclusionScreenV2Binding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for apprating_conclusion_screen_v2 is invalid. Received: " + tag);
        }
        case  LAYOUT_APPRATINGSATISFIEDSCREEN:{
          if ("layout/apprating_satisfied_screen_0".equals(tag)) {
            return new AppratingSatisfiedScreenBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for apprating_satisfied_screen is invalid. Received: " + tag);
        }
        case  LAYOUT_APPRATINGUNSATISFIEDSCREEN:{
          if ("layout/apprating_unsatisfied_screen_0".equals(tag)) {
            return new AppratingUnsatisfiedScreenBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for apprating_unsatisfied_screen is invalid. Received: " + tag);
        }
    }
    // Reached only when layoutId matches no case. Returning null here is the sole path for an
    // unrecognised id. Every matched id either returns a binding or throws.
    return null;
  }

}
