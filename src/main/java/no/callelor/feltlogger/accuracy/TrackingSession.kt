/*
 * Runs one location tracking session. startTracking loads the job track-log thresholds, prepares
 * the smoothing storage and sets the active state. recordSensorReading hands raw readings to the
 * smoothing storage. checkAccuracy and processLocation then gate each point by accuracy, outliers,
 * speed and distance before the point joins trackPoints and is emitted as a segment. Tails are
 * uploaded either as soon as they reach the minimum length or when stopTracking runs. Everything
 * is shared through the state flows and the trackPoints list, so startTracking must come first;
 * checkAccuracy and processLocation do nothing while the state is not active.
 */
package no.callelor.feltlogger.accuracy

import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.first
import no.callelor.arcgis.jvm.GeodeticCalculator
import no.callelor.common.Logger
import no.callelor.common.model.location.Accuracy
import no.callelor.feature.map.geometry.MapGeometry
import no.callelor.feltlogger.datasources.remote.AppConfigLoader
import no.callelor.feltlogger.datasources.go.dtos.FeltLoggAppConfig
import no.callelor.feltlogger.datasources.map.MapFeatureDataSource
import no.callelor.feltlogger.datasources.map.MapLocationSmoothFilterDataSource
import no.callelor.feltlogger.datasources.settings.SettingsStore
import no.callelor.feltlogger.tracking.TrackingConfig
import no.callelor.feltlogger.tracking.location.service.NotificationHelper

