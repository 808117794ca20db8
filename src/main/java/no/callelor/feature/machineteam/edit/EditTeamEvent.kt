/*
 * Root type of the events that feed the team edit screen's UI model.
 */
package no.callelor.feature.machineteam.edit

internal sealed class EditTeamEvent
