package no.callelor.feltlogger.datasources.forestfire

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow
import no.callelor.common.ContractorOrder
import no.callelor.common.EmptyResponse
import no.callelor.common.FeatureRecord
import no.callelor.common.PdfDocument
import no.callelor.common.model.ErrorState
import no.callelor.common.model.LoadingState
import no.callelor.common.model.Resource
import no.callelor.common.model.SuccessResult
import no.callelor.feltlogger.datasources.go.init.GoInitializer
import no.callelor.feltlogger.datasources.remote.dataSource
import no.callelor.feltlogger.datasources.skogdata.attachments.SkogDataAttachmentSource

/**
 * The forest-fire risk notice of an order through the native core: the notice in force, the PDFs
 * made when a notice was acknowledged (kept with the order's attachments), and acknowledging it.
 */
class ForestFireDataSource(private val initializer: GoInitializer, private val attachments: SkogDataAttachmentSource) {
    /** Bumped after an acknowledgement, so the notice and its PDFs are read again. */
    private val changes = MutableStateFlow(0)

    /** The notice in force for order [forestFire] of [organization]. */
    fun observeDrift(organization: String, forestFire: String): Flow<Resource<FeatureRecord>> =
        load { initializer.dataSource.getSkogbrannCurrentFeature(organization, forestFire) }

    /** The PDF names of the order's acknowledged notices. */
    fun observeSeries(orgNum: String, orderId: String): Flow<Resource<List<String>>> =
        load { initializer.dataSource.getSkogbrannExistingPdfNames(orgNum, orderId).strings }

    suspend fun downloadPdf(input: String, organization: String, driftResult: String): PdfDocument {
        val file = attachments.downloadAttachment(organization, "$driftResult/$input", input)
        return PdfDocument(file.fileName, PdfDocument.Content(file.content))
    }

    /** Acknowledges the notice in force for the order: the core makes its PDF and uploads it with the order. */
    suspend fun acknowledge(orgNum: String, orderId: String) {
        initializer.dataSource.runRequest("SkogbrannCreateAndUploadPdf", ContractorOrder(orgNum, orderId), ContractorOrder.ADAPTER, EmptyResponse.ADAPTER)
        changes.value++
    }

    private fun <T> load(read: suspend () -> T): Flow<Resource<T>> = changes.flatMapLatest {
        flow {
            emit(LoadingState)
            emit(runCatching { read() }.fold({ SuccessResult(it) }, { ErrorState(it.message, it) }))
        }
    }

    companion object {
        const val FLAGS = 0
    }
}
