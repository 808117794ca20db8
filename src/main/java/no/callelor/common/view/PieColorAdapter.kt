/*
 * Resolves PieColor wire integers by delegating to PieColorCompanion.fromValue, where 0 to 2 map
 * to constants and anything else gives null.
 */
package no.callelor.common.view


import no.callelor.common.*
import kotlin.reflect.KClass

class PieColorAdapter(kClass: KClass<PieColor>, syntax: com.squareup.wire.Syntax, defaultValue: PieColor) : com.squareup.wire.EnumAdapter<PieColor>(kClass, syntax, defaultValue) {
    override fun fromValue(value: Int): PieColor? = PieColorCompanion.fromValue(value)
}
