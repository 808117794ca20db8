/*
 * Builds a DataStore edit block that writes the given on/off value under key.
 */
package no.callelor.feltlogger.datasources.settings

import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.Preferences

internal fun SetOnLambda(key: Preferences.Key<Boolean>, on: Boolean)
: suspend MutablePreferences.() -> Unit {
    // Nothing is saved until the block is run on the preferences.
    return { set(key, on) }
}
