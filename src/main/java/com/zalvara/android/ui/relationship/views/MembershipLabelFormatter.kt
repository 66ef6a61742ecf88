/*
 * Turns a GlobalMembership value into display text using the held Context's string resources. The
 * two methods differ only for diamond_plus, platinum_plus, solitaire_plus and special_plus, where
 * formatMembershipWord uses the "_word" variants; every other value resolves to the same string in
 * both. Strings resolve against the context's configuration at call time.
 */
package com.zalvara.android.ui.relationship.views

import android.content.Context
import com.patelshaadi.android.R
import com.zalvara.android.model.relationship.GlobalMembership

class MembershipLabelFormatter(private val context: Context) {
    /**
     * This when has no else branch, so it compiles only while it covers every GlobalMembership
     * value. Adding a value means adding a branch here and in formatMembershipWord.
     */
    fun formatMembership(membership: GlobalMembership): String =
            when (membership) {
                GlobalMembership.free -> context.getString(R.string.membership_free)
                GlobalMembership.premium -> context.getString(R.string.membership_premium)
                GlobalMembership.vip -> context.getString(R.string.membership_vip)
                GlobalMembership.select -> context.getString(R.string.membership_select)
                GlobalMembership.gold -> context.getString(R.string.membership_gold)
                GlobalMembership.diamond -> context.getString(R.string.membership_diamond)
                GlobalMembership.gold_plus -> context.getString(R.string.membership_gold)
                GlobalMembership.diamond_plus -> context.getString(R.string.membership_diamond_plus)
                GlobalMembership.platinum -> context.getString(R.string.membership_platinum)
                GlobalMembership.platinum_plus -> context.getString(R.string.membership_platinum_plus)
                GlobalMembership.solitaire -> context.getString(R.string.membership_solitaire)
                GlobalMembership.solitaire_plus -> context.getString(R.string.membership_solitaire_plus)
                GlobalMembership.special -> context.getString(R.string.membership_special)
                GlobalMembership.special_plus -> context.getString(R.string.membership_special_plus)
            }

    /**
     * This mirrors formatMembership branch for branch. For example, diamond_plus gives
     * membership_diamond_plus_word here but membership_diamond_plus there, while diamond gives
     * membership_diamond in both.
     */
    fun formatMembershipWord(membership: GlobalMembership): String =
            when (membership) {
                GlobalMembership.free -> context.getString(R.string.membership_free)
                GlobalMembership.premium -> context.getString(R.string.membership_premium)
                GlobalMembership.vip -> context.getString(R.string.membership_vip)
                GlobalMembership.select -> context.getString(R.string.membership_select)
                GlobalMembership.gold -> context.getString(R.string.membership_gold)
                GlobalMembership.diamond -> context.getString(R.string.membership_diamond)
                GlobalMembership.gold_plus -> context.getString(R.string.membership_gold)
                // From this line on, each "plus" entry points to a *_word resource, except
                // gold_plus above.
                GlobalMembership.diamond_plus -> context.getString(R.string.membership_diamond_plus_word)
                GlobalMembership.platinum -> context.getString(R.string.membership_platinum)
                GlobalMembership.platinum_plus -> context.getString(R.string.membership_platinum_plus_word)
                GlobalMembership.solitaire -> context.getString(R.string.membership_solitaire)
                GlobalMembership.solitaire_plus -> context.getString(R.string.membership_solitaire_plus_word)
                GlobalMembership.special -> context.getString(R.string.membership_special)
                GlobalMembership.special_plus -> context.getString(R.string.membership_special_plus_word)
            }
}
