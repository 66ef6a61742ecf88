package com.zalvara.android.ui.app_rating.google_play_app_rating

/** Tracking of the Google Play in-app rating prompt; it tracks nothing until the prompt comes in. */
class GoogleInAppRatingLauncherTracking
