package no.callelor.common.view

import no.callelor.common.view.FontWeight.*

/**
 * Maps encoded values to font weights; unknown values give null.
 */
object PBFontWeightCompanion {
  @JvmStatic
  fun fromValue(`value`: Int): FontWeight? = when (value) {
    // Zero is the normal weight, so an unset field decodes as normal.
    0 -> PB_FONT_WEIGHT_NORMAL
    1 -> PB_FONT_WEIGHT_SOFT
    2 -> PB_FONT_WEIGHT_BOLD
    else -> null
  }
}
