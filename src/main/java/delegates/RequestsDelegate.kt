/*
 * Shows the profile-requests section for the keys "profileRequestsv3" and "profileRequestsv2"
 * through one data-bound layout. Each holder puts the BaseView listener on its binding once, when
 * it is created. Each bind then pushes the section footer and a male flag into the binding.
 */
package delegates

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.binding.ListItemDelegateRequestsV3Binding
import com.patelshaadi.android.R
import com.zalvara.android.data.preference.AppPreferenceHelper
import com.zalvara.android.data.preference.gender
import com.zalvara.android.ui.profile.detail.data.GenderEnum
import com.zalvara.android.ui.profile.detail.data.Section
import com.zalvara.android.utils.IViewHolder
import adapter.AdapterDelegate
import app.profile.actions.BaseView

class RequestsDelegate(
    private val actionListener : BaseView
): AdapterDelegate<Section> {
    override fun createViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val binding = ListItemDelegateRequestsV3Binding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )
        return RequestsViewHolder(binding, actionListener)

    }

    /**
     * Exact match on either key; any other value returns false.
     */
    override fun isForSection(item: Section): Boolean {
        return listOf("profileRequestsv3","profileRequestsv2").
        contains(item.section)
    }

    override fun bindViewHolder(item: Section, viewHolder: RecyclerView.ViewHolder) {
        (viewHolder as RequestsViewHolder).bind(item)
    }

    override fun getLayoutResId() =R.layout.list_item_delegate_requests_v3


    inner class RequestsViewHolder(
        private val binding: ListItemDelegateRequestsV3Binding,
        private val listener: BaseView
    ): RecyclerView.ViewHolder(binding.root),IViewHolder{

        init {
            // Set once in init because the listener is the same for every item this holder binds.
            binding.setListener(listener)
        }

        fun bind(data: Section){
            binding.setFooter(data.footer)
            // This is read from AppPreferenceHelper on every bind, so a changed stored gender
            // shows the next time the row binds. It is true only when the stored gender equals
            // GenderEnum.MALE.
            binding.setIsMale(AppPreferenceHelper.getInstance(binding.root.context).gender == GenderEnum.MALE)

        }

        override fun clearResources() {

        }

    }

}
