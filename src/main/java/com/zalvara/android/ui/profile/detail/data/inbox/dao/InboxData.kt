/*
 * Pairs a profile id with its invitation data and details, stored as one inbox row.
 */
package com.zalvara.android.ui.profile.detail.data.inbox.dao

import com.zalvara.android.ui.profile.detail.data.InvitationData
import com.zalvara.android.ui.profile.detail.data.InvitationDetails

data class InboxData(val profileId: String, val invitationData: InvitationData, val invitationDetails: InvitationDetails)
