/*
 * Maps each upstream value to the Boolean read under the key's boolean form and passes it
 * downstream.
 */
package no.callelor.feltlogger.datasources.settings

import androidx.b.b.a.g_2
import kotlinx.coroutines.flow.FlowCollector

class BooleanPrefCollector<in T>(
    private val downstream: FlowCollector<Boolean>,
    private val prefKey: PrefKeys
) : FlowCollector<T> {

    override suspend fun emit(value: T) {
        // The cast throws ClassCastException when an upstream value is not a g_2.
        val boolValue: Boolean? = (value as g_2).let { prefs ->
            prefs.a(PrefKeys.booleanKey(prefKey))
        }
        // An unset preference counts as true.
        downstream.emit(boolValue ?: true)
    }
}
