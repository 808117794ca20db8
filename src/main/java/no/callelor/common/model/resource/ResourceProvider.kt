/*
 * Makes the resources package's ResourceProvider reachable from the resource package.
 */
package no.callelor.common.model.resource

typealias ResourceProvider = no.callelor.common.model.resources.ResourceProvider
