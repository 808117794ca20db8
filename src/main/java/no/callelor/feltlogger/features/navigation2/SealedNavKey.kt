/*
 * Marker interface with no members; Kotlin limits its direct implementations to this package and
 * module.
 */
package no.callelor.feltlogger.features.navigation2

sealed interface SealedNavKey
