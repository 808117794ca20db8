package no.callelor.common.model.resources

import java.util.Locale
import kotlinx.coroutines.runBlocking
import org.jetbrains.compose.resources.StringResource

/** Resolves string resources to text in the current language; every name here does the same. */
open class ResourceProvider {
    val locale: Locale get() = Locale.getDefault()

    /** With no [args], a template keeps its placeholders (as %1${'$'}s …), for callers that format it themselves. */
    suspend fun resolve(key: StringResource, vararg args: Any): String =
        org.jetbrains.compose.resources.getString(key, *(if (args.isEmpty()) keepPlaceholders else args))
    suspend fun getString(key: StringResource, vararg args: Any): String = resolve(key, *args)
    suspend fun getString(resource: StringResource): String = resolve(resource)
    suspend fun get(key: StringResource, vararg args: Any): String = resolve(key, *args)
    suspend fun load(key: StringResource, vararg args: Any): String = resolve(key, *args)
    suspend fun fetch(key: StringResource, vararg args: Any): String = resolve(key, *args)
    fun fetchFormatted(key: StringResource, vararg args: Any): String = runBlocking { resolve(key, *args) }
    /** Compose resources are read when a text is asked for, so there is nothing to load ahead. */
    suspend fun load() {}

    /** The language the texts are shown in. */
    fun getCurrent(): Language = Language(locale)
}

class Language(private val locale: Locale) {
    /** The language code the native core is started with. */
    fun getBuildVariant(): String = locale.language
}

private val keepPlaceholders: Array<Any> = Array(9) { "%${it + 1}\$s" }
