/*
 * Chooses and inflates one of four access layouts for an AccessViewState and keeps the last
 * binding for reuse. On the connect layout it also wires the connect button and the free-access
 * tip icon. findCached builds a key from isConnected, isRestricted and accessType, calls find only
 * when that key changes, and stores both. A tap on the tip icon fills both tooltip balloons with
 * gendered text and shows one of them above or below the icon.
 */
package relationship.binding

import android.app.Activity
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.TextView
import androidx.databinding.ViewDataBinding
import app.binding.FreeAccessBinding
import app.binding.ProfileAccessBinding
import app.binding.ProfileConnectBinding
import app.binding.RecentlyJoinedBinding
import com.patelshaadi.android.R
import com.zalvara.android.ui.relationship.AccessType
import com.zalvara.android.ui.relationship.views.RelationshipSceneBase
import com.zalvara.android.utils.tool_tip.BalloonUtils
import com.skydoves.balloon.Balloon
import app.carousel.state.AccessViewState
import kotlin.Lazy

/**
 * Relationship scene binder for regular profile access.
 *
 * Handles:
 *  - Connected + restricted         → FreeAccessBinding
 *  - Connected + open               → ProfileAccessBinding
 *  - Recently-joined not restricted → RecentlyJoinedBinding
 *  - Not restricted                 → ProfileConnectBinding
 *  - Otherwise                      → FreeAccessBinding
 *
 * The inflated binding is cached until the cache key changes.
 */
