package com.zalvara.android.ui.chat.meet.di

/** Written from AppComponent's supertype list only; nothing calls into it. */
interface ZalvaraMeetComponent
