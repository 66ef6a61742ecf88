package com.zalvara.android.brodcast

import android.content.BroadcastReceiver

/** Written from the injector's signature only; nothing in the tree tells its content. */
abstract class RelationshipActionReceiver : BroadcastReceiver()
