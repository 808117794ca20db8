package no.callelor.feature.machineteam.edit

/** Nothing entered yet: the form shows the saved team. */
internal data object Idle : EditTeamEvent()

/** The form's last event, as the screen model is built from it. */
internal typealias TeamFormState = EditTeamEvent
