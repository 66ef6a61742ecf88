/*
 * Creates each tab's fragment when the pager asks for it and fills that fragment's bundle with the
 * tab's own arguments plus its position, title and list types. The pager keeps only the current
 * fragment resumed.
 */
package profiletabs

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import app.matches.list.TabItem

/** The section's tab screens, each given its tab's position, title, lists and arguments. */
class TabPagerAdapter(fragmentManager: FragmentManager, private val tabs: List<TabItem>) :
    FragmentStatePagerAdapter(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    override fun getCount() = tabs.size

    override fun getPageTitle(position: Int) = tabs[position].titleRes

    override fun getItem(position: Int): Fragment {
        val tab = tabs[position]
        return tab.fragmentProvider.create().apply {
            // Any arguments the provider already set are kept and added to. The tab's own
            // arguments go in first, so a "tab_index" or "tab_title" key among them is overwritten
            // by the values below.
            arguments = (arguments ?: Bundle()).apply {
                tab.arguments?.let(::putAll)
                putInt("tab_index", position)
                putString("tab_title", tab.titleRes)
                tab.profileType?.let { putString("profile_type", it.name) }
                tab.additionalTypes?.let { types -> putStringArrayList("profile_types", ArrayList(types.map { it.name })) }
                tab.screen?.let { putString("inbox_screen", it.name) }
            }
        }
    }
}
