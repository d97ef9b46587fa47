/*
 * Runs as a foreground service that keeps a RecycleBinObserver watching the manager's rootPath.
 * onCreate posts the foreground notification. Each onStartCommand re-initialises the manager on a
 * new thread, recreates the bin folders and swaps in a fresh observer. START_STICKY asks the
 * system to recreate the service after it is killed. When the service is destroyed or its task is
 * removed, RestoreFolderHelper is notified and asked to restart it, off the main thread.
 */
package com.elrelin.melbenex.recyclebin

import android.app.Service
import android.content.Intent
import android.os.IBinder
import app.contacts.MainThreadRunner
import helper.RestoreFolderHelper
import recyclebin.RecycleBinManager
import recyclebin.RecycleBinObserver

class RecycleBinService : Service() {
    override fun onCreate() {
        startForegroundNotification()
    }

    override fun onBind(intent: Intent): IBinder? {
        RecycleBinManager.getInstance().log(TAG, "Service onBind")

        // Binding is not offered; clients can only start and stop this service.
        return null
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        RecycleBinManager.getInstance().log(TAG, "Service onStartCommand")
        // A new thread starts on each start command, so folder setup stays off the main thread.
        // Each one stops and replaces the manager's observer.
        val thread: Thread = object : Thread() {
            override fun run() {
                startMonitoring(this@RecycleBinService)
            }
        }
        thread.start()

        return Service.START_STICKY
    }

    private fun startForegroundNotification() {
        try {
            // If startForeground throws, the error is only logged and the service carries on
            // without a foreground notification.
            startForeground(1, RecycleBinManager.getInstance().createProtectionOnNotification())
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onDestroy() {
        RecycleBinManager.getInstance().log(TAG, "Service onDestroy")

        // The same stop-and-restart pair runs here and in onTaskRemoved.
        MainThreadRunner.runOffMainThread {
            RestoreFolderHelper.onServiceStopped(this@RecycleBinService)
            RestoreFolderHelper.restartService(this@RecycleBinService)
        }
    }

    override fun onTaskRemoved(rootIntent: Intent?) {
        super.onTaskRemoved(rootIntent)
        MainThreadRunner.runOffMainThread {
            RestoreFolderHelper.onServiceStopped(this@RecycleBinService)
            RestoreFolderHelper.restartService(this@RecycleBinService)
        }
    }

    companion object {
        const val TAG: String = "BinService"
        private fun startMonitoring(service: RecycleBinService) {
            // Init runs before createBinFolders and before rootPath is read, so those use this
            // service's resources and context.
            RecycleBinManager.getInstance().init(service.resources, service)

            RecycleBinManager.getInstance().createBinFolders()
            // The manager holds the reference; an Android FileObserver stops watching once it is
            // garbage collected. The one it replaces stops watching first.
            RecycleBinManager.getInstance().binFileObserver?.stopWatching()
            RecycleBinManager.getInstance().binFileObserver = RecycleBinObserver(
                RecycleBinManager.getInstance().rootPath
            )
            RecycleBinManager.getInstance().binFileObserver.startWatching()
        }
    }
}
