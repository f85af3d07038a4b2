/*
 * Runs a logo evaluation through ApiRepository and publishes its progress as LiveData states.
 * evaluateLogoResult sets Loading at once, then in viewModelScope replaces it with Success holding
 * the response data, or with Error on any exception. resetStatus returns the state to Loading, so
 * a later observer sees Loading rather than the last result. The score and explanation fields keep
 * their zero and empty defaults unless set from outside.
 */
package com.torterel.logomaker.screen.result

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
class ResultViewModel @Inject constructor(
    private val apiRepository: ApiRepository,
) : ViewModel() {
    /**
     * Only this class writes the state, and outsiders get the read-only status.
     */
    private val _status: MutableLiveData<ResponseEvaluateLogoResultState> = MutableLiveData()
    val status: LiveData<ResponseEvaluateLogoResultState> = _status

    var memorability_score = 0 // evaluate score
    var simplicity_score = 0// evaluate score
    var versatility_score = 0// evaluate score
    var relevance_score = 0 // evaluate score
    var colorTypo_score = 0// evaluate score
    var timelessness_score = 0 // evaluate score

    var memorability_explain = ""// evaluate explanation
    var simplicity_explain = ""// evaluate explanation
    var versatility_explain = ""// evaluate explanation
    var relevance_explain = ""// evaluate explanation
    var colorTypo_explain = ""// evaluate explanation
    var timelessness_explain = ""// evaluate explanation

    // evaluate the logo result
    fun evaluateLogoResult(image: String, prompt: String) {
        // Assigning value rather than posting means this must be called on the main thread.
        _status.value = ResponseEvaluateLogoResultState.Loading
        viewModelScope.launch {
            try {
                val response = apiRepository.evaluateLogoResult(image, prompt)
                val data = response.data

                Log.d("EvaluateSucess", data.toString())

                // Update property
                _status.value = ResponseEvaluateLogoResultState.Success(data!!)
            } catch (e: Exception) {
                Log.d("EvaluateFail", e.toString())
                // cause may be null, in which case this logs the text null.
                Log.d("EvaluateFail", e.cause.toString())

                _status.value = ResponseEvaluateLogoResultState.Error

            }
        }
    }

    fun resetStatus() {
        _status.value = (ResponseEvaluateLogoResultState.Loading)
    }
}
