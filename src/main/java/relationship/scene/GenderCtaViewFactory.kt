/*
 * Inflates the call-to-action layout for a SameGenderViewState and binds the state to it. It fills
 * the header and message with one of two string pairs, chosen by the male flag, and returns the
 * binding to the RelationshipSceneBase caller.
 */
package relationship.scene

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import app.binding.GenderCtaBinding
import app.carousel.state.SameGenderViewState
import com.patelshaadi.android.R
import com.zalvara.android.ui.relationship.views.RelationshipSceneBase

class GenderCtaViewFactory(val male : Boolean) : RelationshipSceneBase.SceneFinder<SameGenderViewState> {
    override fun find(context: Context, viewState: SameGenderViewState, sceneRoot: ViewGroup): ViewDataBinding {
        // sceneRoot only supplies the parent for layout parameters; attachToRoot is false, so the
        // view is not added to it here.
        val binding = GenderCtaBinding.inflate(LayoutInflater.from(context), sceneRoot, false)
        binding.viewState = viewState
        // Both texts follow the same flag: true picks the two "he" strings and false the two "she"
        // strings, so a header and message from different pairs never appear together.
        binding.ctaHeader.text = context.getString(if (male) R.string.cta_header_he_same_gender else R.string.cta_header_she_same_gender)
        binding.ctaMessage.text = context.getString(if (male) R.string.cta_message_he_description else R.string.cta_message_she_description)
        return binding
    }
}
