/*
 * Callback contract for a countdown: each tick gives the remaining milliseconds, then the timer
 * finishes.
 */
package com.torterel.logomaker.screen.flash_sale

interface TimerListener {

    fun onTimeTick(millisUntilFinished: Long)
    fun onTimeFinish()

}
