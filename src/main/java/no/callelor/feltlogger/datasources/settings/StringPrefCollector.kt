/*
 * For each upstream value, forwards the nullable String read under the key's string form.
 */
package no.callelor.feltlogger.datasources.settings

import androidx.b.b.a.g_2
import kotlinx.coroutines.flow.FlowCollector

class StringPrefCollector<in T>(
    private val downstream: FlowCollector<String?>,
    private val prefKey: PrefKeys
) : FlowCollector<T> {

    override suspend fun emit(value: T) {
        val stringValue: String? = (value as g_2).let { prefs ->
            prefs.a(PrefKeys.stringKey(prefKey))
        }
        // Null is passed on unchanged, unlike the Boolean collector, which turns it into true.
        downstream.emit(stringValue)
    }
}
