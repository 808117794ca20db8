package no.callelor.library.feature.common.datasource

import kotlinx.coroutines.flow.Flow

/** The online state: the current value first, then each change. */
class Connectivity(private val online: Flow<Boolean>) : Flow<Boolean> by online {
    fun internetEnabledChanges(): Flow<Boolean> = online
}
