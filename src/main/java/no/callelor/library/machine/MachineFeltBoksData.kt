/*
 * Pairs a box's ssid with its cpu identifier for one machine.
 */
package no.callelor.library.machine

data class MachineFeltBoksData(
    val ssid: String,
    val cpu: String
)
