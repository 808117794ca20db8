package no.callelor.common.model.map

// The message the app shows the user, from any screen or service: one service under the map model's name too.
typealias MapLayerRepository = no.callelor.common.model.layers.MapLayerRepository
