package app.stoppage

import androidx.fragment.app.Fragment
import com.zalvara.android.ui.stoppage.PhotoUploadStoppageBCaseFragment
import com.zalvara.android.ui.stoppage.PhotoUploadStoppageFragment

/**
 * Simple factory that creates stoppage fragments.
 */
class StoppageFragmentFactory {

    /**
     * Creates B-case stoppage fragment
     */
    fun createBCaseFragment(): Fragment {
        // Each call builds a new instance; nothing is cached.
        return PhotoUploadStoppageBCaseFragment()
    }

    companion object {
        /**
         * Check if an object is a stoppage fragment
         */
        fun isStoppageFragment(obj: Any): Boolean {
            // Only these two fragment types count; any other object, including other Fragment
            // subclasses, gives false.
            return obj is PhotoUploadStoppageBCaseFragment ||
                   obj is PhotoUploadStoppageFragment
        }
    }
}
