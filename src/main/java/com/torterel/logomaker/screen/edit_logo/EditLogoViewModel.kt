/*
 * Holds the state of the background-removal request for the logo editor. removeBackground sends
 * the bitmap through ApiRepository on viewModelScope and reports progress through status. status
 * moves from Loading to either Success or Error, and resetStatus puts it back to Idle.
 */
package com.torterel.logomaker.screen.edit_logo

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

@HiltViewModel
class EditLogoViewModel @Inject constructor(
    private val apiRepository: ApiRepository
): ViewModel(){
    /**
     * Only this ViewModel writes this value; observers read it through the read-only status.
     */
    private val _status = MutableLiveData<ResponseStatus>()
    val status: LiveData<ResponseStatus> = _status

    var bitmap: Bitmap? = null
    fun removeBackground(bitmap: Bitmap){
        // Loading is set synchronously, before the coroutine starts, so observers see it before
        // the request begins.
        _status.value = ResponseStatus.Loading
        viewModelScope.launch {
            try {
                // Success carries the data field of a result whose error code is "0"; another code,
                // or any exception from the call, becomes Error instead.
                val response = apiRepository.removeBackground(bitmap)
                _status.value = if (response.error == "0") ResponseStatus.Success(response.data) else ResponseStatus.Error
            }catch (e: Exception){
                _status.value = ResponseStatus.Error
                Log.e("removeBackground", "Lỗi: " + e.message)
            }
        }
    }
    fun resetStatus(){
        _status.value = ResponseStatus.Idle
    }
}
