package no.callelor.feltlogger.datasources.go.session

/** An event of the native core that concerns the map. */
sealed class MapEvent : GoEvent()

data class FileUploadStateRequest(val fileId: String, val fileName: String) : GoEvent()

/** The native core logged the organisation [orgNum] out. */
data class LoggedOutRequest(val orgNum: String) : GoEvent()

data class MapLoadingStateRequest(val id: Long, val progress: Double) : GoEvent()

/** Map loading ended (a loading state without a map id). */
data object EmptyMapLoadingRequest : GoEvent()

/** A background task of the native core (such as preparing a map offline) changed state. */
data class MapOfflineEvent(val mapId: String, val name: String, val id: String, val error: String) : GoEvent()
