/*
 * Callback a caller implements to receive an edited prompt string.
 */
package com.torterel.logomaker.screen.result

interface BottomSheetEditPromptListener {

    fun onPromptChanged(prompt: String)
}
