/*
 * MapAction carrying the AppMessage destination to navigate to.
 */
package no.callelor.feltlogger.features.map.ui.menu

import no.callelor.common.model.navigation.AppMessage

data class NavigateTo(
    val destination: AppMessage
) : MapAction()
