/*
 * Two mute targets as enum constants: AUDIO and VIDEO.
 */
package com.zalvara.android.ui.chat.meet

enum class MuteType { AUDIO, VIDEO }
