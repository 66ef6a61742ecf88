/*
 * Chooses and inflates the access-card layout for a relationship scene from an AccessViewState.
 * For non-female, non-premium viewers it also wires the free-access layout's connect, connect-now
 * and tip buttons. A connect tap sets connectPending and calls viewState.connect(). A later
 * trigger() then locks the optional AnimationLock and starts the pre-connect animation on that
 * same binding. viewState and animatorBinding are lateinit and are assigned only in find's
 * free-access branch.
 */
package relationship.scene

import android.app.Activity
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.TextView
import androidx.databinding.ViewDataBinding
import app.binding.FreeAccessBinding
import app.binding.FullAccessBinding
import app.binding.BasicAccessBinding
import app.binding.RecentlyJoinedBinding
import app.carousel.state.AccessViewState
import app.relationship.cta.AnimationTrigger
import com.patelshaadi.android.R
import com.zalvara.android.ui.relationship.AccessType
import com.zalvara.android.ui.relationship.views.RelationshipSceneBase
import com.zalvara.android.utils.tool_tip.BalloonUtils
import com.skydoves.balloon.Balloon

class FreeAccessTooltipFactory(
    private val female: Boolean,
    private val lockable: AnimationLock?,
) : RelationshipSceneBase.SceneFinder<AccessViewState>, AnimationTrigger {

    /**
     * Reading either lateinit property before find has taken the free-access branch throws
     * UninitializedPropertyAccessException.
     */
    lateinit var viewState: AccessViewState
    lateinit var animatorBinding: FreeAccessBinding
    // Set once the user has tapped one of the connect buttons.
    var connectPending = false

    /**
     * Disables the connect button and posts a runnable that re-enables it after 1000 ms, so taps
     * within that second are ignored. It then flags the pending connect and asks the view state to
     * connect.
     */
    private fun onConnectClick(factory: FreeAccessTooltipFactory, viewState: AccessViewState, view: View) {
        factory.animatorBinding.connectButton.isEnabled = false
        factory.animatorBinding.connectButton.postDelayed({
            factory.enableConnectButton()
        }, 1000L)
        factory.connectPending = true
        viewState.connect()
    }

    private fun enableConnectButton() {
        animatorBinding.connectButton.isEnabled = true
    }

    /**
     * Has the same effect as onConnectClick but has no disable window, so each tap on connect-now
     * calls connect() again.
     */
    private fun onConnectClickNoDelay(factory: FreeAccessTooltipFactory, viewState: AccessViewState, view: View) {
        factory.connectPending = true
        viewState.connect()
    }

    private fun onFreeAccessTipClick(factory: FreeAccessTooltipFactory, context: Context, balloonTipTop: Balloon, balloonTipBottom: Balloon, view: View) {
        factory.showFreeAccessTips(context, balloonTipTop, balloonTipBottom, view)
    }

    private fun showFreeAccessTips(
        context: Context,
        balloonTipTop: Balloon,
        balloonTipBottom: Balloon,
        view: View
    ) {
        // Both balloons get the same gendered text before one is chosen, so whichever is shown is
        // filled in.
        setTooltipText(context, balloonTipTop)
        setTooltipText(context, balloonTipBottom)

        // Example: with a second location value of 120 and an app bar height of 168, the bottom
        // balloon is used; at 400 the top one is. The context must be an Activity and the tip
        // button a CheckBox, or the casts throw.
        val coordinates = BalloonUtils.getViewLocationCoordinates(view)
        val appBarHeight = BalloonUtils.getAppBarSizeAsPerDisplay(context as Activity)

        // Views close to the app bar get the tip below them, others above.
        if (coordinates[1] <= appBarHeight) {
            balloonTipBottom.showAlignBottom(view)
            ReminderTooltipHelper.showTransparentDialog(context, balloonTipBottom, view as CheckBox)
        } else {
            balloonTipTop.showAlignTop(view)
            ReminderTooltipHelper.showTransparentDialog(context, balloonTipTop, view as CheckBox)
        }
    }

    /**
     * Sets tooltip_txt inside the balloon's content view from the constructor's female flag, not
     * from the view state.
     */
    private fun setTooltipText(context: Context, balloon: Balloon) {
        val txtTipText: TextView =
            balloon.getContentView().findViewById(R.id.tooltip_txt)
        txtTipText.text = if (female)
            context.getString(R.string.You_can_Contact_her_for_free_after_sending_a_Connect)
        else
            context.getString(R.string.You_can_Contact_him_for_free_after_sending_a_Connect)
    }

    /**
     * connectPending is raised only by listeners attached in find's free-access branch, so both
     * lateinit properties are set whenever this body runs. The flag is never cleared here, so
     * every later trigger repeats the lock and the animation.
     */
    override fun trigger() {
        if (connectPending) {
            lockable?.lock()
            animatorBinding.preConnect.startPreConnectAnimation(viewState, lockable)
        }
    }

    /**
     * Premium viewers get FullAccess if female, otherwise BasicAccess. Among non-premium viewers,
     * recently joined non-females get RecentlyJoined, other non-females get the wired FreeAccess
     * layout, and females get FullAccess. No binding is attached to sceneRoot.
     */
    override fun find(
        context: Context,
        viewState: AccessViewState,
        sceneRoot: ViewGroup
    ): ViewDataBinding {
        // Inside this apply, isPremium, isFemale and accessType resolve to the passed view state.
        viewState.apply {
            return if (isPremium()) {
                if (isFemale)
                    FullAccessBinding.inflate(LayoutInflater.from(context), sceneRoot, false).apply {
                        this.viewState = viewState
                    }
                else
                    BasicAccessBinding.inflate(LayoutInflater.from(context), sceneRoot, false).apply {
                        this.viewState = viewState
                    }
            } else {
                if (accessType == AccessType.RECENTLY_JOINED && !isFemale) {
                    RecentlyJoinedBinding.inflate(
                        LayoutInflater.from(context),
                        sceneRoot,
                        false
                    ).apply {
                        this.viewState = viewState
                    }
                } else {
                    if (!isFemale) {
                        this@FreeAccessTooltipFactory.viewState = viewState
                        // A new pair of balloons is built on each call into this branch and
                        // captured by the tip button's listener.
                        val balloonTopTipFreeAccess = BalloonUtils.getCustomBalloonForFreeAccessTopListing(context)
                        val balloonBottomTipFreeAccess = BalloonUtils.getCustomBalloonForFreeAccessBottomListing(context)
                        animatorBinding =
                            FreeAccessBinding.inflate(LayoutInflater.from(context), sceneRoot, false)
                                .apply {
                                    this.viewState = viewState
                                    this.isFemale = viewState.isFemale
                                    // isFree is true only for FREE_ACCESS, so other access types
                                    // reaching this branch bind false.
                                    this.isFree = viewState.accessType == AccessType.FREE_ACCESS
                                }

                        animatorBinding.connectButton.setOnClickListener { view -> onConnectClick(this@FreeAccessTooltipFactory, viewState, view) }
                        animatorBinding.connectNowButton.setOnClickListener { view -> onConnectClickNoDelay(this@FreeAccessTooltipFactory, viewState, view) }
                        animatorBinding.tipButton.setOnClickListener { view -> onFreeAccessTipClick(this@FreeAccessTooltipFactory, context, balloonTopTipFreeAccess, balloonBottomTipFreeAccess, view) }
                        animatorBinding
                    } else {
                        FullAccessBinding.inflate(LayoutInflater.from(context), sceneRoot, false)
                            .apply {
                                this.viewState = viewState
                            }
                    }
                }
            }
        }
    }
}
