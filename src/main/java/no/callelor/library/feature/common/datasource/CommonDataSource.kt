package no.callelor.library.feature.common.datasource

import kotlinx.coroutines.flow.Flow

/** Whether this machine can reach the network: asked anew on every call, or watched as a flow. */
interface CommonDataSource {
    fun isOnline(): Boolean

    fun connectivity(): Connectivity

    fun isConnectedToInternet(): Boolean = isOnline()

    fun hasInternet(): Boolean = isOnline()

    fun isConnected(): Boolean = isOnline()

    fun online(): Flow<Boolean> = connectivity()

    fun observeUpdates(): Flow<Boolean> = connectivity()
}
