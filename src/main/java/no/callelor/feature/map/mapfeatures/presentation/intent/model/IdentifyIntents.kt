package no.callelor.feature.map.mapfeatures.presentation.intent.model

typealias MapFeatureItem = no.callelor.feature.map.mapfeatures.identify.ui.actions.MapFeatureItem

/** Creating a feature from the identified one ends the identify. */
typealias ReportConfirmIntent = no.callelor.feature.map.mapfeatures.identify.ui.actions.MapFeatureIdentify
