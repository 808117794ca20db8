/*
 * Encodes and decodes [FontWeight] as a proto enum through PBFontWeightCompanion, where 0, 1 and 2
 * map to normal, soft and bold and any other value gives null.
 */
package no.callelor.common.view


import no.callelor.common.*
import kotlin.reflect.KClass

/**
 * Adapter for encoding and decoding [FontWeight] values.
 */
class PBFontWeightAdapter internal constructor(
  kotlinClass: KClass<FontWeight>,
  syntax: com.squareup.wire.Syntax,
  defaultValue: FontWeight?
) : com.squareup.wire.EnumAdapter<FontWeight>(kotlinClass, syntax, defaultValue) {
  override fun fromValue(`value`: Int): FontWeight? = PBFontWeightCompanion.fromValue(value)
}
