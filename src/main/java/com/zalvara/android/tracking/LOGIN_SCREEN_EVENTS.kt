/*
 * Each constant is one login-screen action, all in lower case with a login_ prefix, covering
 * password, OTP, email and mobile login paths plus reactivation and sign-up taps.
 */
package com.zalvara.android.tracking

/** Login screen actions that are tracked. */
enum class LOGIN_SCREEN_EVENTS {
    login_deactivated_profile,
    login_error_sign_up_click,
    login_forgot_password_click,
    login_in_rog,
    login_invalid_otp,
    login_login_click,
    login_login_with_otp_click,
    /**
     * Limit-exceeded outcomes are kept apart by step: verifying, resending and sending an OTP.
     */
    login_otp_verification_error_limit_exceed,
    login_reactivate_layer_cancel_click,
    login_reactivate_layer_reactivate_click,
    login_resend_otp_click,
    login_resend_otp_error_limit_exceed,
    login_send_otp_error_limit_exceed,
    login_send_otp_success,
    login_sign_up_click,
    login_with_email_id_click,
    login_with_email_id_success,
    login_with_email_not_registered,
    /**
     * Mobile login has separate outcomes for multiple profiles, an unregistered number and an
     * unverified number.
     */
    login_with_mobile_multiple_profile,
    login_with_mobile_no_click,
    login_with_mobile_no_success,
    login_with_mobile_not_registered,
    login_with_mobile_not_verified,
    login_with_otp_email_id_click,
    login_with_otp_email_id_success,
    login_with_otp_mobile_no_click,
    login_with_otp_mobile_no_success
}
