/*
 * Converts FeltBoksType values to their stored string and back for a SQLDelight column.
 */
package no.callelor.library.feltboks

import app.cash.sqldelight.ColumnAdapter
import no.callelor.library.database.feltboks.types.FeltBoksType

class KindAdapter : ColumnAdapter<FeltBoksType, String> {

    override fun encode(type: FeltBoksType): String {
        return type.value
    }

    override fun decode(databaseValue: String): FeltBoksType {
        // A linear scan over the enum values, where an unrecognised stored string yields UNKNOWN
        // instead of throwing.
        return FeltBoksType.values().find {
            it.value == databaseValue
        } ?: FeltBoksType.UNKNOWN
    }
}
