package no.callelor.standin.feltlogg.handlers

import java.io.ByteArrayOutputStream
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream
import kotlinx.serialization.json.Json
import no.callelor.common.ContractorOrder
import no.callelor.common.MapImageAttachmentResponse
import no.callelor.standin.feltlogg.Handler
import no.callelor.standin.feltlogg.Load
import no.callelor.standin.feltlogg.Order
import no.callelor.standin.feltlogg.on
import kotlinx.serialization.builtins.ListSerializer
import okio.ByteString.Companion.toByteString

// Stands in for the native core's export of a job (the job info page's export): the order and its
// loads, zipped.

private val exportJson = Json { prettyPrint = true; encodeDefaults = true }

val jobInfoHandlers: Map<String, Handler<*, *>> = mapOf(
    // The zip holds order.json (the order as stored) and loads.json (its reported loads).
    "ExportServiceOrder" to on(ContractorOrder.ADAPTER, MapImageAttachmentResponse.ADAPTER) { req ->
        val (order, loads) = store.read {
            order(req.orgNum, req.contractorOrderId).let { o -> o to loads.filter { it.orgNum == o.orgNum && it.orderId == o.id } }
        }
        val bytes = ByteArrayOutputStream()
        ZipOutputStream(bytes).use { zip ->
            zip.putNextEntry(ZipEntry("order.json"))
            zip.write(exportJson.encodeToString(Order.serializer(), order).toByteArray())
            zip.putNextEntry(ZipEntry("loads.json"))
            zip.write(exportJson.encodeToString(ListSerializer(Load.serializer()), loads).toByteArray())
        }
        MapImageAttachmentResponse(bytes.toByteArray().toByteString())
    },
)
