/*
 * Maps app string keys to byte slices in two packed string files, one for Norwegian Bokmål and one
 * used as the default. Most public getters read a private lazy holder. On first read, the holder
 * calls its create function, which passes an id, a key and two ResourceItems to create, and create
 * wraps them in a StringResource. The holders are the only state in the object; getters can be
 * called in any order. A few getters skip the holders and return Res.string accessors. In each
 * file the shown entries sit back to back: each one starts one byte past the previous entry's
 * offset plus length.
 */
package app.resources

import org.jetbrains.compose.resources.InternalResourceApi
import org.jetbrains.compose.resources.LanguageQualifier
import org.jetbrains.compose.resources.ResourceItem
import org.jetbrains.compose.resources.StringResource

/**
 * Holds one StringResource per string key. Each resource points at a Norwegian Bokmål entry and a
 * default entry inside the packed .cvr string files. ResourceItem, LanguageQualifier and the
 * StringResource constructor are part of the library's internal resource API, so every call below
 * needs this opt-in. Because this is an object, each resource instance is shared by every caller
 * in the process.
 */
@OptIn(InternalResourceApi::class)
object AppStrings {
    /**
     * Each getter returns the value of its private lazy holder. The first call builds the
     * StringResource and later calls get that same instance back. No language is chosen here: the
     * returned resource carries both the "nb" item and the default item, and the library picks
     * between them when the text is read.
     */
    fun getLocationRateNormal(stringEnvironment: ResourceEnvironment): StringResource = _LocationRateNormal.value

    /**
     * Reads _LocationRateTitle, so the location_rate_title resource is built on the first call to
     * this getter and the same instance is returned afterwards.
     */
    fun getLocationRateTitle(stringEnvironment: ResourceEnvironment): StringResource = _LocationRateTitle.value

    /**
     * Serves the login key. Its Bokmål slice is 25 bytes and its default slice 21, among the
     * shortest in the object.
     */
    fun getLogin(stringEnvironment: ResourceEnvironment): StringResource = _Login.value

    /**
     * Serves login_failed. Its holder is separate from _Login, so this text's resource is built
     * only when this getter is first called.
     */
    fun getLoginFailed(stringEnvironment: ResourceEnvironment): StringResource = _LoginFailed.value

    /**
     * Serves the bare machine key. In the files it sits apart from the machine_directory and
     * machine_gnss_position groups.
     */
    fun getMachine(stringEnvironment: ResourceEnvironment): StringResource = _Machine.value

    /**
     * Serves machine_directory. Its holder is separate from _MachineDirectoryNotSet, so building
     * one never builds the other.
     */
    fun getMachineDirectory(stringEnvironment: ResourceEnvironment): StringResource = _MachineDirectory.value

    /**
     * The key a getter serves comes from the string literals in its create function, not from the
     * getter's name. Renaming a getter, holder or create function never changes which text is
     * loaded. Editing the literal key does.
     */
    fun getMachineDirectoryNotSet(stringEnvironment: ResourceEnvironment): StringResource =
        _MachineDirectoryNotSet.value

    /**
     * Each GNSS position state below (waiting, no fix, read failure, connection failure, missing
     * data, success) has its own key and its own byte range. Text for one state is therefore never
     * read from another state's slice.
     */
    fun getMachineGnssPosition(stringEnvironment: ResourceEnvironment): StringResource =
        _MachineGnssPosition.value

    /**
     * The auto-search failure text is the first machine_gnss_position entry in both files. Bokmål:
     * machine_directory ends at 21352 + 65 = 21417, so this starts at 21418. Default: 20916 + 61 =
     * 20977, so it starts at 20978.
     */
    fun getMachineGnssPositionAutoSearchFailed(stringEnvironment: ResourceEnvironment): StringResource =
        _MachineGnssPositionAutoSearchFailed.value

    /**
     * Serves the auto-search subtitle, a different key from the auto-search failure text even
     * though both names share the auto_search part.
     */
    fun getMachineGnssPositionAutoSearchSubtitle(stringEnvironment: ResourceEnvironment): StringResource =
        _MachineGnssPositionAutoSearchSubtitle.value

    /**
     * The connection failure text has its own resource. In both files it is stored between the
     * auto-search subtitle and the generic failure text.
     */
    fun getMachineGnssPositionConnectionFailed(stringEnvironment: ResourceEnvironment): StringResource =
        _MachineGnssPositionConnectionFailed.value

    /**
     * machine_gnss_position_failed is a separate key from the connection, read and auto-search
     * failures. Its default text (104 bytes) is longer than the Bokmål one (96).
     */
    fun getMachineGnssPositionFailed(stringEnvironment: ResourceEnvironment): StringResource =
        _MachineGnssPositionFailed.value

    /**
     * Serves the missing-location-data text. In both files it is stored between the generic
     * failure entry and the no_fix entry.
     */
    fun getMachineGnssPositionMissingLocationData(stringEnvironment: ResourceEnvironment): StringResource =
        _MachineGnssPositionMissingLocationData.value

    /**
     * Serves machine_gnss_position_no_fix. map_position_no_fix is a different key with its own
     * getter, so the two no-fix texts are read from different slices.
     */
    fun getMachineGnssPositionNoFix(stringEnvironment: ResourceEnvironment): StringResource =
        _MachineGnssPositionNoFix.value

    /**
     * Serves the read failure text. Both files give it 69 bytes.
     */
    fun getMachineGnssPositionReadFailed(stringEnvironment: ResourceEnvironment): StringResource =
        _MachineGnssPositionReadFailed.value

    /**
     * Serves the reset subtitle. In both files it is stored directly before the two save subtitle
     * entries.
     */
    fun getMachineGnssPositionResetSubtitle(stringEnvironment: ResourceEnvironment): StringResource =
        _MachineGnssPositionResetSubtitle.value

    /**
     * Returns the plain save subtitle. The _app variant has its own holder and is never returned
     * by this getter.
     */
    fun getMachineGnssPositionSaveSubtitle(stringEnvironment: ResourceEnvironment): StringResource =
        _MachineGnssPositionSaveSubtitle.value

    /**
     * Serves the success text, the longest of the machine_gnss_position entries in both files.
     */
    fun getMachineGnssPositionSuccess(stringEnvironment: ResourceEnvironment): StringResource =
        _MachineGnssPositionSuccess.value

    /**
     * Serves the waiting text, one of several GNSS position states. Nothing in this object picks
     * which state's getter is called.
     */
    fun getMachineGnssPositionWaiting(stringEnvironment: ResourceEnvironment): StringResource =
        _MachineGnssPositionWaiting.value

    /**
     * Serves machine_team. In both files it is stored after the bare machine_gnss_position entry
     * and before machine_type.
     */
    fun getMachineTeam(stringEnvironment: ResourceEnvironment): StringResource = _MachineTeam.value

    /**
     * Serves machine_type. Both files give it 36 bytes.
     */
    fun getMachineType(stringEnvironment: ResourceEnvironment): StringResource = _MachineType.value

    /**
     * The "map" key returns its own resource even though several map_* keys share the prefix. In
     * the packed files its bytes sit after every map_* entry (see createMap), so the order of
     * getters here says nothing about the file layout.
     */
    fun getMap(stringEnvironment: ResourceEnvironment): StringResource = _Map.value

    /**
     * map_already_downloading is the first map_* entry in both files. Bokmål: manual_registration
     * ends at 22643 + 55 = 22698, so this starts at 22699. Default: 22191 + 55 = 22246, so it
     * starts at 22247.
     */
    fun getMapAlreadyDownloading(stringEnvironment: ResourceEnvironment): StringResource =
        _MapAlreadyDownloading.value

    /**
     * Serves map_deleted. The neighbouring map_deleting key is a different state with a different
     * resource.
     */
    fun getMapDeleted(stringEnvironment: ResourceEnvironment): StringResource = _MapDeleted.value

    /**
     * Serves map_deleting. Both files give it 44 bytes, one more than map_deleted.
     */
    fun getMapDeleting(stringEnvironment: ResourceEnvironment): StringResource = _MapDeleting.value

    /**
     * Serves map_downloaded. In both files it ends just before the graphics blending message.
     */
    fun getMapDownloaded(stringEnvironment: ResourceEnvironment): StringResource = _MapDownloaded.value

    /**
     * Serves only the blending title. The longer message text comes from
     * getMapGraphicsBlendingMessage.
     */
    fun getMapGraphicsBlending(stringEnvironment: ResourceEnvironment): StringResource =
        _MapGraphicsBlending.value

    /**
     * Serves the blending message: 129 bytes in Bokmål and 117 in the default file.
     */
    fun getMapGraphicsBlendingMessage(stringEnvironment: ResourceEnvironment): StringResource =
        _MapGraphicsBlendingMessage.value

    /**
     * Serves the multitouch title. The default text (54 bytes) is longer than the Bokmål one (50).
     */
    fun getMapMultitouch(stringEnvironment: ResourceEnvironment): StringResource = _MapMultitouch.value

    /**
     * Serves the multitouch message. Title and message are fetched separately, so a caller that
     * needs both calls both getters.
     */
    fun getMapMultitouchMessage(stringEnvironment: ResourceEnvironment): StringResource =
        _MapMultitouchMessage.value

    /**
     * Serves map_not_downloaded, a different key from map_downloaded and from map_re_download.
     */
    fun getMapNotDownloaded(stringEnvironment: ResourceEnvironment): StringResource = _MapNotDownloaded.value

    /**
     * Serves map_position_no_fix: 107 bytes in Bokmål and 95 in the default file. It is read from
     * a different slice than the machine_gnss_position_no_fix text.
     */
    fun getMapPositionNoFix(stringEnvironment: ResourceEnvironment): StringResource = _MapPositionNoFix.value

    /**
     * Serves map_re_download. Its Bokmål slice (63 bytes) is 16 bytes longer than the default one
     * (47).
     */
    fun getMapReDownload(stringEnvironment: ResourceEnvironment): StringResource = _MapReDownload.value

    /**
     * Serves the rotation-locked title. Both files give it 51 bytes.
     */
    fun getMapRotationLocked(stringEnvironment: ResourceEnvironment): StringResource =
        _MapRotationLocked.value

    /**
     * Serves the rotation-locked message: 115 bytes in Bokmål and 107 in the default file.
     */
    fun getMapRotationLockedMessage(stringEnvironment: ResourceEnvironment): StringResource =
        _MapRotationLockedMessage.value

    /**
     * measurement_ticket and measurement_tickets_failed are separate keys. In the packed files the
     * failure text is stored first (see createMeasurementTicket).
     */
    fun getMeasurementTicket(stringEnvironment: ResourceEnvironment): StringResource = _MeasurementTicket.value

    /**
     * Serves the measurement ticket failure text. Both files give it 102 bytes, against 50 for
     * measurement_ticket.
     */
    fun getMeasurementTicketsFailed(stringEnvironment: ResourceEnvironment): StringResource =
        _MeasurementTicketsFailed.value

    /**
     * Serves multiple_operation_area_daa. one_operation_area_daa is its own key with its own
     * getter; nothing here chooses between them by a count.
     */
    fun getMultipleOperationAreaDaa(stringEnvironment: ResourceEnvironment): StringResource =
        _MultipleOperationAreaDaa.value

    /**
     * Serves new_consultation. Here the default text (48 bytes) is longer than the Bokmål one
     * (40).
     */
    fun getNewConsultation(stringEnvironment: ResourceEnvironment): StringResource = _NewConsultation.value

    /**
     * Serves new_report: 38 bytes in Bokmål and 34 in the default file.
     */
    fun getNewReport(stringEnvironment: ResourceEnvironment): StringResource = _NewReport.value