class ProfileAccessBinder(
    private val isFemaleProfile: Boolean
) : RelationshipSceneBase.SceneFinder<AccessViewState> {

    /**
     * cachedBinding and cachedKey are written together in findCached and read only there; both
     * start null, so the first call always inflates.
     */
    private var cachedBinding: ViewDataBinding? = null
    private var cachedKey: String? = null

    override fun find(
        context: Context,
        viewState: AccessViewState,
        sceneRoot: ViewGroup
    ): ViewDataBinding = when {

        // The branches are tried in order, so the connected checks win over access type: connected
        // and restricted gives the free-access layout, connected alone gives the access layout,
        // and a restricted profile that is not connected falls through to the last else.
        viewState.isConnected && viewState.isRestricted ->
            FreeAccessBinding.inflate(LayoutInflater.from(context), sceneRoot, false)
                .also { it.setViewState(viewState) }

        viewState.isConnected ->
            ProfileAccessBinding.inflate(LayoutInflater.from(context), sceneRoot, false)
                .also { it.setViewState(viewState) }

        // This test must stay above the plain unrestricted branch, which would otherwise also
        // catch recently joined profiles.
        viewState.accessType == AccessType.RECENTLY_JOINED && !viewState.isRestricted ->
            RecentlyJoinedBinding.inflate(LayoutInflater.from(context), sceneRoot, false)
                .also { it.setViewState(viewState) }

        !viewState.isRestricted -> {
        // The balloons are lazy and built per inflated binding, so nothing is created until the
        // first tip tap, and later taps on the same binding reuse them.
        val freeAccessBalloonTop    = lazy { BalloonUtils.getCustomBalloonForFreeAccessTopListing(context) }
        val freeAccessBalloonBottom    = lazy { BalloonUtils.getCustomBalloonForFreeAccessBottomListing(context) }

        ProfileConnectBinding.inflate(LayoutInflater.from(context), sceneRoot, false)
            .also { binding ->
                binding.setViewState(viewState)
                binding.setFlag(viewState.isRestricted)
                binding.setFreeAccess(viewState.accessType == AccessType.FREE_ACCESS)
                binding.connectButton.setOnClickListener { view ->
                    onConnectButtonClick(binding, viewState,view)
                }
                binding.tipIcon.setOnClickListener { view ->
                    onBalloonIconClick(context,freeAccessBalloonTop,freeAccessBalloonBottom,view)
                }

            }
    }
    else -> FreeAccessBinding.inflate(LayoutInflater.from(context), sceneRoot, false)
            .also { it.setViewState(viewState) }
    }

    private fun onConnectButtonClick(
        binding: ProfileConnectBinding,
        viewState: AccessViewState,
        view: View
    ) {
        // Block repeated taps for a second while the connect request goes out.
        binding.connectButton.isEnabled = false
        binding.connectButton.postDelayed({ reenableConnectButton(binding) }, 1000L)
        // The re-enable is posted before connect() runs, so the button comes back after 1000 ms
        // even if connect() throws.
        viewState.connect()
    }

    private fun reenableConnectButton(binding: ProfileConnectBinding) {
        binding.connectButton.isEnabled = true
    }

    /**
     * Reading value builds the balloon on the first call and returns the same one after that.
     */
    private fun resolveTopBalloon(balloon: Lazy<Balloon>): Balloon {
        return balloon.value

    }
    private fun resolveBottomBalloon(balloon: Lazy<Balloon>): Balloon { return balloon.value }

    /**
     * This handler needs the context to be an Activity and the tip icon to be a CheckBox;
     * otherwise the casts below throw ClassCastException.
     */
    private fun onBalloonIconClick(
        context: Context,
        freeAccessBalloonForListing: Lazy<Balloon>,
        freeAccessBalloonForLinstingBottom: Lazy<Balloon>,
        view: View
    ) {
        // Both balloons get their text on every tap, so the first tap builds both even though only
        // one is shown.
        setTooltipText(context,resolveTopBalloon(freeAccessBalloonForListing))
        setTooltipText(context,resolveBottomBalloon(freeAccessBalloonForLinstingBottom))

        // Near the app bar the tip goes below the icon, otherwise above it.
        if (BalloonUtils.getViewLocationCoordinates(view)[1] <= BalloonUtils.getAppBarSizeAsPerDisplay(context as Activity)) {
            resolveBottomBalloon(freeAccessBalloonForLinstingBottom).showAlignBottom(view)
            BalloonUtils.handleToolTipDismiss(context,
                resolveBottomBalloon(freeAccessBalloonForLinstingBottom), view as CheckBox)
        } else {
            resolveTopBalloon(freeAccessBalloonForListing).showAlignTop(view)
            BalloonUtils.handleToolTipDismiss(context,
                resolveTopBalloon(freeAccessBalloonForListing), view as CheckBox)
        }
    }

    /**
     * The view with id tooltip_txt inside the balloon's content must be a TextView. It gets the
     * her or him string, chosen by isFemaleProfile, and both balloons get the same text.
     */
    private fun setTooltipText(context: Context,balloonTopListing: Balloon) {
        balloonTopListing.getContentView().findViewById<View>(R.id.tooltip_txt).let {
            val tooltipTxt = it as TextView
            tooltipTxt.text = if (isFemaleProfile) {
                context.getString(R.string.You_can_Contact_her_for_free_after_sending_a_Connect)
            } else {
                context.getString(R.string.You_can_Contact_him_for_free_after_sending_a_Connect)
            }
        }
    }

    /**
     * When the key matches, the earlier binding is returned untouched, still showing the view
     * state and click handlers it was inflated with.
     */
    override fun findCached(
        context: Context,
        viewState: AccessViewState,
        sceneRoot: ViewGroup
    ): ViewDataBinding {
        if (cachedBinding == null || buildCacheKey(viewState) != cachedKey) {
            cachedBinding = find(context, viewState, sceneRoot)
            cachedKey = buildCacheKey(viewState)
        }
        return cachedBinding!!
    }

    /**
     * For a connected, unrestricted state the key is NCStruefalse followed by the accessType's
     * string form; any change in those three fields gives a new key and a new inflation.
     */
    fun buildCacheKey(viewState: AccessViewState): String =
        "NCS${viewState.isConnected}${viewState.isRestricted}${viewState.accessType}"
}
