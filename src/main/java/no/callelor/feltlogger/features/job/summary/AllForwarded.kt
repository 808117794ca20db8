/*
 * Dialog intent carrying orgNum, orderId and a boolean value, tied to the AllForwarded named
 * action.
 */
package no.callelor.feltlogger.features.job.summary

import no.callelor.library.actions.ActionType
import no.callelor.library.actions.NamedAction

data class AllForwarded(
    val orgNum: String,
    val orderId: String,
    val value: Boolean,
) : DialogIntent(
    action = NamedAction(ActionType.AllForwarded)
)
