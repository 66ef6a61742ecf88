/*
 * Lists the member's meet call logs and opens the other member's profile when a row is tapped.
 * Dependencies are injected in onCreateView, before onViewCreated uses viewModelFactory. A
 * fragment-scoped MeetsViewModel supplies a Resource of logs. Each update sets the spinner, the
 * adapter's list and a message line, and MeetsAdapter passes the tapped MeetLog to openProfile.
 */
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
import app.profile.detail.ProfileDetailIntentFactory
import app.profile.gamification.ProfileLorreDorObserver
import chatlisting.ChatListingTracking
import com.justadeveloper96.helpers.arch.Status
import com.patelshaadi.android.R
import com.zalvara.android.ui.chat.meet.GetProfilesForCall
import com.zalvara.android.ui.chat.meet.IZalvaraMeetManager
import com.zalvara.android.ui.chat.meet.IZalvaraMeetRepo
import com.zalvara.android.ui.chat.meet.MeetPermissionState
import com.zalvara.android.ui.matches.BaseFragment
import com.zalvara.android.ui.profile.itsamatch.ExperimentBucket
import databinding.ItemMeetLogBindingImpl
import javax.inject.Inject
import javax.inject.Provider
import repository.Repository

/** The chat tab's meets: the member's meet calls with other members, newest first. */
class MeetsFragment : BaseFragment() {

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    @Inject
    lateinit var zalvaraMeetManager: IZalvaraMeetManager

    @Inject
    lateinit var profileDetailsIntentHandler: ProfileDetailIntentFactory

    @Inject
    lateinit var getProfilesForCall: GetProfilesForCall

    @Inject
    lateinit var zalvaraMeetRepo: IZalvaraMeetRepo

    @Inject
    lateinit var premiumPitchLauncher: PremiumPitchLauncher

    @Inject
    lateinit var meetPermissionState: MeetPermissionState

    @Inject
    lateinit var notificationRepo: Repository

    @Inject
    lateinit var voiceCallingExperiment: Provider<ExperimentBucket>

    @Inject
    lateinit var chatListingTracking: ChatListingTracking

    @Inject
    lateinit var onProfilePhotoStatusChange: ProfileLorreDorObserver

    private lateinit var binding: MeetFragmentBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Injection comes first, because onViewCreated reads viewModelFactory and openProfile
        // reads profileDetailsIntentHandler.
        InjectorHolder.injector.inject(this)
        binding = MeetFragmentBinding.inflate(inflater, container)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val adapter = MeetsAdapter(::openProfile)
        binding.meetsList.adapter = adapter
        // The ViewModel is kept per fragment, and observing with viewLifecycleOwner stops updates
        // once the view is destroyed.
        ViewModelProvider(this, viewModelFactory).get(MeetsViewModel::class.java).meets.observe(viewLifecycleOwner) {
            binding.progress.isVisible = it.status == Status.LOADING
            // A null data list is shown as an empty list.
            adapter.meets = it.data.orEmpty()
            // Loading shows no text; a failure shows the error text; a success with no logs shows
            // the empty text; a success with logs shows no text.
            binding.message.text = when {
                it.status == Status.LOADING -> null
                it.status != Status.SUCCESS -> getString(R.string.meets_error)
                adapter.meets.isEmpty() -> getString(R.string.meets_empty)
                else -> null
            }
            // Setting null leaves the TextView empty, so the message is hidden in exactly the
            // cases that have no text.
            binding.message.isVisible = binding.message.text.isNotEmpty()
        }
    }

    /** A meet's row opens the other member's profile, as a profile seen from the meets history. */
    private fun openProfile(meet: MeetLog) = startActivity(profileDetailsIntentHandler.createProfileDetailIntent()
        .putExtra("profile_type", arguments?.getString("profile_type"))
        .putExtra("static", true)
        .putExtra("profile_id", meet.memberlogin)
        .putStringArrayListExtra("profiles", arrayListOf(meet.memberlogin)))

    /**
     * Holds the logs and hands the MeetLog of a tapped row to the callback.
     */
    private class MeetsAdapter(private val onMeetClicked: (MeetLog) -> Unit) : RecyclerView.Adapter<MeetOnlineMemberViewHolder>() {
        var meets: List<MeetLog> = emptyList()
            set(value) {
                field = value
                // Replacing the list redraws every row.
                notifyDataSetChanged()
            }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            MeetOnlineMemberViewHolder(ItemMeetLogBindingImpl.inflate(LayoutInflater.from(parent.context), parent))

        override fun onBindViewHolder(holder: MeetOnlineMemberViewHolder, position: Int) {
            holder.bind(meets[position])
            // The position is read when the row is tapped, not when it is bound, so the click
            // matches the row's current place in the list.
            holder.itemView.setOnClickListener { onMeetClicked(meets[holder.bindingAdapterPosition]) }
        }

        override fun getItemCount() = meets.size
    }
}
