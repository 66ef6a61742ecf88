package com.zalvara.android.model.relationship

/** A profile's membership, as the backend names it. */
enum class GlobalMembership { free, premium, vip }
