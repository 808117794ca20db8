/*
 * Button model whose intent defaults to navigating to NewClientDestination unless overridden.
 */
package no.callelor.feltlogger.features.job.order

import no.callelor.feltlogger.features.destinations.NewClientDestination

data class NewClientButton(val text: String, val intent: NavigateTo = NavigateTo(NewClientDestination()))
