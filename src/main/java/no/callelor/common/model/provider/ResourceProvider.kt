/*
 * Makes the resources package's ResourceProvider reachable from the provider package.
 */
package no.callelor.common.model.provider

typealias ResourceProvider = no.callelor.common.model.resources.ResourceProvider
