/*
 * Data-less singleton MapAction; being a data object, it has one instance and a readable toString.
 */
package no.callelor.feltlogger.features.map.ui.menu

data object Finish : MapAction()
