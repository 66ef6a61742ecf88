package com.zalvara.android;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import app.binding.FragmentDrEmailVerificationBinding;
import app.binding.FragmentDrV2Binding;
import app.binding.FragmentEditEmailBinding;
import app.binding.FragmentEmailVerificationLayerBinding;
import app.binding.FragmentExpiringInboxListV2Binding;
import app.binding.FragmentExpiringListInboxBinding;
import app.binding.FragmentHideStatusBinding;
import app.binding.FragmentIdVerificationSuccessBinding;
import app.binding.FragmentImagePickerOptionsBinding;
import app.binding.FragmentInboxSettingsBinding;
import app.binding.FragmentLocationPermissionDeniedBottomSheetBinding;
import app.binding.FragmentRensaToIncomeSelectionBinding;
import app.binding.FragmentRensaToRangeSelectionBinding;
import app.binding.FragmentRensaToSelection2Binding;
import app.binding.FragmentRensaToSelectionsBinding;
import app.binding.FragmentRensaToSelectionsRedesignBinding;
import app.binding.FragmentMatchPoolsBinding;
import app.binding.FragmentMatchesBinding;
import app.binding.FragmentMatchesNearMeBinding;
import app.binding.FragmentGalneRioComponentBinding;
import app.binding.FragmentMatchesSwitcherBinding;
import app.binding.FragmentMeetAvailabilityDialogBinding;
import app.binding.FragmentMeetFeedbackBinding;
import app.binding.FragmentMeetPreferencesDialogBinding;
import app.binding.FragmentMeetSettingsConfirmationBottomsheetBinding;
import app.binding.FragmentMemberPhotoBinding;
import app.binding.FragmentMemberPhotoFullScreenCarouselBinding;
import app.binding.FragmentMobileCountryCodeOptionsLayerBinding;
import app.binding.FragmentMoreMatchesBinding;
import binding.FragmentMyDashboardBinding;
import app.binding.FragmentNearMePermissionLayerBinding;
import app.binding.FragmentNearMePermissionLayerV24Binding;
import app.binding.FragmentNewPtpScreenBinding;
import app.binding.FragmentNewPtpScreenXxhdpiBinding;
import app.binding.FragmentNewPtpScreenXxxhdpiBinding;
import app.binding.FragmentNotificationCenterBinding;
import app.binding.FragmentOrderSummaryBottomSheetDialogBinding;
import app.binding.FragmentPhoneVarifiedBinding;
import app.binding.FragmentPhoneVerifyGamificationBinding;
import app.binding.FragmentPhoneVerifyGamificationV28Binding;
import app.binding.FragmentPhotoPrivacySettingDialogBinding;
import app.binding.FragmentPremiumBottomNavAboutLapsedBinding;
import app.binding.FragmentPremiumBottomNavContainerBinding;
import app.binding.FragmentPremiumBottomNavLapsedBinding;
import app.binding.FragmentPremiumBottomNavPremiumBinding;
import app.binding.FragmentPremiumBottomNavVipBinding;
import app.binding.FragmentPremiumStopPageBinding;
import app.binding.FragmentProfileDetailPagerDrV2Binding;
import app.binding.FragmentProfileDetailPagerV2Binding;
import app.binding.FragmentProfileDetailV2Binding;
import app.binding.FragmentProfileListContainerBinding;
import app.binding.FragmentPtpScreenBinding;
import app.binding.FragmentRecentChatBinding;
import app.binding.FragmentRedirectionProfileDetailBinding;

