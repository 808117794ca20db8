/*
 * Ignores the PickVsysIDLoginMethodKey and always returns the same map given at construction.
 */
package no.callelor.feltlogger.features.navigation2

internal class PickVsysIDLoginMethodExtrasMapFunction(private val map: Map<String, Any>) : (PickVsysIDLoginMethodKey) -> Map<String, Any> {
    override fun invoke(key: PickVsysIDLoginMethodKey): Map<String, Any> {
        return map
    }
}
