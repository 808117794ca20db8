/*
 * Packs the three values combine passes, in argument order, into a Triple so JobLoadLambda can
 * receive them as one value; it adds no logic.
 */
package no.callelor.feltlogger.features.mapevents

import no.callelor.feature.map.mapfeatures.selection.SelectionState

internal class JobTripleLambda :
    suspend (IdentifyItem?, SelectionState?, Boolean) -> Triple<IdentifyItem?, SelectionState?, Boolean> {
    override suspend fun invoke(
        identify: IdentifyItem?,
        selection: SelectionState?,
        canCreate: Boolean
    ): Triple<IdentifyItem?, SelectionState?, Boolean> {
        return Triple(identify, selection, canCreate)
    }
}
