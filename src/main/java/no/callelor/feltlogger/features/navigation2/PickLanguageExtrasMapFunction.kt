/*
 * Ignores the PickLanguageKey and always returns the map supplied at construction.
 */
package no.callelor.feltlogger.features.navigation2

internal class PickLanguageExtrasMapFunction(private val map: Map<String, Any>) : (PickLanguageKey) -> Map<String, Any> {
    override fun invoke(key: PickLanguageKey): Map<String, Any> {
        return map
    }
}
