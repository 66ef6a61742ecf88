/*
 * Builds the layout for an access state and remembers which send button was pressed, so a later
 * trigger call can play that button's confirmation animation. Connected states get a connect-sent
 * layout. Otherwise, free access gets a layout with a send button and a tooltip checkbox,
 * contacted states get the connect-sent layout, and the rest get the not-contacted layout.
 * Pressing a send button sets a flag and calls connect on the state. trigger then animates each
 * stored layout whose flag is set, taking the shared animation lock and releasing it when that
 * animation ends.
 */
package relationship.scene

import android.app.Activity
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.widget.CheckBox
import android.widget.TextView
import androidx.databinding.ViewDataBinding
import app.binding.ConnectSentBinding as ConnectBinding
import app.binding.ConnectSentBinding as ContactedBinding
import binding.NotContactedBinding
import binding.NotContactedFreeAccessBinding
import com.patelshaadi.android.R
import com.zalvara.android.ui.relationship.AccessType
import com.zalvara.android.ui.relationship.views.RelationshipSceneBase
import com.zalvara.android.utils.tool_tip.BalloonUtils
import com.skydoves.balloon.Balloon
import app.carousel.state.AccessViewState
import app.relationship.cta.AnimationTrigger

/**
 *   Binder for Not contacted DR
 */
