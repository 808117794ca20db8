/*
 * Singleton case of MachineTeamCommand that carries no data at all.
 */
package no.callelor.feature.machineteam.edit.command

data object Finish : MachineTeamCommand() {
}
