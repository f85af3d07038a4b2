/*
 * Models the three outcomes of a logo evaluation request, so observers can branch over every case
 * with an exhaustive when.
 */
package com.torterel.logomaker.screen.result

import com.torterel.logomaker.model.remote.EvaluateLogoResultResponse

sealed class ResponseEvaluateLogoResultState {

    data class Success(val result: EvaluateLogoResultResponse) : ResponseEvaluateLogoResultState()
    object Error : ResponseEvaluateLogoResultState() // evaluate fail
    object Loading : ResponseEvaluateLogoResultState() // evaluate is loading
}
