package no.callelor.feature.component

import no.callelor.common.model.logger.LoggerDataSource
import no.callelor.common.model.map.MapLayerRepository

/** The features' part of the app's composition root: the toasts and texts they share. */
class FeatureComponent(val toastService: MapLayerRepository, val resources: LoggerDataSource)
