package com.zalvara.android.utils

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

/** The dispatchers the app runs its coroutines on. */
data class AppCoroutineDispatchers(
    val main: CoroutineDispatcher = Dispatchers.Main,
    val io: CoroutineDispatcher = Dispatchers.IO,
    val networkIO: CoroutineDispatcher = Dispatchers.IO,
    val diskIO: CoroutineDispatcher = Dispatchers.IO,
    val computation: CoroutineDispatcher = Dispatchers.Default,
    val default: CoroutineDispatcher = Dispatchers.Default
)
