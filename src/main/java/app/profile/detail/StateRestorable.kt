package app.profile.detail

import android.os.Bundle

/**
 * Interface for classes that can restore their state
 */
interface StateRestorable {
    /**
     * Bundle may be null, so implementations must cope with having nothing to restore.
     */
    fun restoreState(bundle: Bundle?)
}
