package com.zalvara.android.utils.constants

object ActivityResponseConstants {
    /** What a member is asked to send in. */
    enum class SUBMIT_TYPE { PHONE_NO }
}
