package no.callelor.common.model.session

import kotlinx.coroutines.flow.Flow
import no.callelor.common.model.event.ModelEvent

/** A cache that screens observe; [invalidate] drops it and loads it again. */
interface SessionStore {
    fun observe(): Flow<ModelEvent>
    suspend fun invalidate()
}
