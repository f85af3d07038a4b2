/*
 * The app's stored settings in DataStore Preferences: the flash-sale switch and end time, the
 * app-open and free-generation counts, whether onboarding has finished, and the nine template
 * lists. The lists are kept as Gson JSON; a list never stored reads as its built-in TemplateImages
 * list. Every read is a Flow, every write suspends until it is stored.
 */
package com.torterel.logomaker.data.datastore

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.intPreferencesKey
import androidx.datastore.preferences.core.longPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.datastore.preferences.preferencesDataStore
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.torterel.logomaker.model.local.TemplateLogo
import com.torterel.logomaker.screen.template.template_images.TemplateImages
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import javax.inject.Singleton
import androidx.datastore.preferences.core.MutablePreferences
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.withContext

/**
 * The delegate keeps one DataStore per process for the file user_preference. Two DataStore objects
 * on one file are not allowed, so every access goes through this property.
 */
private val Context.dataStore: DataStore<Preferences> by preferencesDataStore(name = "user_preference")

/**
 * One instance in the app graph, so all callers share one object and its onboardFinished flow.
 */
@Singleton
class UserPreference @Inject constructor(@ApplicationContext context: Context) {

    // Resolved from the application context, so this class never holds a shorter-lived context.
    private val dataStore = context.dataStore
    // One Gson instance for every template list read and write.
    private val gson = Gson()

    // DataStore runs an edit's block in the caller's context: keep it off the main thread
    private suspend fun edit(transform: suspend (MutablePreferences) -> Unit) =
        withContext(Dispatchers.IO) { dataStore.edit(transform) }

    // each flow emits when its own value changes, not on every write of another preference
    private fun <T> read(value: (Preferences) -> T): Flow<T> = dataStore.data.map(value).distinctUntilChanged()

    // flash sale
    fun isSaleEnable(): Flow<Boolean> = read { it[SALE_ENABLE] ?: false }

    suspend fun setSaleEnable(isEnable: Boolean) {
        edit { it[SALE_ENABLE] = isEnable }
    }

    /**
     * Seconds as LocalDateTime.dateTimeToInterval gives them; 0 when no sale was ever started.
     */
    fun getGetSaleEndTime(): Flow<Long> = read { it[SALE_END_TIME] ?: 0L }

    // Stored independently of setSaleEnable, so turning the sale off leaves the last end time in
    // place.
    suspend fun setSaleEndTime(endTime: Long) {
        edit { it[SALE_END_TIME] = endTime }
    }

    // app open count
    fun getAppOpenCountFlow(): Flow<Int> = read { it[APP_OPEN_COUNT] ?: 0 }

    suspend fun incrementAppOpenCount() {
        // The read and the write happen in one edit transaction, and DataStore runs edits one
        // after another. Two calls starting from 0 therefore leave 2, not 1.
        edit { it[APP_OPEN_COUNT] = (it[APP_OPEN_COUNT] ?: 0) + 1 }
    }

    // free generation count
    fun getFreeGenerateCount(): Flow<Int> = read { it[FREE_GENERATE_COUNT] ?: 0 }

    suspend fun incrementFreeGenerateCount() {
        // Same single-transaction increment as the app open count. A missing value counts as 0, so
        // the first call stores 1.
        edit { it[FREE_GENERATE_COUNT] = (it[FREE_GENERATE_COUNT] ?: 0) + 1 }
    }

    // onboard
    val onboardFinished: Flow<Boolean> = read { it[ONBOARD_FINISHED] ?: false }

    // Only ever sets true; nothing here clears it.
    suspend fun saveOnboardFinished() {
        edit { it[ONBOARD_FINISHED] = true }
    }

