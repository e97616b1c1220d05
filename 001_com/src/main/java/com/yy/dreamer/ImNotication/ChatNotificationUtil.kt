/*
 * Turns a ChatNotification into a high-priority Notification whose tap opens SchemeLaunchActivity
 * with a chat scheme URL built from the sender's uid. The uid is used for both the URL extra and
 * the PendingIntent request code. The builder carries the title, content, sound and auto-cancel.
 * On Android O and later the fixed IM channel is registered and set on the builder before build().
 * The object holds no state, so each call stands alone.
 */
package com.yy.dreamer.ImNotication

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.media.RingtoneManager
import android.os.Build
import androidx.core.app.NotificationCompat
import com.yy.dreamer.R
import com.yy.dreamer.splash.SchemeLaunchActivity
import com.yy.mobile.ChannelManager
import com.yy.mobile.ui.notify.ChatNotification
import com.yy.mobile.util.log.Logger2

object ChatNotificationUtil {

    const val TAG = "ImNoticationUtil"
    private const val CHANNEL_ID = "IMCHANNELID"
    private const val CHANNEL_NAME = "IMCHANNELNAME"
    fun buildNotification(context: Context, chatNotification: ChatNotification): Notification {

        Logger2.info(TAG, "getNotication START")
        val intent = Intent(context, SchemeLaunchActivity::class.java)
        // With CLEAR_TOP plus SINGLE_TOP, an existing SchemeLaunchActivity in the task has the
        // activities above it removed and gets this intent through onNewIntent instead of being
        // recreated.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
        intent.putExtra("key_from", 1)//key_from = 1 是表示是否来私信通知
        intent.putExtra("splash_data_string",buildSchemeUrl(chatNotification))


        // The request code comes from the chat uid. Two PendingIntents with the same code and intent
        // match, so FLAG_UPDATE_CURRENT gives the earlier one the newer extras.
        val pendingIntent = PendingIntent.getActivity(context, chatNotification.uid.hashCode(), intent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)
        val channelId = ChannelManager.getInstance()!!.getImLatestChannelId(context)
        // The builder keeps this channel id from ChannelManager below Android O; on O and later
        // CHANNEL_ID replaces it before build().
        val notificationBuilder = NotificationCompat.Builder(context,channelId)
                .setWhen(System.currentTimeMillis())
                .setPriority(NotificationCompat.PRIORITY_HIGH)//优先级
                .setDefaults(NotificationCompat.DEFAULT_SOUND or NotificationCompat.DEFAULT_VIBRATE or NotificationCompat.DEFAULT_LIGHTS)
                .setAutoCancel(true)//点击取消通知
                .setOngoing(false)
                .setSmallIcon(R.drawable.logo)
                .setContentTitle(chatNotification?.title)
                .setContentText(chatNotification?.content)
                .setTicker(chatNotification?.content)
                .setContentIntent(pendingIntent)
        val soundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)
        notificationBuilder.setSound(soundUri)

        val notification: Notification
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val notificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE)
                    as NotificationManager
            val importance = NotificationManager.IMPORTANCE_HIGH //Set the importance level
            val notificationChannel = NotificationChannel(CHANNEL_ID, CHANNEL_NAME, importance)
            // Creating a channel whose id already exists leaves its current settings unchanged, so
            // this can run on every build.
            notificationManager.createNotificationChannel(notificationChannel)
            notificationBuilder.setChannelId(CHANNEL_ID)
            notification = notificationBuilder.build()
        } else {
            notification = notificationBuilder.build()
        }

        return notification
    }

    private fun buildSchemeUrl(notification: ChatNotification):String{
        return "zhuiya://im/chat/${notification.uid}"
    }
}
