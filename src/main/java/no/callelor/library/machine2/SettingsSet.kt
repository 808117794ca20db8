/*
 * Port name and baud settings; the private, nullable saveTime still counts in data-class equality.
 */
package no.callelor.library.machine2

data class SettingsSet(
    val portName: String,
    val baud: Int,
    private val saveTime: Long?) : SettingsBase()
