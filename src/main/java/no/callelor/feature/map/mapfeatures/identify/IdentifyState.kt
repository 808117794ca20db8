package no.callelor.feature.map.mapfeatures.identify

/** The identify session in progress, if any. */
sealed class IdentifyState

/** No identify session is running. */
data object NoSession : IdentifyState()

/** The feature an identify looks for: a hit on it ends the session as a direct hit. */
data class IdentifyTarget(val layerId: String, val objectId: String)
