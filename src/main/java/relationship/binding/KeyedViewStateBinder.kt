package relationship.binding

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import app.binding.KeyedAcceptedBinding
import app.binding.KeyedBinding
import app.binding.KeyedConnectBinding
import app.carousel.state.ConnectViewState
import com.zalvara.android.ui.relationship.views.RelationshipSceneBase

/**
 * Relationship scene binder for keyed profiles.
 *
 * Handles:
 *  - Paid                 → KeyedBinding
 *  - Not paid + Secondary → KeyedAcceptedBinding
 *  - Otherwise            → KeyedConnectBinding (connect CTA)
 *
 * The inflated binding is cached until the cache key changes.
 */
class KeyedViewStateBinder(
    inPaid: Boolean
) : RelationshipSceneBase.SceneFinder<ConnectViewState> {

    /**
     * Holds a single binding together with the key it was built for. A new state with the same key
     * gets the old binding back.
     */
    private var cachedBinding: ViewDataBinding? = null
    private var cachedKey: String? = null

    override fun find(
        context: Context,
        viewState: ConnectViewState,
        sceneRoot: ViewGroup
    ): ViewDataBinding = when {
        // isPaid is checked first, so a paid secondary profile gets KeyedBinding.
        viewState.isPaid       -> KeyedBinding.inflate(LayoutInflater.from(context), sceneRoot, false)
            .also { it.setViewState(viewState) }
        viewState.isSecondary  -> KeyedAcceptedBinding.inflate(LayoutInflater.from(context), sceneRoot, false)
            .also { it.setViewState(viewState) }
        else                   -> KeyedConnectBinding.inflate(LayoutInflater.from(context), sceneRoot, false)
            .also { b ->
                b.setViewState(viewState)
                b.connectButton.setOnClickListener { view ->
                    onConnectClick(b, viewState, view)
                }
            }
    }


    private fun onConnectClick(
        binding: KeyedConnectBinding,
        viewState: ConnectViewState,
        view: View
    ) {
        // Block repeated taps for a second while the connect request goes out.
        binding.connectButton.isEnabled = false
        // The button's own handler re-enables it after 1000 ms. connect() runs only after the
        // button is disabled, so further taps in that second are ignored.
        binding.connectButton.postDelayed({ reenableConnectClick(binding) }, 1000L)
        viewState.connect()
    }

    private fun reenableConnectClick(binding: KeyedConnectBinding) {
        binding.connectButton.isEnabled = true
    }

    override fun findCached(
        context: Context,
        viewState: ConnectViewState,
        sceneRoot: ViewGroup
    ): ViewDataBinding {
        // Only isSecondary and isPaid form the key. A state that differs in other fields reuses
        // the binding, which is then given the new view state and click listener.
        if (cachedBinding == null || buildCacheKey(viewState) != cachedKey) {
            cachedBinding = find(context, viewState, sceneRoot)
            cachedKey = buildCacheKey(viewState)
        } else {
            when (val b = cachedBinding) {
                is KeyedBinding -> b.setViewState(viewState)
                is KeyedAcceptedBinding -> b.setViewState(viewState)
                is KeyedConnectBinding -> {
                    b.setViewState(viewState)
                    b.connectButton.setOnClickListener { view ->
                        onConnectClick(b, viewState, view)
                    }
                }
            }
        }
        // Cannot be null here, because the block above assigns it whenever it was null.
        return cachedBinding!!
    }

    /**
     * For example, isSecondary false and isPaid true gives "NCSPfalsetrue".
     */
    fun buildCacheKey(viewState: ConnectViewState): String =
        "NCSP${viewState.isSecondary}${viewState.isPaid}"
}
