package no.callelor.library.feltboks

import no.callelor.library.machine.feltboks.model.FeltBoksType

class KindAdapter : b.a.a.b_2<FeltBoksType, String> {

    override fun b(type: FeltBoksType): String {
        return type.value
    }

    /**
     * An unmatched stored string reads back as UNKNOWN. If two constants share a value, the first
     * declared wins.
     */
    override fun a(databaseValue: String): FeltBoksType {
        return FeltBoksType.values().find {
            it.value == databaseValue
        } ?: FeltBoksType.UNKNOWN
    }
}
