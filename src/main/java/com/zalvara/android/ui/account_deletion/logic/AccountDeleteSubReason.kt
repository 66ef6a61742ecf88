package com.zalvara.android.ui.account_deletion.logic

/** The detail of a leaving reason, by the names the backend takes. */
enum class AccountDeleteSubReason {
    found_from_elsewhere, other, unable_to_edit_profile, unhappy_with_matches, nonserious_misuse, too_many_calls, found_from_zalvara
}
