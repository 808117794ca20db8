package no.callelor.common.view

import kotlin.reflect.KClass

/**
 * Adapter for encoding and decoding [FontWeight] values.
 */
class PBFontWeightAdapter internal constructor(
  kotlinClass: KClass<FontWeight>,
  syntax: com.c.a.ag,
  defaultValue: FontWeight?
) : com.c.a.e<FontWeight>(kotlinClass, syntax, defaultValue) {
  /**
   * Any number other than 0, 1 or 2 gives null.
   */
  override fun a(`value`: Int): FontWeight? = PBFontWeightCompanion.fromValue(value)
}
