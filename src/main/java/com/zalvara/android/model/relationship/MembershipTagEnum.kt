package com.zalvara.android.model.relationship

enum class MembershipTagEnum {
    FREE,
    PREMIUM,
    VIP
}
