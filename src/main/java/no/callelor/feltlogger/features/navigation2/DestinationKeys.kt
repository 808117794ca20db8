/*
 * Turns a DefaultDestination into the navigation 3 key that stands for it on the back stack.
 * Object destinations map to object keys, and destinations with fields map to keys built from
 * those fields. Some keys are built with their default arguments, such as IncidentsKey() and
 * ProductLinesKey(). RemainingTasks is split by its args: AllForOrg gives an OrgRemainingTasksKey
 * with that org number, and any other args give RemainingTasksKey(). Any destination without a
 * branch here falls to else and gives null.
 */
package no.callelor.feltlogger.features.navigation2

import androidx.navigation3.runtime.NavKey
import no.callelor.feltlogger.features.destinations.*
import no.callelor.feltlogger.features.job.export.OperatingCostEstimate
import no.callelor.feltlogger.features.job.remainingtasks.RemainingTasksArguments

/**
 * The key that shows this destination on the back stack; null for a destination no screen shows
 * (adding a map feature starts from the map, an external file is not supported on the desktop).
 */
fun DefaultDestination.toNavKey(): NavKey? = when (this) {
    is AddFeltBoks -> AddFeltBoksKey(ssid, password)
    is AdminEditFeltBoks -> AdminEditFeltBoksKey(idToEdit)
    is AdminEditOrganization -> AdminEditOrganizationKey(orgNum)
    is AdminEditTeam -> AdminEditTeamKey(idToEdit)
    is AdminEditTeamMember -> AdminEditTeamMemberKey(idToEdit)
    // Destinations without data map one to one to object keys.
    AdminOverview -> AdminOverviewKey
    Attachments -> AttachmentsKey
    ContactSupport -> ContactSupportKey
    DesignColors -> DesignColorsKey
    DesignComponents -> DesignComponentsKey
    DesignFont -> DesignFontKey
    DesignIcons -> DesignIconsKey
    is FeltBoksMenu -> FeltBoxMenuKey(ssid)
    is FeltBoksParser -> FeltBoksParserKey(localFileName, localFilPath, ssid)
    is FeltLoggLogin -> FeltLoggLoginKey(showCloseButton)
    is FileViewer -> FileViewerKey(localFileName, localFilePath, actionDestination)
    // Object destinations and data destinations are mixed in this when, and each data branch
    // copies its fields into the key in the same order.
    ForestFire -> ForestFireKey
    is FormEngine -> FormEngineKey(type)
    ForwardedLoadOverview -> ForwardedLoadOverviewKey
    // Built with the key's default arguments, since the destination carries nothing.
    Incidents -> IncidentsKey()
    JobInfo -> JobInfoKey
    JobMenu -> JobMenuKey
    KeyFigures -> KeyFiguresKey
    is KeyFiguresDetail -> KeyFiguresDetailKey(assortmentId)
    LogOutFeltLoggUser -> LogOutFeltLoggUserKey
    is LogOutSkogDataUser -> LogOutSkogDataUserKey(name, orgNum)
    is LogOutVsysID -> LogOutVsysIDKey(email, clientNames, orgNums)
    is LoginSkogDataClient -> LoginSkogDataClientKey(orgNum)
    is LoginVsysIDClient -> LoginVsysIDClientKey(orgNum)
    Logs -> LogsKey
    is MachineFiles -> MachineFilesKey(typesBundle)
    is MachineSerialGNSSSetting -> MachineSerialGNSSSettingKey(id)
    MapElevationProfile -> MapElevationProfileKey
    MapLayers -> MapLayersKey
    MapProductionReport -> MapProductionReportKey
    MapSearch -> MapSearchKey
    is MeasurementTicketDetails -> MeasurementTicketDetailsKey(ticketId)
    is MeasurementTickets -> MeasurementTicketsKey(filterTicketIds)
    is OperatingCostEstimate -> OperatingCostEstimateKey(feature)
    NoGoZonesSnoozeDialog -> NoGoZonesSnoozeDialogKey
    OldShowVolume -> OldShowVolumeKey
    OnBoarding -> OnBoardingKey
    is PickContractorTeamAndProfile -> PickContractorTeamAndProfileKey(pickType)
    PickFeltBoks -> PickFeltBoksKey
    PickLanguage -> PickLanguageKey
    is PickSkogDataClient -> PickSkogDataClientKey(showClientLoggedIn, expandFully)
    is PickVsysIDLoginMethod -> PickVsysIDLoginMethodKey(orgNum)
    PickupLocations -> PickupLocationsKey
    // Also built with default arguments.
    ProductLines -> ProductLinesKey()
    ProducedOverview -> ProducedOverviewKey
    AddMapFeature -> AddMapFeatureKey
    is RemainingTasks -> (args as? RemainingTasksArguments.AllForOrg)?.let { OrgRemainingTasksKey(it.orgNum) } ?: RemainingTasksKey()
    is ReportVolume -> ReportVolumeKey(type)
    is Settings -> SettingsKey(args)
    SignWorkOrder -> SignWorkOrderKey
    UserManual -> UserManualKey
    is VolumeHistory -> VolumeHistoryKey(volumeType)
    // This destination's key has a different name from the destination.
    ForwardedLoadSummaryCompanion -> ShowForwardedLoadKey
    is VolumeHistoryDetail -> VolumeHistoryDetailKey(entryId, volumeType)
    is VsysIDLoginUpdated -> VsysIDLoginUpdatedKey(orgNum, clientName)
    // No field is passed to this key.
    WreckAndDowngrade -> WreckAndDowngradeKey
    is ZippedFile -> ZippedFileKey(localFileName, localFilPath)
    else -> null
}