    // template lists
    fun getEsportList(): Flow<List<TemplateLogo>> = getList(ESPORT_LIST, TemplateImages.esport_list)
    // Each getter pairs one key with its built-in list, which is returned only until a list is
    // first saved under that key.
    fun getNBAList(): Flow<List<TemplateLogo>> = getList(NBA_LIST, TemplateImages.nba_list)
    fun getCompanyList(): Flow<List<TemplateLogo>> = getList(COMPANY_LIST, TemplateImages.company_list)
    fun getSportList(): Flow<List<TemplateLogo>> = getList(SPORT_LIST, TemplateImages.sport_list)
    fun getAstrologyList(): Flow<List<TemplateLogo>> = getList(ASTROLOGY_LIST, TemplateImages.astrology_list)
    fun getChannelList(): Flow<List<TemplateLogo>> = getList(CHANNEL_LIST, TemplateImages.channels_list)
    fun getBotanicList(): Flow<List<TemplateLogo>> = getList(BOTANIC_LIST, TemplateImages.botanic_list)
    fun getDrinkList(): Flow<List<TemplateLogo>> = getList(DRINK_LIST, TemplateImages.drinks_list)
    fun getAnimalList(): Flow<List<TemplateLogo>> = getList(ANIMAL_LIST, TemplateImages.animal_list)

    // Each save replaces the whole stored list. Saving an empty list stores "[]", which reads back
    // as empty, not as the built-in default.
    suspend fun saveEsportList(list: List<TemplateLogo>) = saveList(ESPORT_LIST, list)
    suspend fun saveNBAList(list: List<TemplateLogo>) = saveList(NBA_LIST, list)
    suspend fun saveCompayList(list: List<TemplateLogo>) = saveList(COMPANY_LIST, list)
    suspend fun saveSportList(list: List<TemplateLogo>) = saveList(SPORT_LIST, list)
    suspend fun saveAstrologyList(list: List<TemplateLogo>) = saveList(ASTROLOGY_LIST, list)
    suspend fun saveChannelList(list: List<TemplateLogo>) = saveList(CHANNEL_LIST, list)
    suspend fun saveBotanicList(list: List<TemplateLogo>) = saveList(BOTANIC_LIST, list)
    suspend fun saveDrinkList(list: List<TemplateLogo>) = saveList(DRINK_LIST, list)
    suspend fun saveAnimalList(list: List<TemplateLogo>) = saveList(ANIMAL_LIST, list)

    // distinctUntilChanged runs on the raw JSON string, so the list is parsed again only when the
    // stored text changes. A malformed string makes fromJson throw inside the flow.
    private fun getList(
        key: Preferences.Key<String>,
        default: List<TemplateLogo>
    ): Flow<List<TemplateLogo>> = read { it[key] }.map { json ->
        if (json == null) default else gson.fromJson(json, templateListType)
    }

    // Gson writes the list as a JSON array of its elements' fields, the same form getList parses
    // back.
    private suspend fun saveList(key: Preferences.Key<String>, list: List<TemplateLogo>) {
        edit { it[key] = gson.toJson(list) }
    }

    companion object {
        /**
         * Captures the element type so Gson builds TemplateLogo objects rather than generic maps.
         * It is created once and shared by every list read.
         */
        private val templateListType = object : TypeToken<List<TemplateLogo>>() {}.type

        /**
         * These key names are what is stored on disk. Renaming one makes its old value
         * unreachable, and the getter falls back to its default.
         */
        private val SALE_ENABLE = booleanPreferencesKey("sale_enable")
        private val SALE_END_TIME = longPreferencesKey("sale_end_time")
        private val APP_OPEN_COUNT = intPreferencesKey("app_open_count")
        private val FREE_GENERATE_COUNT = intPreferencesKey("free_generate_count")
        private val ONBOARD_FINISHED = booleanPreferencesKey("onboard_finished")

        /**
         * String keys, each holding one template list as JSON.
         */
        private val ESPORT_LIST = stringPreferencesKey("esport_list")
        private val NBA_LIST = stringPreferencesKey("nba_list")
        private val COMPANY_LIST = stringPreferencesKey("company_list")
        private val SPORT_LIST = stringPreferencesKey("sport_list")
        private val ASTROLOGY_LIST = stringPreferencesKey("astrology_list")
        private val CHANNEL_LIST = stringPreferencesKey("channel_list")
        private val BOTANIC_LIST = stringPreferencesKey("botanic_list")
        private val DRINK_LIST = stringPreferencesKey("drink_list")
        private val ANIMAL_LIST = stringPreferencesKey("animal_list")
    }
}
