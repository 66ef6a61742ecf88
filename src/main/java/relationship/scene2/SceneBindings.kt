package relationship.scene2

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import app.binding.FreeAccessConnectBinding
import app.binding.FreeAccessMembershipBinding
import app.binding.MembershipBinding
import app.carousel.state.CtaViewState
import app.carousel.state.MembershipAwareState
import app.relationship.scene2.SceneBinder
import com.zalvara.android.ui.relationship.AccessType
import foc.FocUseCase

/** The inbox scenes' shared layouts; the contact scenes are [SceneBinder]'s. */
object SceneBindings : SceneBinder {

    /** A profile the member reaches for free: write or view the contact. */
    fun accessSceneBinding(context: Context, sceneRoot: ViewGroup, viewState: CtaViewState): ViewDataBinding =
        FreeAccessConnectBinding.inflate(LayoutInflater.from(context), sceneRoot, false).apply {
            setViewState(viewState)
        }

    /** A premium member's sent invitation, by the access it has to the profile. */
    fun accessSceneBindingFull(
        context: Context, sceneRoot: ViewGroup, accessType: AccessType,
        membershipState: MembershipAwareState, viewState: CtaViewState,
        isMale: Boolean, focUsecase: FocUseCase
    ): ViewDataBinding {
        val inflater = LayoutInflater.from(context)
        return if (accessType == AccessType.FREE_ACCESS)
            FreeAccessMembershipBinding.inflate(inflater, sceneRoot, false).apply {
                setActionState(membershipState)
                setViewState(viewState)
            }
        else MembershipBinding.inflate(inflater, sceneRoot, false).apply { setViewState(viewState) }
    }
}
