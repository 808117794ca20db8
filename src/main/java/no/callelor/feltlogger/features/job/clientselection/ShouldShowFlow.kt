/*
 * Emits false, then shouldShow's answer when an org number is given.
 */
package no.callelor.feltlogger.features.job.clientselection

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

internal fun shouldShowFlow(orgNum: String?, shouldShow: suspend (String) -> Boolean): Flow<Boolean> =
    flow {
        emit(false)
        // With a null org number, false is the only value.
        if (orgNum == null) return@flow
        emit(shouldShow(orgNum))
    }
