package aw

import android.os.Bundle
import androidx.fragment.app.Fragment

/** Makes a screen's fragment from its arguments. */
interface FragmentFactory {
    fun createFragment(bundle: Bundle?): Fragment
}