    /**
     * Serves new_total_volume. Both files give it 36 bytes.
     */
    fun getNewTotalVolume(stringEnvironment: ResourceEnvironment): StringResource = _NewTotalVolume.value

    /**
     * Serves no_clients_logged_in: 72 bytes in Bokmål against 56 in the default file.
     */
    fun getNoClientsLoggedIn(stringEnvironment: ResourceEnvironment): StringResource =
        _NoClientsLoggedIn.value

    /**
     * Serves no_control_file_uploaded. no_file_chosen is a separate key with its own getter.
     */
    fun getNoControlFileUploaded(stringEnvironment: ResourceEnvironment): StringResource =
        _NoControlFileUploaded.value

    /**
     * Serves no_dir. Here the default text (42 bytes) is longer than the Bokmål one (38).
     */
    fun getNoDir(stringEnvironment: ResourceEnvironment): StringResource = _NoDir.value

    /**
     * Serves no_file_chosen: 46 bytes in Bokmål and 42 in the default file.
     */
    fun getNoFileChosen(stringEnvironment: ResourceEnvironment): StringResource = _NoFileChosen.value

    /**
     * Serves no_forwarded. no_produced is a separate key with its own getter.
     */
    fun getNoForwarded(stringEnvironment: ResourceEnvironment): StringResource = _NoForwarded.value

    /**
     * Serves the bare no_go_zones key. Its resource is separate from the description, snooze and
     * sound entries.
     */
    fun getNoGoZones(stringEnvironment: ResourceEnvironment): StringResource = _NoGoZones.value

    /**
     * Serves the no-go zone description text.
     */
    fun getNoGoZonesDescription(stringEnvironment: ResourceEnvironment): StringResource =
        _NoGoZonesDescription.value

    /**
     * Serves the generic snooze label. The timed and until-tomorrow options come from their own
     * getters.
     */
    fun getNoGoZonesSnooze(stringEnvironment: ResourceEnvironment): StringResource = _NoGoZonesSnooze.value

    /**
     * The 10 and 30 minute snooze labels are distinct keys with distinct byte ranges. The
     * durations appear only in the key names; nothing in this object turns them into time values.
     */
    fun getNoGoZonesSnooze10min(stringEnvironment: ResourceEnvironment): StringResource =
        _NoGoZonesSnooze10min.value

    /**
     * Serves the 30 minute label. In Bokmål it follows the 10 minute entry: 24859 + 55 = 24914, so
     * it starts at 24915.
     */
    fun getNoGoZonesSnooze30min(stringEnvironment: ResourceEnvironment): StringResource =
        _NoGoZonesSnooze30min.value

    /**
     * Serves the until-tomorrow snooze label, stored after both timed labels. Default: 24355 + 59
     * = 24414, so it starts at 24415.
     */
    fun getNoGoZonesSnoozeUntilTomorrow(stringEnvironment: ResourceEnvironment): StringResource =
        _NoGoZonesSnoozeUntilTomorrow.value

    /**
     * Serves the no-go zone sound label: 69 bytes in Bokmål and 57 in the default file.
     */
    fun getNoGoZonesSound(stringEnvironment: ResourceEnvironment): StringResource = _NoGoZonesSound.value

    /**
     * Serves no_job_for_user. no_jobs_in_list has the same lengths (55 and 47) but is a different
     * key with its own slices.
     */
    fun getNoJobForUser(stringEnvironment: ResourceEnvironment): StringResource = _NoJobForUser.value

    /**
     * Serves no_jobs_in_list, stored right after no_job_for_user. Bokmål: 25293 + 55 = 25348, so
     * it starts at 25349.
     */
    fun getNoJobsInList(stringEnvironment: ResourceEnvironment): StringResource = _NoJobsInList.value

    /**
     * Serves no_map_to_show. Both files give it 74 bytes.
     */
    fun getNoMapToShow(stringEnvironment: ResourceEnvironment): StringResource = _NoMapToShow.value

    /**
     * Serves no_measurement_tickets, 62 bytes in both files. It is a different key from
     * measurement_tickets_failed.
     */
    fun getNoMeasurementTickets(stringEnvironment: ResourceEnvironment): StringResource =
        _NoMeasurementTickets.value

    /**
     * Serves no_produced. Both files give it 55 bytes.
     */
    fun getNoProduced(stringEnvironment: ResourceEnvironment): StringResource = _NoProduced.value

    /**
     * Serves no_search_result_for. Nothing in this object inserts a search term into the text.
     */
    fun getNoSearchResultFor(stringEnvironment: ResourceEnvironment): StringResource =
        _NoSearchResultFor.value

    /**
     * Serves no_team_chosen. no_team_member_chosen is a separate key stored right after it.
     */
    fun getNoTeamChosen(stringEnvironment: ResourceEnvironment): StringResource = _NoTeamChosen.value

    /**
     * Serves no_team_member_chosen. Default: 25056 + 42 = 25098, so it starts at 25099.
     */
    fun getNoTeamMemberChosen(stringEnvironment: ResourceEnvironment): StringResource =
        _NoTeamMemberChosen.value

    /**
     * Serves not_connected_to_internet. no_internet_connection is a different key, and this getter
     * never returns it.
     */
    fun getNotConnectedToInternet(stringEnvironment: ResourceEnvironment): StringResource =
        _NotConnectedToInternet.value

    /**
     * Serves nothing_reported_so_far. nothing_to_report is a separate key.
     */
    fun getNothingReportedSoFar(stringEnvironment: ResourceEnvironment): StringResource =
        _NothingReportedSoFar.value

    /**
     * Serves nothing_to_report. Both files give it 49 bytes.
     */
    fun getNothingToReport(stringEnvironment: ResourceEnvironment): StringResource = _NothingToReport.value

    /**
     * Serves the first on_boarding_* entry in both files, stored right after the notification
     * channel entries.
     */
    fun getOnBoardingCorrectFileLocation(stringEnvironment: ResourceEnvironment): StringResource =
        _OnBoardingCorrectFileLocation.value

    /**
     * Serves the internet access description. Its title is a separate key with its own getter.
     */
    fun getOnBoardingInternetAccessDescription(stringEnvironment: ResourceEnvironment): StringResource =
        _OnBoardingInternetAccessDescription.value

    /**
     * Serves the internet access title, stored after its description. Bokmål: 26163 + 119 = 26282,
     * so it starts at 26283.
     */
    fun getOnBoardingInternetAccessTitle(stringEnvironment: ResourceEnvironment): StringResource =
        _OnBoardingInternetAccessTitle.value

    /**
     * Serves the intro message, an on-boarding text that is longer in the default file (125 bytes)
     * than in Bokmål (121).
     */
    fun getOnBoardingIntroMessage(stringEnvironment: ResourceEnvironment): StringResource =
        _OnBoardingIntroMessage.value

    /**
     * Serves the intro title, stored right after the intro message. Both files give it 43 bytes.
     */
    fun getOnBoardingIntroTitle(stringEnvironment: ResourceEnvironment): StringResource =
        _OnBoardingIntroTitle.value

    /**
     * Serves the local network permission message.
     */
    fun getOnBoardingLocalNetworkPermissionMessage(stringEnvironment: ResourceEnvironment): StringResource =
        _OnBoardingLocalNetworkPermissionMessage.value

    /**
     * Serves the local network permission title: 74 bytes in Bokmål and 78 in the default file.
     */
    fun getOnBoardingLocalNetworkPermissionTitle(stringEnvironment: ResourceEnvironment): StringResource =
        _OnBoardingLocalNetworkPermissionTitle.value

    /**
     * Serves the location accuracy description: 133 bytes in Bokmål and 125 in the default file.
     */
    fun getOnBoardingLocationAccuracyDescription(stringEnvironment: ResourceEnvironment): StringResource =
        _OnBoardingLocationAccuracyDescription.value

    /**
     * Serves the location accuracy title, stored after its description. Bokmål: 26911 + 133 =
     * 27044, so it starts at 27045.
     */
    fun getOnBoardingLocationAccuracyTitle(stringEnvironment: ResourceEnvironment): StringResource =
        _OnBoardingLocationAccuracyTitle.value

    /**
     * Serves the location permission message. The title is fetched through its own getter.
     */
    fun getOnBoardingLocationPermissionMessage(stringEnvironment: ResourceEnvironment): StringResource =
        _OnBoardingLocationPermissionMessage.value

    /**
     * Serves the location permission title: 61 bytes in Bokmål and 65 in the default file.
     */
    fun getOnBoardingLocationPermissionTitle(stringEnvironment: ResourceEnvironment): StringResource =
        _OnBoardingLocationPermissionTitle.value

    /**
     * Serves the location service description, stored after the location permission title. Bokmål:
     * 27305 + 61 = 27366, so it starts at 27367.
     */
    fun getOnBoardingLocationServiceDescription(stringEnvironment: ResourceEnvironment): StringResource =
        _OnBoardingLocationServiceDescription.value

    /**
     * Serves the location service title. Both files give it 66 bytes.
     */
    fun getOnBoardingLocationServiceTitle(stringEnvironment: ResourceEnvironment): StringResource =
        _OnBoardingLocationServiceTitle.value

    /**
     * Serves the on_boarding_login_action key, which is separate from the plain login key served
     * by getLogin.
     */
    fun getOnBoardingLoginAction(stringEnvironment: ResourceEnvironment): StringResource =
        _OnBoardingLoginAction.value

    /**
     * Serves the on-boarding login message: 185 bytes in Bokmål and 173 in the default file.
     */
    fun getOnBoardingLoginMessage(stringEnvironment: ResourceEnvironment): StringResource =
        _OnBoardingLoginMessage.value

    /**
     * Serves the on-boarding login title, stored after its message. Default: 26972 + 173 = 27145,
     * so it starts at 27146.
     */
    fun getOnBoardingLoginTitle(stringEnvironment: ResourceEnvironment): StringResource =
        _OnBoardingLoginTitle.value

    /**
     * Serves the notification permission message.
     */
    fun getOnBoardingNotificationPermissionMessage(stringEnvironment: ResourceEnvironment): StringResource =
        _OnBoardingNotificationPermissionMessage.value

    /**
     * Serves the notification permission title. Default: 27186 + 227 = 27413, so it starts at
     * 27414.
     */
    fun getOnBoardingNotificationPermissionTitle(stringEnvironment: ResourceEnvironment): StringResource =
        _OnBoardingNotificationPermissionTitle.value

    /**
     * Serves on_boarding_production_file_path, which is distinct from
     * on_boarding_correct_file_location.
     */
    fun getOnBoardingProductionFilePath(stringEnvironment: ResourceEnvironment): StringResource =
        _OnBoardingProductionFilePath.value

    /**
     * Serves on_boarding_start, the last on_boarding_* entry, 41 bytes in both files.
     */
    fun getOnBoardingStart(stringEnvironment: ResourceEnvironment): StringResource = _OnBoardingStart.value

    /**
     * Serves one_operation_area_daa, stored after on_boarding_start. Bokmål: 28181 + 41 = 28222,
     * so it starts at 28223.
     */
    fun getOneOperationAreaDaa(stringEnvironment: ResourceEnvironment): StringResource =
        _OneOperationAreaDaa.value

    /**
     * Serves operating_cost_estimate, stored right after one_operation_area_daa. Default: 27595 +
     * 54 = 27649, so it starts at 27650.
     */
    fun getOperatingCostEstimate(stringEnvironment: ResourceEnvironment): StringResource =
        _OperatingCostEstimate.value

