/*
 * Keeps the flash-sale screen's state in one place. One flag, held only in memory, records whether
 * the app has already navigated to the sale. The sale's enabled switch and end time are passed
 * through to UserPreference. Reads come back as Flows, and writes start coroutines in
 * viewModelScope so callers never block.
 */
package com.torterel.logomaker.screen.flash_sale

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.torterel.logomaker.data.datastore.UserPreference
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

@HiltViewModel
class FlashSaleViewModel @Inject constructor(private val pref: UserPreference) : ViewModel() {

    // Navigation tracking state
    private val _hasNavigatedToFlashSale = MutableStateFlow(false)
    val hasNavigatedToFlashSale: StateFlow<Boolean> = _hasNavigatedToFlashSale

    // Function to mark navigation
    fun markNavigated() {
        _hasNavigatedToFlashSale.value = true
    }

    // Function to reset navigation flag
    fun resetNavigationFlag() {
        _hasNavigatedToFlashSale.value = false
    }



    fun isSaleEnable():Flow<Boolean>{
        return pref.isSaleEnable()
    }

    /**
     * Returns at once and does not wait for the write. A Flow from isSaleEnable shows the new
     * value only after pref.setSaleEnable completes.
     */
    fun setSaleEnable(isEnable:Boolean){
        viewModelScope.launch {
            pref.setSaleEnable(isEnable)
        }
    }

    fun getSaleEndTime():Flow<Long>{
        return pref.getGetSaleEndTime()
    }

    /**
     * endTime is passed to pref unchanged. The write is cancelled if the ViewModel is cleared
     * first.
     */
    fun setSaleEndTime(endTime:Long){
        viewModelScope.launch {
            pref.setSaleEndTime(endTime)
        }
    }

}
