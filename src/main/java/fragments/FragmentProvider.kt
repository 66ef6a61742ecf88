package fragments

import androidx.fragment.app.Fragment

/** Builds a tab's screen when the tab is first shown. */
fun interface FragmentProvider {
    fun create(): Fragment
}
