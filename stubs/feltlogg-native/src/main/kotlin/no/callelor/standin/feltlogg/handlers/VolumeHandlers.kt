package no.callelor.standin.feltlogg.handlers

import no.callelor.common.ContractorOrder
import no.callelor.common.PickupLocation
import no.callelor.common.proto.DataTable
import no.callelor.common.proto.Row
import no.callelor.feltlogger.viewmodels.ForwardedLoadAssortment
import no.callelor.feltlogger.viewmodels.ForwardedLoadLineOption
import no.callelor.feltlogger.viewmodels.PBForwardedLoadCandidate
import no.callelor.feltlogger.viewmodels.PBForwardedLoadCandidates
import no.callelor.feltlogger.viewmodels.PBForwardedLoadCandidatesRequest
import no.callelor.feltlogger.viewmodels.VolumeOverview
import no.callelor.feltlogger.viewmodels.ForwardedLoadSummary
import no.callelor.feltlogger.viewmodels.PBVolumeHistory
import no.callelor.feltlogger.viewmodels.VolumeHistoryEntry
import no.callelor.feltlogger.viewmodels.VolumeHistoryRequest
import no.callelor.feltlogger.viewmodels.VolumeType
import no.callelor.standin.feltlogg.Load
import no.callelor.standin.feltlogg.Order
import no.callelor.standin.feltlogg.StoreData
import no.callelor.standin.feltlogg.on

// Stands in for the native core's volume calls of the forwarded-load jobs, computed from the
// order's loads in the store: the overview (VolumeOverview) with its table of produced and
// forwarded volume by assortment; the history (VolumeHistory), one entry a load (the loads of one
// forwarded load share its id; the store keeps no time or pickup location of a load); the
// candidates of a forwarded load (ForwardedLoadCandidates): the produced volume not forwarded yet
// by assortment, each matched to the order's line of its assortment (none where the order has no
// line for it: the report then asks to check the load by hand).

private fun StoreData.loadsOf(order: Order) = loads.filter { it.orgNum == order.orgNum && it.orderId == order.id }

private fun volumeRows(loads: List<Load>) = loads.groupBy { it.assortment }
    .map { (assortment, list) -> Row(singlePile = Row.SinglePile(assortment, "%.1f m³".format(list.sumOf { it.volume }))) }

val volumeHandlers = mapOf(
    "VolumeOverview" to on(ContractorOrder.ADAPTER, VolumeOverview.ADAPTER) { req ->
        val loads = store.read { loadsOf(order(req.orgNum, req.contractorOrderId)) }
        val (forwarded, produced) = loads.partition { it.forwarded }
        VolumeOverview(
            producedVolume = produced.sumOf { it.volume },
            forwardedVolume = forwarded.sumOf { it.volume },
            dataTable = DataTable(
                id = req.contractorOrderId,
                sections = store.read { listOf(DataTable.Section(inLanguage("Produced", "Produsert"), volumeRows(produced)), DataTable.Section(inLanguage("Forwarded", "Kjørt fram"), volumeRows(forwarded))) },
            ),
        )
    },
    "ForwardedLoadCandidates" to on(PBForwardedLoadCandidatesRequest.ADAPTER, PBForwardedLoadCandidates.ADAPTER) { req ->
        store.read {
            val order = order(req.orgNum, req.orderId)
            val remaining = loadsOf(order).groupBy { it.assortment }
                .mapValues { (_, list) -> list.filter { !it.forwarded }.sumOf { it.volume } - list.filter { it.forwarded }.sumOf { it.volume } }
                .filterValues { it > 0 }
            val pickups = features.filter { it.collection == "Velteplass" && it.orderId == order.id }
                .map { PickupLocation(name = it.title, geoLocationId = it.globalId, lat = it.y, lon = it.x) }
            PBForwardedLoadCandidates(
                defaultPickupLocationId = pickups.firstOrNull()?.geoLocationId ?: "",
                totalVolume = remaining.values.sum(),
                canCreate = remaining.isNotEmpty(),
                cannotCreateReason = if (remaining.isEmpty()) "Ingen produsert volum å kjøre fram" else "",
                candidates = remaining.map { (assortment, volume) ->
                    val line = ForwardedLoadLineOption("line-$assortment", assortment, assortment, order.contractorName.ifBlank { order.title })
                        .takeIf { order.lines?.contains(assortment) != false }
                    PBForwardedLoadCandidate(assortment, assortment, volume, remainingVolumeInOrder = volume, forwardsAllRemaining = true,
                        isAutomaticMatch = line != null, defaultLineId = line?.lineId ?: "", lineOptions = listOfNotNull(line))
                },
                pickupLocations = pickups,
            )
        }
    },
    "VolumeHistory" to on(VolumeHistoryRequest.ADAPTER, PBVolumeHistory.ADAPTER) { req ->
        val forwarded = req.volumeType == VolumeType.VOLUME_TYPE_FORWARDED
        val (loads, order) = store.read {
            order(req.orgNum, req.orderId).let { o -> loadsOf(o).filter { it.forwarded == forwarded } to o }
        }
        val entries = loads.groupBy { it.id }.map { (id, parts) ->
            VolumeHistoryEntry(
                id = id,
                load = ForwardedLoadSummary(
                    globalId = id,
                    displayName = id,
                    volume = parts.sumOf { it.volume },
                    assortments = parts.map { ForwardedLoadAssortment(assortmentNumber = it.assortment, assortmentName = it.assortment, volume = it.volume) },
                    vhReportedVolume = parts.sumOf { it.volume },
                    vhStatus = "sent",
                ),
            )
        }
        PBVolumeHistory(
            entries = entries,
            vhTotalVolume = loads.sumOf { it.volume },
            confirmedGroupCount = entries.size,
            updatedFromServer = order.lastDownloadAt,
            vhAvailable = loads.isNotEmpty(),
        )
    },
)
