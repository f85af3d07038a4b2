/*
 * Gives the home screen a read-only Flow of the app-open count and a way to increment it through
 * UserPreference. The increment runs as a fire-and-forget coroutine in viewModelScope.
 */
package com.torterel.logomaker.screen.home

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.torterel.logomaker.data.datastore.UserPreference
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch

@HiltViewModel
class HomeViewModel @Inject constructor(private val pref: UserPreference) : ViewModel() {

    /**
     * A plain in-memory string that starts as "home" and is not stored in UserPreference.
     */
    var isFrom:String = "home"


    val appOpenCountFlow: Flow<Int> = pref.getAppOpenCountFlow()

    fun incrementAppOpenCount() {
        viewModelScope.launch {
            pref.incrementAppOpenCount()
        }
    }


}
