package com.zalvara.android.model.relationship

/** The tag a membership tag string names; an unknown or missing tag is free. */
object MembershipTagEnumFinder {
    operator fun invoke(tag: String?): MembershipTagEnum =
        MembershipTagEnum.values().firstOrNull { it.name.equals(tag, ignoreCase = true) } ?: MembershipTagEnum.FREE
}
