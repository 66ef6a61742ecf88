package com.zalvara.android.ui.payment.pptracking

/** Whether a step of the payment funnel starts or ends. */
enum class PPEventType { EventStart, EventEnd }
