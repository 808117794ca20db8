package no.callelor.feature.map.mapfeatures.identify.state

import no.callelor.feature.map.mapfeatures.directhit.TargetHit
import no.callelor.feature.map.mapfeatures.edit.action.EditScreenState

/** What an identify session has found so far. */
sealed class MapFeatureEntry

/** The hits ([sections]) of identify session [mapId] in the order they came; [isLoading] while layers have still to answer. */
data class MapFeatureParams(
    val mapId: String,
    val featureId: String?,
    val sections: List<EditScreenState>,
    val isLoading: Boolean,
) : MapFeatureEntry() {
    val features: List<EditScreenState> get() = sections

    fun getRecords(): List<EditScreenState> = sections

    /** The hits as the hit list shows them. */
    fun toHits(): TargetHit = TargetHit(mapId, sections, isLoading)
}

/** A session that found just [feature] (a direct hit). */
data class MapFeatureEntryWithId(val feature: EditScreenState) : MapFeatureEntry() {
    fun getRecord(): EditScreenState = feature
}

data object MapFeatureNone : MapFeatureEntry()
