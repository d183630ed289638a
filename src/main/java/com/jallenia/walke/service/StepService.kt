package com.jallenia.walke.service

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.Service
import android.content.Intent
import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.IBinder
import android.os.Looper
import android.os.Message
import android.os.Messenger
import androidx.core.app.NotificationCompat
import unnamed.DateUtil
import unnamed.StepRepository

/**
 * Counts today's steps from the step-counter sensor into the step store, and answers each message
 * what = 0 with what = 1 carrying the int "steps" to its replyTo.
 */
class StepService : Service(), SensorEventListener {
    private val messenger = Messenger(Handler(Looper.getMainLooper()) { msg ->
        if (msg.what == 0) {
            val reply = Message.obtain(null, 1)
            reply.data = Bundle().apply { putInt("steps", StepRepository.getTodaySteps(this@StepService)) }
            msg.replyTo?.send(reply)
        }
        true
    })

    /** The counter counts since boot: today's steps are the counter less the day's baseline. */
    private var baseline = 0
    private var baselineDay = ""

    override fun onCreate() {
        super.onCreate()
        val sensorManager = getSystemService(SENSOR_SERVICE) as SensorManager
        sensorManager.getDefaultSensor(Sensor.TYPE_STEP_COUNTER)?.let {
            sensorManager.registerListener(this, it, SensorManager.SENSOR_DELAY_NORMAL)
        }
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            getSystemService(NotificationManager::class.java)
                .createNotificationChannel(NotificationChannel("step", "计步", NotificationManager.IMPORTANCE_LOW))
            val notification = NotificationCompat.Builder(this, "step")
                .setSmallIcon(android.R.drawable.ic_menu_directions)
                .setContentTitle("正在记录今日步数")
                .build()
            startForeground(1, notification)
        }
        return START_STICKY
    }

    override fun onBind(intent: Intent): IBinder = messenger.binder

    override fun onSensorChanged(event: SensorEvent) {
        val counter = event.values[0].toInt()
        val today = DateUtil.getCurrentDate()
        // A new day, or a counter that restarted with the device, sets the baseline so that the
        // steps already stored for today are kept.
        if (baselineDay != today || counter < baseline) {
            baseline = counter - StepRepository.getTodaySteps(this)
            baselineDay = today
        }
        StepRepository.saveTodaySteps(this, counter - baseline)
    }

    override fun onAccuracyChanged(sensor: Sensor?, accuracy: Int) {}

    override fun onDestroy() {
        (getSystemService(SENSOR_SERVICE) as SensorManager).unregisterListener(this)
        super.onDestroy()
    }
}
