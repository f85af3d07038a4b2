/*
 * Drives a loading screen for logo generation. getLogoImage sends the current prompt, with a fixed
 * size and negative prompt, to the repository inside viewModelScope. The outcome is published
 * through status as Loading, Success or Error.
 */
package com.torterel.logomaker.screen.loading

import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.torterel.logomaker.network.ApiRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.launch

@HiltViewModel
class LoadingViewModel @Inject constructor(private val apiRepository: ApiRepository) :
    ViewModel() {
    /**
     * Public and mutable so callers can set it before calling getLogoImage, which reads it when
     * the request is sent.
     */
    var prompt = "logo maker"
    private val width = 3600
    private val height = 3600
    private val negative_prompt =
        "low resolution, poorly drawn, distorted, unrealistic, cluttered composition, incorrect colors, excessive noise, unnatural shadows, awkward angles, bland"

    private val _status = MutableLiveData<ResponseState>()

    val status: LiveData<ResponseState> = _status

    init {
        // Observers see Loading even before any request has been made.
        _status.value = ResponseState.Loading
    }


    fun getLogoImage() {
        _status.value = ResponseState.Loading
        viewModelScope.launch {
            try {
                Log.d("Detect", prompt)
                val response = apiRepository.getLogo(prompt, width, height, negative_prompt)
                // A null data field throws at the !! and falls into the catch below, so it is
                // reported as Error rather than Success.
                _status.value = ResponseState.Success(response.data!!)
            } catch (e: Exception) {
                Log.d("DetectFail", e.toString())
                _status.value = ResponseState.Error
            }
        }
    }


    fun resetStatus() {
        _status.value = ResponseState.Loading
    }
}
