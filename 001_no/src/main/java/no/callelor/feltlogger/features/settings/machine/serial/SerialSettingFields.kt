package no.callelor.feltlogger.features.settings.machine.serial

import androidx.compose.d.d.j_2
import androidx.compose.d.s
import androidx.compose.material3.gZ

/**
 * Label composables for the port and baud rate fields.
 */
internal object SerialSettingFields {
    /**
     * Label for the port field; "Port" is the only non-default value among the leading arguments.
     */
    val portLambda: Function2<s, Int, Unit> = j_2.a(
        -1224851596,
        false,
        object : Function2<s, Int, Unit> {
        override fun invoke(composer: s, changed: Int) {
            // The test reads only the low two bits of changed; any value other than 2 there takes
            // the first branch.
            if (composer.a((changed and 3) != 2, changed and 1)) {
                gZ.a(
                    "Port", null, 0L, null, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null,
                    composer, 6, 0, 262142,
                )
            } else {
                composer.m()
            }
        }
    }) as Function2<s, Int, Unit>

    /**
     * Same shape as portLambda, differing only in the key number and the label text.
     */
    val baudLambda: Function2<s, Int, Unit> = j_2.a(
        -2010382051,
        false,
        object : Function2<s, Int, Unit> {
        override fun invoke(composer: s, changed: Int) {
            if (composer.a((changed and 3) != 2, changed and 1)) {
                gZ.a(
                    "Baud (bps)", null, 0L, null, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null,
                    composer, 6, 0, 262142,
                )
            } else {
                composer.m()
            }
        }
    }) as Function2<s, Int, Unit>
}
