package no.callelor.standin.feltlogg.handlers

import java.io.File
import java.net.URLEncoder
import java.util.Base64
import java.util.UUID
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.json.Json
import no.callelor.common.AssortmentVolume
import no.callelor.common.ConfigSearch
import no.callelor.common.ConfigSearchField
import no.callelor.common.ContractorOrder
import no.callelor.common.ControlFileReminder
import no.callelor.common.DataProcessorAgreementSettingsResponse
import no.callelor.common.EmptyRequest
import no.callelor.common.EmptyResponse
import no.callelor.common.Geometry
import no.callelor.common.GetOrCreateEgenkontrollFeatureResponse
import no.callelor.common.LatestControlFileReportForMachineResponse
import no.callelor.common.MachineKeyFromControlFileRequest
import no.callelor.common.MachineKeyResponse
import no.callelor.common.MeasuringTicketDetailRequest
import no.callelor.common.Municipalities
import no.callelor.common.Municipality
import no.callelor.common.PBAssortmentMatch
import no.callelor.common.PBFeature
import no.callelor.common.PBMapSearchAutoCompleteRequest
import no.callelor.common.PBMapSearchRequest
import no.callelor.common.PBMapSearchResult
import no.callelor.common.PBMapSearchResults
import no.callelor.common.PBMapSearchTypes
import no.callelor.common.PBString
import no.callelor.common.PBStrings
import no.callelor.common.PBValues
import no.callelor.common.ParsedVolumesRequest
import no.callelor.common.PickupLocation
import no.callelor.common.PickupLocations
import no.callelor.common.RepairSyncFiltersRequest
import no.callelor.common.ResolveEgenkontrollCollectionResponse
import no.callelor.common.ResolveWorkOrderRequest
import no.callelor.common.ResolveWorkOrderStatusResponse
import no.callelor.common.SetDataProcessorAgreementSettingsRequest
import no.callelor.common.SignWorkOrderRequest
import no.callelor.common.SignWorkOrderResponse
import no.callelor.common.UploadControlFileRequest
import no.callelor.common.UploadState
import no.callelor.common.VsysIDContractorOrgNumsResponse
import no.callelor.common.VsysIDStartLoginRequest
import no.callelor.common.VsysIDStartLoginResponse
import no.callelor.common.VsysIdLegacyLogin
import no.callelor.common.VsysIdLegacyLoginsResponse
import no.callelor.common.WreckAndDowngradeRequest
import no.callelor.common.BooleanResponse
import no.callelor.common.Callback2
import no.callelor.common.SyncCollectionUpdate
import no.callelor.common.Config
import no.callelor.common.OrgNumRequest
import no.callelor.common.OrgNumAndMachineIdRequest
import no.callelor.feltlogger.datasources.go.dtos.DataProcessorAgreementSettingDto
import no.callelor.feltlogger.datasources.go.dtos.TableDataDto
import no.callelor.library.machine.ForwardedFileType
import no.callelor.feltlogger.viewmodels.CreateForwardedLoadRequest
import no.callelor.feltlogger.viewmodels.ForwardedLoadSummary
import no.callelor.feltlogger.viewmodels.PBForwardedLoadCandidate
import no.callelor.feltlogger.viewmodels.PBForwardedLoadCandidates
import no.callelor.feltlogger.viewmodels.PBForwardedLoadCandidatesRequest
import no.callelor.common.proto.DataTable
import org.locationtech.jts.geom.Coordinate
import no.callelor.common.proto.FontWeight
import no.callelor.common.proto.Row
import no.callelor.common.proto.StyledText
import no.callelor.feltlogger.viewmodels.KeyFiguresDetail
import no.callelor.feltlogger.viewmodels.PBKeyFiguresDetailViewModel
import no.callelor.feltlogger.viewmodels.PBKeyFiguresViewModel
import no.callelor.common.KeyFiguresDetailRequest
import no.callelor.common.KeyFiguresRequest
import no.callelor.common.proto.Info
import no.callelor.common.proto.TableSection
import no.callelor.feltlogger.viewmodels.PBKeyFiguresFilter
import no.callelor.feltlogger.viewmodels.PBMeasurementTicketDetailViewModel
import no.callelor.feltlogger.viewmodels.PBMeasurementTicketsViewModel
import no.callelor.feltlogger.viewmodels.PBVolumeHistory
import no.callelor.feltlogger.viewmodels.ProductionReportForArea
import no.callelor.common.ProductionReportForAreaRequest
import no.callelor.feltlogger.viewmodels.ProductionReportSection
import no.callelor.feltlogger.viewmodels.VolumeHistoryRequest
import no.callelor.feltlogger.viewmodels.VolumeReportViewModel
import no.callelor.feltlogger.viewmodels.VolumeType
import no.callelor.standin.feltlogg.Handler
import no.callelor.standin.feltlogg.Load
import no.callelor.standin.feltlogg.MapFeature
import no.callelor.standin.feltlogg.Order
import no.callelor.standin.feltlogg.StandIn
import no.callelor.standin.feltlogg.StoreData
import no.callelor.standin.feltlogg.VolumeReport
import no.callelor.standin.feltlogg.on

