/*
 * Exposes no.callelor.api.ApiRequests in this package through a type alias.
 */
package no.callelor.resources

typealias ApiRequests = no.callelor.api.ApiRequests
