/*
 * States of a logo evaluation upload: Idle, Loading, Success carrying the evaluation result, or
 * Error.
 */
package com.torterel.logomaker.screen.logo_score

import com.torterel.logomaker.model.remote.EvaluateLogoResultResponse

sealed class ResponseEvaluateLogoUploadState {
    data class Success(val result: EvaluateLogoResultResponse) : ResponseEvaluateLogoUploadState()
    object Loading : ResponseEvaluateLogoUploadState()
    object Idle : ResponseEvaluateLogoUploadState()
    object Error : ResponseEvaluateLogoUploadState()
}
