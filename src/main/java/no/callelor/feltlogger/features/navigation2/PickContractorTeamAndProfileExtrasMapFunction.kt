/*
 * Returns the constructor's map for every PickContractorTeamAndProfileKey and ignores the key, so
 * all entries share those extras.
 */
package no.callelor.feltlogger.features.navigation2

internal class PickContractorTeamAndProfileExtrasMapFunction(private val map: Map<String, Any>) : (PickContractorTeamAndProfileKey) -> Map<String, Any> {
    override fun invoke(key: PickContractorTeamAndProfileKey): Map<String, Any> {
        return map
    }
}
