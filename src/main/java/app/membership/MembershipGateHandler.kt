/*
 * Resolves membership requests from the member's tag and the gender stored in preferences, without
 * reading the request itself.
 */
package app.membership

import com.zalvara.android.data.preference.IPreferenceHelper
import com.zalvara.android.data.preference.gender
import com.zalvara.android.model.relationship.MembershipTagEnum
import com.zalvara.android.ui.profile.detail.data.GenderEnum

class MembershipGateHandler(
    private val membershipTagEnum: MembershipTagEnum,
    private val appPreferenceHelper: IPreferenceHelper,
) : MembershipGate {

    /**
     * True only when the tag is FREE and the stored gender is MALE; any other tag or gender, for
     * example a FREE female member, gives false.
     */
    private fun isFreeMaleMember(): Boolean =
        membershipTagEnum == MembershipTagEnum.FREE && appPreferenceHelper.gender == GenderEnum.MALE

    /**
     * Wraps Allowed when isFreeMaleMember holds and Denied otherwise.
     */
    override fun resolve(requestDTO: MembershipRequest): MembershipResult =
		MembershipResult(if (isFreeMaleMember()) GateState.Allowed else GateState.Denied)
}
