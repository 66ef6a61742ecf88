package com.zalvara.android.data.preference

import android.content.Context
import com.zalvara.android.ui.profile.detail.data.GenderEnum

object PreferenceManager {
    /** "him" or "her": how texts name the member's partners, by the member's gender. */
    @JvmStatic
    fun getHimHerPartner(context: Context): String =
        if (AppPreferenceHelper.getInstance(context).gender == GenderEnum.MALE) "her" else "him"

    /** "He" or "She": how texts open with the member's partner, by the member's gender. */
    @JvmStatic
    fun getHeSheUpperCasePartner(context: Context): String =
        if (AppPreferenceHelper.getInstance(context).gender == GenderEnum.MALE) "She" else "He"

    /** "his" or "her": whose things texts name, by the member's partner's gender. */
    @JvmStatic
    fun getHisHerPartner(context: Context): String =
        if (AppPreferenceHelper.getInstance(context).gender == GenderEnum.MALE) "her" else "his"
}
