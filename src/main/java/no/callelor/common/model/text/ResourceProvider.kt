/*
 * Offers the resources package's ResourceProvider here as ResourceProvider and as StringProvider.
 */
package no.callelor.common.model.text

typealias ResourceProvider = no.callelor.common.model.resources.ResourceProvider

typealias StringProvider = no.callelor.common.model.resources.ResourceProvider
