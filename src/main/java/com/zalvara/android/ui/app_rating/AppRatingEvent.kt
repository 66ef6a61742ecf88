package com.zalvara.android.ui.app_rating

/** A happy moment after which the member may be asked to rate the app. */
enum class AppRatingEvent { Connect, Accept }
