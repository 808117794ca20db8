/*
 * Sealed base, so a when over these commands can omit else.
 */
package no.callelor.feature.machineteam.edit.command

sealed class MachineTeamCommand {
}
