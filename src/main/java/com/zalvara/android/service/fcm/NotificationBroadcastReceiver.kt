package com.zalvara.android.service.fcm

import android.content.BroadcastReceiver

/** Written from the injector's signature only; nothing in the tree tells its content. */
abstract class NotificationBroadcastReceiver : BroadcastReceiver()
