/*
 * Builds the confirmation view after an invitation is sent, inflating AcceptedMemberBinding and
 * choosing its text from two constructor values fixed for the life of the factory.
 */
package relationship.ui

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import app.binding.AcceptedMemberBinding
import app.carousel.state.ConnectSendConfirmState
import com.zalvara.android.ui.profile.detail.data.GenderEnum
import com.zalvara.android.ui.relationship.views.RelationshipSceneBase

/**
 * memberGender selects the pronoun, and sentByViewer selects between the two text variants.
 */
class InvitationSentByViewerSceneFactory(private val memberGender: GenderEnum, private val sentByViewer: Boolean) :
    RelationshipSceneBase.SceneFinder<ConnectSendConfirmState> {

    override fun find(context: Context, viewState: ConnectSendConfirmState, sceneRoot: ViewGroup): ViewDataBinding {
        return AcceptedMemberBinding.inflate(LayoutInflater.from(context), sceneRoot, false).apply {
           // When sentByViewer is true, both a title and a subtitle are set; otherwise only the
           // shorter title is set.
           if (sentByViewer) {
               setTitle("Invitation Sent!")
               // For example, MALE yields "She has been notified…", and any other GenderEnum value
               // yields "He…".
               setSubtitle("${if(memberGender == GenderEnum.MALE) "She" else "He"} has been notified that you have invited")
           } else
              setTitle("Invitation Sent.")
        }
    }
}
