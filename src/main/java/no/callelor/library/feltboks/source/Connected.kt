/*
 * Connection state that carries the ssid of the connected FeltBoks.
 */
package no.callelor.library.feltboks.source

data class Connected(val ssid: String) : ConnectionState()
