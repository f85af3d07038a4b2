/*
 * Holds the paywall state shared by the activity and its screens: whether billing reports the user
 * as premium, and how many free generations have been used. The count lives in UserPreference;
 * fetchFreeGenerateCount follows it into freeCount, and isFreeUseIAP tells whether the count is
 * still under the remote free limit.
 */
package com.torterel.logomaker.screen.iap

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.torterel.logomaker.data.datastore.UserPreference
import com.torterel.logomaker.utils.RemoteModel
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

@HiltViewModel
class IAPViewmodel @Inject constructor(private val pref: UserPreference) : ViewModel() {

    private val _isPremium = MutableLiveData(false)
    val isPremium: LiveData<Boolean> = _isPremium

    private val _freeCount = MutableLiveData(0)
    val freeCount: LiveData<Int> = _freeCount

    private val _isFreeUseIAP = MutableLiveData(true)

    private var fetchJob: Job? = null

    fun setPremiumUser(isPremium: Boolean) {
        _isPremium.value = isPremium
    }

    /**
     * Recomputed on each call, so a free limit loaded by remote config after the count is taken
     * into account.
     */
    fun isFreeUseIAP(): LiveData<Boolean> {
        _isFreeUseIAP.value = (_freeCount.value ?: 0) < RemoteModel.free_generate_limit
        return _isFreeUseIAP
    }

    fun fetchFreeGenerateCount() {
        if (fetchJob?.isActive == true) return
        fetchJob = viewModelScope.launch {
            pref.getFreeGenerateCount().collect { count ->
                _freeCount.value = count
                _isFreeUseIAP.value = count < RemoteModel.free_generate_limit
            }
        }
    }

    fun incrementFreeGenerateCount() {
        viewModelScope.launch {
            pref.incrementFreeGenerateCount()
        }
    }
}
