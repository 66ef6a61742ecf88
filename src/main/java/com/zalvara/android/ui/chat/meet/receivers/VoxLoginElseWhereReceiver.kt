package com.zalvara.android.ui.chat.meet.receivers

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.zalvara.android.ui.chat.meet.IZalvaraMeetManager
import com.zalvara.android.ui.chat.meet.IZalvaraMeetSdkEventSource
import app.di3.InjectorHolder
import javax.inject.Inject

class VoxLoginElseWhereReceiver : BroadcastReceiver() {

    @Inject
    lateinit var zalvaraMeetManager: IZalvaraMeetManager

    override fun onReceive(context: Context?, intent: Intent?) {
        // Injects on every broadcast, before the async block reads zalvaraMeetManager; reading that
        // lateinit field uninjected throws UninitializedPropertyAccessException.
        InjectorHolder.injector.inject(this)
        goAsync {
            zalvaraMeetManager.sdkEventChannel.send(IZalvaraMeetSdkEventSource.Events.LogOut)
        }
    }
}
