/*
 * Ignores the VsysIDLoginUpdatedKey and always returns the map supplied at construction.
 */
package no.callelor.feltlogger.features.navigation2

internal class VsysIDLoginUpdatedExtrasMapFunction(private val map: Map<String, Any>) : (VsysIDLoginUpdatedKey) -> Map<String, Any> {
    override fun invoke(key: VsysIDLoginUpdatedKey): Map<String, Any> {
        return map
    }
}
