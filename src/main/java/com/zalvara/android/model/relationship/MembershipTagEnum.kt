package com.zalvara.android.model.relationship

/** The logged-in member's membership. */
enum class MembershipTagEnum { FREE, PREMIUM, VIP }
