/*
 * Builds a DataStore edit block that sets the boolean preference at key to true, whatever it held.
 */
package no.callelor.feltlogger.datasources.settings

import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.Preferences

internal fun SetTrueLambda(key: Preferences.Key<Boolean>)
: suspend MutablePreferences.() -> Unit {
    return { set(key, true) }
}
