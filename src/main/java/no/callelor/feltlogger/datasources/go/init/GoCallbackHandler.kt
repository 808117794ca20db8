/*
 * Dispatches each incoming Callback2 to a single handler by checking its optional parts in a fixed
 * order and acting on the first non-null one, so a callback carrying several parts is handled only
 * for the earliest in that order. Most branches turn the payload into an event emitted on the
 * shared EventFlow; file upload states also set map layer status text, and task states notify the
 * JobStatusReporter before emitting. Two mutable flags keep state across calls: enabled, switched
 * by pause and resume, gates logout requests that have no session id, and syncing stops a repeated
 * upload error message. Any exception raised during dispatch is caught and logged unless
 * ExceptionFilter ignores it.
 */
package no.callelor.feltlogger.datasources.go.init

import no.callelor.common.Callback2
import no.callelor.common.FileUploadProgress as FileUploadState
import no.callelor.common.Logger
import no.callelor.common.Status
import no.callelor.common.TaskState
import no.callelor.common.model.map.MapLayerRepository
import no.callelor.common.model.resources.ResourceProvider
import no.callelor.feltlogger.datasources.go.session.CollectionUpdate
import no.callelor.feltlogger.datasources.go.session.DownloadMapOffline
import no.callelor.feltlogger.datasources.go.session.EmptyMapLoadingRequest
import no.callelor.feltlogger.datasources.go.session.EventFlow
import no.callelor.feltlogger.datasources.go.session.FileUploadStateRequest
import no.callelor.feltlogger.datasources.go.session.LoggedOutRequest
import no.callelor.feltlogger.datasources.go.session.MapIdentify
import no.callelor.feltlogger.datasources.go.session.MapLoadingStateRequest
import no.callelor.feltlogger.datasources.go.session.MapOfflineEvent
import no.callelor.feltlogger.datasources.go.session.SyncStatus
import no.callelor.feltlogger.datasources.go.session.VsysIDSessionExpired
import no.callelor.feltlogger.datasources.go.session.VsysIDTokensRotated
import no.callelor.feltlogger.features.job.report.JobStatusReporter
import no.callelor.library.feature.common.ExceptionFilter
import app.resources.Strings
import resources.doneText
import resources.errorText
import resources.uploadingText

