/*
 * Login intent asking to move to the given navigation destination.
 */
package no.callelor.feltlogger.features.job.login.form

import no.callelor.feltlogger.features.destinations.NavDestination

data class NavigateTo(val destination: NavDestination) : LoginIntent()
