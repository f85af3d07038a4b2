/*
 * Outcome of a logo request: pending, failed, or Success holding the returned data.
 */
package com.torterel.logomaker.screen.loading

import com.torterel.antiqueid.model.remote.DataResponse

sealed class ResponseState {
    data class Success(val logo_image: DataResponse) : ResponseState()
    object Error : ResponseState()
    object Loading : ResponseState()
}
