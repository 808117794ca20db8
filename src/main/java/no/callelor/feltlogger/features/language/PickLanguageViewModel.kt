package no.callelor.feltlogger.features.language

import androidx.lifecycle.viewModelScope
import java.util.Locale
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import no.callelor.feltlogger.constants.Constants
import no.callelor.common.model.language.changeLanguage
import no.callelor.common.model.resources.ResourceProvider
import no.callelor.feltlogger.datasources.settings.SettingsStore

/** A language the program's texts come in. */
data class Language(val code: String, val name: String)

/** The languages to pick from and the one in use; picking one changes the program's texts, and the native core follows; the settings store keeps it for the next start. */
class PickLanguageViewModel(private val resources: ResourceProvider, private val settings: SettingsStore) : Constants() {
    val languages = listOf(Language("en", "English"), Language("nb", "Norsk bokmål"))

    private val current = MutableStateFlow(Locale.getDefault().language.let { if (it == "no" || it == "nn") "nb" else it })
    val selected: StateFlow<String> = current

    fun pick(language: Language, done: () -> Unit) {
        viewModelScope.launch {
            resources.changeLanguage(Locale.forLanguageTag(language.code))
            settings.setAppLanguage(language.code)
            current.value = language.code
            done()
        }
    }
}
