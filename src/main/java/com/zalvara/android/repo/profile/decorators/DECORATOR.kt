package com.zalvara.android.repo.profile.decorators

/** Which set of a profile's details a profile request asks for, by the name the server knows it by. */
enum class DECORATOR(val serverName: String) {
    CHAT("chat"),
    INBOX("inbox"),
    SEARCH("search"),
    SEARCH_2("search_2"),
    PROFILE_PAGE("profile_page"),
    PROFILE_PAGE_2("profile_page_2"),
    PROFILE_PAGE_RV("profile_page_rv"),
    PROFILE_PAGE_NEAR_ME("profile_page_near_me")
}
