/*
 * Holds one FeltBoksDb row as an immutable value, including the nullable port and baud columns.
 */
package no.callelor.library.feltboks

import no.callelor.library.database.feltboks.types.ConnectionStatus
import no.callelor.library.database.feltboks.types.FeltBoksType

data class FeltBoks(
    val ssid: String,
    val networkPassword: String,
    val cpuId: String,
    val status: ConnectionStatus,
    val alias: String,
    val fromFelLoggUser: Boolean,
    val type: FeltBoksType,
    val port: String?,
    val baud: Long?,
    val firmwareVersion: Long,
) {
    /**
     * Prints every field under the label FeltBoksDb rather than the class name, with
     * networkPassword included in the text.
     */
    override fun toString(): String =
        "FeltBoksDb(ssid=$ssid, networkPassword=$networkPassword, cpuId=$cpuId, status=$status, alias=$alias, " +
            "fromFelLoggUser=$fromFelLoggUser, type=$type, port=$port, baud=$baud, firmwareVersion=$firmwareVersion)"
}
