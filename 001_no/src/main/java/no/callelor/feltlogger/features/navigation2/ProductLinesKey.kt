package no.callelor.feltlogger.features.navigation2

/**
 * Overrides nothing; every member keeps its NavScreenConfig default.
 */
data object ProductLinesKey : NavScreenConfig
