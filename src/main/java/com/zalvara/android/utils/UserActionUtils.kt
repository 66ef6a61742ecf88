package com.zalvara.android.utils

import app.di3.InjectorHolder
import com.zalvara.android.data.network.models.MiniProfileData

object UserActionUtils {
    /** After an action on [profile] from its page, the stored profile is fetched again so the lists show its new CTA. */
    fun updateCtaNewActionStateToDb(profile: MiniProfileData) = InjectorHolder.injector.getProfileDetailRepo().openProfilePage(profile.memberlogin)
}
