package no.callelor.core.model.flow

/** A feature the user added lately, as the map's feature history keeps it. */
typealias FlowState = no.callelor.database.map.settings.MapFeatureHistoryItem
