/*
 * Builds a DataStore edit block that stores the given auto-connect flag under key.
 */
package no.callelor.feltlogger.datasources.settings

import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.Preferences

internal fun SetAutoConnectLambda(key: Preferences.Key<Boolean>, autoConnect: Boolean)
: suspend MutablePreferences.() -> Unit {
    // The flag is captured when the block is built.
    return { set(key, autoConnect) }
}
