/*
 * Declares which backend serves a client, and re-exports Client, ClientNameSource and
 * ResourceProvider under this package.
 */
package no.callelor.common.model.client

typealias ResourceProvider = no.callelor.common.model.resources.ResourceProvider

/** Which backend serves a client. */
enum class ClientType { Callelor, Skogdata }

typealias Client = no.callelor.common.model.item.Client
typealias ClientNameSource = no.callelor.common.model.item.ClientNameSource
