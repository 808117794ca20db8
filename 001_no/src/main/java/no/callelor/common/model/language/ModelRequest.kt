package no.callelor.common.model.language

import java.util.Locale
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf
import no.callelor.common.model.resources.ResourceProvider

/** A language the app can be shown in. */
class ModelRequest(private val locale: Locale) {
    fun displayName(): String = locale.getDisplayName(locale)
    fun code(): String = locale.language
    fun locale(): Locale = locale
}

/** The language the texts are shown in, for the native core to follow. */
fun ResourceProvider.language(): Flow<ModelRequest> = flowOf(ModelRequest(locale))
