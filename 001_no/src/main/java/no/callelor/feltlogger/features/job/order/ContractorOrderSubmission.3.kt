package no.callelor.feltlogger.features.job.order

import no.callelor.common.model.client.Client
import no.callelor.common.model.client.ClientType
import no.callelor.common.model.resources.ResourceProvider
import no.callelor.domain.api.model.status.LocationSource
import no.callelor.domain.api.model.status.text.result.LabelResult
import no.callelor.feature.formengine.core.FormEngine
import no.callelor.feltlogger.features.destinations.PickSkogDataClient
import resources.StringLookup
import resources.Strings

class ContractorOrderSubmission constructor(
    private val dataSource: ResourceProvider,
    private val formEngine: FormEngine,
) {
    private fun createDisplayItem(client: Client?): ExportRow? {
        // A null client or a null name gives no row.
        val org = client?.name() ?: return null
        // Initials of the name, leaving out the words "as" and "sa"
        val initials = client.name()
            .split(" ")
            .filterNot { it.lowercase() == "as" || it.lowercase() == "sa" }
            .joinToString("") { word -> word.firstOrNull()?.uppercase() ?: "" }
        // For example, "Skog og Tre AS" gives "SOT". Empty words from repeated spaces add nothing
        // to the initials.
        return ExportRow(
            label = org,
            abbreviation = initials,
            iconUrl = formEngine.icon(client.id(), client.type() == ClientType.Skogdata),
            action = NavigateTo(PickSkogDataClient(false, false, false, 7))
        )
    }

    /**
     * Returns null when neither volumes nor price are present.
     */
    private suspend fun resolveLabel(hasVolumes: Boolean, hasPrice: Boolean): LabelResult? =
        when {
            // Both flags are tested first, so moving a single-flag branch above this one would
            // hide the combined label.
            hasVolumes && hasPrice -> LabelResult(dataSource.getString(StringLookup.volumesAndPriceLabel(Strings)), LocationSource.Success)
            hasVolumes             -> LabelResult(dataSource.getString(StringLookup.volumesLabel(Strings)), LocationSource.Success)
            hasPrice               -> LabelResult(dataSource.getString(StringLookup.priceLabel(Strings)), LocationSource.Success)
            else                   -> null
        }
}