// Stands in for the native core's calls behind the remote services (datasources/remote): map
// search, pickup locations, volumes and reports of an order, work order signing, self-inspection
// (egenkontroll) features, control files, data processor agreements, order removal and the
// VSYS-ID calls of the remote services that the VSYS-ID session handlers do not answer.

private val json = Json { encodeDefaults = true }

private fun now() = System.currentTimeMillis() / 1000.0

/** The core's own words in the language the app set (SetLanguage): [nb] for Norsk bokmål, else [en]. */
internal fun StoreData.inLanguage(en: String, nb: String) = if (settings["language"] == "nb") nb else en

private fun StoreData.loadsOf(order: Order) = loads.filter { it.orgNum == order.orgNum && it.orderId == order.id }

private fun StoreData.ticketsOf(order: Order) = measurementTickets.filter { it.orgNum == order.orgNum && it.orderId == order.id }

/** A report row: [name] and its volume. */
private fun pile(name: String, volume: Double) = Row(singlePile = Row.SinglePile(name, "%.1f m3".format(volume)))

/** The order's volumes by assortment, produced (harvester) or forwarded. */
private fun StoreData.volumes(order: Order, harvester: Boolean) =
    loadsOf(order).filter { it.forwarded != harvester }.groupBy { it.assortment }
        .map { (assortment, list) -> AssortmentVolume(assName = assortment, assNum = assortment, volume = list.sumOf { it.volume }, isHarvester = harvester) }

private fun StoreData.match(order: Order, harvester: Boolean) = PBAssortmentMatch(
    OrgNum = order.orgNum, OrderId = order.id, IsHarvester = harvester, Created = now(), BeforeAtServer = volumes(order, harvester),
)

/**
 * The last match reported of the order's kind over the order's present totals: waiting for VSYS at first, done
 * [REPORT_MILLIS] after it was reported; a new match where none was reported.
 */
private fun StoreData.lastReport(order: Order, harvester: Boolean): PBAssortmentMatch {
    val kept = volumeReports.lastOrNull { it.orgNum == order.orgNum && it.orderId == order.id && it.harvester == harvester } ?: return match(order, harvester)
    val done = System.currentTimeMillis() - kept.reportedAtMillis >= REPORT_MILLIS
    return PBAssortmentMatch.ADAPTER.decode(Base64.getDecoder().decode(kept.match))
        .copy(uploadState = if (done) UploadState.SUCCESS else UploadState.S2_REPORT_OK__WAITING_FOR_VSYS, BeforeAtServer = volumes(order, harvester))
}

/** How long the server takes to pass a volume report on to VSYS. */
private const val REPORT_MILLIS = 5000L

private fun MapFeature.pickupLocation() = PickupLocation(name = title, geoLocationId = globalId, lat = y, lon = x)

/** Pickup locations (landings) of an order: its features in the collection Velteplass. */
private fun StoreData.pickupLocations(orderId: String) = features.filter { it.collection == PICKUP_COLLECTION && it.orderId == orderId }.map { it.pickupLocation() }

private fun signKey(orgNum: String, orderId: String, fileName: String) = "sign.$orgNum.$orderId.$fileName"

/** The map features the searches answer for: those of the orders of the organisations logged in to. */
private fun StoreData.loggedInFeatures() = features.filter { f -> orders.any { it.id == f.orderId && logins.any { login -> login.orgNum == it.orgNum } } }

/** The collection a search is on: the program names a search by its title (the collection's alias). */
private fun StoreData.searchCollection(searchId: String) = features.map { it.collection }.firstOrNull { (settings["collectionAlias.$it"] ?: it) == searchId } ?: searchId

