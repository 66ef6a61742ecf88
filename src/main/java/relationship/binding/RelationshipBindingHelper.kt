package relationship.binding

import android.content.Context
import android.widget.CheckBox
import com.skydoves.balloon.Balloon

object RelationshipBindingHelper {

    /** The box stays checked while [balloon] explains it; closing the balloon clears it. */
    fun bindTooltip(context: Context, balloon: Balloon, checkBox: CheckBox) =
        balloon.setOnBalloonDismissListener { checkBox.isChecked = false }
}
