/*
 * Action holding an ssid and a password; toString prints *** in place of the password.
 */
package no.callelor.feltlogger.features.machine.machinefiles.actions

data class ConnectToMachineAction(val ssid: String, val password: String): Action() {
    override fun toString(): String {
        return "ConnectToMachine(ssid=$ssid, password=***)"
    }
}
