package no.callelor.common.view

import kotlin.reflect.KClass

class PieColorAdapter(kClass: KClass<PieColor>, syntax: com.c.a.ag, defaultValue: PieColor) : com.c.a.e<PieColor>(kClass, syntax, defaultValue) {
    /**
     * Delegates, so the wire numbers are defined only in PieColorCompanion.
     */
    override fun a(value: Int): PieColor? = PieColorCompanion.fromValue(value)
}