val remoteHandlers: Map<String, Handler<*, *>> = mapOf(
    // One search per collection of map features, on the feature titles; each answers for the organisations logged in to.
    "GetMapSearches" to on(EmptyRequest.ADAPTER, PBMapSearchTypes.ADAPTER) {
        PBMapSearchTypes(store.read {
            features.map { it.collection }.distinct().map {
                ConfigSearch(autocompleteField = "title", buttonText = "S\u00f8k", title = settings["collectionAlias.$it"] ?: it, collection = it, type = "feature", maxAutoCompleteResults = AUTOCOMPLETE_MAX, fields = listOf(ConfigSearchField(alias = "title", title = "Tittel", type = "text")))
            }
        })
    },
    "MapSearch" to on(PBMapSearchRequest.ADAPTER, PBMapSearchResults.ADAPTER) { req ->
        val texts = req.searchFieldValues.mapNotNull { it.value_?.text?.takeIf(String::isNotBlank) }
        PBMapSearchResults(store.read {
            loggedInFeatures().filter { f -> searchCollection(req.searchId) == f.collection && texts.all { t -> f.title.contains(t, true) || f.attributes.values.any { it.contains(t, true) } } }
                .map { PBMapSearchResult(it.title, it.globalId, """{"x":${it.x},"y":${it.y},"spatialReference":{"wkid":25833}}""") }
        })
    },
    "MapSearchAutoComplete" to on(PBMapSearchAutoCompleteRequest.ADAPTER, PBStrings.ADAPTER) { req ->
        PBStrings(store.read { loggedInFeatures().filter { it.collection == searchCollection(req.searchId) && it.title.startsWith(req.prefix, true) }.map { it.title }.distinct().take(AUTOCOMPLETE_MAX.toInt()) })
    },
    // The municipalities the organisations are in.
    "GetMunicipalities" to on(EmptyRequest.ADAPTER, Municipalities.ADAPTER) {
        Municipalities(store.read {
            organisations.filter { it.postalCity.isNotBlank() }.distinctBy { it.postalCity }.map { Municipality(code = it.postalCode, name = it.postalCity, presentationName = it.postalCity) }
        })
    },
    "GetPickupLocations_PBPickupLocations" to on(ContractorOrder.ADAPTER, PickupLocations.ADAPTER) { req ->
        PickupLocations(store.read { pickupLocations(order(req.orgNum, req.contractorOrderId).id) })
    },
    // The self-inspection collection of a harvester or forwarder, and its feature for the order;
    // none for an organisation whose settings turn self-inspection off (org.<orgNum>.egenkontroll).
    "ResolveEgenkontrollCollection" to on(ContractorOrder.ADAPTER, ResolveEgenkontrollCollectionResponse.ADAPTER) { req ->
        if (store.read { settings["org.${req.orgNum}.egenkontroll"] } == "false") return@on ResolveEgenkontrollCollectionResponse()
        val collection = egenkontroll(req.isHarvester)
        ResolveEgenkontrollCollectionResponse(collection, store.read {
            features.firstOrNull { it.collection == collection && it.orderId == req.contractorOrderId }?.globalId ?: ""
        })
    },
    "GetOrCreateEgenkontrollFeature" to on(ContractorOrder.ADAPTER, GetOrCreateEgenkontrollFeatureResponse.ADAPTER) { req ->
        val collection = egenkontroll(req.isHarvester)
        val feature = store.edit {
            val order = order(req.orgNum, req.contractorOrderId)
            features.firstOrNull { it.collection == collection && it.orderId == order.id }
                ?: MapFeature(collection, "{${UUID.randomUUID().toString().uppercase()}}", "$collection ${order.title}", order.id, attributes = mapOf("_orderId" to order.id)).also { features += it }
        }
        GetOrCreateEgenkontrollFeatureResponse(PBFeature(geometry = Geometry(GlobalId = feature.globalId), values = PBValues(), title = feature.title, subtitle = feature.globalId), collection)
    },
    // The order's measurement tickets: a section per assortment with a row per ticket (its id opens
    // it) and a filter per assortment holding its tickets.
    // A cancelled order has no measuring of its own: its tickets cannot be loaded.
    "MeasuringTicketsVM" to on(ContractorOrder.ADAPTER, PBMeasurementTicketsViewModel.ADAPTER) { req ->
        store.read {
            val order = order(req.orgNum, req.contractorOrderId)
            check(!order.cancelled) { "order ${order.id} is cancelled" }
            val byAssortment = ticketsOf(order).groupBy { it.assortment }
            PBMeasurementTicketsViewModel(
                dataTable = DataTable(order.id, sections = byAssortment.map { (assortment, list) -> DataTable.Section(assortment, list.map { pile(it.id, it.volume) }) }),
                filter = byAssortment.map { (assortment, list) -> PBKeyFiguresFilter(assortment, list.map { it.id }) },
                updated = order.lastDownloadAt.toFloat(),
            )
        }
    },
    "MeasuringTicketsDetailVM" to on(MeasuringTicketDetailRequest.ADAPTER, PBMeasurementTicketDetailViewModel.ADAPTER) { req ->
        val ref = req.contractOrder ?: error("no order given")
        store.read {
            val order = order(ref.orgNum, ref.contractorOrderId)
            val ticket = ticketsOf(order).firstOrNull { it.id == req.ticketId } ?: error("no measurement ticket ${req.ticketId} in order ${order.id}")
            PBMeasurementTicketDetailViewModel(
                buyer = ticket.buyer,
                info = listOf(Info("Seddel", ticket.id), Info("Dato", ticket.date), Info("Kjøper", ticket.buyer)),
                tableSections = listOf(TableSection(ticket.assortment, DataTable(ticket.id, sections = listOf(DataTable.Section(rows = listOf(pile(ticket.assortment, ticket.volume))))))),
                updated = order.lastDownloadAt.toFloat(),
            )
        }
    },
    // The order's produced and forwarded volume: a section each, with a row per assortment (which
    // opens its detail) and the total, headed in the language the app set.
    "KeyFiguresVM" to on(KeyFiguresRequest.ADAPTER, PBKeyFiguresViewModel.ADAPTER) { req ->
        val ref = req.order ?: error("no order given")
        store.read {
            val order = order(ref.orgNum, ref.contractorOrderId)
            val sections = listOf(inLanguage("Produced", "Produsert") to true, inLanguage("Forwarded", "Kjørt fram") to false).map { (title, harvester) ->
                val volumes = volumes(order, harvester)
                val total = Row(summary = Row.Summary(left = StyledText(inLanguage("Total", "Totalt"), FontWeight.PB_FONT_WEIGHT_BOLD), right = StyledText("%.1f m³".format(volumes.sumOf { it.volume }), FontWeight.PB_FONT_WEIGHT_BOLD)))
                DataTable.Section(title, volumes.map { Row(singlePile = Row.SinglePile(it.assName, "%.1f m³".format(it.volume))) } + total)
            }
            PBKeyFiguresViewModel(DataTable(order.id, sections = sections), updated = order.lastDownloadAt.toFloat())
        }
    },
    // The assortment's (no assortment: the order's) produced and forwarded volume.
    "KeyFiguresDetailVM" to on(KeyFiguresDetailRequest.ADAPTER, PBKeyFiguresDetailViewModel.ADAPTER) { req ->
        val ref = req.order ?: error("no order given")
        store.read {
            val order = order(ref.orgNum, ref.contractorOrderId)
            val (forwarded, produced) = loadsOf(order).filter { req.assortmentId.isEmpty() || it.assortment == req.assortmentId }.partition { it.forwarded }
            val measurement = KeyFiguresDetail(inLanguage("Produced %.1f m³, forwarded %.1f m³", "Produsert %.1f m³, kjørt fram %.1f m³").format(produced.sumOf { it.volume }, forwarded.sumOf { it.volume }))
            PBKeyFiguresDetailViewModel(updated = order.lastDownloadAt.toFloat(), title = order.title, subtitle = req.assortmentId, measurement = measurement)
        }
    },
    // The order's produced and forwarded volume by assortment, as a JSON table.
    "ProductsVM_JSON" to on(ContractorOrder.ADAPTER, PBString.ADAPTER) { req ->
        val rows = store.read {
            loadsOf(order(req.orgNum, req.contractorOrderId)).groupBy { it.assortment }.map { (assortment, list) ->
                listOf(assortment, "%.1f".format(list.filter { !it.forwarded }.sumOf { it.volume }), "%.1f".format(list.filter { it.forwarded }.sumOf { it.volume }))
            }
        }
        PBString(json.encodeToString(TableDataDto.serializer(), TableDataDto(store.read { listOf(inLanguage("Assortment", "Sortiment"), inLanguage("Produced", "Produsert"), inLanguage("Forwarded", "Kjørt fram")) }, rows)))
    },
    "PBVolumeReport" to on(ContractorOrder.ADAPTER, VolumeReportViewModel.ADAPTER) { req ->
        store.read {
            val order = order(req.orgNum, req.contractorOrderId)
            VolumeReportViewModel(lastReport(order, true), lastReport(order, false))
        }
    },
    "NewAssortmentMatch" to on(ContractorOrder.ADAPTER, PBAssortmentMatch.ADAPTER) { req ->
        store.read { match(order(req.orgNum, req.contractorOrderId), req.isHarvester) }
    },
    // A machine's production file: each line "<assortment>;<volume>" adds that volume to report.
    "ParsedVolumes_PBAssortmentMatch" to on(ParsedVolumesRequest.ADAPTER, PBAssortmentMatch.ADAPTER) { req ->
        val file = File(req.localFilePath)
        check(file.isFile) { "no file ${req.localFilePath}" }
        // A forwarder's file (.fpr/.prl) reports forwarded volume; the others, produced volume.
        val harvester = !ForwardedFileType.matches(req.fileName)
        val volumes = file.readLines().mapNotNull { line ->
            val parts = line.split(';')
            parts.getOrNull(1)?.trim()?.toDoubleOrNull()?.let { AssortmentVolume(assName = parts[0].trim(), assNum = parts[0].trim(), volume = it, isHarvester = harvester, volumeIsDelta = true) }
        }
        // What the server has of each assortment, as the manual match gives it, so the file's volumes add to it.
        store.read { match(order(req.orgNum, req.orderId), harvester) }.copy(
            VolumesToReport = volumes, Filename = req.fileName, FileModifiedOnMachinePc = req.fileModifiedOnMachinePc, Ssid = req.ssid, CpuId = req.cpuid,
            GzippedRawDataFilePath = req.gzippedRawDataFilePath, SummaryMessage = "${volumes.size} assortments, %.1f m3".format(volumes.sumOf { it.volume }),
        )
    },
    // Reports the match's volumes: they become loads of the order. A volume that is not a delta is
    // the assortment's new total, so the load is what it adds to the order's volume. The match is
    // kept as the order's last report of its kind, and each change of its upload state (now, and
    // when it is done) is announced as an update of the VolumeReport collection.
    "PersistAndReportPBAssortmentMatch" to on(PBAssortmentMatch.ADAPTER, EmptyResponse.ADAPTER) { req ->
        val orderId = store.edit {
            val order = order(req.OrgNum, req.OrderId)
            req.VolumesToReport.forEach { reported ->
                val added = if (reported.volumeIsDelta) reported.volume else reported.volume - volumes(order, req.IsHarvester).filter { it.assName == reported.assName }.sumOf { it.volume }
                if (added != 0.0) loads += Load(order.orgNum, order.id, UUID.randomUUID().toString(), reported.assName, added, forwarded = !req.IsHarvester)
            }
            order.lastUploadAt = now()
            volumeReports.removeAll { it.orgNum == order.orgNum && it.orderId == order.id && it.harvester == req.IsHarvester }
            volumeReports += VolumeReport(order.orgNum, order.id, req.IsHarvester, Base64.getEncoder().encodeToString(PBAssortmentMatch.ADAPTER.encode(req)), System.currentTimeMillis())
            order.id
        }
        val update = Callback2(syncCollectionUpdate = SyncCollectionUpdate(collectionName = "VolumeReport", updatedIds = listOf(orderId)))
        emit(update)
        emit(update, REPORT_MILLIS)
        EmptyResponse()
    },
    "VolumeHistory" to on(VolumeHistoryRequest.ADAPTER, PBVolumeHistory.ADAPTER) { req ->
        val forwarded = req.volumeType == VolumeType.VOLUME_TYPE_FORWARDED
        val (loads, order) = store.read { order(req.orgNum, req.orderId).let { o -> loadsOf(o).filter { it.forwarded == forwarded } to o } }
        PBVolumeHistory(vhTotalVolume = loads.sumOf { it.volume }, confirmedGroupCount = loads.size, updatedFromServer = order.lastDownloadAt, vhAvailable = loads.isNotEmpty())
    },
    // The produced volume not forwarded yet, by assortment; a load can be made when there is some.
    "ForwardedLoadCandidates" to on(PBForwardedLoadCandidatesRequest.ADAPTER, PBForwardedLoadCandidates.ADAPTER) { req ->
        store.read {
            val order = order(req.orgNum, req.orderId)
            val remaining = loadsOf(order).groupBy { it.assortment }
                .mapValues { (_, list) -> list.filter { !it.forwarded }.sumOf { it.volume } - list.filter { it.forwarded }.sumOf { it.volume } }
                .filterValues { it > 0 }
            val pickups = pickupLocations(order.id)
            PBForwardedLoadCandidates(
                defaultPickupLocationId = pickups.firstOrNull()?.geoLocationId ?: "",
                totalVolume = remaining.values.sum(),
                canCreate = remaining.isNotEmpty(),
                cannotCreateReason = if (remaining.isEmpty()) "Ingen produsert volum å kjøre fram" else "",
                candidates = remaining.map { (assortment, volume) -> PBForwardedLoadCandidate(assortment, assortment, volume, remainingVolumeInOrder = volume, forwardsAllRemaining = true) },
                pickupLocations = pickups,
            )
        }
    },
    // Forwards the remaining produced volume of the chosen assortments to the pickup location, and reports the
    // ForwardedLoad collection as updated.
    "CreateForwardedLoad" to on(CreateForwardedLoadRequest.ADAPTER, ForwardedLoadSummary.ADAPTER) { req ->
        val id = UUID.randomUUID().toString()
        val (volume, pickup) = store.edit {
            val order = order(req.orgNum, req.orderId)
            val forwarded = req.assortments.map { it.assortmentNumber }.distinct().sumOf { assortment ->
                val list = loadsOf(order).filter { it.assortment == assortment }
                val rest = list.filter { !it.forwarded }.sumOf { it.volume } - list.filter { it.forwarded }.sumOf { it.volume }
                if (rest > 0) loads += Load(order.orgNum, order.id, id, assortment, rest, forwarded = true)
                rest.coerceAtLeast(0.0)
            }
            forwarded to pickupLocations(order.id).firstOrNull { it.geoLocationId == req.pickupLocationId }
        }
        emit(Callback2(syncCollectionUpdate = SyncCollectionUpdate(collectionName = "ForwardedLoad", updatedIds = listOf(id))))
        ForwardedLoadSummary(globalId = id, displayName = "Lass ${id.take(8)}", createdUnix = now(), volume = volume, pickupLocationId = req.pickupLocationId, pickupLocationName = pickup?.name ?: "", esriPolygonJson = req.esriPolygonJson)
    },
    // The area report has one section per assortment produced in the order inside the area (where its loads were produced).
    "ProductionReportForAreaVM" to on(ProductionReportForAreaRequest.ADAPTER, ProductionReportForArea.ADAPTER) { req ->
        val area = esriGeometry(req.esriPolygonJSON)
        ProductionReportForArea(store.read {
            loadsOf(order(req.orgNum, req.orderId)).filter { !it.forwarded && area.contains(geometries.createPoint(Coordinate(it.x, it.y))) }.groupBy { it.assortment }
                .map { (assortment, list) -> ProductionReportSection(title = "$assortment: %.1f m3".format(list.sumOf { it.volume })) }
        })
    },
    "GetOrgConfig" to on(OrgNumRequest.ADAPTER, Config.ADAPTER) { req ->
        store.read { requireLogin(req.orgNum) }
        Config()
    },
    "GetDataProcessorAgreementSettings" to on(EmptyRequest.ADAPTER, DataProcessorAgreementSettingsResponse.ADAPTER) {
        val agreements = store.read { logins.map { DataProcessorAgreementSettingDto(it.orgNum, settings["org.${it.orgNum}.dataProcessorAgreement"] == "true", changeable = true) } }
        DataProcessorAgreementSettingsResponse(json.encodeToString(ListSerializer(DataProcessorAgreementSettingDto.serializer()), agreements))
    },
    "SetDataProcessorAgreementSettings" to on(SetDataProcessorAgreementSettingsRequest.ADAPTER, EmptyResponse.ADAPTER) { req ->
        store.edit {
            requireLogin(req.orgNum)
            settings["org.${req.orgNum}.dataProcessorAgreement"] = req.enabled.toString()
        }
        EmptyResponse()
    },
    "IsWorkOrderInstructionSigned" to on(SignWorkOrderRequest.ADAPTER, SignWorkOrderResponse.ADAPTER) { req ->
        SignWorkOrderResponse(req.fileName, store.read { order(req.orgNum, req.orderId); settings.containsKey(signKey(req.orgNum, req.orderId, req.fileName)) })
    },
    // The role signs the instruction (or form); the stamp is kept with it.
    "SignWorkOrderInstruction" to on(SignWorkOrderRequest.ADAPTER, SignWorkOrderResponse.ADAPTER) { req ->
        store.edit {
            order(req.orgNum, req.orderId)
            settings[signKey(req.orgNum, req.orderId, req.fileName)] = req.role
        }
        SignWorkOrderResponse(req.fileName, true)
    },
    // The first listed instruction file not signed yet, when the organisation requires signing.
    "ResolveWorkOrderStatus" to on(ResolveWorkOrderRequest.ADAPTER, ResolveWorkOrderStatusResponse.ADAPTER) { req ->
        store.read {
            order(req.orgNum, req.orderId)
            val required = settings["org.${req.orgNum}.workOrderSignatureRequired"] == "true"
            val unsigned = req.fileList.firstOrNull { !settings.containsKey(signKey(req.orgNum, req.orderId, it)) }
            ResolveWorkOrderStatusResponse(
                invalidVsysFileListInput = req.fileList.isEmpty(),
                FeatureDisabledForThisOrganisation = !required,
                Filename = unsigned ?: "",
                FileNotFound = required && req.fileList.isNotEmpty() && unsigned == null,
            )
        }
    },
    // The machine key of a control file: its "MachineKey=" line or <MachineKey> element.
    "MachineKeyFromControlFile" to on(MachineKeyFromControlFileRequest.ADAPTER, MachineKeyResponse.ADAPTER) { req ->
        MachineKeyResponse(machineKey(req.controlFileBytes))
    },
    // Asks the organisation for a new control when it received no control file of the machine (the
    // machine key of the control file in the request, whichever organisation that one went to)
    // within the interval; a file that names no machine counts by its name.
    "ShouldShowControlFileReminder" to on(MachineKeyFromControlFileRequest.ADAPTER, ControlFileReminder.ADAPTER) { req ->
        store.read {
            val disabled = settings["org.${req.orgNum}.controlFileReminderDisabled"] == "true"
            val key = machineKey(req.controlFileBytes)
            val uploadedAt = settings[if (key.isEmpty()) "controlFile.${req.orgNum}.${req.fileName}" else "controlFileOfMachine.${req.orgNum}.$key"]?.toDoubleOrNull()
            val due = !disabled && (uploadedAt == null || now() - uploadedAt > CONTROL_INTERVAL_SECONDS)
            val nb = settings["language"] == "nb" // the core answers in the language the app set
            ControlFileReminder(
                featureIsDisabledForThisOrg = disabled,
                askUserToPerformNewControl = due,
                title = if (!due) "" else if (nb) "Ny kontrollmåling" else "New control measurement",
                message = if (!due) "" else if (nb) "Det er over ${CONTROL_INTERVAL_SECONDS / DAY_SECONDS} dager siden forrige kontrollmåling." else "It is over ${CONTROL_INTERVAL_SECONDS / DAY_SECONDS} days since the last control measurement.",
                orgNum = req.orgNum,
            )
        }
    },
    "UploadControlFile" to on(UploadControlFileRequest.ADAPTER, EmptyResponse.ADAPTER) { req ->
        val name = File(req.path).name.ifEmpty { "controlfile" }
        store.edit {
            requireLogin(req.orgNum)
            File(store.folder, "controlfiles/${req.orgNum}/${req.cpuid}/$name").apply { parentFile.mkdirs() }.writeBytes(req.controlFileBytes.toByteArray())
            settings["controlFile.${req.orgNum}.$name"] = now().toString()
            machineKey(req.controlFileBytes).takeIf { it.isNotEmpty() }?.let { settings["controlFileOfMachine.${req.orgNum}.$it"] = now().toString() }
        }
        EmptyResponse()
    },
    // The machine's report of the control file it uploaded last for the organisation, from what UploadControlFile kept.
    "LatestControlFileReportForMachine" to on(OrgNumAndMachineIdRequest.ADAPTER, LatestControlFileReportForMachineResponse.ADAPTER) { req ->
        val file = File(store.folder, "controlfiles/${req.orgNum}/${req.machineId}").listFiles().orEmpty().maxByOrNull { it.lastModified() }
            ?: error("no control file from machine ${req.machineId} for ${req.orgNum}")
        LatestControlFileReportForMachineResponse(
            controlFileReportSummary = if (store.read { settings["language"] } == "nb") "Kontrollfil ${file.name} mottatt, ${file.length()} byte" else "Control file ${file.name} received, ${file.length()} bytes",
            controlFileReportDate = file.lastModified() / 1000.0,
            uploadedDate = store.read { settings["controlFile.${req.orgNum}.${file.name}"]?.toDoubleOrNull() } ?: 0.0,
        )
    },
    // Removing an order from this machine; the server is asked too unless it is local only.
    "RemoveOrder" to on(ContractorOrder.ADAPTER, BooleanResponse.ADAPTER) { req -> BooleanResponse(removeOrder(req, server = true)) },
    "RemoveOrderLocalOnly" to on(ContractorOrder.ADAPTER, BooleanResponse.ADAPTER) { req -> BooleanResponse(removeOrder(req, server = false)) },
    // Wrecked and downgraded volume reported for the order (store setting wreck.<org>.<order>, a JSON item list).
    "WreckAndDowngradeJSON" to on(WreckAndDowngradeRequest.ADAPTER, PBString.ADAPTER) { req -> wreckAndDowngrade(req, "wreck") },
    "WreckAndDowngradeLegacyJSON" to on(WreckAndDowngradeRequest.ADAPTER, PBString.ADAPTER) { req -> wreckAndDowngrade(req, "wreckLegacy") },
    // Browser login: the address to authorize the client at, with a fresh state.
    "VsysIDStartLogin" to on(VsysIDStartLoginRequest.ADAPTER, VsysIDStartLoginResponse.ADAPTER) { req ->
        val state = UUID.randomUUID().toString()
        val base = store.read { settings["vsysIdAuthorizeUri"] ?: "https://id.vsys.example/authorize" }
        val query = listOf("client_id" to req.clientId, "redirect_uri" to req.redirectUri, "scope" to req.scopes.joinToString(" "), "state" to state)
            .joinToString("&") { (k, v) -> "$k=${URLEncoder.encode(v, Charsets.UTF_8)}" }
        VsysIDStartLoginResponse("$base?$query", state)
    },
    // The contractors rolled out to VSYS-ID: the organisations that log in with it.
    "VsysIDContractorOrgNums" to on(EmptyRequest.ADAPTER, VsysIDContractorOrgNumsResponse.ADAPTER) {
        VsysIDContractorOrgNumsResponse(store.read { organisations.filter { it.vsysId }.map { it.orgNum } })
    },
    // The user name and password logins of the session; each organisation is its own contractor.
    "VsysIDLegacyLogins" to on(EmptyRequest.ADAPTER, VsysIdLegacyLoginsResponse.ADAPTER) {
        VsysIdLegacyLoginsResponse(store.read {
            logins.filter { login -> users.any { it.username == login.username && it.orgNum == login.orgNum } }
                .map { VsysIdLegacyLogin(it.orgNum, it.username, it.orgNum) }
        })
    },
    "RepairSyncFilters" to on(RepairSyncFiltersRequest.ADAPTER, EmptyResponse.ADAPTER) { req ->
        store.edit { settings["syncFilters"] = req.filters.distinct().joinToString(",") }
        EmptyResponse()
    },
)