    // Getters the settings code calls for keys whose holders live in StringResources*.kt.
    fun getLocalFilesEmpty(stringEnvironment: ResourceEnvironment): StringResource = Res.string.local_files_empty

    /**
     * Returns Res.string.enable_auto_sync_map straight from the accessor. No lazy holder in this
     * object stands behind it.
     */
    fun getEnableAutoSyncMap(stringEnvironment: ResourceEnvironment): StringResource = Res.string.enable_auto_sync_map

    /**
     * The description is a different accessor from the title above, so each of the two keys has
     * its own resource.
     */
    fun getEnableAutoSyncMapDescription(stringEnvironment: ResourceEnvironment): StringResource =
        Res.string.enable_auto_sync_map_description

    /**
     * Returns Res.string.enable_sync_now. How that resource is built and kept is up to the
     * accessor, not to this object.
     */
    fun getEnableSyncNow(stringEnvironment: ResourceEnvironment): StringResource = Res.string.enable_sync_now

    /**
     * Returns Res.string.enable_share_position. Its description comes from the next getter.
     */
    fun getEnableSharePosition(stringEnvironment: ResourceEnvironment): StringResource = Res.string.enable_share_position

    fun getEnableSharePositionDescription(stringEnvironment: ResourceEnvironment): StringResource =
        Res.string.enable_share_position_description

    fun getDevicesManyUsers(stringEnvironment: ResourceEnvironment): StringResource = Res.string.devices_many_users

    /**
     * The accessor name carries a prefix the getter name lacks; only the accessor decides which
     * key is read.
     */
    fun getLoginOptionalWithVirkeshandel(stringEnvironment: ResourceEnvironment): StringResource =
        Res.string.callelor_login_optional_with_virkeshandel

    /**
     * Each holder uses Kotlin's default lazy mode, which is synchronized. Its create function runs
     * at most once, even when several threads ask for the same string at once, and the result is
     * kept for the life of the process. If a create function throws, nothing is stored and the
     * next access runs it again.
     */
    private val _LocationRateNormal = lazy(::createLocationRateNormal)

    /**
     * Paired with getLocationRateTitle. The holder, not the getter, keeps the built resource.
     */
    private val _LocationRateTitle = lazy(::createLocationRateTitle)

    /**
     * Holds login. Its create function runs on the first getLogin call, not when the object is
     * initialized, because lazy only stores the function reference.
     */
    private val _Login = lazy(::createLogin)

    /**
     * Holds login_failed. It is built independently of _Login.
     */
    private val _LoginFailed = lazy(::createLoginFailed)

    private val _LostConnectionDuringUpdate = lazy(::createLostConnectionDuringUpdate)

    private val _Machine = lazy(::createMachine)

    private val _MachineDirectory = lazy(::createMachineDirectory)

    private val _MachineDirectoryNotSet = lazy(::createMachineDirectoryNotSet)

    /**
     * Holds the bare machine_gnss_position key, separate from the suffixed GNSS holders that
     * follow.
     */
    private val _MachineGnssPosition = lazy(::createMachineGnssPosition)

    private val _MachineGnssPositionAutoSearchFailed =
        lazy(::createMachineGnssPositionAutoSearchFailed)

    private val _MachineGnssPositionAutoSearchSubtitle =
        lazy(::createMachineGnssPositionAutoSearchSubtitle)

    private val _MachineGnssPositionConnectionFailed =
        lazy(::createMachineGnssPositionConnectionFailed)

    private val _MachineGnssPositionFailed = lazy(::createMachineGnssPositionFailed)

    private val _MachineGnssPositionMissingLocationData =
        lazy(::createMachineGnssPositionMissingLocationData)

    private val _MachineGnssPositionNoFix = lazy(::createMachineGnssPositionNoFix)

    private val _MachineGnssPositionReadFailed = lazy(::createMachineGnssPositionReadFailed)

    private val _MachineGnssPositionResetSubtitle = lazy(::createMachineGnssPositionResetSubtitle)

    private val _MachineGnssPositionSaveSubtitle = lazy(::createMachineGnssPositionSaveSubtitle)

    /**
     * This holder and _MachineGnssPositionSaveSubtitle resolve different keys that differ only by
     * the _app suffix. Each has its own byte range, so changing one key's literal does not move
     * the other.
     */
    private val _MachineGnssPositionSaveSubtitleApp = lazy(::createMachineGnssPositionSaveSubtitleApp)

    private val _MachineGnssPositionSuccess = lazy(::createMachineGnssPositionSuccess)

    private val _MachineGnssPositionWaiting = lazy(::createMachineGnssPositionWaiting)

    private val _MachineTeam = lazy(::createMachineTeam)

    private val _MachineType = lazy(::createMachineType)

    private val _ManualRegistration = lazy(::createManualRegistration)

    /**
     * Holds the bare map key. Reading it never triggers any of the map_* holders.
     */
    private val _Map = lazy(::createMap)

    private val _MapAlreadyDownloading = lazy(::createMapAlreadyDownloading)

    private val _MapDeleted = lazy(::createMapDeleted)

    private val _MapDeleting = lazy(::createMapDeleting)

    private val _MapDownloaded = lazy(::createMapDownloaded)

    private val _MapGraphicsBlending = lazy(::createMapGraphicsBlending)

    private val _MapGraphicsBlendingMessage = lazy(::createMapGraphicsBlendingMessage)

    private val _MapMultitouch = lazy(::createMapMultitouch)

    private val _MapMultitouchMessage = lazy(::createMapMultitouchMessage)

    private val _MapNotDownloaded = lazy(::createMapNotDownloaded)

    private val _MapPositionNoFix = lazy(::createMapPositionNoFix)

    private val _MapReDownload = lazy(::createMapReDownload)

    private val _MapRotationLocked = lazy(::createMapRotationLocked)

    private val _MapRotationLockedMessage = lazy(::createMapRotationLockedMessage)

    /**
     * Holds measurement_ticket. Its neighbour _MeasurementTicketsFailed builds a different key's
     * resource.
     */
    private val _MeasurementTicket = lazy(::createMeasurementTicket)

    private val _MeasurementTicketsFailed = lazy(::createMeasurementTicketsFailed)

    /**
     * minute_ago and minutes_ago are two plain string resources, not one plural resource. This
     * object never chooses between them.
     */
    private val _MinuteAgo = lazy(::createMinuteAgo)

    private val _MinutesAgo = lazy(::createMinutesAgo)

    private val _MpcInstallerStepTitle = lazy(::createMpcInstallerStepTitle)

    private val _MpcLabel = lazy(::createMpcLabel)

    /**
     * Holds multiple_operation_area_daa, built by createMultipleOperationAreaDaa on first read.
     */
    private val _MultipleOperationAreaDaa = lazy(::createMultipleOperationAreaDaa)

    private val _MustBeConnectedToFeltBoks = lazy(::createMustBeConnectedToFeltBoks)

    private val _NewConsultation = lazy(::createNewConsultation)

    private val _NewReport = lazy(::createNewReport)

    private val _NewTotalVolume = lazy(::createNewTotalVolume)

    private val _Next = lazy(::createNext)

    private val _NoClientsLoggedIn = lazy(::createNoClientsLoggedIn)

    private val _NoConsultationAdded = lazy(::createNoConsultationAdded)

    private val _NoControlFileUploaded = lazy(::createNoControlFileUploaded)

    private val _NoDir = lazy(::createNoDir)

    private val _NoDownloadedUpdateFound = lazy(::createNoDownloadedUpdateFound)

    private val _NoFileChosen = lazy(::createNoFileChosen)

    private val _NoForwarded = lazy(::createNoForwarded)

    /**
     * Holds the bare no_go_zones key. The no_go_zones_* holders below are independent of it.
     */
    private val _NoGoZones = lazy(::createNoGoZones)

    private val _NoGoZonesDescription = lazy(::createNoGoZonesDescription)

    private val _NoGoZonesSnooze = lazy(::createNoGoZonesSnooze)

    private val _NoGoZonesSnooze10min = lazy(::createNoGoZonesSnooze10min)

    private val _NoGoZonesSnooze30min = lazy(::createNoGoZonesSnooze30min)

    private val _NoGoZonesSnoozeUntilTomorrow = lazy(::createNoGoZonesSnoozeUntilTomorrow)

    private val _NoGoZonesSound = lazy(::createNoGoZonesSound)

    private val _NoInternetConnection = lazy(::createNoInternetConnection)

    private val _NoJobForUser = lazy(::createNoJobForUser)

    private val _NoJobsInList = lazy(::createNoJobsInList)

    private val _NoMapToShow = lazy(::createNoMapToShow)

    private val _NoMeasurementTickets = lazy(::createNoMeasurementTickets)

    private val _NoProduced = lazy(::createNoProduced)

    private val _NoSearchResultFor = lazy(::createNoSearchResultFor)

    private val _NoTeamChosen = lazy(::createNoTeamChosen)

    private val _NoTeamMemberChosen = lazy(::createNoTeamMemberChosen)

    /**
     * Holds not_connected_to_internet, separate from _NoInternetConnection above.
     */
    private val _NotConnectedToInternet = lazy(::createNotConnectedToInternet)

    private val _NothingReportedSoFar = lazy(::createNothingReportedSoFar)

    private val _NothingToReport = lazy(::createNothingToReport)

    private val _NotificationChannelTracking = lazy(::createNotificationChannelTracking)

    private val _NotificationChannelWarmUpJobDbCache =
        lazy(::createNotificationChannelWarmUpJobDbCache)

    /**
     * Holds the first on-boarding key. The on-boarding holders are all separate, so asking for one
     * does not build the others.
     */
    private val _OnBoardingCorrectFileLocation = lazy(::createOnBoardingCorrectFileLocation)

    private val _OnBoardingInternetAccessDescription =
        lazy(::createOnBoardingInternetAccessDescription)

    private val _OnBoardingInternetAccessTitle = lazy(::createOnBoardingInternetAccessTitle)

    private val _OnBoardingIntroMessage = lazy(::createOnBoardingIntroMessage)

    private val _OnBoardingIntroTitle = lazy(::createOnBoardingIntroTitle)

    private val _OnBoardingLocalNetworkPermissionMessage =
        lazy(::createOnBoardingLocalNetworkPermissionMessage)

    private val _OnBoardingLocalNetworkPermissionTitle =
        lazy(::createOnBoardingLocalNetworkPermissionTitle)

    private val _OnBoardingLocationAccuracyDescription =
        lazy(::createOnBoardingLocationAccuracyDescription)

    private val _OnBoardingLocationAccuracyTitle = lazy(::createOnBoardingLocationAccuracyTitle)

    private val _OnBoardingLocationPermissionMessage =
        lazy(::createOnBoardingLocationPermissionMessage)

    private val _OnBoardingLocationPermissionTitle = lazy(::createOnBoardingLocationPermissionTitle)

    private val _OnBoardingLocationServiceDescription =
        lazy(::createOnBoardingLocationServiceDescription)

    private val _OnBoardingLocationServiceTitle = lazy(::createOnBoardingLocationServiceTitle)

    private val _OnBoardingLoginAction = lazy(::createOnBoardingLoginAction)

    private val _OnBoardingLoginMessage = lazy(::createOnBoardingLoginMessage)

    private val _OnBoardingLoginTitle = lazy(::createOnBoardingLoginTitle)

    private val _OnBoardingNotificationPermissionMessage =
        lazy(::createOnBoardingNotificationPermissionMessage)

    private val _OnBoardingNotificationPermissionTitle =
        lazy(::createOnBoardingNotificationPermissionTitle)

    private val _OnBoardingProductionFilePath = lazy(::createOnBoardingProductionFilePath)

