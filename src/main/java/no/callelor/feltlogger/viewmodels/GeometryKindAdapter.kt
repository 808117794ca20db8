/*
 * Enum adapter for GeometryKind that resolves wire numbers through
 * GeometryKindCompanion.fromValue, which gives null for numbers it does not know.
 */
package no.callelor.feltlogger.viewmodels

import com.squareup.wire.EnumAdapter
import com.squareup.wire.Syntax
import kotlin.reflect.KClass

class GeometryKindAdapter(
  type: KClass<GeometryKind>,
  syntax: Syntax,
  default: GeometryKind?
) : EnumAdapter<GeometryKind>(type, syntax, default) {
  public override fun fromValue(value: Int): GeometryKind? = GeometryKindCompanion.fromValue(value)
}
