package com.ca.Utils

/** Stands in for the VoIP SDK's constants (the vendor SDK is not served): the media a mute applies to. */
object CSConstants {
    enum class MuteMediaType { E_MEDIA_TYPE_VOICE, E_MEDIA_TYPE_VIDEO }
}
