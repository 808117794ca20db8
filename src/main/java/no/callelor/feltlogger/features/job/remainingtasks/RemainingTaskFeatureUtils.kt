/*
 * Helpers that tie the shared edit check to remaining-task navigation keys and turn an edit intent
 * into a form-engine feature.
 */
package no.callelor.feltlogger.features.job.remainingtasks

import androidx.navigation3.runtime.NavKey
import no.callelor.feature.formengine.model.FormEngineTypes
import no.callelor.feltlogger.features.job.edit.createEditCheck
import no.callelor.feltlogger.features.job.remainingtasks.model.EditInMapIntent
import no.callelor.feltlogger.features.navigation2.MapBackStack
import no.callelor.feltlogger.features.navigation2.RemainingTasksKey

/**
 * Returns the check that createEditCheck builds for this order, with isEditKey as the predicate
 * for back-stack keys.
 */
fun createLockCheck(
    mapWorkflow: MapBackStack,
    orderId: String,
): () -> Boolean = createEditCheck(mapWorkflow, orderId, NavKey::isEditKey)

/**
 * isNewOrder is the only field not copied from the intent.
 */
fun EditInMapIntent.toFeature(
    isNewOrder: Boolean,
): FormEngineTypes.Feature = FormEngineTypes.Feature(
    orgNum = orgNum,
    orderId = orderId,
    globalId = globalId,
    collectionName = collectionName,
    isNewOrder = isNewOrder,
)

private fun NavKey.isEditKey(): Boolean = this is RemainingTasksKey
