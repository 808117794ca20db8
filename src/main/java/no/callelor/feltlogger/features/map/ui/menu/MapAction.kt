/*
 * Sealed root of map actions, letting when-expressions over it be exhaustive.
 */
package no.callelor.feltlogger.features.map.ui.menu

sealed class MapAction
