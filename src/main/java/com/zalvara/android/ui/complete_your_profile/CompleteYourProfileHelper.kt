package com.zalvara.android.ui.complete_your_profile

import android.os.Bundle
import com.zalvara.android.data.complete_your_profile.card_type_1.ProfileWithoutPhotoCardData
import com.zalvara.android.data.preference.IPreferenceHelper
import items.DisplayableItem
import profilecards.CompleteProfileCardData

/** Puts the cards asking the member to complete their profile into a list of profiles. */
class CompleteYourProfileHelper(private val preferenceHelper: IPreferenceHelper) {
    private val cards = mutableListOf<DisplayableItem>()

    /** Works out again which cards the member needs: the photo card until they have sent a photo. */
    fun reset() {
        cards.clear()
        if (preferenceHelper.memberInfo?.photoSent() == false) cards.add(ProfileWithoutPhotoCardData())
    }

    /** Each card goes after the next [CARD_AFTER] items; a list too short for a card does not get it. */
    fun insertCards(items: MutableList<DisplayableItem>) {
        cards.forEachIndexed { i, card ->
            val position = (i + 1) * CARD_AFTER + i
            if (position <= items.size) items.add(position, card)
        }
    }

    companion object {
        private const val CARD_AFTER = 3

        /** Writes what the member chose in the search (extras of its result) into the card that opened it. */
        @JvmStatic
        fun handleSearchResult(extras: Bundle?, cardData: CompleteProfileCardData?) {
            val key = extras?.getString("type") ?: return
            val selection = extras.getString("selection_text") ?: return
            cardData?.values?.put(key, selection)
        }
    }
}
