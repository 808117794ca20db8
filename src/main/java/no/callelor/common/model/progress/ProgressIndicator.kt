package no.callelor.common.model.progress

/** The progress and error messages a screen shows while it works. */
typealias ProgressIndicator = no.callelor.common.model.layers.MapLayerRepository
