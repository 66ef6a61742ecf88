/*
 * Shows one meet log as a name plus a detail line built from the call kind and the outcome.
 * RelationshipModel is field-injected when the holder is created.
 */
package com.zalvara.android.ui.chat.meet_tab

import androidx.recyclerview.widget.RecyclerView
import app.di3.InjectorHolder
import com.patelshaadi.android.R
import com.zalvara.android.model.relationship.RelationshipModel
import com.zalvara.android.ui.chat.meet.receivers.CallType
import databinding.ItemMeetLogBindingImpl
import javax.inject.Inject

class MeetOnlineMemberViewHolder(private val binding: ItemMeetLogBindingImpl) : RecyclerView.ViewHolder(binding.root) {

    @Inject
    lateinit var relationshipModel: RelationshipModel

    init {
        InjectorHolder.injector.inject(this)
    }

    fun bind(meet: MeetLog) {
        val context = binding.root.context
        // Only CallType.Video gets the video label; Voice and a null callType both read as voice.
        val type = context.getString(if (meet.callType == CallType.Video) R.string.meets_video_call else R.string.meets_voice_call)
        val outcome = if (meet.duration == 0) context.getString(R.string.meets_missed)
        else context.getString(R.string.meets_minutes, (meet.duration + 59) / 60)
        binding.name.text = meet.name
        binding.detail.text = context.getString(R.string.meets_detail, type, outcome)
    }
}
