/*
 * Exposes the recent and favorite logo lists from the repository as LiveData, and runs inserts and
 * deletes in viewModelScope coroutines. Each insert builds an entity with id 0, takes the id the
 * repository returns, and keeps a copy carrying that id in firstRecentItem or firstFavoriteItem.
 */
package com.torterel.logomaker.screen.my_design

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import com.torterel.logomaker.data.dao.LogoRepository
import com.torterel.logomaker.model.local.LogoFavorite
import com.torterel.logomaker.model.local.LogoRecent
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.launch

@HiltViewModel
class MyDesignViewModel @Inject constructor(val logoRepository: LogoRepository) : ViewModel() {


    val allRecent: LiveData<List<LogoRecent>> = logoRepository.getAllLogoRecent().asLiveData()
    /**
     * Stays null until an insertLogoFavorite coroutine completes, so reading it right after the
     * call may still return the older value.
     */
    var firstFavoriteItem: LogoFavorite? =null
    val allFavorite: LiveData<List<LogoFavorite>> =
        logoRepository.getAllLogoFavorite().asLiveData()

    /**
     * Holds id 0 until insertLogoRecent finishes and replaces it.
     */
    var firstRecentItem = LogoRecent(0, "", "", "", "")

    fun insertLogoRecent(imagePath: String, description: String, date: String, time: String) {
        viewModelScope.launch {
            val logo = LogoRecent(0, imagePath, description, date, time)
            val id = logoRepository.insertAndGetIdLogoRecent(logo)
            // The returned id is narrowed with toInt; the other fields are copied unchanged from
            // logo.
            firstRecentItem = logo.copy(id = id.toInt())
        }
    }

    fun deleteLogoRecent(logoRecent: LogoRecent) {
        viewModelScope.launch {
            logoRepository.deleteLogoRecent(logoRecent)
        }
    }

    fun insertLogoFavorite(imagePath: String, description: String, date: String, time: String) {
        viewModelScope.launch {
            val logoFav = LogoFavorite(0, imagePath, description, date, time)
            val id = logoRepository.insertAndGetIdLogoFavorite(logoFav)
            firstFavoriteItem = logoFav.copy(id = id.toInt())
        }
    }

    fun deleteLogoFavorite(logoFavorite: LogoFavorite) {
        viewModelScope.launch {
            logoRepository.deleteLogoFavorite(logoFavorite)
        }
    }

}
