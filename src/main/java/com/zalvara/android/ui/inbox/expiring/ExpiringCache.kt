/*
 * Names under which expiring-interest flags are stored on the device.
 */
package com.zalvara.android.ui.inbox.expiring

enum class ExpiringCache { MAIN_COACHMARK, ACTIVATED, DETAIL_COACHMARK }
