/*
 * Builds a DataStore edit block that flips a stored boolean preference.
 */
package no.callelor.feltlogger.datasources.settings

import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first

internal fun InvertFlagLambda(key: Preferences.Key<Boolean>, flow: Flow<Boolean>)
: suspend MutablePreferences.() -> Unit {
    // The flow's first value is read when the edit runs, so true is written as false and false as
    // true.
    return {
        set(key, !flow.first())
    }
}
