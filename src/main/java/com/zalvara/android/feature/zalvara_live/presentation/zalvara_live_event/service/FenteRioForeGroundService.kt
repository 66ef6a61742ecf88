/*
 * On each start, makes sure the notification channel exists, builds the ongoing notification
 * around the start intent's event_params, and promotes the service to the foreground. The service
 * is only started, never bound, and the system does not recreate it after killing it. It stops
 * itself when the member removes the app's task.
 */
package com.zalvara.android.feature.zalvara_live.presentation.zalvara_live_event.service

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.Service
import android.content.Intent
import android.os.Build
import android.os.IBinder
import app.notification.ChannelNotificationBuilder
import com.patelshaadi.android.R
import com.zalvara.android.feature.zalvara_live.presentation.zalvara_live_event.activity.FenteRioEventActivity

/**
 * Keeps the member's live event in the foreground: an ongoing notification whose tap brings the
 * event screen back with the same event, marked as coming from the notification.
 */
class FenteRioForeGroundService : Service() {

    override fun onBind(intent: Intent?): IBinder? = null

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // Channels exist only from API 26; creating one with an existing id does not add a second.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            getSystemService(NotificationManager::class.java).createNotificationChannel(
                NotificationChannel(CHANNEL, getString(R.string.live_event_channel), NotificationManager.IMPORTANCE_LOW))
        }
        val open = Intent(this, FenteRioEventActivity::class.java)
            .putExtra("event_params", intent?.getParcelableExtra<android.os.Parcelable>("event_params"))
            .putExtra("is_from_notification", true)
        val notification = ChannelNotificationBuilder(this, CHANNEL)
            .setSmallIcon(R.drawable.ic_live_event_notification)
            .setContentTitle(getString(R.string.live_event_ongoing))
            .setOngoing(true)
            .setContentIntent(PendingIntent.getActivity(this, 0, open,
                PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT))
            .build()
        // The fixed id means a repeated start replaces the one notification rather than adding
        // another.
        startForeground(NOTIFICATION_ID, notification)
        return START_NOT_STICKY
    }

    override fun onTaskRemoved(rootIntent: Intent?) {
        stopSelf()
    }

    private companion object {
        const val CHANNEL = "zalvara_live_event"
        const val NOTIFICATION_ID = 4107
    }
}
