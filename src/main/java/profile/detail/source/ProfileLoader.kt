/*
 * Contract for loading a profile by id and decorator type as a Resource stream, optionally
 * recording the view.
 */
package profile.detail.source

import androidx.lifecycle.LiveData
import com.zalvara.android.data.retrofitwrapper.Resource
import com.zalvara.android.repo.profile.decorators.DECORATOR
import com.zalvara.android.ui.profile.detail.data.Profile

interface ProfileLoader {

    fun load(profileId:String, type: DECORATOR, recordView:Boolean): LiveData<Resource<Profile>>

}
