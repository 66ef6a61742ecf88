package com.zalvara.android.service.photo

import android.app.Service

/** Written from the injector's signature only; nothing in the tree tells its content. */
abstract class UploadService : Service()
