/*
 * Waits one second, then passes the intent from an IntentRequest operation result to the optional
 * listener. Any other kind of result is ignored.
 */
package no.callelor.feature.map.mapfeatures.details

import kotlinx.coroutines.delay
import no.callelor.feature.map.mapfeatures.edit.action.EditScreenState
import no.callelor.feature.map.mapfeatures.edit.action.IntentRequest
import no.callelor.feature.map.mapfeatures.edit.action.MapAction

private suspend fun delayedActivateCoroutine(identityItem: EditScreenState, intentListener: ((MapAction) -> Any?)?) {
    val operationResult = identityItem.getOperationResult()
    if (operationResult is IntentRequest) {
        delay(1_000)
        // When no listener is given, nothing happens after the delay.
        intentListener?.invoke(operationResult.getIntent())
    }
}
