package no.callelor.common.view

import kotlin.reflect.KClass

class StatusAdapter(kClass: KClass<TableStatus>, syntax: com.c.a.ag, defaultValue: TableStatus) : com.c.a.e<TableStatus>(kClass, syntax, defaultValue) {
    /**
     * Delegates, so the wire numbers are defined only in StatusCompanion.
     */
    override fun a(value: Int): TableStatus? = StatusCompanion.fromValue(value)
}
