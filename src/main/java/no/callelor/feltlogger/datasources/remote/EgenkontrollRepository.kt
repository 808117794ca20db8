/*
 * Fetches Egenkontroll collection and feature data from the backend and builds names for its PDF
 * reports. Each remote call wraps goInitializer.dataSource.runRequest in ApiRequests.request,
 * using the same method name for both. It sends an OrderRequest and decodes the reply with the
 * response type's ADAPTER. resolveCollectionId reuses resolveCollection. The naming methods need
 * no network and depend only on their arguments and the current date.
 */
package no.callelor.feltlogger.datasources.remote

import java.util.Date
import java.util.Locale

import no.callelor.api.ApiRequests
import no.callelor.common.EgenkontrollCollection
import no.callelor.common.EgenkontrollFeature
import no.callelor.common.Logger
import no.callelor.common.OrderRequest
import no.callelor.feltlogger.datasources.go.init.GoInitializer
import no.callelor.library.feature.common.format.DateFormatter

class EgenkontrollRepository(
    private val goInitializer: GoInitializer,
    private val dateFormatter: DateFormatter,
) {
    suspend fun resolveCollection(
        orgNum: String,
        contractorOrderId: String,
        isHarvester: Boolean
    ): EgenkontrollCollection =
        ApiRequests.request("ResolveEgenkontrollCollection") {
            goInitializer.dataSource.runRequest(
                "ResolveEgenkontrollCollection",
                OrderRequest(orgNum, contractorOrderId, isHarvester),
                OrderRequest.ADAPTER,
                EgenkontrollCollection.ADAPTER,
            )
        }.also {
            // The log runs inside also, so it happens only after the request returns a value, and
            // the result is passed on unchanged.
            Logger.log(logTag, "Resolved Egenkontroll: collection=${it.collectionId}, globalId=${it.globalId}")
        }

    suspend fun getOrCreateFeature(
        orgNum: String,
        contractorOrderId: String,
        isHarvester: Boolean
    ): EgenkontrollFeature =
        ApiRequests.request("GetOrCreateEgenkontrollFeature") {
            goInitializer.dataSource.runRequest(
                "GetOrCreateEgenkontrollFeature",
                OrderRequest(orgNum, contractorOrderId, isHarvester),
                OrderRequest.ADAPTER,
                EgenkontrollFeature.ADAPTER,
            )
        }.also {
            Logger.log(logTag, "Loaded Egenkontroll feature in collection=${it.collectionId}")
        }

    /**
     * Passes an empty contractorOrderId and keeps only the collectionId of the resolved
     * collection.
     */
    suspend fun resolveCollectionId(orgNum: String, isHarvester: Boolean): String =
        resolveCollection(orgNum, "", isHarvester).collectionId

    private val logTag = "FeltLoggGoDeviationForm"

    /**
     * Example: alias "x.egenkontrollhogst", isHarvester true, orgNum "123" and contractorOrderId
     * "45" give "EGENKONTROLL_HOGST__123__45__" followed by dateFormatter's text for now and
     * ".pdf".
     */
    fun buildPdfName(
        deviationTypeAlias: String,
        orgNum: String,
        contractorOrderId: String,
        isHarvester: Boolean
    ): String =
        "${buildReportCode(deviationTypeAlias, isHarvester, orgNum, contractorOrderId)}__" +
                "${dateFormatter.format(Date())}.pdf"

    /**
     * Two fixed aliases get the work-report name. Every other alias, including an empty one, gets
     * the default name.
     */
    fun reportFileName(deviationTypeAlias: String): String =
        when (deviationTypeAlias) {
            "988983659", "941306594" -> "arbeidsrapport.pdf"
            else -> "entrep_egenkontroll.pdf"
        }

    companion object {
        @JvmStatic
        fun buildReportCode(
            deviationTypeAlias: String,
            isHarvester: Boolean,
            orgNum: String,
            contractorOrderId: String,
        ): String {
            // Lowercasing with Locale.ROOT makes the suffix match ignore case the same way in
            // every device locale. Either suffix gives the same choice, which only isHarvester
            // decides, so "EgenkontrollLass" with isHarvester true gives EGENKONTROLL_HOGST.
            val typeCode: String = when {
                deviationTypeAlias.lowercase(Locale.ROOT).endsWith("egenkontrollhogst") ->
                    if (isHarvester) "EGENKONTROLL_HOGST" else "EGENKONTROLL_LASS"

                deviationTypeAlias.lowercase(Locale.ROOT).endsWith("egenkontrolllass") ->
                    if (isHarvester) "EGENKONTROLL_HOGST" else "EGENKONTROLL_LASS"

                else -> "EGENKONTROLL"
            }
            // Empty parts still keep their separators: orgNum "" and order "45" give
            // "EGENKONTROLL____45".
            return listOf(typeCode, orgNum, contractorOrderId).joinToString("__")
        }
    }
}
