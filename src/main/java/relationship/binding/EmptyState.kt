/*
 * Makes the placeholder view visible in one of three card bindings, one function per binding type;
 * none of them hides it again.
 */
package relationship.binding

import android.view.View
import app.binding.MembershipBasicBinding
import app.binding.MembershipVipBinding
import app.binding.VipMemberBinding

/** Shows the reminder placeholder of a sent card. */
object EmptyState {
    fun showPlaceholder(binding: VipMemberBinding) {
        binding.placeholder.visibility = View.VISIBLE
    }

    fun showPlaceholderBasic(binding: MembershipBasicBinding) {
        binding.placeholder.visibility = View.VISIBLE
    }

    fun showPlaceholderMembership(binding: MembershipVipBinding) {
        binding.placeholder.visibility = View.VISIBLE
    }
}
