package com.zalvara.android.ui.account_deletion.logic

/** Why a member leaves, by the names the backend takes. */
enum class AccountDeleteReason {
    page1, other_reason, unsatisfactory_experience, taking_break, found_a_match
}
