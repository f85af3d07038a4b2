/*
 * Holds the logo chosen on the logo-score screen and evaluates it through the upload API: the
 * image goes as the multipart part "image" with the prompt beside it, and the outcome is published
 * through status as Loading, Success or Error (Idle before and after).
 */
package com.torterel.logomaker.screen.logo_score

import android.graphics.Bitmap
import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.torterel.logomaker.network.ApiRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.launch
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.toRequestBody

@HiltViewModel
class LogoScoreViewModel @Inject constructor(private val apiRepository: ApiRepository) :
    ViewModel() {
    /** The chosen logo; kept here so it outlives the view (tab changes, the paywall). */
    var logo: Bitmap? = null

    private val _status =
        MutableLiveData<ResponseEvaluateLogoUploadState>(ResponseEvaluateLogoUploadState.Idle)

    val status: LiveData<ResponseEvaluateLogoUploadState> = _status

    fun evaluateLogo(image: ByteArray, prompt: String) {
        _status.value = ResponseEvaluateLogoUploadState.Loading
        viewModelScope.launch {
            try {
                val part = MultipartBody.Part.createFormData(
                    "image", "logo.jpg", image.toRequestBody("image/jpeg".toMediaType())
                )
                val response = apiRepository.evaluateLogoUpload(
                    part, prompt.toRequestBody("text/plain".toMediaType())
                )
                _status.value = ResponseEvaluateLogoUploadState.Success(response.data!!)
            } catch (e: Exception) {
                Log.d("EvaluateUploadFail", e.toString())
                _status.value = ResponseEvaluateLogoUploadState.Error
            }
        }
    }

    fun resetStatus() {
        _status.value = ResponseEvaluateLogoUploadState.Idle
    }
}
