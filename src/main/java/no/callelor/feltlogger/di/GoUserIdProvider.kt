/*
 * Fetches the FeltLogg user id from the file store as a token; any other failure is logged and
 * yields an empty string.
 */
package no.callelor.feltlogger.di

import java.util.concurrent.CancellationException

import no.callelor.common.Logger
import no.callelor.feltlogger.datasources.remote.FileStore
import no.callelor.feltlogger.datasources.vsysid.TokenFetcher

private class GoUserIdProvider(private val client: FileStore) : TokenFetcher {
    override suspend fun fetchToken(): String = try {
        client.feltLoggUserId()
    } catch (e: Exception) {
        // Rethrown so that cancelling the caller's coroutine is not swallowed as a failure.
        if (e is CancellationException) throw e
        Logger.error("VsysIDFeltLoggUserProvider", "Go failed to provide the FeltLogg user id", e)
        ""
    }
}