    private val _OnBoardingStart = lazy(::createOnBoardingStart)

    /**
     * Holds one_operation_area_daa, the singular counterpart of _MultipleOperationAreaDaa.
     */
    private val _OneOperationAreaDaa = lazy(::createOneOperationAreaDaa)

    /**
     * Holds the entry with the highest offsets of all the holders here.
     */
    private val _OperatingCostEstimate = lazy(::createOperatingCostEstimate)

    /**
     * Each create function passes three things to create: an id ("string:" followed by the key),
     * the key itself, and two ResourceItems. A ResourceItem names its qualifiers, the packed file,
     * a byte offset into that file and a byte length, and the text is read from exactly that
     * slice. Here the Bokmål entry starts at 20912 and spans 36 bytes, covering 20912 to 20947,
     * and the next Bokmål entry (location_rate_title) starts at 20949. The item with an empty
     * qualifier set is the fallback when no language qualifier matches. If the .cvr files are
     * rebuilt without these numbers changing to match, every item reads the wrong slice.
     */
    private fun createLocationRateNormal() = create(
        "string:location_rate_normal",
        "location_rate_normal",
        ResourceItem(
            setOf(LanguageQualifier("nb")),
            "composeResources/app/values-nb/strings.commonMain.cvr",
            20912,
            36
        ),
        ResourceItem(setOf(), "composeResources/app/values/strings.commonMain.cvr", 20512, 36),
    )

    /**
     * The two files' entries need not match in size. Here the Bokmål text spans 71 bytes and the
     * default text 55. So an offset or length can never be copied from one item to the other.
     * Default: 20549 + 55 = 20604, and login_failed starts at 20605.
     */
    private fun createLocationRateTitle() = create(
        "string:location_rate_title",
        "location_rate_title",
        ResourceItem(
            setOf(LanguageQualifier("nb")),
            "composeResources/app/values-nb/strings.commonMain.cvr",
            20949,
            71
        ),
        ResourceItem(setOf(), "composeResources/app/values/strings.commonMain.cvr", 20549, 55),
    )

    /**
     * Entries are not stored in the order of these functions. In the Bokmål file, login_failed
     * runs from 21021 for 84 bytes, ending at 21104, and login starts at 21106. The default file
     * has the same order: 20605 + 76 = 20681, with login at 20682.
     */
    private fun createLogin() = create(
        "string:login",
        "login",
        ResourceItem(
            setOf(LanguageQualifier("nb")),
            "composeResources/app/values-nb/strings.commonMain.cvr",
            21106,
            25
        ),
        ResourceItem(setOf(), "composeResources/app/values/strings.commonMain.cvr", 20682, 21),
    )

    /**
     * Bokmål: location_rate_title ends at 20949 + 71 = 21020, so this entry starts at 21021. Its
     * Bokmål text is 8 bytes longer than the default one (84 against 76).
     */
    private fun createLoginFailed() = create(
        "string:login_failed",
        "login_failed",
        ResourceItem(
            setOf(LanguageQualifier("nb")),
            "composeResources/app/values-nb/strings.commonMain.cvr",
            21021,
            84
        ),
        ResourceItem(setOf(), "composeResources/app/values/strings.commonMain.cvr", 20605, 76),
    )

    /**
     * Both entries are 97 bytes long, yet their offsets (21132 and 20704) differ. Everything
     * stored before them is a different size in each file, so offsets drift apart even when
     * lengths agree.
     */
    private fun createLostConnectionDuringUpdate() = create(
        "string:lost_connection_during_update",
        "lost_connection_during_update",
        ResourceItem(
            setOf(LanguageQualifier("nb")),
            "composeResources/app/values-nb/strings.commonMain.cvr",
            21132,
            97
        ),
        ResourceItem(setOf(), "composeResources/app/values/strings.commonMain.cvr", 20704, 97),
    )

    /**
     * "machine" is stored after machine_type in both files. Bokmål: machine_type covers 22582 + 36
     * = 22618 bytes' worth, and machine starts at 22619. Default: 22126 + 36 = 22162, and machine
     * starts at 22163. A key's position cannot be inferred from its name or from its neighbours in
     * this object.
     */
    private fun createMachine() = create(
        "string:machine",
        "machine",
        ResourceItem(
            setOf(LanguageQualifier("nb")),
            "composeResources/app/values-nb/strings.commonMain.cvr",
            22619,
            23
        ),
        ResourceItem(setOf(), "composeResources/app/values/strings.commonMain.cvr", 22163, 27),
    )

    /**
     * machine_directory follows machine_directory_not_set in the Bokmål file: 21230 + 121 = 21351,
     * and this entry starts at 21352.
     */
    private fun createMachineDirectory() = create(
        "string:machine_directory",
        "machine_directory",
        ResourceItem(
            setOf(LanguageQualifier("nb")),
            "composeResources/app/values-nb/strings.commonMain.cvr",
            21352,
            65
        ),
        ResourceItem(setOf(), "composeResources/app/values/strings.commonMain.cvr", 20916, 61),
    )

    /**
     * Stored after lost_connection_during_update and before machine_directory. Bokmål: 21132 + 97
     * = 21229, so this starts at 21230. Default: 20704 + 97 = 20801, so it starts at 20802 and
     * ends at 20802 + 113 = 20915.
     */
    private fun createMachineDirectoryNotSet() = create(
        "string:machine_directory_not_set",
        "machine_directory_not_set",
        ResourceItem(
            setOf(LanguageQualifier("nb")),
            "composeResources/app/values-nb/strings.commonMain.cvr",
            21230,
            121
        ),
        ResourceItem(setOf(), "composeResources/app/values/strings.commonMain.cvr", 20802, 113),
    )

    /**
     * The bare machine_gnss_position key is stored after all its longer siblings. Bokmål: waiting
     * ends at 22413 + 77 = 22490, and this entry starts at 22491. Default: 21953 + 81 = 22034, and
     * this entry starts at 22035.
     */
    private fun createMachineGnssPosition() = create(
        "string:machine_gnss_position",
        "machine_gnss_position",
        ResourceItem(
            setOf(LanguageQualifier("nb")),
            "composeResources/app/values-nb/strings.commonMain.cvr",
            22491,
            57
        ),
        ResourceItem(setOf(), "composeResources/app/values/strings.commonMain.cvr", 22035, 57),
    )

    /**
     * Default: machine_directory ends at 20916 + 61 = 20977, so this entry starts at 20978. Both
     * files give it 76 bytes.
     */
    private fun createMachineGnssPositionAutoSearchFailed() = create(
        "string:machine_gnss_position_auto_search_failed",
        "machine_gnss_position_auto_search_failed",
        ResourceItem(
            setOf(LanguageQualifier("nb")),
            "composeResources/app/values-nb/strings.commonMain.cvr",
            21418,
            76
        ),
        ResourceItem(setOf(), "composeResources/app/values/strings.commonMain.cvr", 20978, 76),
    )

    /**
     * Follows the auto-search failure text. Bokmål: 21418 + 76 = 21494, so it starts at 21495.
     * Default: 20978 + 76 = 21054, so it starts at 21055.
     */
    private fun createMachineGnssPositionAutoSearchSubtitle() = create(
        "string:machine_gnss_position_auto_search_subtitle",
        "machine_gnss_position_auto_search_subtitle",
        ResourceItem(
            setOf(LanguageQualifier("nb")),
            "composeResources/app/values-nb/strings.commonMain.cvr",
            21495,
            74
        ),
        ResourceItem(setOf(), "composeResources/app/values/strings.commonMain.cvr", 21055, 66),
    )

    /**
     * Bokmål: 21495 + 74 = 21569, so this starts at 21570. Default: 21055 + 66 = 21121, so it
     * starts at 21122. Both slices are 71 bytes long.
     */
    private fun createMachineGnssPositionConnectionFailed() = create(
        "string:machine_gnss_position_connection_failed",
        "machine_gnss_position_connection_failed",
        ResourceItem(
            setOf(LanguageQualifier("nb")),
            "composeResources/app/values-nb/strings.commonMain.cvr",
            21570,
            71
        ),
        ResourceItem(setOf(), "composeResources/app/values/strings.commonMain.cvr", 21122, 71),
    )

    /**
     * Bokmål: 21570 + 71 = 21641, so this starts at 21642. Default: 21122 + 71 = 21193, so it
     * starts at 21194.
     */
    private fun createMachineGnssPositionFailed() = create(
        "string:machine_gnss_position_failed",
        "machine_gnss_position_failed",
        ResourceItem(
            setOf(LanguageQualifier("nb")),
            "composeResources/app/values-nb/strings.commonMain.cvr",
            21642,
            96
        ),
        ResourceItem(setOf(), "composeResources/app/values/strings.commonMain.cvr", 21194, 104),
    )

    /**
     * Bokmål: 21642 + 96 = 21738, so this starts at 21739. Default: 21194 + 104 = 21298, so it
     * starts at 21299.
     */
    private fun createMachineGnssPositionMissingLocationData() = create(
        "string:machine_gnss_position_missing_location_data",
        "machine_gnss_position_missing_location_data",
        ResourceItem(
            setOf(LanguageQualifier("nb")),
            "composeResources/app/values-nb/strings.commonMain.cvr",
            21739,
            83
        ),
        ResourceItem(setOf(), "composeResources/app/values/strings.commonMain.cvr", 21299, 75),
    )

    /**
     * Bokmål: 21739 + 83 = 21822, so this starts at 21823. Default: 21299 + 75 = 21374, so it
     * starts at 21375.
     */
    private fun createMachineGnssPositionNoFix() = create(
        "string:machine_gnss_position_no_fix",
        "machine_gnss_position_no_fix",
        ResourceItem(
            setOf(LanguageQualifier("nb")),
            "composeResources/app/values-nb/strings.commonMain.cvr",
            21823,
            56
        ),
        ResourceItem(setOf(), "composeResources/app/values/strings.commonMain.cvr", 21375, 52),
    )

    /**
     * Bokmål: 21823 + 56 = 21879, so this starts at 21880. Default: 21375 + 52 = 21427, so it
     * starts at 21428.
     */
    private fun createMachineGnssPositionReadFailed() = create(
        "string:machine_gnss_position_read_failed",
        "machine_gnss_position_read_failed",
        ResourceItem(
            setOf(LanguageQualifier("nb")),
            "composeResources/app/values-nb/strings.commonMain.cvr",
            21880,
            69
        ),
        ResourceItem(setOf(), "composeResources/app/values/strings.commonMain.cvr", 21428, 69),
    )

    /**
     * Bokmål: 21880 + 69 = 21949, so this starts at 21950. Default: 21428 + 69 = 21497, so it
     * starts at 21498.
     */
    private fun createMachineGnssPositionResetSubtitle() = create(
        "string:machine_gnss_position_reset_subtitle",
        "machine_gnss_position_reset_subtitle",
        ResourceItem(
            setOf(LanguageQualifier("nb")),
            "composeResources/app/values-nb/strings.commonMain.cvr",
            21950,
            76
        ),
        ResourceItem(setOf(), "composeResources/app/values/strings.commonMain.cvr", 21498, 76),
    )

    /**
     * save_subtitle is stored right after save_subtitle_app. Bokmål: 22027 + 79 = 22106, and this
     * entry starts at 22107. Default: 21575 + 79 = 21654, and this entry starts at 21655.
     */
    private fun createMachineGnssPositionSaveSubtitle() = create(
        "string:machine_gnss_position_save_subtitle",
        "machine_gnss_position_save_subtitle",
        ResourceItem(
            setOf(LanguageQualifier("nb")),
            "composeResources/app/values-nb/strings.commonMain.cvr",
            22107,
            75
        ),
        ResourceItem(setOf(), "composeResources/app/values/strings.commonMain.cvr", 21655, 71),
    )

