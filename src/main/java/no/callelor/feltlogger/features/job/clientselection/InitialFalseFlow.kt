/*
 * Builds a cold flow that emits false once, then completes.
 */
package no.callelor.feltlogger.features.job.clientselection

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

internal fun initialFalseFlow(): Flow<Boolean> = flow { emit(false) }
