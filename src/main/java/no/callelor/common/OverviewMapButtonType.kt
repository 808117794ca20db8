/*
 * A proto3 Wire enum that IdentifyOverviewMapButton carries as its mode, keyed by wire number; the
 * adapter's default is OVERVIEW_MAP_BUTTON_UNKNOWN (0), and fromValue leaves the lookup to
 * OverviewMapButtonCompanion.
 */
package no.callelor.common

import com.squareup.wire.ProtoAdapter
import com.squareup.wire.Syntax
import com.squareup.wire.WireEnum

enum class OverviewMapButtonType(override val value: Int) : WireEnum {
  OVERVIEW_MAP_BUTTON_UNKNOWN(0),
  OVERVIEW_MAP_BUTTON_ACTIVATE_AND_OPEN(1),
  OVERVIEW_MAP_BUTTON_OPEN(2);

  companion object {
    @JvmField
    val ADAPTER: ProtoAdapter<OverviewMapButtonType> = OverviewMapButtonAdapter(OverviewMapButtonType::class, Syntax.PROTO_3, OVERVIEW_MAP_BUTTON_UNKNOWN)

    @JvmStatic
    fun fromValue(value: Int): OverviewMapButtonType? = OverviewMapButtonCompanion.fromValue(value)
  }
}
