package com.zalvara.android.ui.chat.meet_tab

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import app.binding.MeetFragmentBinding
import app.di3.InjectorHolder
import com.justadeveloper96.helpers.arch.Status
import com.patelshaadi.android.R
import com.zalvara.android.ui.base.BaseFragment
import databinding.ItemMeetLogBindingImpl
import javax.inject.Inject

/** The chat tab's meets: the member's meet calls with other members, newest first. */
class MeetsFragment : BaseFragment() {

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    private lateinit var binding: MeetFragmentBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        InjectorHolder.injector.inject(this)
        binding = MeetFragmentBinding.inflate(inflater, container)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val adapter = MeetsAdapter()
        binding.meetsList.adapter = adapter
        ViewModelProvider(this, viewModelFactory).get(MeetsViewModel::class.java).meets.observe(viewLifecycleOwner) {
            binding.progress.isVisible = it.status == Status.LOADING
            adapter.meets = it.data.orEmpty()
            binding.message.text = when {
                it.status == Status.LOADING -> null
                it.status != Status.SUCCESS -> getString(R.string.meets_error)
                adapter.meets.isEmpty() -> getString(R.string.meets_empty)
                else -> null
            }
            binding.message.isVisible = binding.message.text.isNotEmpty()
        }
    }

    private class MeetsAdapter : RecyclerView.Adapter<MeetOnlineMemberViewHolder>() {
        var meets: List<MeetLog> = emptyList()
            set(value) {
                field = value
                notifyDataSetChanged()
            }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            MeetOnlineMemberViewHolder(ItemMeetLogBindingImpl.inflate(LayoutInflater.from(parent.context), parent))

        override fun onBindViewHolder(holder: MeetOnlineMemberViewHolder, position: Int) = holder.bind(meets[position])

        override fun getItemCount() = meets.size
    }
}
