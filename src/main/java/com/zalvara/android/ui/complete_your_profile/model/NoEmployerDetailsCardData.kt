package com.zalvara.android.ui.complete_your_profile.model

import profilecards.CompleteProfileCardData

/** The card asking a member for their employer; [hintType] picks the search's hint. */
class NoEmployerDetailsCardData(val hintType: String) : CompleteProfileCardData()
