package no.callelor.standin.feltlogg.handlers

import java.io.File
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.json.Json
import no.callelor.common.BooleanResponse
import no.callelor.common.Callback2
import no.callelor.common.ContractorOrder
import no.callelor.common.CommonModel
import no.callelor.common.ContractorOrderReference
import no.callelor.common.EmptyRequest
import no.callelor.common.EditConfig
import no.callelor.common.EmptyResponse
import no.callelor.common.Feature
import no.callelor.common.Geometry
import no.callelor.common.FileUploadProgress
import no.callelor.common.OrderStatusRequest
import no.callelor.common.OrderStatusResponse
import no.callelor.common.OrgNumRequest
import no.callelor.common.PBString
import no.callelor.common.ProductionStatusResponse
import no.callelor.common.SyncCollectionUpdate
import no.callelor.common.RemainingTask
import no.callelor.common.RemainingTasks
import no.callelor.common.SearchContractorOrdersRequest
import no.callelor.common.SetEverythingDeliveredToRoadRequest
import no.callelor.common.UploadContractorOrderAttachmentRequest
import no.callelor.feltlogger.datasources.go.dtos.SearchResultOrderItemDto
import no.callelor.feltlogger.viewmodels.VolumeOverview
import no.callelor.standin.feltlogg.Handler
import no.callelor.standin.feltlogg.Order
import no.callelor.standin.feltlogg.StandIn
import no.callelor.standin.feltlogg.StoreData
import no.callelor.standin.feltlogg.on

// Stands in for the native core's contractor orders (jobs): search, one order, its status and
// flags, its volumes, remaining tasks and attachments.

/** The order [orderId] of [orgNum]; fails when the session is not logged in to it or it does not exist. */
fun StoreData.order(orgNum: String, orderId: String): Order {
    requireLogin(orgNum)
    return orders.firstOrNull { it.orgNum == orgNum && it.id == orderId } ?: error("no order $orderId in organisation $orgNum")
}

private fun Order.toDto() = SearchResultOrderItemDto(
    SearchResultOrderItemDto.ContractorOrder(id, reference, comment, statusCode, SearchResultOrderItemDto.Contractor(contractorId, contractorName), cancelled, delivered, orderNum),
    toSearchResult(),
    SearchResultOrderItemDto.Status(produced, deliveredToRoad),
)

private fun Order.toSearchResult() = SearchResultOrderItemDto.ContractorOrderSearchResult(title, ioNumber, volume, amount)

private fun Order.matches(text: String) =
    text.isBlank() || listOf(id, title, reference, ioNumber, comment, contractorName).any { it.contains(text.trim(), ignoreCase = true) }

private val json = Json { encodeDefaults = true }