    /**
     * The _app entry sits directly after reset_subtitle: 21950 + 76 = 22026 in Bokmål, and this
     * entry starts at 22027.
     */
    private fun createMachineGnssPositionSaveSubtitleApp() = create(
        "string:machine_gnss_position_save_subtitle_app",
        "machine_gnss_position_save_subtitle_app",
        ResourceItem(
            setOf(LanguageQualifier("nb")),
            "composeResources/app/values-nb/strings.commonMain.cvr",
            22027,
            79
        ),
        ResourceItem(setOf(), "composeResources/app/values/strings.commonMain.cvr", 21575, 79),
    )

    /**
     * This is one of the longest entries in this object: 229 bytes in Bokmål and 225 in the
     * default file. Its Bokmål slice ends before 22183 + 229 = 22412, and waiting starts at 22413.
     */
    private fun createMachineGnssPositionSuccess() = create(
        "string:machine_gnss_position_success",
        "machine_gnss_position_success",
        ResourceItem(
            setOf(LanguageQualifier("nb")),
            "composeResources/app/values-nb/strings.commonMain.cvr",
            22183,
            229
        ),
        ResourceItem(setOf(), "composeResources/app/values/strings.commonMain.cvr", 21727, 225),
    )

    /**
     * Default: success covers 21727 + 225 = 21952, so waiting starts at 21953. Its default text is
     * 4 bytes longer than the Bokmål one (81 against 77).
     */
    private fun createMachineGnssPositionWaiting() = create(
        "string:machine_gnss_position_waiting",
        "machine_gnss_position_waiting",
        ResourceItem(
            setOf(LanguageQualifier("nb")),
            "composeResources/app/values-nb/strings.commonMain.cvr",
            22413,
            77
        ),
        ResourceItem(setOf(), "composeResources/app/values/strings.commonMain.cvr", 21953, 81),
    )

    /**
     * Follows the bare machine_gnss_position entry. Bokmål: 22491 + 57 = 22548, so this starts at
     * 22549. Default: 22035 + 57 = 22092, so it starts at 22093.
     */
    private fun createMachineTeam() = create(
        "string:machine_team",
        "machine_team",
        ResourceItem(
            setOf(LanguageQualifier("nb")),
            "composeResources/app/values-nb/strings.commonMain.cvr",
            22549,
            32
        ),
        ResourceItem(setOf(), "composeResources/app/values/strings.commonMain.cvr", 22093, 32),
    )

    /**
     * Bokmål: 22549 + 32 = 22581, so this starts at 22582. Default: 22093 + 32 = 22125, so it
     * starts at 22126.
     */
    private fun createMachineType() = create(
        "string:machine_type",
        "machine_type",
        ResourceItem(
            setOf(LanguageQualifier("nb")),
            "composeResources/app/values-nb/strings.commonMain.cvr",
            22582,
            36
        ),
        ResourceItem(setOf(), "composeResources/app/values/strings.commonMain.cvr", 22126, 36),
    )

    /**
     * Stored after machine. Bokmål: 22619 + 23 = 22642, so this starts at 22643. Default: 22163 +
     * 27 = 22190, so it starts at 22191.
     */
    private fun createManualRegistration() = create(
        "string:manual_registration",
        "manual_registration",
        ResourceItem(
            setOf(LanguageQualifier("nb")),
            "composeResources/app/values-nb/strings.commonMain.cvr",
            22643,
            55
        ),
        ResourceItem(setOf(), "composeResources/app/values/strings.commonMain.cvr", 22191, 55),
    )

    /**
     * "map" is stored after map_rotation_locked. Bokmål: 23620 + 51 = 23671, and map starts at
     * 23672. Default: 23116 + 51 = 23167, and map starts at 23168. At 19 and 15 bytes it is among
     * the shortest entries.
     */
    private fun createMap() = create(
        "string:map",
        "map",
        ResourceItem(
            setOf(LanguageQualifier("nb")),
            "composeResources/app/values-nb/strings.commonMain.cvr",
            23672,
            19
        ),
        ResourceItem(setOf(), "composeResources/app/values/strings.commonMain.cvr", 23168, 15),
    )

    /**
     * The Bokmål slice (55 bytes) is shorter than the default one (59). In Bokmål it ends at 22699
     * + 55 = 22754, and map_deleted starts at 22755.
     */
    private fun createMapAlreadyDownloading() = create(
        "string:map_already_downloading",
        "map_already_downloading",
        ResourceItem(
            setOf(LanguageQualifier("nb")),
            "composeResources/app/values-nb/strings.commonMain.cvr",
            22699,
            55
        ),
        ResourceItem(setOf(), "composeResources/app/values/strings.commonMain.cvr", 22247, 59),
    )

    /**
     * Default: map_already_downloading ends at 22247 + 59 = 22306, so this starts at 22307. Both
     * files give this entry 43 bytes.
     */
    private fun createMapDeleted() = create(
        "string:map_deleted",
        "map_deleted",
        ResourceItem(
            setOf(LanguageQualifier("nb")),
            "composeResources/app/values-nb/strings.commonMain.cvr",
            22755,
            43
        ),
        ResourceItem(setOf(), "composeResources/app/values/strings.commonMain.cvr", 22307, 43),
    )

    /**
     * Bokmål: 22755 + 43 = 22798, so this starts at 22799. Default: 22307 + 43 = 22350, so it
     * starts at 22351.
     */
    private fun createMapDeleting() = create(
        "string:map_deleting",
        "map_deleting",
        ResourceItem(
            setOf(LanguageQualifier("nb")),
            "composeResources/app/values-nb/strings.commonMain.cvr",
            22799,
            44
        ),
        ResourceItem(setOf(), "composeResources/app/values/strings.commonMain.cvr", 22351, 44),
    )

    /**
     * Bokmål: 22799 + 44 = 22843, so this starts at 22844. Default: 22351 + 44 = 22395, so it
     * starts at 22396.
     */
    private fun createMapDownloaded() = create(
        "string:map_downloaded",
        "map_downloaded",
        ResourceItem(
            setOf(LanguageQualifier("nb")),
            "composeResources/app/values-nb/strings.commonMain.cvr",
            22844,
            58
        ),
        ResourceItem(setOf(), "composeResources/app/values/strings.commonMain.cvr", 22396, 54),
    )

    /**
     * Default: the blending message covers 22451 + 117 = 22568, so this title starts at 22569.
     * Both files give the title 61 bytes.
     */
    private fun createMapGraphicsBlending() = create(
        "string:map_graphics_blending",
        "map_graphics_blending",
        ResourceItem(
            setOf(LanguageQualifier("nb")),
            "composeResources/app/values-nb/strings.commonMain.cvr",
            23033,
            61
        ),
        ResourceItem(setOf(), "composeResources/app/values/strings.commonMain.cvr", 22569, 61),
    )

    /**
     * The blending message comes before its title in the file. Bokmål: 22903 + 129 = 23032, and
     * map_graphics_blending starts at 23033.
     */
    private fun createMapGraphicsBlendingMessage() = create(
        "string:map_graphics_blending_message",
        "map_graphics_blending_message",
        ResourceItem(
            setOf(LanguageQualifier("nb")),
            "composeResources/app/values-nb/strings.commonMain.cvr",
            22903,
            129
        ),
        ResourceItem(setOf(), "composeResources/app/values/strings.commonMain.cvr", 22451, 117),
    )

    /**
     * Default: the multitouch message covers 22631 + 102 = 22733, so this title starts at 22734.
     */
    private fun createMapMultitouch() = create(
        "string:map_multitouch",
        "map_multitouch",
        ResourceItem(
            setOf(LanguageQualifier("nb")),
            "composeResources/app/values-nb/strings.commonMain.cvr",
            23198,
            50
        ),
        ResourceItem(setOf(), "composeResources/app/values/strings.commonMain.cvr", 22734, 54),
    )

    /**
     * Same layout as the blending pair: 23095 + 102 = 23197 in Bokmål, and map_multitouch starts
     * at 23198. Both files give this message 102 bytes.
     */
    private fun createMapMultitouchMessage() = create(
        "string:map_multitouch_message",
        "map_multitouch_message",
        ResourceItem(
            setOf(LanguageQualifier("nb")),
            "composeResources/app/values-nb/strings.commonMain.cvr",
            23095,
            102
        ),
        ResourceItem(setOf(), "composeResources/app/values/strings.commonMain.cvr", 22631, 102),
    )

    /**
     * Follows map_multitouch. Bokmål: 23198 + 50 = 23248, so this starts at 23249. Default: 22734
     * + 54 = 22788, so it starts at 22789.
     */
    private fun createMapNotDownloaded() = create(
        "string:map_not_downloaded",
        "map_not_downloaded",
        ResourceItem(
            setOf(LanguageQualifier("nb")),
            "composeResources/app/values-nb/strings.commonMain.cvr",
            23249,
            82
        ),
        ResourceItem(setOf(), "composeResources/app/values/strings.commonMain.cvr", 22789, 74),
    )

    /**
     * Bokmål: 23249 + 82 = 23331, so this starts at 23332. Default: 22789 + 74 = 22863, so it
     * starts at 22864.
     */
    private fun createMapPositionNoFix() = create(
        "string:map_position_no_fix",
        "map_position_no_fix",
        ResourceItem(
            setOf(LanguageQualifier("nb")),
            "composeResources/app/values-nb/strings.commonMain.cvr",
            23332,
            107
        ),
        ResourceItem(setOf(), "composeResources/app/values/strings.commonMain.cvr", 22864, 95),
    )

    /**
     * Bokmål: 23332 + 107 = 23439, so this starts at 23440. Default: 22864 + 95 = 22959, so it
     * starts at 22960.
     */
    private fun createMapReDownload() = create(
        "string:map_re_download",
        "map_re_download",
        ResourceItem(
            setOf(LanguageQualifier("nb")),
            "composeResources/app/values-nb/strings.commonMain.cvr",
            23440,
            63
        ),
        ResourceItem(setOf(), "composeResources/app/values/strings.commonMain.cvr", 22960, 47),
    )

    private fun createMapRotationLocked() = create(
        "string:map_rotation_locked",
        "map_rotation_locked",
        ResourceItem(
            setOf(LanguageQualifier("nb")),
            "composeResources/app/values-nb/strings.commonMain.cvr",
            23620,
            51
        ),
        ResourceItem(setOf(), "composeResources/app/values/strings.commonMain.cvr", 23116, 51),
    )

    /**
     * The rotation-locked message comes before its title. Bokmål: 23504 + 115 = 23619, and
     * map_rotation_locked starts at 23620. Default: 23008 + 107 = 23115, and the title starts at
     * 23116.
     */
    private fun createMapRotationLockedMessage() = create(
        "string:map_rotation_locked_message",
        "map_rotation_locked_message",
        ResourceItem(
            setOf(LanguageQualifier("nb")),
            "composeResources/app/values-nb/strings.commonMain.cvr",
            23504,
            115
        ),
        ResourceItem(setOf(), "composeResources/app/values/strings.commonMain.cvr", 23008, 107),
    )

    /**
     * measurement_ticket follows measurement_tickets_failed. Bokmål: 23692 + 102 = 23794, and this
     * entry starts at 23795. Default: 23184 + 102 = 23286, and this entry starts at 23287.
     */
    private fun createMeasurementTicket() = create(
        "string:measurement_ticket",
        "measurement_ticket",
        ResourceItem(
            setOf(LanguageQualifier("nb")),
            "composeResources/app/values-nb/strings.commonMain.cvr",
            23795,
            50
        ),
        ResourceItem(setOf(), "composeResources/app/values/strings.commonMain.cvr", 23287, 50),
    )

