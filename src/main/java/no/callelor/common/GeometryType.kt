/*
 * A proto3 Wire enum of geometry kinds, each constant carrying its wire number; the adapter's
 * default is UNKNOWN (0), and fromValue leaves the lookup to GeometryTypeCompanion.
 */
package no.callelor.common

import com.squareup.wire.ProtoAdapter
import com.squareup.wire.Syntax
import com.squareup.wire.WireEnum

enum class GeometryType(override val value: Int) : WireEnum {
  UNKNOWN(0),
  POINT(1),
  POLYLINE(2),
  POLYGON(3);

  companion object {
    @JvmField
    val ADAPTER: ProtoAdapter<GeometryType> = GeometryTypeAdapter(GeometryType::class, Syntax.PROTO_3, UNKNOWN)

    @JvmStatic
    fun fromValue(value: Int): GeometryType? = GeometryTypeCompanion.fromValue(value)
  }
}
