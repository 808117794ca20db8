/*
 * Maps each proto3 pie colour to its wire number; the adapter uses PRIMARY (0) as the default for
 * an absent field.
 */
package no.callelor.common.view

import com.squareup.wire.Syntax
import com.squareup.wire.WireEnum

enum class PieColor(override val value: Int) : WireEnum {
  PB_PIE_COLOR_PRIMARY(0),
  PB_PIE_COLOR_CAUTION(1),
  PB_PIE_COLOR_SUCCESS(2),
  ;

  companion object {
    @JvmField val ADAPTER = PieColorAdapter(PieColor::class, Syntax.PROTO_3, PB_PIE_COLOR_PRIMARY)
    @JvmStatic fun fromValue(value: Int): PieColor? = PieColorCompanion.fromValue(value)
  }
}
