package no.callelor.common.view

import kotlin.reflect.KClass

/**
 * Adapter for encoding and decoding [IconKind] values.
 */
class PBCallelorIconAdapter internal constructor(
  kotlinClass: KClass<IconKind>,
  syntax: com.c.a.ag,
  defaultValue: IconKind?
) : com.c.a.e<IconKind>(kotlinClass, syntax, defaultValue) {
  /**
   * Any number outside 0 to 66 gives null.
   */
  override fun a(`value`: Int): IconKind? = PBCallelorIconCompanion.fromValue(value)
}
