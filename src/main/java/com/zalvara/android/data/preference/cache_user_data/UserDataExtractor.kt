package com.zalvara.android.data.preference.cache_user_data

/** Written from the injector's signature only; nothing in the tree tells its content. */
class UserDataExtractor
