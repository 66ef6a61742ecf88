package com.zalvara.android.repo

/** A repository that reads the backend's error shortcodes through [errorLabelRepo]. */
abstract class BaseRepository(protected val errorLabelRepo: ErrorLabelRepo)