class TrackingSession(
    private val config: TrackingConfig,
    private val trackUploader: MapFeatureDataSource,
    private val notifier: NotificationHelper,
    private val trackStorage: MapLocationSmoothFilterDataSource,
    private val appConfigRepository: AppConfigLoader,
    private val settingsSource: SettingsStore
) {

    /**
     * Holds defaults until startTracking replaces it with the loaded config; every threshold check
     * below reads it.
     */
    private var jobTrackLogConfig = FeltLoggAppConfig().jobTrackLogConfig

    private val mutableLocationEvents =
        MutableStateFlow<WarningLevel>(WarningLevel(0.0, ""))
    val locationEvents: StateFlow<WarningLevel> = mutableLocationEvents

    private val mutableAccuracy =
        MutableStateFlow<AccuracyState>(AccuracyDefaults)
    val accuracy: StateFlow<AccuracyState> = mutableAccuracy

    /**
     * Has no replay, so segments emitted while nobody collects are dropped.
     */
    private val mutableTrackSegments = MutableSharedFlow<TrackSegment>()
    val trackSegments: SharedFlow<TrackSegment> = mutableTrackSegments

    private val mutableState =
        MutableStateFlow<TrackingState>(TrackingStateStopped(StopReason.Initial))
    val state: StateFlow<TrackingState> = mutableState

    /**
     * Holds the points not yet uploaded; after each save only the last point stays, so the next
     * segment joins the previous one.
     */
    private val trackPoints = mutableListOf<TrackPoint>()
    /**
     * Keeps every geometry passed to saveGeometry during the session for duplicate detection; it
     * is cleared on stop.
     */
    private val savedTracks = mutableListOf<List<TrackPoint>>()
    private val outlierFilter = OutlierFilter()

    private var outliersExceeded = false
    /**
     * Long.MAX_VALUE marks that no over-speed period is running.
     */
    private var overSpeedStartMs = Long.MAX_VALUE
    private var minSpeed: Double = 8.3333
    private var maxOverSpeedSeconds: Int = 60
    private val logTag = "TrackingSession"

    suspend fun startTracking(
        orgNum: String,
        orderId: String,
        sessionId: String,
        collectionName: String,
        templateName: String,
        saveImmediately: Boolean
    ) {
        Logger.info(
            logTag,
            "Start tracking. Org id: $orgNum. Order ID: $orderId. Collection: $collectionName Template: $templateName SaveImmediately: $saveImmediately"
        )
        // The config is loaded before the state turns active, so the first processed point already
        // uses the job thresholds.
        jobTrackLogConfig = appConfigRepository.getConfig().jobTrackLogConfig
        Logger.debug(logTag, "JobTrackLogConfig: $jobTrackLogConfig")
        trackStorage.fetchByIndex(settingsSource.getTrackSmoothingLevel())
        trackStorage.startSession(orgNum, orderId, sessionId)
        // Resets per-session flags so an outlier notification or an over-speed timer from an
        // earlier session does not carry over.
        outliersExceeded = false
        overSpeedStartMs = Long.MAX_VALUE
        val newAppState =
            TrackingStateActive(orgNum, orderId, collectionName, templateName, saveImmediately)
        mutableState.value = newAppState
        clearTrack()
        config.startForegroundService()
        // The foreground service start is always treated as accepted here
        val serviceStarted = true
        val stateAfterStart: TrackingState =
            if (serviceStarted) newAppState else TrackingStateStopped(StopReason.ForegroundServiceStartRejected)
        if (stateAfterStart is TrackingStateStopped) {
            Logger.warn(logTag, "Foreground device location service start rejected. Stop tracking.")
            stopTracking(stateAfterStart.reason)
        }
    }

    /**
     * The tail is saved while the state is still active, because saveTrackTail needs the active
     * order data and the points that clearTrack removes right after.
     */
    suspend fun stopTracking(reason: StopReason) {
        (state.value as? TrackingStateActive)?.let {
            Logger.info(logTag, "Save track tail before stopping tracks")
            saveTrackTail(it)
        }
        Logger.info(logTag, "Stop tracking. Reason ${reason.name}")
        trackStorage.clearSession()
        mutableState.value = TrackingStateStopped(reason)
        // tryEmit on a StateFlow always succeeds, so the accuracy resets without suspending.
        mutableAccuracy.tryEmit(AccuracyDefaults)
        clearTrack()
        savedTracks.clear()
    }

    /**
     * Points and outlier filter are reset together so the filter's state matches an empty track.
     */
    private fun clearTrack() {
        trackPoints.clear()
        outlierFilter.reset()
    }

    suspend fun recordSensorReading(
        timestamp: Long,
        latitude: Double,
        longitude: Double,
        altitude: Double,
        horizontalAccuracy: Float,
        verticalAccuracy: Float,
        speed: Float,
        bearing: Float,
        speedAccuracy: Float,
        bearingAccuracy: Float
    ): TrackPoint? {
        // Returns whatever the smoothing storage yields for this reading, which may be null.
        return trackStorage.smooth(
            timestamp,
            latitude,
            longitude,
            altitude,
            horizontalAccuracy,
            verticalAccuracy,
            speed,
            bearing,
            speedAccuracy,
            bearingAccuracy
        )
    }

    suspend fun checkAccuracy(locationAccuracy: Accuracy): Boolean {
        // Nothing is emitted while stopped, so accuracy keeps the defaults set by stopTracking.
        if (state.value !is TrackingStateActive) return false
        val accuracyValue = locationAccuracy.value
        // The limit is exclusive: with a maximum of 20, an accuracy of exactly 20 is reported as
        // NotAccurate.
        val isValidAccuracy = accuracyValue < jobTrackLogConfig.maxHorizontalInaccuracy
        if (isValidAccuracy) {
            mutableAccuracy.emit(Accurate(locationAccuracy))
            return true
        } else {
            mutableAccuracy.emit(
                NotAccurate(
                    locationAccuracy,
                    jobTrackLogConfig.maxHorizontalInaccuracy
                )
            )
            Logger.debug(logTag, "Not accurate. Accuracy: $accuracyValue")
        }
        return false
    }

    suspend fun processLocation(
        point: TrackPoint,
        speed: Float,
        proximatePointDistance: Double,
        fromKindCode: String,
        fromOrderId: String
    ) {
        val activeApp = (state.value as? TrackingStateActive)
        if (activeApp == null) {
            Logger.debug(logTag, "Tracking ended!")
            return
        }
        // The warning is emitted before any filtering, so it is also sent for points that are
        // dropped below.
        mutableLocationEvents.emit(
            WarningLevel(proximatePointDistance, fromKindCode, fromOrderId)
        )

        // Only measure distance to the last point if it exists - otherwise
        // this is the first known location in track.
        val lastPoint = trackPoints.lastOrNull()

        // There is no distance for the first point of a track; the filter receives null in that
        // case.
        val distanceGeodetic =
            if (lastPoint != null) {
                GeodeticCalculator.distance(
                    MapGeometry.toGeometry(lastPoint.toFeatureLocation()),
                    MapGeometry.toGeometry(point.toFeatureLocation())
                )
            } else {
                null
            }

        if (lastPoint != null && distanceGeodetic == null) {
            // If we should have measured the distance but couldn't, just break.
            Logger.error(logTag, "Not able to calculate distanceGeodetic")
            return // Early return if we can't calculate distance
        }

        when (
            outlierFilter.decide(
                distanceMeters = distanceGeodetic,
                maxSegmentDistanceMeters = jobTrackLogConfig.maxDistance,
                maxConsecutiveOutliers = jobTrackLogConfig.maxConsecutiveOutlierCount,
            )
        ) {
            OutlierDecision.AddInitialCandidate -> {
                trackPoints.add(point)
                return
            }

            OutlierDecision.ReplaceInitialCandidate -> {
                Logger.info(logTag, "Replace unconfirmed initial tracking point")
                // Overwrites index 0, so it relies on an initial candidate having been added
                // earlier.
                trackPoints[0] = point
                return
            }

            OutlierDecision.IgnoreOutlier -> return

            OutlierDecision.StopTracking -> {
                Logger.info(logTag, "Data outlier. $distanceGeodetic")
                // The notification shows at most once per session, because the flag is reset only
                // in startTracking.
                if (!outliersExceeded) {
                    Logger.info(logTag, "Data outlier. Show notification.")
                    notifier.showOutlierNotification()
                    outliersExceeded = true
                }
                // stopTracking also uploads whatever tail is still in trackPoints.
                stopTracking(StopReason.TooManyOutliers)
                return
            }

            OutlierDecision.Continue -> Unit
        }

        // checkNotNull throws IllegalStateException if the filter returned Continue without a
        // distance.
        val distance = checkNotNull(distanceGeodetic)

        // The speed limit applies only to sessions that save immediately. The timer starts on the
        // first over-speed reading. With the 60 second limit, a reading 61 s later stops tracking,
        // while one exactly 60 s later does not, because of integer division and the strict
        // comparison.
        if (speed > minSpeed && activeApp.saveImmediately) {
            if (overSpeedStartMs == Long.MAX_VALUE) {
                overSpeedStartMs = System.currentTimeMillis()
            }
            val durationInSecond = (System.currentTimeMillis() - overSpeedStartMs) / 1000
            if (durationInSecond > maxOverSpeedSeconds) {
                Logger.warn(logTag, "Too high speed!")
                stopTracking(StopReason.TooHighSpeed)
                return
            }
        } else {
            // Any reading at or below minSpeed, or any session that does not save immediately,
            // restarts the over-speed timer.
            overSpeedStartMs = Long.MAX_VALUE
        }

        // Both bounds are exclusive. A point that is too close is skipped, but the last point
        // stays in place, so small moves add up until one exceeds minDistance from it.
        if (jobTrackLogConfig.minDistance < distance &&
            jobTrackLogConfig.maxDistance > distance
        ) {

            Logger.debug(logTag, "Track: ${trackPoints.size} points in line")
            trackPoints.add(point)
            // The segment carries a copy of the list, so later trimming in saveTrackTail does not
            // change what collectors received.
            mutableTrackSegments.emit(
                TrackSegment(
                    point,
                    activeApp.orderId,
                    activeApp.orgNum,
                    activeApp.saveImmediately,
                    trackPoints.toMutableList()
                )
            )
        }

        // The count includes the point kept from the previous save. With a minimum of 5, four new
        // points after a save trigger the next upload.
        if (trackPoints.size < jobTrackLogConfig.minSaveSegmentLength) {
            return
        }

        // Without immediate saving, points build up until stopTracking saves them all as one tail.
        if (!activeApp.saveImmediately) {
            Logger.verbose(logTag, "Track not save immediately")
        } else {
            saveTrackTail(activeApp)
        }
    }

    private suspend fun saveTrackTail(activeApp: TrackingStateActive) {
        if (trackPoints.isNotEmpty()) {
            // Always keep last point to keep tracking continuously later
            val geometry = trackPoints.toList()
            val lastPoint = trackPoints.last()
            trackPoints.clear()
            trackPoints.add(lastPoint)
            Logger.info(logTag, "Saving track OrderId: ${activeApp.orderId} " +
                    "Collection name: ${activeApp.collectionName} Template: " +
                    "${activeApp.templateName} Geometry: ${geometry.size}")
            saveGeometry(geometry, activeApp)
        } else {
            Logger.warn(logTag, "Track location for distance is empty")
        }
    }

    private suspend fun saveGeometry(
        geometry: List<TrackPoint>,
        activeApp: TrackingStateActive
    ) {
        try {
            // contains compares the lists element by element; a duplicate is only logged and is
            // still uploaded.
            if (savedTracks.contains(geometry)) {
                Logger.error(logTag, "!!!!!DOUBLE SAVE!!!!!")
            }
            savedTracks.add(geometry)
            trackUploader.saveGeometry(
                activeApp.orderId,
                activeApp.collectionName,
                activeApp.templateName,
                MapGeometry.toGeometryString(geometry.map(TrackPoint::toFeatureLocation))
            )
        } catch (e: Exception) {
            // Failures are logged and swallowed. The points were already trimmed from trackPoints
            // and the geometry is already in savedTracks, so a failed upload is not retried.
            Logger.warn(logTag, "Failed to save geometry", e)
        }
    }

    suspend fun isSavingImmediately(): Boolean {
        // first() on a StateFlow returns the current value at once.
        val currentState = state.first()
        if (currentState is TrackingStateActive) {
            return currentState.saveImmediately
        }
        return false
    }
}
