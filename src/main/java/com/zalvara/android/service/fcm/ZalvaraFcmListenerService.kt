package com.zalvara.android.service.fcm

import android.app.Service

/** Written from the injector's signature only; nothing in the tree tells its content. */
abstract class ZalvaraFcmListenerService : Service()
