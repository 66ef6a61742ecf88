package com.zalvara.android.repo

/** Readable labels for the backend's error shortcodes. */
class ErrorLabelRepo
