package com.zalvara.android.ui.profile.detail.data

/** Whether the viewer may see the profile's photos, and what to offer when not. */
enum class PhotoStatus { show_photo, password, when_i_contact, only_when_i_contact, photo_request, photo_request_sent, coming_soon }

enum class ChatStatus { Online, Offline }

enum class BorderType { BOLD, SPOTLIGHT }

data class ContactDetails(val name: String?, val mobile: String?, val phone: String?, val email: String?)

fun ProfileTypeConstants.isNearMe(): Boolean = this == ProfileTypeConstants.near_me

@JvmName("isNearMeType")
fun isNearMe(profileType: ProfileTypeConstants?): Boolean = profileType?.isNearMe() == true
