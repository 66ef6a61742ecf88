/*
 * Two call kinds, Voice and Video, used by incoming-call events and by meet logs.
 */
package com.zalvara.android.ui.chat.meet.receivers

enum class CallType { Voice, Video }
