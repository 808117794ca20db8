/*
 * Makes the language option type usable from the localization package.
 */
package no.callelor.common.model.localization

typealias ModelRequest = no.callelor.common.model.language.ModelRequest
