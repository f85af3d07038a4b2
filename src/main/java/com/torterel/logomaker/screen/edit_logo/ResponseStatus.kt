/*
 * The four states a request passes through; Success carries the result image string.
 */
package com.torterel.logomaker.screen.edit_logo

sealed class ResponseStatus {
    object Idle : ResponseStatus()
    object Loading : ResponseStatus()
    data class Success(val image : String) : ResponseStatus()
    object Error : ResponseStatus()
}
