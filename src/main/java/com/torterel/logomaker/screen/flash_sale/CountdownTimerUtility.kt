/*
 * One countdown shared by the flash-sale screen. initialize sets its length and listener, onStart
 * runs it with a tick each second on the thread that starts it (the main thread), and onStop
 * cancels it. The listener gets onTimeFinish when the time is up.
 */
package com.torterel.logomaker.screen.flash_sale

import android.os.CountDownTimer
import java.time.Duration

object CountdownTimerUtility {
    private var timer: CountDownTimer? = null
    private var listener: TimerListener? = null
    private var duration: Duration = Duration.ZERO

    fun initialize(duration: Duration, listener: TimerListener) {
        this.duration = duration
        this.listener = listener
    }

    fun onStart() {
        timer?.cancel()
        timer = object : CountDownTimer(duration.toMillis(), 1000L) {
            override fun onTick(millisUntilFinished: Long) {
                listener?.onTimeTick(millisUntilFinished)
            }

            override fun onFinish() {
                timer = null
                listener?.onTimeFinish()
            }
        }.start()
    }

    fun onStop() {
        timer?.cancel()
        timer = null
    }

    fun removeListener() {
        listener = null
    }
}
