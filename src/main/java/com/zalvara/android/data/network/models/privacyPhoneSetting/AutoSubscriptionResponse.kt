/*
 * Kept as JSON under auto_subscription_response; a new instance replaces a missing entry.
 */
package com.zalvara.android.data.network.models.privacyPhoneSetting

class AutoSubscriptionResponse
