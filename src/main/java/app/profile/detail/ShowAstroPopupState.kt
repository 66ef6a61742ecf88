/*
 * State carrying the horoscope and user name for an astro popup.
 */
package app.profile.detail

import com.zalvara.android.ui.profile.detail.data.Horoscope

data class ShowAstroPopupState(
    val horoscope: Horoscope,
    val userName: String,
) : ProfileDetailState()
