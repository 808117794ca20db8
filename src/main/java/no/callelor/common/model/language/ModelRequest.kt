package no.callelor.common.model.language

import java.util.Locale
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import no.callelor.common.model.resources.ResourceProvider
import no.callelor.feltlogger.datasources.settings.SettingsStore

/** A language the app can be shown in. */
class ModelRequest(private val locale: Locale) {
    fun displayName(): String = locale.getDisplayName(locale)
    fun code(): String = locale.language
    fun locale(): Locale = locale
}

// The language the texts are shown in: the system's at start, then the one picked.
private val shownLocale = MutableStateFlow(Locale.getDefault())

/** The language the texts are shown in, for the native core and the pages to follow. */
fun ResourceProvider.language(): Flow<ModelRequest> = shownLocale.map { ModelRequest(it) }

/** Shows the texts in [locale] from now on; [language] tells the native core and the pages. */
fun ResourceProvider.changeLanguage(locale: Locale) {
    Locale.setDefault(locale)
    shownLocale.value = locale
}

/** At start, before the first page: the texts in the language picked last, kept in [settings]. */
suspend fun ResourceProvider.restoreLanguage(settings: SettingsStore) {
    settings.appLanguageFlow.first()?.let { changeLanguage(Locale.forLanguageTag(it)) }
}