    /**
     * Stored right after map. Bokmål: 23672 + 19 = 23691, so this starts at 23692. Default: 23168
     * + 15 = 23183, so it starts at 23184.
     */
    private fun createMeasurementTicketsFailed() = create(
        "string:measurement_tickets_failed",
        "measurement_tickets_failed",
        ResourceItem(
            setOf(LanguageQualifier("nb")),
            "composeResources/app/values-nb/strings.commonMain.cvr",
            23692,
            102
        ),
        ResourceItem(setOf(), "composeResources/app/values/strings.commonMain.cvr", 23184, 102),
    )

    /**
     * The Bokmål entry is 8 bytes longer than the default one (46 against 38). minutes_ago shows
     * the same difference (47 against 39).
     */
    private fun createMinuteAgo() = create(
        "string:minute_ago",
        "minute_ago",
        ResourceItem(
            setOf(LanguageQualifier("nb")),
            "composeResources/app/values-nb/strings.commonMain.cvr",
            23846,
            46
        ),
        ResourceItem(setOf(), "composeResources/app/values/strings.commonMain.cvr", 23338, 38),
    )

    /**
     * Follows minute_ago. Bokmål: 23846 + 46 = 23892, so this starts at 23893. Default: 23338 + 38
     * = 23376, so it starts at 23377.
     */
    private fun createMinutesAgo() = create(
        "string:minutes_ago",
        "minutes_ago",
        ResourceItem(
            setOf(LanguageQualifier("nb")),
            "composeResources/app/values-nb/strings.commonMain.cvr",
            23893,
            47
        ),
        ResourceItem(setOf(), "composeResources/app/values/strings.commonMain.cvr", 23377, 39),
    )

    /**
     * Bokmål: 23893 + 47 = 23940, so this starts at 23941. Default: 23377 + 39 = 23416, so it
     * starts at 23417.
     */
    private fun createMpcInstallerStepTitle() = create(
        "string:mpc_installer_step_title",
        "mpc_installer_step_title",
        ResourceItem(
            setOf(LanguageQualifier("nb")),
            "composeResources/app/values-nb/strings.commonMain.cvr",
            23941,
            64
        ),
        ResourceItem(setOf(), "composeResources/app/values/strings.commonMain.cvr", 23417, 60),
    )

    /**
     * Bokmål: 23941 + 64 = 24005, so this starts at 24006. Default: 23417 + 60 = 23477, so it
     * starts at 23478. Here the default slice (33 bytes) is longer than the Bokmål one (29).
     */
    private fun createMpcLabel() = create(
        "string:mpc_label",
        "mpc_label",
        ResourceItem(
            setOf(LanguageQualifier("nb")),
            "composeResources/app/values-nb/strings.commonMain.cvr",
            24006,
            29
        ),
        ResourceItem(setOf(), "composeResources/app/values/strings.commonMain.cvr", 23478, 33),
    )

    /**
     * Bokmål: 24006 + 29 = 24035, so this starts at 24036. Default: 23478 + 33 = 23511, so it
     * starts at 23512.
     */
    private fun createMultipleOperationAreaDaa() = create(
        "string:multiple_operation_area_daa",
        "multiple_operation_area_daa",
        ResourceItem(
            setOf(LanguageQualifier("nb")),
            "composeResources/app/values-nb/strings.commonMain.cvr",
            24036,
            63
        ),
        ResourceItem(setOf(), "composeResources/app/values/strings.commonMain.cvr", 23512, 59),
    )

    /**
     * Bokmål: 24036 + 63 = 24099, so this starts at 24100. Default: 23512 + 59 = 23571, so it
     * starts at 23572.
     */
    private fun createMustBeConnectedToFeltBoks() = create(
        "string:must_be_connected_to_felt_boks",
        "must_be_connected_to_felt_boks",
        ResourceItem(
            setOf(LanguageQualifier("nb")),
            "composeResources/app/values-nb/strings.commonMain.cvr",
            24100,
            82
        ),
        ResourceItem(setOf(), "composeResources/app/values/strings.commonMain.cvr", 23572, 78),
    )

    /**
     * Bokmål: 24100 + 82 = 24182, so this starts at 24183. Default: 23572 + 78 = 23650, so it
     * starts at 23651.
     */
    private fun createNewConsultation() = create(
        "string:new_consultation",
        "new_consultation",
        ResourceItem(
            setOf(LanguageQualifier("nb")),
            "composeResources/app/values-nb/strings.commonMain.cvr",
            24183,
            40
        ),
        ResourceItem(setOf(), "composeResources/app/values/strings.commonMain.cvr", 23651, 48),
    )

    /**
     * Bokmål: 24183 + 40 = 24223, so this starts at 24224. Default: 23651 + 48 = 23699, so it
     * starts at 23700.
     */
    private fun createNewReport() = create(
        "string:new_report",
        "new_report",
        ResourceItem(
            setOf(LanguageQualifier("nb")),
            "composeResources/app/values-nb/strings.commonMain.cvr",
            24224,
            38
        ),
        ResourceItem(setOf(), "composeResources/app/values/strings.commonMain.cvr", 23700, 34),
    )

    /**
     * Bokmål: 24224 + 38 = 24262, so this starts at 24263. Default: 23700 + 34 = 23734, so it
     * starts at 23735.
     */
    private fun createNewTotalVolume() = create(
        "string:new_total_volume",
        "new_total_volume",
        ResourceItem(
            setOf(LanguageQualifier("nb")),
            "composeResources/app/values-nb/strings.commonMain.cvr",
            24263,
            36
        ),
        ResourceItem(setOf(), "composeResources/app/values/strings.commonMain.cvr", 23735, 36),
    )

    /**
     * At 20 bytes in both files this is among the shortest entries, yet its offsets (24300 and
     * 23772) still differ by 528 bytes of preceding content.
     */
    private fun createNext() = create(
        "string:next",
        "next",
        ResourceItem(
            setOf(LanguageQualifier("nb")),
            "composeResources/app/values-nb/strings.commonMain.cvr",
            24300,
            20
        ),
        ResourceItem(setOf(), "composeResources/app/values/strings.commonMain.cvr", 23772, 20),
    )

    /**
     * Follows next. Bokmål: 24300 + 20 = 24320, so this starts at 24321. Default: 23772 + 20 =
     * 23792, so it starts at 23793.
     */
    private fun createNoClientsLoggedIn() = create(
        "string:no_clients_logged_in",
        "no_clients_logged_in",
        ResourceItem(
            setOf(LanguageQualifier("nb")),
            "composeResources/app/values-nb/strings.commonMain.cvr",
            24321,
            72
        ),
        ResourceItem(setOf(), "composeResources/app/values/strings.commonMain.cvr", 23793, 56),
    )

    /**
     * Bokmål: 24321 + 72 = 24393, so this starts at 24394. Default: 23793 + 56 = 23849, so it
     * starts at 23850.
     */
    private fun createNoConsultationAdded() = create(
        "string:no_consultation_added",
        "no_consultation_added",
        ResourceItem(
            setOf(LanguageQualifier("nb")),
            "composeResources/app/values-nb/strings.commonMain.cvr",
            24394,
            61
        ),
        ResourceItem(setOf(), "composeResources/app/values/strings.commonMain.cvr", 23850, 57),
    )

    /**
     * Bokmål: 24394 + 61 = 24455, so this starts at 24456. Default: 23850 + 57 = 23907, so it
     * starts at 23908.
     */
    private fun createNoControlFileUploaded() = create(
        "string:no_control_file_uploaded",
        "no_control_file_uploaded",
        ResourceItem(
            setOf(LanguageQualifier("nb")),
            "composeResources/app/values-nb/strings.commonMain.cvr",
            24456,
            72
        ),
        ResourceItem(setOf(), "composeResources/app/values/strings.commonMain.cvr", 23908, 64),
    )

    /**
     * Bokmål: 24456 + 72 = 24528, so this starts at 24529. Default: 23908 + 64 = 23972, so it
     * starts at 23973.
     */
    private fun createNoDir() = create(
        "string:no_dir",
        "no_dir",
        ResourceItem(
            setOf(LanguageQualifier("nb")),
            "composeResources/app/values-nb/strings.commonMain.cvr",
            24529,
            38
        ),
        ResourceItem(setOf(), "composeResources/app/values/strings.commonMain.cvr", 23973, 42),
    )

    /**
     * Bokmål: 24529 + 38 = 24567, so this starts at 24568. Default: 23973 + 42 = 24015, so it
     * starts at 24016.
     */
    private fun createNoDownloadedUpdateFound() = create(
        "string:no_downloaded_update_found",
        "no_downloaded_update_found",
        ResourceItem(
            setOf(LanguageQualifier("nb")),
            "composeResources/app/values-nb/strings.commonMain.cvr",
            24568,
            82
        ),
        ResourceItem(setOf(), "composeResources/app/values/strings.commonMain.cvr", 24016, 70),
    )

    /**
     * Bokmål: 24568 + 82 = 24650, so this starts at 24651. Default: 24016 + 70 = 24086, so it
     * starts at 24087.
     */
    private fun createNoFileChosen() = create(
        "string:no_file_chosen",
        "no_file_chosen",
        ResourceItem(
            setOf(LanguageQualifier("nb")),
            "composeResources/app/values-nb/strings.commonMain.cvr",
            24651,
            46
        ),
        ResourceItem(setOf(), "composeResources/app/values/strings.commonMain.cvr", 24087, 42),
    )

    /**
     * Bokmål: 24651 + 46 = 24697, so this starts at 24698. Default: 24087 + 42 = 24129, so it
     * starts at 24130.
     */
    private fun createNoForwarded() = create(
        "string:no_forwarded",
        "no_forwarded",
        ResourceItem(
            setOf(LanguageQualifier("nb")),
            "composeResources/app/values-nb/strings.commonMain.cvr",
            24698,
            64
        ),
        ResourceItem(setOf(), "composeResources/app/values/strings.commonMain.cvr", 24130, 60),
    )

    /**
     * no_go_zones is stored after every no_go_zones_* entry. Bokmål: sound ends at 25112 + 69 =
     * 25181, and this entry starts at 25182. Default: 24556 + 57 = 24613, and this entry starts at
     * 24614.
     */
    private fun createNoGoZones() = create(
        "string:no_go_zones",
        "no_go_zones",
        ResourceItem(
            setOf(LanguageQualifier("nb")),
            "composeResources/app/values-nb/strings.commonMain.cvr",
            25182,
            43
        ),
        ResourceItem(setOf(), "composeResources/app/values/strings.commonMain.cvr", 24614, 35),
    )

    /**
     * Here the default text (103 bytes) is longer than the Bokmål one (95). Neither file is
     * consistently the larger, so length differences carry no meaning across keys.
     */
    private fun createNoGoZonesDescription() = create(
        "string:no_go_zones_description",
        "no_go_zones_description",
        ResourceItem(
            setOf(LanguageQualifier("nb")),
            "composeResources/app/values-nb/strings.commonMain.cvr",
            24763,
            95
        ),
        ResourceItem(setOf(), "composeResources/app/values/strings.commonMain.cvr", 24191, 103),
    )

    /**
     * Stored after the until-tomorrow label. Bokmål: 24971 + 65 = 25036, so this starts at 25037.
     * Default: 24415 + 69 = 24484, so it starts at 24485.
     */
    private fun createNoGoZonesSnooze() = create(
        "string:no_go_zones_snooze",
        "no_go_zones_snooze",
        ResourceItem(
            setOf(LanguageQualifier("nb")),
            "composeResources/app/values-nb/strings.commonMain.cvr",
            25037,
            74
        ),
        ResourceItem(setOf(), "composeResources/app/values/strings.commonMain.cvr", 24485, 70),
    )

