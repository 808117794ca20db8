/*
 * Makes the resources package's ResourceProvider usable from the localization package too.
 */
package no.callelor.common.model.localization

typealias ResourceProvider = no.callelor.common.model.resources.ResourceProvider
