/*
 * Singleton key figures screen key that overrides no NavScreenConfig setting.
 */
package no.callelor.feltlogger.features.navigation2

data object KeyFiguresKey : NavScreenConfig