/**
 * Maps layout ids to their generated binding classes. Each id has one binding class per layout
 * variant, and the root view's tag says which variant was inflated.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

    // Creates the binding for internal layout indices 101-150, checking the root view's tag
    private final ViewDataBinding createBinding4(DataBindingComponent view, View child, int layoutId, Object tag) {
        // Ids 101 to 150 are handled here. Any other id falls to the default branch and gets null
        // rather than an exception.
        switch (layoutId) {
            case 101:
                // The tag must equal the expected string exactly, suffix included. The string
                // literal is the receiver, so a null tag simply fails the match and ends in the
                // exception below instead of a NullPointerException.
                if ("layout/fragment_dr_email_verification_0".equals(tag)) {
                    return new FragmentDrEmailVerificationBinding(view, child);
                }
                // A known id with an unknown or null tag always throws. The message carries the
                // received tag, so a layout inflated from an unexpected resource folder shows up
                // directly in the error.
                throw new IllegalArgumentException("The tag for fragment_dr_email_verification is invalid. Received: " + tag);
            case 102:
                if ("layout/fragment_dr_v2_0".equals(tag)) {
                    return new FragmentDrV2Binding(view, child);
                }
                throw new IllegalArgumentException("The tag for fragment_dr_v2 is invalid. Received: " + tag);
            case 103:
                if ("layout/fragment_edit_email_0".equals(tag)) {
                    return new FragmentEditEmailBinding(view, child);
                }
                throw new IllegalArgumentException("The tag for fragment_edit_email is invalid. Received: " + tag);
            case 104:
                if ("layout/fragment_email_verification_layer_0".equals(tag)) {
                    return new FragmentEmailVerificationLayerBinding(view, child);
                }
                throw new IllegalArgumentException("The tag for fragment_email_verification_layer is invalid. Received: " + tag);
            case 105:
                if ("layout/fragment_expiring_inbox_list_v2_0".equals(tag)) {
                    return new FragmentExpiringInboxListV2Binding(view, child);
                }
                throw new IllegalArgumentException("The tag for fragment_expiring_inbox_list_v2 is invalid. Received: " + tag);
            case 106:
                // Only the layout-v21 tag is accepted for this id. A root tagged with a plain
                // "layout/" prefix is rejected even though the layout name matches.
                if ("layout-v21/fragment_expiring_list_inbox_0".equals(tag)) {
                    return new FragmentExpiringListInboxBinding(view, child);
                }
                throw new IllegalArgumentException("The tag for fragment_expiring_list_inbox is invalid. Received: " + tag);
            case 107:
                if ("layout/fragment_hide_status_0".equals(tag)) {
                    return new FragmentHideStatusBinding(view, child);
                }
                throw new IllegalArgumentException("The tag for fragment_hide_status is invalid. Received: " + tag);
            case 108:
                if ("layout/fragment_id_verification_success_0".equals(tag)) {
                    return new FragmentIdVerificationSuccessBinding(view, child);
                }
                throw new IllegalArgumentException("The tag for fragment_id_verification_success is invalid. Received: " + tag);
            case 109:
                if ("layout/fragment_image_picker_options_0".equals(tag)) {
                    return new FragmentImagePickerOptionsBinding(view, child);
                }
                throw new IllegalArgumentException("The tag for fragment_image_picker_options is invalid. Received: " + tag);
            case 110:
                if ("layout/fragment_inbox_settings_0".equals(tag)) {
                    return new FragmentInboxSettingsBinding(view, child);
                }
                throw new IllegalArgumentException("The tag for fragment_inbox_settings is invalid. Received: " + tag);
            case 111:
                if ("layout/fragment_location_permission_denied_bottom_sheet_0".equals(tag)) {
                    return new FragmentLocationPermissionDeniedBottomSheetBinding(view, child);
                }
                throw new IllegalArgumentException("The tag for fragment_location_permission_denied_bottom_sheet is invalid. Received: " + tag);
            case 112:
                if ("layout/fragment_match_pool_income_selection_0".equals(tag)) {
                    return new FragmentRensaToIncomeSelectionBinding(view, child);
                }
                throw new IllegalArgumentException("The tag for fragment_match_pool_income_selection is invalid. Received: " + tag);
            case 113:
                if ("layout/fragment_match_pool_range_selection_0".equals(tag)) {
                    return new FragmentRensaToRangeSelectionBinding(view, child);
                }
                throw new IllegalArgumentException("The tag for fragment_match_pool_range_selection is invalid. Received: " + tag);
            case 114:
                if ("layout/fragment_match_pool_selection2_0".equals(tag)) {
                    return new FragmentRensaToSelection2Binding(view, child);
                }
                throw new IllegalArgumentException("The tag for fragment_match_pool_selection2 is invalid. Received: " + tag);
            case 115:
                if ("layout/fragment_match_pool_selections_0".equals(tag)) {
                    return new FragmentRensaToSelectionsBinding(view, child);
                }
                throw new IllegalArgumentException("The tag for fragment_match_pool_selections is invalid. Received: " + tag);
            case 116:
                if ("layout/fragment_match_pool_selections_redesign_0".equals(tag)) {
                    return new FragmentRensaToSelectionsRedesignBinding(view, child);
                }
                throw new IllegalArgumentException("The tag for fragment_match_pool_selections_redesign is invalid. Received: " + tag);
            case 117:
                // Like 106, this id accepts only the layout-v21 variant, so the tag must keep that
                // folder prefix.
                if ("layout-v21/fragment_match_pools_0".equals(tag)) {
                    return new FragmentMatchPoolsBinding(view, child);
                }
                throw new IllegalArgumentException("The tag for fragment_match_pools is invalid. Received: " + tag);
            case 118:
                if ("layout/fragment_matches_0".equals(tag)) {
                    return new FragmentMatchesBinding(view, child);
                }
                throw new IllegalArgumentException("The tag for fragment_matches is invalid. Received: " + tag);
            case 119:
                if ("layout/fragment_matches_near_me_0".equals(tag)) {
                    return new FragmentMatchesNearMeBinding(view, child);
                }
                throw new IllegalArgumentException("The tag for fragment_matches_near_me is invalid. Received: " + tag);
            case 120:
                if ("layout/fragment_matches_stack_component_0".equals(tag)) {
                    return new FragmentGalneRioComponentBinding(view, child);
                }
                throw new IllegalArgumentException("The tag for fragment_matches_stack_component is invalid. Received: " + tag);
            case 121:
                if ("layout/fragment_matches_switcher_0".equals(tag)) {
                    return new FragmentMatchesSwitcherBinding(view, child);
                }
                throw new IllegalArgumentException("The tag for fragment_matches_switcher is invalid. Received: " + tag);
            case 122:
                if ("layout/fragment_meet_availability_dialog_0".equals(tag)) {
                    return new FragmentMeetAvailabilityDialogBinding(view, child);
                }
                throw new IllegalArgumentException("The tag for fragment_meet_availability_dialog is invalid. Received: " + tag);
            case 123:
                if ("layout/fragment_meet_feedback_0".equals(tag)) {
                    return new FragmentMeetFeedbackBinding(view, child);
                }
                throw new IllegalArgumentException("The tag for fragment_meet_feedback is invalid. Received: " + tag);
            case 124:
                if ("layout/fragment_meet_preferences_dialog_0".equals(tag)) {
                    return new FragmentMeetPreferencesDialogBinding(view, child);
                }
                throw new IllegalArgumentException("The tag for fragment_meet_preferences_dialog is invalid. Received: " + tag);
            case 125:
                if ("layout/fragment_meet_settings_confirmation_bottomsheet_0".equals(tag)) {
                    return new FragmentMeetSettingsConfirmationBottomsheetBinding(view, child);
                }
                throw new IllegalArgumentException("The tag for fragment_meet_settings_confirmation_bottomsheet is invalid. Received: " + tag);
            case 126:
                if ("layout/fragment_member_photo_0".equals(tag)) {
                    return new FragmentMemberPhotoBinding(view, child);
                }
                throw new IllegalArgumentException("The tag for fragment_member_photo is invalid. Received: " + tag);
            case 127:
                if ("layout/fragment_member_photo_full_screen_carousel_0".equals(tag)) {
                    return new FragmentMemberPhotoFullScreenCarouselBinding(view, child);
                }
                throw new IllegalArgumentException("The tag for fragment_member_photo_full_screen_carousel is invalid. Received: " + tag);
            case 128:
                if ("layout/fragment_mobile_country_code_options_layer_0".equals(tag)) {
                    return new FragmentMobileCountryCodeOptionsLayerBinding(view, child);
                }
                throw new IllegalArgumentException("The tag for fragment_mobile_country_code_options_layer is invalid. Received: " + tag);
            case 129:
                if ("layout/fragment_more_matches_0".equals(tag)) {
                    return new FragmentMoreMatchesBinding(view, child);
                }
                throw new IllegalArgumentException("The tag for fragment_more_matches is invalid. Received: " + tag);
            case 130:
                // The tag and the error message name fragment_my_zalvara, but the class built is
                // FragmentMyDashboardBinding. Matching goes by the tag string alone, so renaming
                // the class leaves this check unaffected, while renaming the layout file changes
                // the tag it must match.
                if ("layout/fragment_my_zalvara_0".equals(tag)) {
                    return new FragmentMyDashboardBinding(view, child);
                }
                throw new IllegalArgumentException("The tag for fragment_my_zalvara is invalid. Received: " + tag);
            case 131:
                // This id has two variants. The default folder and layout-v24 each get their own
                // binding class, since each variant can hold different views. The tags differ only
                // in prefix, so at most one branch can match and their order does not change the
                // result.
                if ("layout/fragment_near_me_permission_layer_0".equals(tag)) {
                    return new FragmentNearMePermissionLayerBinding(view, child);
                }
                // A layout-v24 root gets the V24 binding. If a new variant folder is added for
                // this layout, its tag needs a branch here too, or it reaches the exception.
                if ("layout-v24/fragment_near_me_permission_layer_0".equals(tag)) {
                    return new FragmentNearMePermissionLayerV24Binding(view, child);
                }
                throw new IllegalArgumentException("The tag for fragment_near_me_permission_layer is invalid. Received: " + tag);
            case 132:
                // This id has three density variants: layout-xxhdpi, default and layout-xxxhdpi.
                // Each has its own binding class. All three tags are distinct strings, so checking
                // xxhdpi first does not shadow the others.
                if ("layout-xxhdpi/fragment_new_ptp_screen_0".equals(tag)) {
                    return new FragmentNewPtpScreenXxhdpiBinding(view, child);
                }
                // The plain "layout/" tag matches only the default folder's inflation. A root
                // inflated from a density folder carries that folder's prefix and is caught by the
                // branch for that folder.
                if ("layout/fragment_new_ptp_screen_0".equals(tag)) {
                    return new FragmentNewPtpScreenBinding(view, child);
                }
                // The xxxhdpi variant gets its own class, separate from xxhdpi, even though both
                // are density buckets. Pairing either tag with the other class would bind against
                // views that may not exist in that file.
                if ("layout-xxxhdpi/fragment_new_ptp_screen_0".equals(tag)) {
                    return new FragmentNewPtpScreenXxxhdpiBinding(view, child);
                }
                throw new IllegalArgumentException("The tag for fragment_new_ptp_screen is invalid. Received: " + tag);
            case 133:
                if ("layout/fragment_notification_center_0".equals(tag)) {
                    return new FragmentNotificationCenterBinding(view, child);
                }
                throw new IllegalArgumentException("The tag for fragment_notification_center is invalid. Received: " + tag);
            case 134:
                if ("layout/fragment_order_summary_bottom_sheet_dialog_0".equals(tag)) {
                    return new FragmentOrderSummaryBottomSheetDialogBinding(view, child);
                }
                throw new IllegalArgumentException("The tag for fragment_order_summary_bottom_sheet_dialog is invalid. Received: " + tag);
            case 135:
                if ("layout/fragment_phone_varified_0".equals(tag)) {
                    return new FragmentPhoneVarifiedBinding(view, child);
                }
                throw new IllegalArgumentException("The tag for fragment_phone_varified is invalid. Received: " + tag);
            case 136:
                // The layout-v28 variant is checked before the default one. Since the tags are
                // distinct, either order gives the same binding. What matters is that each tag is
                // paired with its own class.
                if ("layout-v28/fragment_phone_verify_gamification_0".equals(tag)) {
                    return new FragmentPhoneVerifyGamificationV28Binding(view, child);
                }
                // The default-folder variant of the same layout gets the class without the V28
                // suffix.
                if ("layout/fragment_phone_verify_gamification_0".equals(tag)) {
                    return new FragmentPhoneVerifyGamificationBinding(view, child);
                }
                throw new IllegalArgumentException("The tag for fragment_phone_verify_gamification is invalid. Received: " + tag);
            case 137:
                if ("layout/fragment_photo_privacy_setting_dialog_0".equals(tag)) {
                    return new FragmentPhotoPrivacySettingDialogBinding(view, child);
                }
                throw new IllegalArgumentException("The tag for fragment_photo_privacy_setting_dialog is invalid. Received: " + tag);
            case 138:
                if ("layout/fragment_premium_bottom_nav_about_lapsed_0".equals(tag)) {
                    return new FragmentPremiumBottomNavAboutLapsedBinding(view, child);
                }
                throw new IllegalArgumentException("The tag for fragment_premium_bottom_nav_about_lapsed is invalid. Received: " + tag);
            case 139:
                if ("layout/fragment_premium_bottom_nav_container_0".equals(tag)) {
                    return new FragmentPremiumBottomNavContainerBinding(view, child);
                }
                throw new IllegalArgumentException("The tag for fragment_premium_bottom_nav_container is invalid. Received: " + tag);
            case 140:
                if ("layout/fragment_premium_bottom_nav_lapsed_0".equals(tag)) {
                    return new FragmentPremiumBottomNavLapsedBinding(view, child);
                }
                throw new IllegalArgumentException("The tag for fragment_premium_bottom_nav_lapsed is invalid. Received: " + tag);
            case 141:
                if ("layout/fragment_premium_bottom_nav_premium_0".equals(tag)) {
                    return new FragmentPremiumBottomNavPremiumBinding(view, child);
                }
                throw new IllegalArgumentException("The tag for fragment_premium_bottom_nav_premium is invalid. Received: " + tag);
            case 142:
                if ("layout/fragment_premium_bottom_nav_vip_0".equals(tag)) {
                    return new FragmentPremiumBottomNavVipBinding(view, child);
                }
                throw new IllegalArgumentException("The tag for fragment_premium_bottom_nav_vip is invalid. Received: " + tag);
            case 143:
                if ("layout/fragment_premium_stop_page_0".equals(tag)) {
                    return new FragmentPremiumStopPageBinding(view, child);
                }
                throw new IllegalArgumentException("The tag for fragment_premium_stop_page is invalid. Received: " + tag);
            case 144:
                if ("layout/fragment_profile_detail_pager_dr_v2_0".equals(tag)) {
                    return new FragmentProfileDetailPagerDrV2Binding(view, child);
                }
                throw new IllegalArgumentException("The tag for fragment_profile_detail_pager_dr_v2 is invalid. Received: " + tag);
            case 145:
                if ("layout/fragment_profile_detail_pager_v2_0".equals(tag)) {
                    return new FragmentProfileDetailPagerV2Binding(view, child);
                }
                throw new IllegalArgumentException("The tag for fragment_profile_detail_pager_v2 is invalid. Received: " + tag);
            case 146:
                if ("layout/fragment_profile_detail_v2_0".equals(tag)) {
                    return new FragmentProfileDetailV2Binding(view, child);
                }
                throw new IllegalArgumentException("The tag for fragment_profile_detail_v2 is invalid. Received: " + tag);
            case 147:
                if ("layout/fragment_profile_list_container_0".equals(tag)) {
                    return new FragmentProfileListContainerBinding(view, child);
                }
                throw new IllegalArgumentException("The tag for fragment_profile_list_container is invalid. Received: " + tag);
            case 148:
                if ("layout/fragment_ptp_screen_0".equals(tag)) {
                    return new FragmentPtpScreenBinding(view, child);
                }
                throw new IllegalArgumentException("The tag for fragment_ptp_screen is invalid. Received: " + tag);
            case 149:
                if ("layout/fragment_recent_chat_0".equals(tag)) {
                    return new FragmentRecentChatBinding(view, child);
                }
                throw new IllegalArgumentException("The tag for fragment_recent_chat is invalid. Received: " + tag);
            case 150:
                if ("layout/fragment_redirection_profile_detail_0".equals(tag)) {
                    return new FragmentRedirectionProfileDetailBinding(view, child);
                }
                throw new IllegalArgumentException("The tag for fragment_redirection_profile_detail is invalid. Received: " + tag);
            default:
                // Null here means the id is outside this method's range, not that a tag failed to
                // match. Tag mismatches for ids in range always throw instead.
                return null;
        }
    }
}
