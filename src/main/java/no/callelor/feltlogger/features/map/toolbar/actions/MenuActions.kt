package no.callelor.feltlogger.features.map.toolbar.actions

import no.callelor.common.model.map.ArcGISEvents
import no.callelor.common.model.map.MapLayer
import no.callelor.common.model.navigation.AppMessage
import no.callelor.feature.formengine.model.FeatureForm
import no.callelor.feltlogger.datasources.go.dtos.GoRecord

/** What pressing a map toolbar button does. */
sealed class MenuAction

/** Sends [event] to the map view. */
data class ArcGISEvent(val event: ArcGISEvents) : MenuAction()

/** Leaves the current map mode. */
data object CloseAction : MenuAction()

/** Leaves a map section report. */
data object CloseReportAction : MenuAction()

/** Opens [destination]. */
data class NavigateAction(val destination: AppMessage) : MenuAction()

/** Switches the map to [mode]; [clearGraphics] clears the graphics and callout first. */
data class SwitchModeAction(val mode: MapLayer, val clearGraphics: Boolean = false) : MenuAction()

/** Starts recording the job's track into [collectionName] with [template]; [saveImmediately] saves it as it grows. */
data class StartTrackAction(
    val orgNum: String,
    val orderId: String,
    val role: GoRecord,
    val collectionName: String,
    val template: String,
    val saveImmediately: Boolean,
) : MenuAction()

data object StopTrackAction : MenuAction()

/** Saves a new feature of [layerId] with [geometry] (Esri JSON) and the values of [form]. */
data class CreateFeatureAction(val form: FeatureForm?, val layerId: String, val geometry: String) : MenuAction()

/** Saves feature [featureId] of [layerId] with [geometry] and the values of [form]. */
data class UpdateFeatureAction(val form: FeatureForm?, val layerId: String, val featureId: String, val geometry: String) : MenuAction()
