package no.callelor.feltlogger.features.navigation.destinations

// The destinations the map toolbar opens, by the names it uses.
typealias PermissionScreen = no.callelor.feltlogger.features.destinations.PermissionAndSetting

typealias AddFeatureScreen = no.callelor.feltlogger.features.destinations.AddMapFeature

typealias ForwardedScreen = no.callelor.feltlogger.features.destinations.ForwardedLoadOverview

typealias Summary = no.callelor.feltlogger.features.destinations.ProducedOverview
