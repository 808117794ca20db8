package no.callelor.library.actions

/** A user action on a dialog, as reported. */
interface Action

/** An [Action] known by its [type]. */
data class NamedAction(val type: ActionType) : Action

enum class ActionType {
    AllProduced,
    AllForwarded,
}
