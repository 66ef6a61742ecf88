package actionmessage

import android.content.res.Resources
import com.patelshaadi.android.R
import com.zalvara.android.model.relationship.ACTIONS
import com.zalvara.android.model.relationship.ActionResponse

/** The message shown after a relationship action or profile option (an ActionResponse or the option's name) is done. */
class RelationshipTipHelper(private val resources: Resources) {
    fun formatMessage(result: Any?): String {
        val action = (result as? ActionResponse)?.actions ?: ACTIONS.values().firstOrNull { it.name.equals(result as? String, true) }
        return action?.let { resources.getStringArray(R.array.action_results)[it.ordinal] }.orEmpty()
    }
}