/** Forgets the order on this machine (and tells the server unless [server] is false). */
private fun StandIn.removeOrder(req: ContractorOrder, server: Boolean): Boolean = store.edit {
    val order = order(req.orgNum, req.contractorOrderId)
    if (settings["currentJob"] == order.id) settings.remove("currentJob")
    settings["removed.${order.orgNum}.${order.id}"] = if (server) "server" else "local"
    true
}

private fun StandIn.wreckAndDowngrade(req: WreckAndDowngradeRequest, key: String): PBString = store.read {
    val order = order(req.orgNum, req.orderNumber)
    PBString("""{"items":${settings["$key.${order.orgNum}.${order.id}"] ?: "[]"}}""")
}

private fun egenkontroll(isHarvester: Boolean) = if (isHarvester) "EgenkontrollHogst" else "EgenkontrollLass"

private const val PICKUP_COLLECTION = "Velteplass"
private const val AUTOCOMPLETE_MAX = 10L
private const val DAY_SECONDS = 86_400L
private const val CONTROL_INTERVAL_SECONDS = 30 * DAY_SECONDS
private val MACHINE_KEY = Regex("MachineKey\\s*=\\s*(\\S+)|<MachineKey>([^<]*)</MachineKey>")

/** The machine key a control file names ("" when it names none). */
private fun machineKey(controlFile: okio.ByteString) =
    MACHINE_KEY.find(controlFile.utf8())?.groupValues?.drop(1)?.firstOrNull { it.isNotEmpty() }?.trim() ?: ""
