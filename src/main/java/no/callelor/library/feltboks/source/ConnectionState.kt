/*
 * Sealed root of connection states, so a when over them can be exhaustive.
 */
package no.callelor.library.feltboks.source

sealed class ConnectionState
