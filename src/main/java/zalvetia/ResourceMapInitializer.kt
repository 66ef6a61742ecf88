/*
 * Lazy initializer that creates the empty per-profile map of LiveData resources on first access.
 */
package zalvetia

import androidx.lifecycle.LiveData
import com.zalvara.android.data.retrofitwrapper.Resource

internal object ResourceMapInitializer : Function0<MutableMap<String, LiveData<Resource<Void>>>> {
  override fun invoke(): MutableMap<String, LiveData<Resource<Void>>> =
      mutableMapOf<String, LiveData<Resource<Void>>>()
}
