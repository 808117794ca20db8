/*
 * Parameterless singleton navigation key keeping all inherited NavScreenConfig defaults.
 */
package no.callelor.feltlogger.features.navigation2

data object WreckAndDowngradeKey : NavScreenConfig
