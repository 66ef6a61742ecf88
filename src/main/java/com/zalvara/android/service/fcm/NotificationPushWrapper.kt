package com.zalvara.android.service.fcm

/** Written from the injector's signature only; nothing in the tree tells its content. */
class NotificationPushWrapper
