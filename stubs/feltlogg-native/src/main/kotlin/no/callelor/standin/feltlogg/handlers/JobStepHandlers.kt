package no.callelor.standin.feltlogg.handlers

import java.io.File
import java.time.LocalDate
import java.util.UUID
import no.callelor.common.ContractorOrder
import no.callelor.common.EmptyResponse
import no.callelor.common.Geometry
import no.callelor.common.OrgNumRequest
import no.callelor.common.PBFeature
import no.callelor.common.PBString
import no.callelor.common.PBStrings
import no.callelor.standin.feltlogg.Handler
import no.callelor.standin.feltlogg.MapFeature
import no.callelor.standin.feltlogg.StandIn
import no.callelor.standin.feltlogg.on

// Stands in for the native core's calls behind the job screens (remaining tasks, forest fire,
// volume reports) that the other handler files do not answer.

/** The forest-fire risk notice in force for the order today (a feature of the Skogbrann collection), made on first ask. */
private fun StandIn.currentNotice(orgNum: String, orderId: String): MapFeature = store.edit {
    order(orgNum, orderId)
    val today = LocalDate.now().toString()
    features.firstOrNull { it.collection == FOREST_FIRE_COLLECTION && it.orderId == orderId && it.attributes["date"] == today }
        ?: MapFeature(FOREST_FIRE_COLLECTION, "{${UUID.randomUUID().toString().uppercase()}}", "Skogbrannfare $today", orderId, attributes = mapOf("_orderId" to orderId, "date" to today))
            .also { features += it }
}

/** The PDF of an acknowledged notice, kept with the order's attachments. */
private fun pdfName(notice: MapFeature) = "skogbrann-${notice.globalId.trim('{', '}')}.pdf"

val jobStepHandlers: Map<String, Handler<*, *>> = mapOf(
    // The collection the organisation keeps its remaining tasks in (setting org.<org>.remainingTasksCollection).
    "RemainingTasksCollection" to on(OrgNumRequest.ADAPTER, PBString.ADAPTER) { req ->
        PBString(store.read { requireLogin(req.orgNum); settings["org.${req.orgNum}.remainingTasksCollection"] ?: REMAINING_TASKS_COLLECTION })
    },
    "SkogbrannCurrentFeature" to on(ContractorOrder.ADAPTER, PBFeature.ADAPTER) { req ->
        val notice = currentNotice(req.orgNum, req.contractorOrderId)
        PBFeature(geometry = Geometry(GlobalId = notice.globalId), title = notice.title, subtitle = notice.globalId)
    },
    "SkogbrannExistingPdfNames" to on(ContractorOrder.ADAPTER, PBStrings.ADAPTER) { req ->
        PBStrings(store.read { order(req.orgNum, req.contractorOrderId).attachments.filter { it.startsWith("skogbrann-") } })
    },
    // Acknowledging the notice in force: its PDF is made and uploaded with the order's attachments.
    "SkogbrannCreateAndUploadPdf" to on(ContractorOrder.ADAPTER, EmptyResponse.ADAPTER) { req ->
        val notice = currentNotice(req.orgNum, req.contractorOrderId)
        val name = pdfName(notice)
        File(store.folder, "attachments/${req.orgNum}/${req.contractorOrderId}/$name").apply { parentFile.mkdirs() }.writeText(pdf(notice.title))
        store.edit { order(req.orgNum, req.contractorOrderId).attachments.apply { if (name !in this) add(name) } }
        EmptyResponse()
    },
)

/** A one-page PDF showing [text]. */
internal fun pdf(text: String): String {
    val stream = "BT /F1 18 Tf 72 720 Td ($text) Tj ET"
    val objects = listOf(
        "<< /Type /Catalog /Pages 2 0 R >>",
        "<< /Type /Pages /Kids [3 0 R] /Count 1 >>",
        "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 612 792] /Contents 4 0 R /Resources << /Font << /F1 5 0 R >> >> >>",
        "<< /Length ${stream.length} >>\nstream\n$stream\nendstream",
        "<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica >>",
    )
    val out = StringBuilder("%PDF-1.4\n")
    val offsets = objects.mapIndexed { i, body -> out.length.also { out.append("${i + 1} 0 obj\n$body\nendobj\n") } }
    val xref = out.length
    out.append("xref\n0 ${objects.size + 1}\n0000000000 65535 f \n")
    offsets.forEach { out.append("%010d 00000 n \n".format(it)) }
    return out.append("trailer\n<< /Size ${objects.size + 1} /Root 1 0 R >>\nstartxref\n$xref\n%%EOF\n").toString()
}

private const val REMAINING_TASKS_COLLECTION = "Restoppgaver"
private const val FOREST_FIRE_COLLECTION = "Skogbrann"
