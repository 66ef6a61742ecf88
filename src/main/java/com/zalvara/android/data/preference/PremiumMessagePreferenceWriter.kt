package com.zalvara.android.data.preference

class PremiumMessagePreferenceWriter {
    /** The kinds of message a member can keep a draft for. */
    enum class Type { Connect, Accept, Remind }
}
