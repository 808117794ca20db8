/*
 * Resolves TableStatus wire integers through StatusCompanion.fromValue, where 0 through 4 map to
 * constants and any other value gives null.
 */
package no.callelor.common.view


import no.callelor.common.*
import kotlin.reflect.KClass

class StatusAdapter(kClass: KClass<TableStatus>, syntax: com.squareup.wire.Syntax, defaultValue: TableStatus) : com.squareup.wire.EnumAdapter<TableStatus>(kClass, syntax, defaultValue) {
    override fun fromValue(value: Int): TableStatus? = StatusCompanion.fromValue(value)
}
