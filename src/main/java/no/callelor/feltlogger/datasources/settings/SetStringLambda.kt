/*
 * Builds a DataStore edit block that overwrites the string preference at key with value.
 */
package no.callelor.feltlogger.datasources.settings

import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.Preferences

internal fun SetStringLambda(key: Preferences.Key<String>, value: String)
: suspend MutablePreferences.() -> Unit {
    return { set(key, value) }
}
