/*
 * Sealed base for operation modes; subclasses must share this package and module.
 */
package no.callelor.feltlogger.features.map.ui.menu

sealed class MapOperationMode
