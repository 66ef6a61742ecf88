package com.zalvara.android.repo.auth.batch

import com.zalvara.android.data.network.models.AuthData
import com.zalvara.android.data.network.soa_api.base.GenericData

/** The launch batch's answer: the silent re-login and the member batch in one. */
data class LaunchBatchResponse(val updateLogin: GenericData<AuthData>, val batch: MemberAndAppData)
