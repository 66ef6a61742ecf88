package com.zalvara.android.ui.payment.pp2_modes.paytm.di

/** Written from AppComponent's supertype list only; nothing calls into it. */
interface PaytmDelegateComponent
