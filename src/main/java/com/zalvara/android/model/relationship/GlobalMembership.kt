package com.zalvara.android.model.relationship

/** A profile's membership, as the backend names it. */
enum class GlobalMembership {
    free, premium, vip, select, gold, gold_plus, diamond, diamond_plus, platinum, platinum_plus, solitaire, solitaire_plus,
    special, special_plus
}
