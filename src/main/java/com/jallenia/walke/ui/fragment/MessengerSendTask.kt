package com.jallenia.walke.ui.fragment

import android.os.IBinder
import android.os.Message
import android.os.Messenger
import android.os.RemoteException
import java.util.TimerTask
import unnamed.StepHomeFragment

/**
 * Runs on the timer thread. Each run sends message 0 to the service, with replyTo set so the
 * service can answer the fragment.
 */
class MessengerSendTask(private val binder: IBinder, private val fragment: StepHomeFragment) : TimerTask() {
    override fun run() {
        val serviceMessenger = Messenger(binder)
        val fragmentMessenger = fragment.messenger
        val message = Message.obtain(null, 0)
        message.replyTo = fragmentMessenger
        // A dead service process throws here, on the timer thread: the tick is dropped.
        try {
            serviceMessenger.send(message)
        } catch (e: RemoteException) {
            e.printStackTrace()
        }
    }
}
