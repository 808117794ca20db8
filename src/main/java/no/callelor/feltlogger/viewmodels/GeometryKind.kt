/*
 * Wire enum with three values; NONE, value 0, is the adapter's identity, the default when the
 * field is absent.
 */
package no.callelor.feltlogger.viewmodels

import com.squareup.wire.Syntax
import com.squareup.wire.WireEnum

enum class GeometryKind(override val value: Int) : WireEnum {
  NONE(0),
  AREA_DAA(1),
  LENGTH_METERS(2),
  ;

  companion object {
    @JvmField val ADAPTER = GeometryKindAdapter(GeometryKind::class, Syntax.PROTO_3, NONE)
    @JvmStatic fun fromValue(value: Int): GeometryKind? = GeometryKindCompanion.fromValue(value)
  }
}
