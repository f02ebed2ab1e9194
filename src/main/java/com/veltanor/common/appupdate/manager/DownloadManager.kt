/*
 * Downloads a file from the builder's URL with OkHttp, writes it under the cache directory while a
 * low-importance notification shows progress, then opens it with ApkUtil.installAPK. Build an
 * instance through Builder, which collects the URL, file name and small icon, then call download;
 * cancel stops the call in flight. The OkHttp callback runs off the main thread: it streams bytes
 * into a .part file, updates the notification when the percentage changes, renames the file on
 * completion and switches to the UI thread for the toast and the installer. Failure and
 * cancellation share one path that removes the partial file and the notification.
 */
package com.veltanor.common.appupdate.manager

import android.app.Activity
import androidx.core.app.NotificationChannelCompat
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.FileProvider
import com.veltanor.base.toast.Toaster
import com.veltanor.common.appupdate.util.ApkUtil
import okhttp3.Call
import okhttp3.Callback
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import java.io.File
import java.io.IOException

/**
 * Downloads the package into externalCacheDir/apkName with a progress notification, then opens the installer.
 */
class DownloadManager private constructor(private val builder: Builder) {
    /**
     * Set by download, so cancel has no effect before the first download call.
     */
    private var call: Call? = null
    private val notifications = NotificationManagerCompat.from(builder.activity)

    fun download() {
        val activity = builder.activity
        // Falls back to the internal cache when external cache is unavailable.
        val file = File(activity.externalCacheDir ?: activity.cacheDir, builder.apkName)
        // Bytes land in the .part file, so a file under apkName appears only after the whole
        // stream has been read.
        val part = File(file.path + ".part")
        notifications.createNotificationChannel(
            NotificationChannelCompat.Builder(CHANNEL, NotificationManagerCompat.IMPORTANCE_LOW).setName("版本更新").build()
        )
        // One builder is reused for every update; setOnlyAlertOnce keeps progress updates from
        // alerting again.
        val notification = NotificationCompat.Builder(activity, CHANNEL)
            .setSmallIcon(builder.smallIcon).setContentTitle("正在下载新版本").setOnlyAlertOnce(true)
        // An unset or malformed apkUrl makes Request.Builder.url throw here, on the caller's
        // thread.
        call = OkHttpClient().newCall(Request.Builder().url(builder.apkUrl).build())
        call!!.enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                // Reached for network errors, for a cancel, and from onResponse on any
                // IOException, so the partial file and the notification are always cleared.
                part.delete()
                notifications.cancel(NOTIFY_ID)
                // A cancelled call skips the toast, so a user cancel does not show the failure
                // message.
                if (!call.isCanceled()) activity.runOnUiThread { Toaster.show("下载失败，请稍后重试") }
            }

            override fun onResponse(call: Call, response: Response) {
                try {
                    if (!response.isSuccessful) throw IOException("HTTP ${response.code}")
                    val body = response.body!!
                    // contentLength is -1 when the size is unknown, which the percentage step
                    // below handles.
                    val total = body.contentLength()
                    var done = 0L
                    var shown = -1
                    part.outputStream().use { out ->
                        body.byteStream().use { input ->
                            val buffer = ByteArray(8192)
                            while (true) {
                                val n = input.read(buffer)
                                if (n < 0) break
                                out.write(buffer, 0, n)
                                done += n
                                // With 2,000,000 bytes in total and 250,000 done, percent is 12;
                                // an unknown size keeps it at 0.
                                val percent = if (total > 0) (done * 100 / total).toInt() else 0
                                // Notifies only when the whole percentage changes, at most 101
                                // times, instead of once per 8 KB buffer.
                                if (percent != shown) {
                                    shown = percent
                                    // An unknown size turns on indeterminate mode, so the bar
                                    // animates instead of sitting at 0.
                                    notifications.notify(NOTIFY_ID, notification.setProgress(100, percent, total <= 0).build())
                                }
                            }
                        }
                    }
                    part.renameTo(file)
                } catch (e: IOException) {
                    // Routes read, write and HTTP-status errors through the same cleanup as
                    // network failures.
                    onFailure(call, e)
                    return
                }
                notifications.cancel(NOTIFY_ID)
                // The installer and FileProvider run on the UI thread because this callback runs
                // on an OkHttp thread.
                activity.runOnUiThread {
                    val uri = FileProvider.getUriForFile(activity, activity.packageName + ".fileProvider", file)
                    ApkUtil.installAPK(activity, uri, file)
                }
            }
        })
    }

    fun cancel() {
        // Cancelling makes OkHttp report onFailure with isCanceled true, or makes a running read
        // throw, which reaches the same path.
        call?.cancel()
    }

    class Builder(val activity: Activity) {
        /**
         * Defaults are empty or zero; set apkUrl, apkName and smallIcon before download.
         */
        internal var apkUrl = ""
        internal var apkName = ""
        internal var smallIcon = 0

        fun apkUrl(url: String) = apply { apkUrl = url }

        fun apkName(name: String) = apply { apkName = name }

        fun smallIcon(icon: Int) = apply { smallIcon = icon }

        fun build() = DownloadManager(this)
    }

    /**
     * Every instance shares this channel and notification id, so concurrent downloads would update
     * one notification.
     */
    private companion object {
        const val CHANNEL = "app_update"
        const val NOTIFY_ID = 1001
    }
}
