package com.zalvara.android.ui.chat.meet

/** What an incoming call belongs to, named by the SDK's "callcontext" extra. */
enum class CallContext { ZalvaraMeet }
