/*
 * Supplies a RecyclerView adapter delegate for profile sections whose key is one of a fixed set of
 * v2 names. isForSection decides which Section items it takes, createViewHolder inflates the bound
 * layout, and bindViewHolder passes each Section to the holder, which receives the BaseView
 * listener.
 */
package delegates

import android.app.Activity
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.binding.ListItemDelegateOldSectionDataV3Binding
import com.patelshaadi.android.R
import com.zalvara.android.ui.profile.detail.data.Section
import com.zalvara.android.utils.IViewHolder
import adapter.AdapterDelegate
import app.profile.actions.BaseView

class OldSectionDataDelegate(
    context: Activity,
    private val actionListener: BaseView
) : AdapterDelegate<Section> {
    override fun createViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        // attachToRoot is false because RecyclerView attaches the row itself; parent is passed so
        // the layout params are resolved.
        val binding = ListItemDelegateOldSectionDataV3Binding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )
        return OldSectionDataViewHolder(binding, actionListener)

    }

    /**
     * Matching is exact and case-sensitive: "matchingDatav2" is accepted, but "matchingDatav3" or
     * "MatchingDatav2" is not.
     */
    override fun isForSection(item: Section): Boolean {
        return listOf(
            "matchingDatav2",
            "basicInfoAndLifestylev2",
            "contactDetailv2",
            "contactDetailPremiumv2",
            "backgroundDetailsv2",
            "astroDetailsv2",
            "familyDetailsv2",
            "educationAndCareerv2",
            "educationAndCareerPremiumv2",
            "partnerPreferencesComparisonv2",
            "interestsAndMorev2"
        )
            .contains(item.section)
    }

    /**
     * The cast expects a holder built by this delegate's createViewHolder; any other holder type
     * throws ClassCastException.
     */
    override fun bindViewHolder(item: Section, viewHolder: RecyclerView.ViewHolder) {
        (viewHolder as OldSectionDataViewHolder).bind(item)
    }

    override fun getLayoutResId() = R.layout.list_item_delegate_old_section_data_v3


    inner class OldSectionDataViewHolder(
        binding: ListItemDelegateOldSectionDataV3Binding,
        private val listener: BaseView
    ): RecyclerView.ViewHolder(binding.root),IViewHolder {

        fun bind(data: Section){

        }

        override fun clearResources() {

        }

    }


}
