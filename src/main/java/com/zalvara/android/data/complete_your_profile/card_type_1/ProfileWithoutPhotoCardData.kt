package com.zalvara.android.data.complete_your_profile.card_type_1

import items.DisplayableItem

/** The list card asking a member without a photo to add one. */
class ProfileWithoutPhotoCardData : DisplayableItem
