/*
 * Holds a third copy of the FeltBoks constructor reference, with the same ten-parameter function
 * type as the other row factories.
 */
package no.callelor.library.feltboks

import no.callelor.library.database.feltboks.types.ConnectionStatus as FeltBoksStatus
import no.callelor.library.database.feltboks.types.FeltBoksType

internal object FeltBoksRowFactoryC {
    val instance: (String, String, String, FeltBoksStatus, String, Boolean, FeltBoksType, String?, Long?, Long) -> FeltBoks =
        ::FeltBoks
}
