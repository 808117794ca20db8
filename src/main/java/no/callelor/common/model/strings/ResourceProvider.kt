/*
 * Offers the resources package's ResourceProvider here under four names, all of which point to
 * that one class.
 */
package no.callelor.common.model.strings

typealias ResourceProvider = no.callelor.common.model.resources.ResourceProvider

typealias StringProvider = no.callelor.common.model.resources.ResourceProvider
typealias StringResolver = no.callelor.common.model.resources.ResourceProvider
typealias PortalClient = no.callelor.common.model.resources.ResourceProvider
