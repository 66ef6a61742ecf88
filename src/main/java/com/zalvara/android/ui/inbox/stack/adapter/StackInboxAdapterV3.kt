package com.zalvara.android.ui.inbox.stack.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import items.DisplayableItem
import com.patelshaadi.android.R
import com.zalvara.android.ui.inbox.stack.StackInboxViewModel.PitchAction
import com.zalvara.android.ui.matches.revamp.data.ProfileId
import com.zalvara.android.ui.profile.itsamatch.ExperimentBucket
import com.yuyakaido.android.cardstackview.CardStackListener
import com.yuyakaido.android.cardstackview.Direction
import com.yuyakaido.android.cardstackview.internal.CardStackState
import java.lang.ref.WeakReference
import profile.detail.source.ProfileLoader
import app.binding.PremiumPitchStackBinding
import app.binding.StackProfileBinding

class StackInboxAdapterV3(
    private val onTopPositionChanged: (Int, List<DisplayableItem>) -> Unit,
    private val acceptFunction: (DisplayableItem, String) -> Unit,
    private val declineFunction: (DisplayableItem, String) -> Unit,
    private val acceptForClick: () -> Unit,
    private val acceptForClickForAutoSwipe: (String, Boolean) -> Unit,
    private val declineForClick: () -> Unit,
    private val declineForClickForAutoSwipe: (String, Boolean) -> Unit,
    private val itemClickListener: (DisplayableItem) -> Unit,
    private val declineTitleBucket: ExperimentBucket,
    private val upgradeForClick: (Context, String) -> Unit,
    private val positionProvider: ICanProvideTopPosition,
    private val cardStateProvider: ICanProvideCardStatus,
    private val appCompatActivity: AppCompatActivity,
    private val eventJourneyProvider: ICanProvideEventJourney,
    private val profileDecorator: ProfileLoader,
    private val pitchTriggers: Pair<() -> Unit, () -> Unit>,
    private val registerCheckForPremiumPitch: (Pair<String, PitchAction>) -> Unit,
) : ListAdapter<DisplayableItem, StackInboxAdapterV3.StackProfileVH>(DIFF_CALLBACK), CardStackListener {

    companion object {
        val DIFF_CALLBACK: DiffUtil.ItemCallback<DisplayableItem> = object : DiffUtil.ItemCallback<DisplayableItem>() {
            override fun areItemsTheSame(oldItem: DisplayableItem, newItem: DisplayableItem): Boolean {
                return oldItem==newItem
            }

            @SuppressLint("DiffUtilEquals")
            override fun areContentsTheSame(oldItem: DisplayableItem, newItem: DisplayableItem): Boolean {
                return oldItem==newItem
            }
        }
    }

    private var DEFAULT_VIEW_TYPE = 0
    private val PREMIUM_PITCH_VIEW_TYPE = 1
    private var mTopPosition = 0
    var isEnableAcceptDeclineFunction = true

    fun onItemClickedOnViewHolder(holder: StackProfileVH, position: Int) {
        if (position < 0) {
            notifyItemChanged(0)
            return
        }
        getItem(position)?.let {
            itemClickListener(it)
        }
    }

    override fun getItemViewType(position: Int): Int {
        return if (getItem(position) is ProfileId) DEFAULT_VIEW_TYPE else PREMIUM_PITCH_VIEW_TYPE
    }

    fun notifyAdapter() {
        notifyItemChanged(0)
    }

    override fun onCardAppeared(view: View?, position: Int) {
    }

    override fun onCardDisappeared(view: View?, position: Int) {
    }

    override fun onCardDragging(direction: Direction, ratio: Float) {
    }

    override fun onCardSwiped(direction: Direction?) {
        val topPos = positionProvider.getTopPosition()
        val cardStatus = cardStateProvider.getCardState().status
        mTopPosition = topPos - 1
        if (cardStatus == CardStackState.Status.ManualSwipeAnimated) {
            if (isEnableAcceptDeclineFunction) {
                when (direction) {
                    Direction.Left -> declineFunction(getItem(mTopPosition) , "inbox-interest_stack_swipe")
                    Direction.Right -> acceptFunction(getItem(mTopPosition) , "inbox-interest_stack_swipe")
                    else -> {}
                }
            } else {
                // Swipes on a profile while accept/decline is disabled are handed to the premium pitch check
                if (getItem(mTopPosition) is ProfileId) {
                    val profileId = (getItem(mTopPosition) as ProfileId).id

                    val action = when (direction) {
                        Direction.Left -> PitchAction.Decline to profileId
                        Direction.Right -> PitchAction.Accept(profileId) to profileId
                        else -> null
                    }

                    action?.let {
                        registerCheckForPremiumPitch(it.second to it.first)
                    }
                }
            }
            isEnableAcceptDeclineFunction = true
        }
        onTopPositionChanged(mTopPosition, currentList)
    }

    override fun onCardRewound() {
    }

    override fun onCardCanceled() {
    }

    fun reset() {
        submitList(null)
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): StackProfileVH {
        if (viewType == PREMIUM_PITCH_VIEW_TYPE) {
            val premiumPitchStackBinding =
                PremiumPitchStackBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            return PremiumPitchStackProfileViewHolder(
                premiumPitchStackBinding,
                WeakReference(appCompatActivity),
                pitchTriggers.first,
                pitchTriggers.second
            )
        }

        val binding = StackProfileBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        val stackViewHolder = StackProfileViewHolder(
            binding,
            WeakReference(appCompatActivity),
            acceptForClick,
            acceptForClickForAutoSwipe,
            declineForClick,
            declineForClickForAutoSwipe,
            ::onItemClickedOnViewHolder,
            upgradeForClick,
            eventJourneyProvider,
            profileDecorator
        )

        stackViewHolder.itemView.findViewById<ImageView>(R.id.left_overlayImg).setImageResource(
            if (ExperimentBucket.B == declineTitleBucket) R.drawable.ic_ignore else R.drawable.ic_decline
        )
        return stackViewHolder
    }

    abstract class StackProfileVH(itemView: View) : RecyclerView.ViewHolder(itemView) {
        abstract fun bindData(data: DisplayableItem?)

        abstract fun onAttach()

        abstract fun onDetached()

    }

    override fun onViewAttachedToWindow(holder: StackProfileVH) {
        super.onViewAttachedToWindow(holder)
        holder.onAttach()
    }

    override fun onViewDetachedFromWindow(holder: StackProfileVH) {
        holder.onDetached()
        super.onViewDetachedFromWindow(holder)
    }


    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(holder: StackProfileVH, position: Int) {
        getItem(position)?.let { data ->
            holder.bindData(data)
        }
    }

    override fun onBindViewHolder(holder: StackProfileVH, position: Int, payloads: MutableList<Any>) {
        super.onBindViewHolder(holder, position, payloads)
    }
}
