/*
 * Reports from UserPreference whether onboarding has finished, and records that it has.
 */
package com.torterel.logomaker.screen.onboard

import dagger.hilt.android.lifecycle.HiltViewModel
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.torterel.logomaker.data.datastore.UserPreference
import javax.inject.Inject
import kotlinx.coroutines.launch

@HiltViewModel
class OnboardViewModel @Inject constructor(
    private val pref: UserPreference
) :
    ViewModel() {


    fun onboardFinished() = pref.onboardFinished

    fun saveOnboardFinished() {
        // The call returns at once; the save runs asynchronously in viewModelScope.
        viewModelScope.launch {
            pref.saveOnboardFinished()
        }

    }
}
