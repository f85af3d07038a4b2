/*
 * Holds the logo templates for the template screen and switches them by category. Each category
 * method starts a coroutine that collects that category's flow from UserPreference. Every emission
 * is written both to the observable templateList state and to the plain template_list field.
 * loadTemplatesList stores all nine built-in category lists in the preferences, and removeItem
 * edits only the in-memory state.
 */
package com.torterel.logomaker.screen.template

import dagger.hilt.android.lifecycle.HiltViewModel
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.torterel.logomaker.data.datastore.UserPreference
import com.torterel.logomaker.model.local.TemplateLogo
import com.torterel.logomaker.screen.template.template_images.TemplateImages
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

@HiltViewModel
class TemplateViewModel @Inject constructor(
    private val pref: UserPreference
): ViewModel() {

    /**
     * Seeded with the built-in esport list, so observers have a value before the preference flow
     * first emits.
     */
    private val _templateList = MutableStateFlow<List<TemplateLogo>>(TemplateImages.esport_list)
    val templateList: StateFlow<List<TemplateLogo>> = _templateList

    /**
     * Copies each collected category list for direct reads; removeItem leaves it unchanged, so
     * after a removal it can differ from templateList.
     */
    var template_list: List<TemplateLogo> = TemplateImages.esport_list
    var selectedPosition: Int = 0

    init {
        getEsportList()
    }

    fun getEsportList(){
        // Collection lasts until viewModelScope is cleared. Calling another category method starts
        // another collector without stopping this one.
        viewModelScope.launch{
            pref.getEsportList().collect { value ->
                template_list = value
                _templateList.value = value
            }
        }
    }

    fun getNBAList(){
        viewModelScope.launch{
            pref.getNBAList().collect { value ->
                template_list = value
                _templateList.value = value
            }
        }
    }

    fun getCompanyList(){
        viewModelScope.launch{
            pref.getCompanyList().collect { value ->
                template_list = value
                _templateList.value = value
            }
        }
    }

    fun getSportList(){
        viewModelScope.launch{
            pref.getSportList().collect { value ->
                template_list = value
                _templateList.value = value
            }
        }
    }

    fun getAstrologyList(){
        viewModelScope.launch{
            pref.getAstrologyList().collect { value ->
                template_list = value
                _templateList.value = value
            }
        }
    }

    fun getChannelList(){
        viewModelScope.launch{
            pref.getChannelList().collect { value ->
                template_list = value
                _templateList.value = value
            }
        }
    }

    fun getBotanicList(){
        viewModelScope.launch{
            pref.getBotanicList().collect { value ->
                template_list = value
                _templateList.value = value
            }
        }
    }

    fun getDrinkList(){
        viewModelScope.launch{
            pref.getDrinkList().collect { value ->
                template_list = value
                _templateList.value = value
            }
        }
    }

    fun getAnimalList(){
        viewModelScope.launch{
            pref.getAnimalList().collect { value ->
                template_list = value
                _templateList.value = value
            }
        }
    }

    fun loadTemplatesList() {
        viewModelScope.launch {
            // The nine saves run one after another inside a single coroutine, in the order listed.
            pref.apply {
                saveEsportList(TemplateImages.esport_list)
                saveNBAList(TemplateImages.nba_list)
                saveCompayList(TemplateImages.company_list)
                saveSportList(TemplateImages.sport_list)
                saveAstrologyList(TemplateImages.astrology_list)
                saveChannelList(TemplateImages.channels_list)
                saveBotanicList(TemplateImages.botanic_list)
                saveDrinkList(TemplateImages.drinks_list)
                saveAnimalList(TemplateImages.animal_list)
            }
        }
    }

    fun removeItem(position: Int) {
        val list = _templateList.value.toMutableList()
        // Out-of-range positions leave the state as it was, including negative ones and any
        // position on an empty list. For example, with three items, position 3 is ignored and
        // position 1 leaves the first and third.
        if (position in list.indices) {
            list.removeAt(position)
            // A new list is assigned so that StateFlow, which compares by equality, emits the
            // change.
            _templateList.value = list
        }
    }
}