val orderHandlers: Map<String, Handler<*, *>> = mapOf(
    // Orders with everything produced or delivered to the road are listed only when the request asks for them.
    "SearchContractorOrdersJSON" to on(SearchContractorOrdersRequest.ADAPTER, PBString.ADAPTER) { req ->
        val found = store.read {
            requireLogin(req.orgNum)
            orders.filter {
                it.orgNum == req.orgNum && it.matches(req.freeText) &&
                    (req.departmentFilter.isBlank() || it.department == req.departmentFilter) &&
                    (req.everythingProduced || !it.produced) && (req.everythingDeliveredToRoad || !it.deliveredToRoad)
            }.map { it.toDto() }
        }
        PBString(json.encodeToString(ListSerializer(SearchResultOrderItemDto.serializer()), found))
    },
    "GetContractorOrder_SearchResultRow" to on(ContractorOrder.ADAPTER, PBString.ADAPTER) { req ->
        val order = store.read { order(req.orgNum, req.contractorOrderId) }
        PBString(json.encodeToString(SearchResultOrderItemDto.ContractorOrderSearchResult.serializer(), order.toSearchResult()))
    },
    "GetContractorOrder_Full" to on(ContractorOrder.ADAPTER, PBString.ADAPTER) { req ->
        val order = store.read { order(req.orgNum, req.contractorOrderId) }
        PBString(json.encodeToString(SearchResultOrderItemDto.ContractorOrder.serializer(), order.toDto().contractorOrder))
    },
    "TitleForContractorOrder" to on(ContractorOrder.ADAPTER, PBString.ADAPTER) { req ->
        PBString(store.read { order(req.orgNum, req.contractorOrderId).title })
    },
    "GetContractorDepartmentsJSON" to on(OrgNumRequest.ADAPTER, PBString.ADAPTER) { req ->
        val departments = store.read { organisations.firstOrNull { it.orgNum == req.orgNum }?.departments ?: emptyList() }
        PBString(if (departments.isEmpty()) "" else json.encodeToString(ListSerializer(String.serializer()), departments))
    },
    "GetOrderStatus" to on(OrderStatusRequest.ADAPTER, OrderStatusResponse.ADAPTER) { req ->
        val o = store.read { order(req.orgNum, req.orderId) }
        OrderStatusResponse(o.signedInProd, o.signedInForw, o.signedOutProd, o.signedOutForw, o.deliveredToRoad, o.produced, preCheckGlobalId = o.preCheckGlobalId)
    },
    "SetCurrentJob" to on(ContractorOrder.ADAPTER, EmptyResponse.ADAPTER) { req ->
        store.edit { settings["currentJob"] = order(req.orgNum, req.contractorOrderId).id }
        EmptyResponse()
    },
    "CanSwitchEverythingDoneSwitch" to on(ContractorOrder.ADAPTER, BooleanResponse.ADAPTER) { req ->
        BooleanResponse(store.read { order(req.orgNum, req.contractorOrderId).let { !it.cancelled && !it.delivered } })
    },
    "SetEverythingEverythingProduced" to on(SetEverythingDeliveredToRoadRequest.ADAPTER, EmptyResponse.ADAPTER) { req ->
        val ref = req.contractOrder ?: error("no order given")
        store.edit { order(ref.orgNum, ref.contractorOrderId).produced = req.value_ }
        EmptyResponse()
    },
    "SetEverythingDeliveredToRoad" to on(SetEverythingDeliveredToRoadRequest.ADAPTER, EmptyResponse.ADAPTER) { req ->
        val ref = req.contractOrder ?: error("no order given")
        store.edit { order(ref.orgNum, ref.contractorOrderId).deliveredToRoad = req.value_ }
        EmptyResponse()
    },
    "VolumeOverview" to on(ContractorOrder.ADAPTER, VolumeOverview.ADAPTER) { req ->
        val loads = store.read { order(req.orgNum, req.contractorOrderId).let { o -> loads.filter { it.orgNum == o.orgNum && it.orderId == o.id } } }
        VolumeOverview(producedVolume = loads.filter { !it.forwarded }.sumOf { it.volume }, forwardedVolume = loads.filter { it.forwarded }.sumOf { it.volume })
    },
    // The logged-in organisations' tasks: each order's features in the organisation's remaining-tasks collection,
    // as the order's task page lists them (done when completed_date_Date has a value other than 0); the forest
    // owner is that of the feature's task row (by its global id), or else of a task row of its order.
    "GetRemainingTasksForActiveContractorOrders" to on(EmptyRequest.ADAPTER, RemainingTasks.ADAPTER) {
        RemainingTasks(store.read {
            orders.filter { o -> logins.any { it.orgNum == o.orgNum } }.flatMap { o ->
                val collection = settings["org.${o.orgNum}.remainingTasksCollection"] ?: "Restoppgaver"
                features.filter { f -> f.collection == collection && f.orderId == o.id }.map { f ->
                    val row = tasks.firstOrNull { it.globalId == f.globalId } ?: tasks.firstOrNull { it.orgNum == o.orgNum && it.orderId == o.id }
                    val feature = Feature(geometry = Geometry(GlobalId = f.globalId), editConfig = EditConfig(canEdit = true, canMove = true, canDelete = true, layerId = collection))
                    val done = f.attributes["completed_date_Date"]?.trim().let { !it.isNullOrEmpty() && it != "0" }
                    RemainingTask(feature = feature, contractorOrder = ContractorOrderReference(o.orgNum, o.id), title = f.title, completed = done, forestOwnerName = row?.forestOwnerName.orEmpty())
                }
            }
        })
    },
    // The file is copied into the stand-in's data folder; the upload is reported through file upload events.
    "UploadContractorOrderAttachment" to on(UploadContractorOrderAttachmentRequest.ADAPTER, BooleanResponse.ADAPTER) { req ->
        val source = File(req.filePath)
        check(source.isFile) { "no file ${req.filePath}" }
        emit(Callback2(fileUploadState = FileUploadProgress(isUploading = true, fileId = req.orderId, fileName = req.fileName)))
        store.edit {
            val order = order(req.orgNum, req.orderId)
            source.copyTo(File(store.folder, "attachments/${order.orgNum}/${order.id}/${req.fileName}"), overwrite = true)
            if (req.fileName !in order.attachments) order.attachments += req.fileName
            order.lastUploadAt = now()
        }
        emit(Callback2(fileUploadState = FileUploadProgress(isDone = true, fileId = req.orderId, fileName = req.fileName)), UPLOAD_MILLIS)
        BooleanResponse(true)
    },
    "ProductionStatus" to on(ContractorOrder.ADAPTER, ProductionStatusResponse.ADAPTER) { req ->
        val loads = store.read { order(req.orgNum, req.contractorOrderId).let { o -> loads.filter { it.orgNum == o.orgNum && it.orderId == o.id } } }
        ProductionStatusResponse(noProduction = loads.none { !it.forwarded }, noForwarding = loads.none { it.forwarded })
    },
    "HasOrderStemPoints" to on(ContractorOrder.ADAPTER, BooleanResponse.ADAPTER) { req ->
        BooleanResponse(store.read { order(req.orgNum, req.contractorOrderId).let { o -> loads.any { it.orgNum == o.orgNum && it.orderId == o.id && !it.forwarded } } })
    },
    "EnableSkogdataOrder" to on(ContractorOrder.ADAPTER, BooleanResponse.ADAPTER) { req ->
        store.edit { order(req.orgNum, req.contractorOrderId).skogdataEnabled = true }
        BooleanResponse(true)
    },
    "GetOrderDataSyncStatus" to on(ContractorOrder.ADAPTER, CommonModel.ADAPTER) { req ->
        store.read { order(req.orgNum, req.contractorOrderId).let { CommonModel(it.lastUploadAt, it.lastDownloadAt, isOffline = false) } }
    },
    // Downloads the order's data again: its features are reported as updated.
    "SynchronizeOrderData" to on(ContractorOrder.ADAPTER, CommonModel.ADAPTER) { req ->
        val (order, features) = store.edit {
            order(req.orgNum, req.contractorOrderId).apply { lastDownloadAt = now() } to features.filter { it.orderId == req.contractorOrderId }
        }
        features.groupBy { it.collection }.forEach { (collection, list) ->
            emit(Callback2(syncCollectionUpdate = SyncCollectionUpdate(collectionName = collection, updatedIds = list.map { it.globalId })))
        }
        CommonModel(order.lastUploadAt, order.lastDownloadAt, isOffline = false)
    },
)

private const val UPLOAD_MILLIS = 300L

private fun now() = System.currentTimeMillis() / 1000.0