class NotContactedBinder(
    private val isFemale: Boolean,
    val animLock: AnimationLock
) : RelationshipSceneBase.SceneFinder<AccessViewState>, AnimationTrigger {

    /**
     * Holds the latest inflated layout of each kind so trigger can reach its button. Each is null
     * until its branch of find has run, and each later inflation replaces it.
     */
    private var layoutNotContacted: NotContactedBinding? = null
    private var layoutNotContactedFreeAccess : NotContactedFreeAccessBinding? = null
    /**
     * Set on a send-button press and never reset in this class, so once set, each later trigger
     * call animates that layout's button.
     */
    private var connectClicked = false
    private var freeAccessConnectClicked = false

    override fun find(context: Context, viewState: AccessViewState, sceneRoot: ViewGroup): ViewDataBinding {
        // Connected is checked first, so a connected state never reaches the free-access branch.
        // Both sub-branches inflate the same connect-sent binding class under its two import
        // names.
        return if (viewState.isConnected){
            if (viewState.isContacted()){
                ContactedBinding.inflate(LayoutInflater.from(context), sceneRoot, false).apply {
                    this.viewState = viewState
                }
            }else{
                ConnectBinding.inflate(LayoutInflater.from(context), sceneRoot, false).apply {
                    this.viewState = viewState
                }
            }
        }else if(viewState.accessType.equals(AccessType.FREE_ACCESS)){
            // Both balloons are built on every free-access inflation, before any tap;
            // showFreeAccessTooltip picks one by the view's screen position.
            val layoutTipToolFreeAccessTop: Balloon = BalloonUtils.getCustomBalloonForFreeAccessTopListing(context)
            val layoutTipToolFreeAccessBottom: Balloon = BalloonUtils.getCustomBalloonForFreeAccessBottomListing(context)
            NotContactedFreeAccessBinding.inflate(LayoutInflater.from(context), sceneRoot, false).apply {
                this.viewState = viewState
                layoutNotContactedFreeAccess = this
                // The press only records the flag and calls connect; the animation waits until
                // trigger is called.
                layoutNotContactedFreeAccess?.btnSendMessage?.setOnClickListener { view ->
                    freeAccessConnectClicked = true
                    viewState.connect()
                }

                // Each click on the checkbox shows the tooltip again, using the two balloons
                // captured for this binding.
                layoutNotContactedFreeAccess?.checkboxFreeAccess?.let {
                    it.setOnClickListener { btn ->
                        showFreeAccessTooltip(context, layoutTipToolFreeAccessTop,
                            layoutTipToolFreeAccessBottom, btn)
                    }
                }
            }
        } else if (viewState.isContacted()){
            ContactedBinding.inflate(LayoutInflater.from(context), sceneRoot, false).apply {
                this.viewState = viewState
            }
        }else{
            NotContactedBinding.inflate(LayoutInflater.from(context), sceneRoot, false).apply {
                this.viewState = viewState
                layoutNotContacted = this
                this.btnSendMessage.setOnClickListener {
                    connectClicked = true
                    viewState.connect()
                }
            }
        }
    }

    /**
     * Needs an Activity context and a CheckBox view, or the casts throw. Index 1 of the
     * coordinates is the y position. When y is at or above the app bar height (e.g. y 120 with a
     * 140 bar), the bottom balloon is aligned to the view's bottom. Otherwise, the top balloon is
     * aligned to its top.
     */
    private fun showFreeAccessTooltip(
        context: Context, layoutTipToolFreeAccessTop: Balloon,
        layoutTipToolFreeAccessBottom: Balloon, view: View
    ) {
        // Both balloons get the text because which one appears is decided only after the position
        // check.
        setTooltipText(context, layoutTipToolFreeAccessTop)
        setTooltipText(context, layoutTipToolFreeAccessBottom)
        val viewLocationCoordinates = BalloonUtils.getViewLocationCoordinates(view)
        val appBarHeight = BalloonUtils.getAppBarSizeAsPerDisplay(context as Activity)
        if (viewLocationCoordinates[1] <= appBarHeight) {
            layoutTipToolFreeAccessBottom.showAlignBottom(view, 0, 0)
            ReminderTooltipHelper.showTransparentDialog(
                context,
                layoutTipToolFreeAccessBottom,
                view as CheckBox
            )

        } else {
            layoutTipToolFreeAccessTop.showAlignTop(view, 0, 0)
            ReminderTooltipHelper.showTransparentDialog(
                context,
                layoutTipToolFreeAccessTop,
                view as CheckBox
            )
        }
    }

    /**
     * Picks the her/him wording by the female flag. The balloon's content must hold a TextView
     * with id tooltip_txt, or the cast fails.
     */
    private fun setTooltipText(context: Context, balloon: Balloon) {
        val txtTooltip = balloon.getContentView().findViewById(R.id.tooltip_txt) as TextView
        txtTooltip.text = if (isFemale)
            context.getString(R.string.You_can_Contact_her_for_free_after_sending_a_Connect)
        else
            context.getString(R.string.You_can_Contact_him_for_free_after_sending_a_Connect)
    }

    /**
     * Does nothing when clicked is false. Otherwise it takes the lock before the tick morph starts
     * and releases it only in onAnimationEnd.
     */
    private fun animateSendMessage(clicked: Boolean, binding: NotContactedBinding) {
        if (clicked) {
            animLock.lock()
            binding.btnSendMessage.let { drView ->
                MorphTickController(drView).apply {
                    // Only the end callback does work; the start and repeat callbacks are left
                    // empty.
                    animationListener = (object : Animation.AnimationListener {
                        override fun onAnimationEnd(animation: Animation?) {
                            /**
                             * Release animation lock
                             */
                            animLock.release()
                        }

                        override fun onAnimationRepeat(animation: Animation?) {

                        }

                        override fun onAnimationStart(animation: Animation?) {

                        }
                    })
                }.startAnimation()
            }
        }
    }

    /**
     * Same flow as animateSendMessage, but it drives the free-access button through
     * MorphButtonController.
     */
    private fun animateFreeAccessSend(clicked: Boolean, binding: NotContactedFreeAccessBinding) {
        if (clicked) {
            animLock.lock()
            binding.btnSendMessage.let { drView ->
                MorphButtonController(drView).apply {
                    animationListener = (object : Animation.AnimationListener {
                        override fun onAnimationEnd(animation: Animation?) {
                            /**
                             * Release animation lock
                             */
                            animLock.release()
                        }

                        override fun onAnimationRepeat(animation: Animation?) {

                        }

                        override fun onAnimationStart(animation: Animation?) {

                        }
                    })
                }.startAnimation()
            }
        }
    }

    /**
     * The two stored layouts are checked independently; if both exist with their flags set, two
     * animations start, and each takes the lock and later releases it.
     */
    override fun trigger() {
        layoutNotContacted?.let {
            animateSendMessage(connectClicked, it)
        }

        layoutNotContactedFreeAccess?.let {
            animateFreeAccessSend(freeAccessConnectClicked, it)
        }
    }
}
