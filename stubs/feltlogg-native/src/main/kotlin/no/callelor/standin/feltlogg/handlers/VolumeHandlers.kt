package no.callelor.standin.feltlogg.handlers

import no.callelor.feltlogger.viewmodels.ForwardedLoadAssortment
import no.callelor.feltlogger.viewmodels.ForwardedLoadSummary
import no.callelor.feltlogger.viewmodels.PBVolumeHistory
import no.callelor.feltlogger.viewmodels.VolumeHistoryEntry
import no.callelor.feltlogger.viewmodels.VolumeHistoryRequest
import no.callelor.feltlogger.viewmodels.VolumeType
import no.callelor.standin.feltlogg.on

// Stands in for the native core's volume history (VolumeHistory): the order's produced or
// forwarded loads from the store, one history entry a load (the loads of one forwarded load share
// its id), each with its assortments. The store keeps no time or pickup location of a load.
val volumeHandlers = mapOf(
    "VolumeHistory" to on(VolumeHistoryRequest.ADAPTER, PBVolumeHistory.ADAPTER) { req ->
        val forwarded = req.volumeType == VolumeType.VOLUME_TYPE_FORWARDED
        val (loads, order) = store.read {
            order(req.orgNum, req.orderId).let { o -> loads.filter { it.orgNum == o.orgNum && it.orderId == o.id && it.forwarded == forwarded } to o }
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
