package com.zalvara.android.ui.relationship

/** How a member who is not premium may reach a profile: only by upgrading, for free, or held back as recently joined. */
enum class AccessType { DEFAULT, FREE_ACCESS, RECENTLY_JOINED }
