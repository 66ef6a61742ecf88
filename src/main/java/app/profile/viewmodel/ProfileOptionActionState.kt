/*
 * Effect wrapping a Resource<String> result for a profile option action.
 */
package app.profile.viewmodel

import com.zalvara.android.data.retrofitwrapper.Resource

data class ProfileOptionActionState(val actionState: Resource<String>): ProfileEffect()
