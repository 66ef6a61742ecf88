package com.zalvara.android.data.complete_your_profile.card_type_2

import items.DisplayableItem

/** The add-a-photo card's second design, for a member who has not answered the first. */
class ProfileWithoutPhotoCardDataAlternate : DisplayableItem
