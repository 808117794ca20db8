/*
 * Action wrapping a navigation destination; toString prints it under the shorter name NavigateTo.
 */
package no.callelor.feltlogger.features.machine.machinefiles.actions

import no.callelor.feltlogger.features.destinations.NavDestination

data class NavigateToAction(
    val destination: NavDestination
) : Action() {
    override fun toString(): String {
        return "NavigateTo(destination=$destination)"
    }
}
