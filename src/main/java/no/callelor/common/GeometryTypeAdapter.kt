/*
 * Lets Wire turn GeometryType numbers into constants by delegating to GeometryTypeCompanion, which
 * yields null for unlisted numbers.
 */
package no.callelor.common

import com.squareup.wire.Syntax as ag
import kotlin.reflect.KClass

class GeometryTypeAdapter internal constructor(
  type: KClass<GeometryType>,
  syntax: ag,
  defaultValue: GeometryType?
) : com.squareup.wire.EnumAdapter<GeometryType>(type, syntax, defaultValue) {
  override fun fromValue(`value`: Int): GeometryType? = GeometryTypeCompanion.fromValue(value)
}
