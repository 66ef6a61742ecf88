package com.zalvara.android.ui.inbox.stack.di

/** Written from AppComponent's supertype list only; nothing calls into it. */
interface StackInboxComponent