    /**
     * Bokmål: the description ends at 24763 + 95 = 24858, and snooze10min starts at 24859. The 10
     * and 30 minute entries both span 55 bytes in Bokmål and 59 in the default file.
     */
    private fun createNoGoZonesSnooze10min() = create(
        "string:no_go_zones_snooze10min",
        "no_go_zones_snooze10min",
        ResourceItem(
            setOf(LanguageQualifier("nb")),
            "composeResources/app/values-nb/strings.commonMain.cvr",
            24859,
            55
        ),
        ResourceItem(setOf(), "composeResources/app/values/strings.commonMain.cvr", 24295, 59),
    )

    /**
     * Default: the 10 minute entry covers 24295 + 59 = 24354, so this entry starts at 24355.
     */
    private fun createNoGoZonesSnooze30min() = create(
        "string:no_go_zones_snooze30min",
        "no_go_zones_snooze30min",
        ResourceItem(
            setOf(LanguageQualifier("nb")),
            "composeResources/app/values-nb/strings.commonMain.cvr",
            24915,
            55
        ),
        ResourceItem(setOf(), "composeResources/app/values/strings.commonMain.cvr", 24355, 59),
    )

    /**
     * The until-tomorrow label is its own key, separate from the timed snooze options, and its
     * length differs between the files (65 and 69).
     */
    private fun createNoGoZonesSnoozeUntilTomorrow() = create(
        "string:no_go_zones_snooze_until_tomorrow",
        "no_go_zones_snooze_until_tomorrow",
        ResourceItem(
            setOf(LanguageQualifier("nb")),
            "composeResources/app/values-nb/strings.commonMain.cvr",
            24971,
            65
        ),
        ResourceItem(setOf(), "composeResources/app/values/strings.commonMain.cvr", 24415, 69),
    )

    /**
     * Bokmål: 25037 + 74 = 25111, so this starts at 25112. Default: 24485 + 70 = 24555, so it
     * starts at 24556.
     */
    private fun createNoGoZonesSound() = create(
        "string:no_go_zones_sound",
        "no_go_zones_sound",
        ResourceItem(
            setOf(LanguageQualifier("nb")),
            "composeResources/app/values-nb/strings.commonMain.cvr",
            25112,
            69
        ),
        ResourceItem(setOf(), "composeResources/app/values/strings.commonMain.cvr", 24556, 57),
    )

    /**
     * Follows the bare no_go_zones entry. Bokmål: 25182 + 43 = 25225, so this starts at 25226.
     * Default: 24614 + 35 = 24649, so it starts at 24650.
     */
    private fun createNoInternetConnection() = create(
        "string:no_internet_connection",
        "no_internet_connection",
        ResourceItem(
            setOf(LanguageQualifier("nb")),
            "composeResources/app/values-nb/strings.commonMain.cvr",
            25226,
            66
        ),
        ResourceItem(setOf(), "composeResources/app/values/strings.commonMain.cvr", 24650, 62),
    )

    /**
     * Bokmål: 25226 + 66 = 25292, so this starts at 25293. Default: 24650 + 62 = 24712, so it
     * starts at 24713.
     */
    private fun createNoJobForUser() = create(
        "string:no_job_for_user",
        "no_job_for_user",
        ResourceItem(
            setOf(LanguageQualifier("nb")),
            "composeResources/app/values-nb/strings.commonMain.cvr",
            25293,
            55
        ),
        ResourceItem(setOf(), "composeResources/app/values/strings.commonMain.cvr", 24713, 47),
    )

    /**
     * Default: no_job_for_user covers 24713 + 47 = 24760, so this entry starts at 24761.
     */
    private fun createNoJobsInList() = create(
        "string:no_jobs_in_list",
        "no_jobs_in_list",
        ResourceItem(
            setOf(LanguageQualifier("nb")),
            "composeResources/app/values-nb/strings.commonMain.cvr",
            25349,
            55
        ),
        ResourceItem(setOf(), "composeResources/app/values/strings.commonMain.cvr", 24761, 47),
    )

    /**
     * Bokmål: 25349 + 55 = 25404, so this starts at 25405. Default: 24761 + 47 = 24808, so it
     * starts at 24809.
     */
    private fun createNoMapToShow() = create(
        "string:no_map_to_show",
        "no_map_to_show",
        ResourceItem(
            setOf(LanguageQualifier("nb")),
            "composeResources/app/values-nb/strings.commonMain.cvr",
            25405,
            74
        ),
        ResourceItem(setOf(), "composeResources/app/values/strings.commonMain.cvr", 24809, 74),
    )

    /**
     * Bokmål: 25405 + 74 = 25479, so this starts at 25480. Default: 24809 + 74 = 24883, so it
     * starts at 24884.
     */
    private fun createNoMeasurementTickets() = create(
        "string:no_measurement_tickets",
        "no_measurement_tickets",
        ResourceItem(
            setOf(LanguageQualifier("nb")),
            "composeResources/app/values-nb/strings.commonMain.cvr",
            25480,
            62
        ),
        ResourceItem(setOf(), "composeResources/app/values/strings.commonMain.cvr", 24884, 62),
    )

    /**
     * Bokmål: 25480 + 62 = 25542, so this starts at 25543. Default: 24884 + 62 = 24946, so it
     * starts at 24947.
     */
    private fun createNoProduced() = create(
        "string:no_produced",
        "no_produced",
        ResourceItem(
            setOf(LanguageQualifier("nb")),
            "composeResources/app/values-nb/strings.commonMain.cvr",
            25543,
            55
        ),
        ResourceItem(setOf(), "composeResources/app/values/strings.commonMain.cvr", 24947, 55),
    )

    /**
     * Bokmål: 25543 + 55 = 25598, so this starts at 25599. Default: 24947 + 55 = 25002, so it
     * starts at 25003.
     */
    private fun createNoSearchResultFor() = create(
        "string:no_search_result_for",
        "no_search_result_for",
        ResourceItem(
            setOf(LanguageQualifier("nb")),
            "composeResources/app/values-nb/strings.commonMain.cvr",
            25599,
            60
        ),
        ResourceItem(setOf(), "composeResources/app/values/strings.commonMain.cvr", 25003, 52),
    )

    /**
     * Bokmål: 25599 + 60 = 25659, so this starts at 25660. Default: 25003 + 52 = 25055, so it
     * starts at 25056.
     */
    private fun createNoTeamChosen() = create(
        "string:no_team_chosen",
        "no_team_chosen",
        ResourceItem(
            setOf(LanguageQualifier("nb")),
            "composeResources/app/values-nb/strings.commonMain.cvr",
            25660,
            42
        ),
        ResourceItem(setOf(), "composeResources/app/values/strings.commonMain.cvr", 25056, 42),
    )

    /**
     * Bokmål: no_team_chosen covers 25660 + 42 = 25702, so this entry starts at 25703.
     */
    private fun createNoTeamMemberChosen() = create(
        "string:no_team_member_chosen",
        "no_team_member_chosen",
        ResourceItem(
            setOf(LanguageQualifier("nb")),
            "composeResources/app/values-nb/strings.commonMain.cvr",
            25703,
            53
        ),
        ResourceItem(setOf(), "composeResources/app/values/strings.commonMain.cvr", 25099, 53),
    )

    /**
     * Bokmål: 25703 + 53 = 25756, so this starts at 25757. Default: 25099 + 53 = 25152, so it
     * starts at 25153.
     */
    private fun createNotConnectedToInternet() = create(
        "string:not_connected_to_internet",
        "not_connected_to_internet",
        ResourceItem(
            setOf(LanguageQualifier("nb")),
            "composeResources/app/values-nb/strings.commonMain.cvr",
            25757,
            65
        ),
        ResourceItem(setOf(), "composeResources/app/values/strings.commonMain.cvr", 25153, 69),
    )

    /**
     * Bokmål: 25757 + 65 = 25822, so this starts at 25823. Default: 25153 + 69 = 25222, so it
     * starts at 25223.
     */
    private fun createNothingReportedSoFar() = create(
        "string:nothing_reported_so_far",
        "nothing_reported_so_far",
        ResourceItem(
            setOf(LanguageQualifier("nb")),
            "composeResources/app/values-nb/strings.commonMain.cvr",
            25823,
            71
        ),
        ResourceItem(setOf(), "composeResources/app/values/strings.commonMain.cvr", 25223, 63),
    )

    /**
     * Bokmål: 25823 + 71 = 25894, so this starts at 25895. Default: 25223 + 63 = 25286, so it
     * starts at 25287.
     */
    private fun createNothingToReport() = create(
        "string:nothing_to_report",
        "nothing_to_report",
        ResourceItem(
            setOf(LanguageQualifier("nb")),
            "composeResources/app/values-nb/strings.commonMain.cvr",
            25895,
            49
        ),
        ResourceItem(setOf(), "composeResources/app/values/strings.commonMain.cvr", 25287, 49),
    )

    /**
     * Both notification channel entries have identical lengths in the two files (49 and 97), but
     * their offsets still differ by 608 bytes.
     */
    private fun createNotificationChannelTracking() = create(
        "string:notification_channel_tracking",
        "notification_channel_tracking",
        ResourceItem(
            setOf(LanguageQualifier("nb")),
            "composeResources/app/values-nb/strings.commonMain.cvr",
            25945,
            49
        ),
        ResourceItem(setOf(), "composeResources/app/values/strings.commonMain.cvr", 25337, 49),
    )

    /**
     * Bokmål: 25945 + 49 = 25994, so this starts at 25995. Default: 25337 + 49 = 25386, so it
     * starts at 25387.
     */
    private fun createNotificationChannelWarmUpJobDbCache() = create(
        "string:notification_channel_warm_up_job_db_cache",
        "notification_channel_warm_up_job_db_cache",
        ResourceItem(
            setOf(LanguageQualifier("nb")),
            "composeResources/app/values-nb/strings.commonMain.cvr",
            25995,
            97
        ),
        ResourceItem(setOf(), "composeResources/app/values/strings.commonMain.cvr", 25387, 97),
    )

    /**
     * Bokmål: 25995 + 97 = 26092, so this starts at 26093. Default: 25387 + 97 = 25484, so it
     * starts at 25485.
     */
    private fun createOnBoardingCorrectFileLocation() = create(
        "string:on_boarding_correct_file_location",
        "on_boarding_correct_file_location",
        ResourceItem(
            setOf(LanguageQualifier("nb")),
            "composeResources/app/values-nb/strings.commonMain.cvr",
            26093,
            69
        ),
        ResourceItem(setOf(), "composeResources/app/values/strings.commonMain.cvr", 25485, 69),
    )

    /**
     * Bokmål: 26093 + 69 = 26162, so this starts at 26163. Default: 25485 + 69 = 25554, so it
     * starts at 25555.
     */
    private fun createOnBoardingInternetAccessDescription() = create(
        "string:on_boarding_internet_access_description",
        "on_boarding_internet_access_description",
        ResourceItem(
            setOf(LanguageQualifier("nb")),
            "composeResources/app/values-nb/strings.commonMain.cvr",
            26163,
            119
        ),
        ResourceItem(setOf(), "composeResources/app/values/strings.commonMain.cvr", 25555, 103),
    )

