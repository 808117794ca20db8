/*
 * Maps each proto3 font weight to its wire number; the adapter uses NORMAL (0) as the default for
 * an absent field.
 */
package no.callelor.common.view

import com.squareup.wire.Syntax
import com.squareup.wire.WireEnum

enum class FontWeight(override val value: Int) : WireEnum {
  PB_FONT_WEIGHT_NORMAL(0),
  PB_FONT_WEIGHT_SOFT(1),
  PB_FONT_WEIGHT_BOLD(2),
  ;

  companion object {
    @JvmField val ADAPTER = PBFontWeightAdapter(FontWeight::class, Syntax.PROTO_3, PB_FONT_WEIGHT_NORMAL)
    @JvmStatic fun fromValue(value: Int): FontWeight? = PBFontWeightCompanion.fromValue(value)
  }
}
