package no.callelor.common.model

/** Whether a report session (the last volume report of the order) is open, and its state. */
sealed interface SessionState

/** A report of the order exists; [isComplete] once it has been sent in full. */
data class ActiveSessionState(val isComplete: Boolean) : SessionState

/** No report of the order yet. */
data object NoSessionState : SessionState
