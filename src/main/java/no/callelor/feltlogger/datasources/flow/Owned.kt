/*
 * Pairs a value with its holder, which OwnedStateFlow compares by identity.
 */
package no.callelor.feltlogger.datasources.flow

internal data class Owned<T>(
    val owner: Any,
    val value: T,
)
