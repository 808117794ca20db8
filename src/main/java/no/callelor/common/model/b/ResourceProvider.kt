/*
 * Makes ResourceProvider from the resources package usable under this package's name.
 */
package no.callelor.common.model.b

typealias ResourceProvider = no.callelor.common.model.resources.ResourceProvider