/** Handles callbacks from the go backend.  */
class GoCallbackHandler(
    private val eventFlow: EventFlow,
    private val jobStatusReporter: JobStatusReporter,
    private val mapLayerRepository: MapLayerRepository,
    private val resourceProvider: ResourceProvider
) {
    private val logTag = "CallbackFromGO"
    /**
     * While false, logout callbacks with an empty session id are dropped, but those carrying a
     * session id still emit VsysIDSessionExpired.
     */
    private var enabled = true
    /**
     * Becomes true once the upload error message has been shown, so later states that are neither
     * uploading nor done do not show it again; an uploading or done state clears it.
     */
    private var syncing = false

    /**
     * All parts are read up front, and the order of the if/else chain below sets precedence;
     * reordering the branches changes which event a multi-part callback produces.
     */
    suspend fun handleCallback(callback: Callback2) {
        try {
            val fileUploadState = callback.fileUploadState
            val taskState = callback.taskState
            val documentUpdate = callback.documentUpdate
            val syncCollectionUpdate = callback.syncCollectionUpdate
            val mapUpdate = callback.mapUpdate
            val identifyResult = callback.identifyResult
            val loggedOutState = callback.loggedOutState
            val vsysIdTokensRotated = callback.vsysIdTokensRotated
            val mapLoadingState = callback.mapLoadingState
            if (fileUploadState != null) {
                Logger.debug(logTag, "Handle callback fileUploadState: $callback")
                handleFileUploadState(fileUploadState)
            } else if (taskState != null) {
                Logger.debug(logTag, "Handle callback fileUploadState: $callback")
                handleTaskState(taskState)
            } else if (documentUpdate != null) {
                eventFlow.emitEvent(
                    DownloadMapOffline(
                        documentUpdate.orderId,
                        documentUpdate
                    )
                )
            } else if (syncCollectionUpdate != null) {
                Logger.debug(logTag, "Handle callback syncCollectionUpdate: $callback")
                // A multiple update uses its own ids list; otherwise the list holds just the
                // collection name, so collection "orders" gives ["orders"].
                var ids: List<String>
                if (syncCollectionUpdate.isMultiple) {
                    ids = syncCollectionUpdate.ids
                } else {
                    ids = listOf(syncCollectionUpdate.collectionName)
                }
                eventFlow.emitEvent(
                    CollectionUpdate(
                        syncCollectionUpdate.collectionName,
                        syncCollectionUpdate.updatedIds, 
                        syncCollectionUpdate.deletedIds, 
                        ids
                    )
                )
            } else if (mapUpdate != null) {
                eventFlow.emitEvent(SyncStatus(mapUpdate))
            } else if (identifyResult != null) {
                Logger.debug(logTag, "Handle callback identifyResult: $callback")
                eventFlow.emitEvent(
                    MapIdentify(
                        identifyResult.sessionId,
                        identifyResult
                    )
                )
            } else if (loggedOutState != null) {
                Logger.debug(logTag, "Handle callback loggedOut: $callback")
                Logger.error(logTag, "GO CALLBACK LOGOUT: $enabled")
                // Emits when handling is enabled or when a session id is present, so after pause()
                // only session-specific expiry gets through; an empty id while enabled becomes a
                // LoggedOutRequest with the reason.
                if (enabled || loggedOutState.sessionId.isNotEmpty()) {
                    if (loggedOutState.sessionId.isNotEmpty()) {
                        eventFlow.emitEvent(VsysIDSessionExpired(loggedOutState.sessionId))
                    } else {
                        eventFlow.emitEvent(LoggedOutRequest(loggedOutState.reason))
                    }
                }
            } else if (vsysIdTokensRotated != null) {
                Logger.debug(
                    logTag,
                    "Handle callback vsysIdTokensRotated for " + vsysIdTokensRotated.orgNum
                )
                eventFlow.emitEvent(
                    VsysIDTokensRotated(
                        vsysIdTokensRotated.orgNum, 
                        vsysIdTokensRotated.accessToken, 
                        vsysIdTokensRotated.refreshToken
                    )
                )
            } else if (mapLoadingState == null) {
                Logger.info(logTag, "Unknown PBCallback valueCase $callback")
            } else {
                Logger.debug(logTag, "Handle callback mapLoadingStateCallback: $mapLoadingState")
                Logger.info(logTag, "PBMapLoadingStateCallback: $mapLoadingState")
                // An id of 0 is treated as no map and yields EmptyMapLoadingRequest; an id such as
                // 42 emits MapLoadingStateRequest with 42 and its progress.
                if (mapLoadingState != null
                    && mapLoadingState.id != 0L
                ) {
                    eventFlow.emitEvent(
                        MapLoadingStateRequest(
                            mapLoadingState.id,
                            mapLoadingState.progress
                        )
                    )
                } else {
                    eventFlow.emitEvent(EmptyMapLoadingRequest)
                }

            }
        } catch (e: Exception) {
            // Filtered exceptions are swallowed silently; all others are logged, and in both cases
            // the callback produces no further events.
            if (!ExceptionFilter.isIgnored(e)) {
                Logger.error(logTag, "Unable to unmarshal callback", e)
            }
        }
    }

    private suspend fun handleFileUploadState(fileUploadState: FileUploadState) {
        // Uploading and done are checked before the error path, and each one resets syncing so
        // that a later error can be shown again.
        if (fileUploadState.isUploading == true) {
            syncing = false
            val value =
                resourceProvider.resolve(Strings.uploadingText)
            mapLayerRepository.setStatus(value)
        } else if (fileUploadState.isDone == true) {
            syncing = false
            val value = resourceProvider.resolve(Strings.doneText)
            mapLayerRepository.setStatus(value)
        } else if (!syncing) {
            val message = fileUploadState.message
            if (message != null && message.isNotEmpty()) {
                syncing = true
                val value =
                    resourceProvider.resolve(Strings.errorText)
                mapLayerRepository.showMessage(value)
            }
        }

        // Emitted for every upload state, whichever status branch ran above.
        eventFlow.emitEvent(
            FileUploadStateRequest(
                fileUploadState.fileId,
                fileUploadState.fileName
            )
        )
    }



    private suspend fun handleTaskState(taskState: TaskState) {
        // FAILED calls emptyHandler and SUCCESS calls emptyAction, each with the task id; any
        // other status calls neither.
        if (taskState.status === Status.FAILED) {
            jobStatusReporter.emptyHandler(taskState.id)
        }
        if (taskState.status === Status.SUCCESS) {
            jobStatusReporter.emptyAction(taskState.id)
        }
        // Emitted for every task state, after any reporter call.
        eventFlow.emitEvent(MapOfflineEvent(taskState.mapId, taskState.name, taskState.id, taskState.error))
    }




    /**
     * Only affects logout handling; every other callback type is still processed while paused.
     */
    fun pause() {
        enabled = false
    }

    /**
     * Restores emitting LoggedOutRequest for logout callbacks that have no session id.
     */
    fun resume() {
        enabled = true
    }
}
