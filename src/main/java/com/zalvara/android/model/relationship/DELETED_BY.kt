package com.zalvara.android.model.relationship

/** Whose side a deleted invitation is removed from. */
enum class DELETED_BY { MEMBER, PROFILE }
