/*
 * Encodes and decodes [IconKind] as a proto enum, passing the integer-to-value lookup to
 * PBCallelorIconCompanion.
 */
package no.callelor.common.view


import no.callelor.common.*
import kotlin.reflect.KClass

/**
 * Adapter for encoding and decoding [IconKind] values.
 */
class PBCallelorIconAdapter internal constructor(
  kotlinClass: KClass<IconKind>,
  syntax: com.squareup.wire.Syntax,
  defaultValue: IconKind?
) : com.squareup.wire.EnumAdapter<IconKind>(kotlinClass, syntax, defaultValue) {
  /**
   * Returns the companion's result unchanged.
   */
  override fun fromValue(`value`: Int): IconKind? = PBCallelorIconCompanion.fromValue(value)
}
