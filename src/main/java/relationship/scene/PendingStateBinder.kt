/*
 * Inflates the layout for an accept view state. A compact layout is used whenever isCompact is
 * set; otherwise a free-access or standard layout is chosen by access type. Every branch sets only
 * viewState and returns the binding unattached to sceneRoot, for the caller to add.
 */
package relationship.scene

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import app.binding.AcceptOnlyViewBinding as PendingAccessBinding
import app.binding.AcceptFreeAccessViewBinding as PendingFreeAccessBinding
import app.binding.AcceptPaidViewBinding as PendingStandardBinding
import app.carousel.state.AcceptViewState
import com.zalvara.android.ui.relationship.AccessType
import com.zalvara.android.ui.relationship.views.RelationshipSceneBase.SceneFinder

/**
 * Scene finder for [AcceptViewState].
 * The constructor flag is not used by this finder.
 */
class PendingStateBinder(flag: Boolean) : SceneFinder<AcceptViewState> {
    override fun find(
        context: Context,
        viewState: AcceptViewState,
        sceneRoot: ViewGroup
    ): ViewDataBinding {
        return when {
            // isCompact is tested before access type, so a compact FREE_ACCESS state gets
            // PendingAccessBinding rather than the free-access layout.
            viewState.isCompact -> {
                PendingAccessBinding.inflate(LayoutInflater.from(context), sceneRoot, false)
                    .apply { this.viewState = viewState }

            }

            else -> {

                when (viewState.accessType) {
                    AccessType.FREE_ACCESS -> {
                        PendingFreeAccessBinding.inflate(LayoutInflater.from(context), sceneRoot, false)
                            .apply {
                                this.viewState = viewState
                            }
                    }
                    else -> {
                        // Every access type other than FREE_ACCESS lands on this standard layout,
                        // including any added to AccessType later.
                        PendingStandardBinding.inflate(LayoutInflater.from(context), sceneRoot, false)
                            .apply {
                                this.viewState = viewState
                            }
                    }
                }
            }
        }
    }
}
