/*
 * An edit action that carries the destination to navigate to.
 */
package no.callelor.feltlogger.features.adminsetting.edit.viewmodel.action

import no.callelor.feltlogger.features.destinations.NavDestination

data class NavigateTo(
    val destination: NavDestination
) : EditAction()
