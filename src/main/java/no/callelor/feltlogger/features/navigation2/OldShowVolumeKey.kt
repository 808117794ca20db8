/*
 * Navigation key with no arguments; as a data object, every reference is the same instance.
 */
package no.callelor.feltlogger.features.navigation2

data object OldShowVolumeKey : NavScreenConfig
