package no.callelor.common

import com.b.a.ag
import kotlin.reflect.KClass

class GeometryTypeAdapter internal constructor(
  type: KClass<GeometryType>,
  syntax: ag,
  defaultValue: GeometryType?
) : com.b.a.e<GeometryType>(type, syntax, defaultValue) {
  /**
   * Delegates to fromValue, so an unlisted number comes back as null.
   */
  override fun a(`value`: Int): GeometryType? = GeometryTypeCompanion.fromValue(value)
}
