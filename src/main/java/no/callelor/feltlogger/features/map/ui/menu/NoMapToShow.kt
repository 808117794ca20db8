/*
 * Data-less singleton MenuAction; unlike MapViewModel, it carries no layer data.
 */
package no.callelor.feltlogger.features.map.ui.menu

data object NoMapToShow : MenuAction()
