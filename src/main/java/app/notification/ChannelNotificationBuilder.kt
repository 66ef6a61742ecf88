/*
 * Subclass of NotificationCompat.Builder that takes the channel id when it is constructed.
 */
package app.notification

import android.content.Context
import androidx.core.app.NotificationCompat

class ChannelNotificationBuilder(context: Context, channel: String) :
        NotificationCompat.Builder(context, channel)
