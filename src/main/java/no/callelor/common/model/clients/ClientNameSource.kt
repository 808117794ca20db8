/*
 * Makes the item package's ClientNameSource available under this package name.
 */
package no.callelor.common.model.clients

typealias ClientNameSource = no.callelor.common.model.item.ClientNameSource