    /**
     * Default: the description covers 25555 + 103 = 25658, so this title starts at 25659.
     */
    private fun createOnBoardingInternetAccessTitle() = create(
        "string:on_boarding_internet_access_title",
        "on_boarding_internet_access_title",
        ResourceItem(
            setOf(LanguageQualifier("nb")),
            "composeResources/app/values-nb/strings.commonMain.cvr",
            26283,
            65
        ),
        ResourceItem(setOf(), "composeResources/app/values/strings.commonMain.cvr", 25659, 61),
    )

    /**
     * Bokmål: 26283 + 65 = 26348, so this starts at 26349. Default: 25659 + 61 = 25720, so it
     * starts at 25721.
     */
    private fun createOnBoardingIntroMessage() = create(
        "string:on_boarding_intro_message",
        "on_boarding_intro_message",
        ResourceItem(
            setOf(LanguageQualifier("nb")),
            "composeResources/app/values-nb/strings.commonMain.cvr",
            26349,
            121
        ),
        ResourceItem(setOf(), "composeResources/app/values/strings.commonMain.cvr", 25721, 125),
    )

    /**
     * Bokmål: 26349 + 121 = 26470, so this starts at 26471. Default: 25721 + 125 = 25846, so it
     * starts at 25847.
     */
    private fun createOnBoardingIntroTitle() = create(
        "string:on_boarding_intro_title",
        "on_boarding_intro_title",
        ResourceItem(
            setOf(LanguageQualifier("nb")),
            "composeResources/app/values-nb/strings.commonMain.cvr",
            26471,
            43
        ),
        ResourceItem(setOf(), "composeResources/app/values/strings.commonMain.cvr", 25847, 43),
    )

    /**
     * This is the longest entry in this object: 320 bytes in Bokmål and 316 in the default file.
     * The message is stored before its title. Bokmål: 26515 + 320 = 26835, and the title starts at
     * 26836. Default: 25891 + 316 = 26207, and the title starts at 26208.
     */
    private fun createOnBoardingLocalNetworkPermissionMessage() = create(
        "string:on_boarding_local_network_permission_message",
        "on_boarding_local_network_permission_message",
        ResourceItem(
            setOf(LanguageQualifier("nb")),
            "composeResources/app/values-nb/strings.commonMain.cvr",
            26515,
            320
        ),
        ResourceItem(setOf(), "composeResources/app/values/strings.commonMain.cvr", 25891, 316),
    )

    /**
     * In Bokmål this title ends at 26836 + 74 = 26910, and the accuracy description starts at
     * 26911. Default: 26208 + 78 = 26286, so the next entry starts at 26287.
     */
    private fun createOnBoardingLocalNetworkPermissionTitle() = create(
        "string:on_boarding_local_network_permission_title",
        "on_boarding_local_network_permission_title",
        ResourceItem(
            setOf(LanguageQualifier("nb")),
            "composeResources/app/values-nb/strings.commonMain.cvr",
            26836,
            74
        ),
        ResourceItem(setOf(), "composeResources/app/values/strings.commonMain.cvr", 26208, 78),
    )

    /**
     * Default: this description covers 26287 + 125 = 26412, so the accuracy title starts at 26413.
     */
    private fun createOnBoardingLocationAccuracyDescription() = create(
        "string:on_boarding_location_accuracy_description",
        "on_boarding_location_accuracy_description",
        ResourceItem(
            setOf(LanguageQualifier("nb")),
            "composeResources/app/values-nb/strings.commonMain.cvr",
            26911,
            133
        ),
        ResourceItem(setOf(), "composeResources/app/values/strings.commonMain.cvr", 26287, 125),
    )

    /**
     * Bokmål: 27045 + 71 = 27116, and the location permission message starts at 27117. Default:
     * 26413 + 67 = 26480, so the next entry starts at 26481.
     */
    private fun createOnBoardingLocationAccuracyTitle() = create(
        "string:on_boarding_location_accuracy_title",
        "on_boarding_location_accuracy_title",
        ResourceItem(
            setOf(LanguageQualifier("nb")),
            "composeResources/app/values-nb/strings.commonMain.cvr",
            27045,
            71
        ),
        ResourceItem(setOf(), "composeResources/app/values/strings.commonMain.cvr", 26413, 67),
    )

    /**
     * The default text (199 bytes) is longer than the Bokmål one (187). The title follows the
     * message in both files: 27117 + 187 = 27304 in Bokmål, with the title at 27305.
     */
    private fun createOnBoardingLocationPermissionMessage() = create(
        "string:on_boarding_location_permission_message",
        "on_boarding_location_permission_message",
        ResourceItem(
            setOf(LanguageQualifier("nb")),
            "composeResources/app/values-nb/strings.commonMain.cvr",
            27117,
            187
        ),
        ResourceItem(setOf(), "composeResources/app/values/strings.commonMain.cvr", 26481, 199),
    )

    /**
     * Default: the permission message covers 26481 + 199 = 26680, so this title starts at 26681.
     */
    private fun createOnBoardingLocationPermissionTitle() = create(
        "string:on_boarding_location_permission_title",
        "on_boarding_location_permission_title",
        ResourceItem(
            setOf(LanguageQualifier("nb")),
            "composeResources/app/values-nb/strings.commonMain.cvr",
            27305,
            61
        ),
        ResourceItem(setOf(), "composeResources/app/values/strings.commonMain.cvr", 26681, 65),
    )

    /**
     * Default: the location permission title covers 26681 + 65 = 26746, so this description starts
     * at 26747.
     */
    private fun createOnBoardingLocationServiceDescription() = create(
        "string:on_boarding_location_service_description",
        "on_boarding_location_service_description",
        ResourceItem(
            setOf(LanguageQualifier("nb")),
            "composeResources/app/values-nb/strings.commonMain.cvr",
            27367,
            124
        ),
        ResourceItem(setOf(), "composeResources/app/values/strings.commonMain.cvr", 26747, 116),
    )

    /**
     * Bokmål: 27367 + 124 = 27491, so this starts at 27492. Default: 26747 + 116 = 26863, so it
     * starts at 26864.
     */
    private fun createOnBoardingLocationServiceTitle() = create(
        "string:on_boarding_location_service_title",
        "on_boarding_location_service_title",
        ResourceItem(
            setOf(LanguageQualifier("nb")),
            "composeResources/app/values-nb/strings.commonMain.cvr",
            27492,
            66
        ),
        ResourceItem(setOf(), "composeResources/app/values/strings.commonMain.cvr", 26864, 66),
    )

    /**
     * Bokmål: 27492 + 66 = 27558, so this starts at 27559. Default: 26864 + 66 = 26930, so it
     * starts at 26931.
     */
    private fun createOnBoardingLoginAction() = create(
        "string:on_boarding_login_action",
        "on_boarding_login_action",
        ResourceItem(
            setOf(LanguageQualifier("nb")),
            "composeResources/app/values-nb/strings.commonMain.cvr",
            27559,
            48
        ),
        ResourceItem(setOf(), "composeResources/app/values/strings.commonMain.cvr", 26931, 40),
    )

    /**
     * Bokmål: 27559 + 48 = 27607, so this starts at 27608. Default: 26931 + 40 = 26971, so it
     * starts at 26972.
     */
    private fun createOnBoardingLoginMessage() = create(
        "string:on_boarding_login_message",
        "on_boarding_login_message",
        ResourceItem(
            setOf(LanguageQualifier("nb")),
            "composeResources/app/values-nb/strings.commonMain.cvr",
            27608,
            185
        ),
        ResourceItem(setOf(), "composeResources/app/values/strings.commonMain.cvr", 26972, 173),
    )

    /**
     * Bokmål: the login message covers 27608 + 185 = 27793, so this title starts at 27794.
     */
    private fun createOnBoardingLoginTitle() = create(
        "string:on_boarding_login_title",
        "on_boarding_login_title",
        ResourceItem(
            setOf(LanguageQualifier("nb")),
            "composeResources/app/values-nb/strings.commonMain.cvr",
            27794,
            47
        ),
        ResourceItem(setOf(), "composeResources/app/values/strings.commonMain.cvr", 27146, 39),
    )

    /**
     * This has the widest gap between the two files: 227 bytes in the default file against 199 in
     * Bokmål. The title follows the message: 27842 + 199 = 28041 in Bokmål, with the title at
     * 28042.
     */
    private fun createOnBoardingNotificationPermissionMessage() = create(
        "string:on_boarding_notification_permission_message",
        "on_boarding_notification_permission_message",
        ResourceItem(
            setOf(LanguageQualifier("nb")),
            "composeResources/app/values-nb/strings.commonMain.cvr",
            27842,
            199
        ),
        ResourceItem(setOf(), "composeResources/app/values/strings.commonMain.cvr", 27186, 227),
    )

    /**
     * In Bokmål this title ends at 28042 + 65 = 28107, and on_boarding_production_file_path starts
     * at 28108.
     */
    private fun createOnBoardingNotificationPermissionTitle() = create(
        "string:on_boarding_notification_permission_title",
        "on_boarding_notification_permission_title",
        ResourceItem(
            setOf(LanguageQualifier("nb")),
            "composeResources/app/values-nb/strings.commonMain.cvr",
            28042,
            65
        ),
        ResourceItem(setOf(), "composeResources/app/values/strings.commonMain.cvr", 27414, 69),
    )

    /**
     * Default: the notification permission title covers 27414 + 69 = 27483, so this entry starts
     * at 27484.
     */
    private fun createOnBoardingProductionFilePath() = create(
        "string:on_boarding_production_file_path",
        "on_boarding_production_file_path",
        ResourceItem(
            setOf(LanguageQualifier("nb")),
            "composeResources/app/values-nb/strings.commonMain.cvr",
            28108,
            72
        ),
        ResourceItem(setOf(), "composeResources/app/values/strings.commonMain.cvr", 27484, 68),
    )

    /**
     * Bokmål: 28108 + 72 = 28180, so this starts at 28181. Default: 27484 + 68 = 27552, so it
     * starts at 27553.
     */
    private fun createOnBoardingStart() = create(
        "string:on_boarding_start",
        "on_boarding_start",
        ResourceItem(
            setOf(LanguageQualifier("nb")),
            "composeResources/app/values-nb/strings.commonMain.cvr",
            28181,
            41
        ),
        ResourceItem(setOf(), "composeResources/app/values/strings.commonMain.cvr", 27553, 41),
    )

    /**
     * Default: on_boarding_start covers 27553 + 41 = 27594, so this entry starts at 27595.
     */
    private fun createOneOperationAreaDaa() = create(
        "string:one_operation_area_daa",
        "one_operation_area_daa",
        ResourceItem(
            setOf(LanguageQualifier("nb")),
            "composeResources/app/values-nb/strings.commonMain.cvr",
            28223,
            58
        ),
        ResourceItem(setOf(), "composeResources/app/values/strings.commonMain.cvr", 27595, 54),
    )

    /**
     * This is the highest byte range referenced by this object. The Bokmål slice runs from 28282
     * for 59 bytes, ending before 28341. The default slice runs from 27650 for 63 bytes, ending
     * before 27713. Both files must hold at least that many bytes for this text to be read.
     */
    private fun createOperatingCostEstimate() = create(
        "string:operating_cost_estimate",
        "operating_cost_estimate",
        ResourceItem(
            setOf(LanguageQualifier("nb")),
            "composeResources/app/values-nb/strings.commonMain.cvr",
            28282,
            59
        ),
        ResourceItem(setOf(), "composeResources/app/values/strings.commonMain.cvr", 27650, 63),
    )

    // Builds a string resource from its per-locale items (Norwegian Bokmål and the default).
    private fun create(id: String, key: String, vararg items: ResourceItem) =
        StringResource(id, key, setOf(*items))
}
