/*
 * Effect wrapping one Profile; equality delegates to Profile's own equals.
 */
package app.profile.viewmodel

import com.zalvara.android.ui.profile.detail.data.Profile

data class SimilarProfilesState(val profile: Profile): ProfileEffect()
