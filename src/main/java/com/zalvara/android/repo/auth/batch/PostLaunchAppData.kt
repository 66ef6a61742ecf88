/*
 * Carries the near me coach mark data returned by the post-launch batch.
 */
package com.zalvara.android.repo.auth.batch

import com.zalvara.android.data.network.soa_api.base.GenericData
import nearme.NearMeCoachMarkData

data class PostLaunchAppData(val nearMeCoachMarkData: GenericData<NearMeCoachMarkData>)
