package no.callelor.feltlogger.features.identify

import no.callelor.common.model.events.EventChannel
import no.callelor.common.model.map.MapContext
import no.callelor.feltlogger.features.navigation2.GainResult
import no.callelor.feltlogger.features.navigation2.MapBackStack

/** The identify session's id. */
internal fun MapContext.mapId(): String = id

/** Opens the detail of hit [id]; nothing without a hit. */
internal suspend fun MapBackStack.addStep(layer: MapContext, id: String?): GainResult? = id?.let { addStep(layer, it) }

/** Back to the map, where a tap identifies anew. */
internal fun EventChannel.requestIdentify() = navigateBack()
