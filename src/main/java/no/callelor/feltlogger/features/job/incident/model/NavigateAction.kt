/*
 * Action that carries a NavDestination. Its toString prints it as NavigateTo with the
 * destination's own text.
 */
package no.callelor.feltlogger.features.job.incident.model

import no.callelor.feltlogger.features.destinations.NavDestination

data class NavigateAction(val destination: NavDestination) : IncidentAction() {
    override fun toString(): String {
        return "NavigateTo(destination=$destination)"
    }
}
