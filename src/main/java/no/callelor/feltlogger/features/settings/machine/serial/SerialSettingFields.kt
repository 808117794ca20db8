package no.callelor.feltlogger.features.settings.machine.serial

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

/**
 * Label composables for the port and baud rate fields.
 */
internal object SerialSettingFields {
    /**
     * Label for the port field; "Port" is the only non-default value among the leading arguments.
     */
    val portLambda: @Composable () -> Unit = { Text("Port") }

    /**
     * Same shape as portLambda, differing only in the key number and the label text.
     */
    val baudLambda: @Composable () -> Unit = { Text("Baud (bps)") }
}
