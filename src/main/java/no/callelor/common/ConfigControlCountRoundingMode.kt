/*
 * A proto3 enum choosing floor or round for control counts, with UNSPECIFIED as wire value 0 and
 * as the adapter's default.
 */
package no.callelor.common

import com.squareup.wire.ProtoAdapter
import com.squareup.wire.Syntax
import com.squareup.wire.WireEnum

enum class ConfigControlCountRoundingMode(override val value: Int) : WireEnum {
  CONFIG_CONTROL_COUNT_ROUNDING_MODE_UNSPECIFIED(0),
  CONFIG_CONTROL_COUNT_ROUNDING_MODE_FLOOR(1),
  CONFIG_CONTROL_COUNT_ROUNDING_MODE_ROUND(2);

  companion object {
    @JvmField
    val ADAPTER: ProtoAdapter<ConfigControlCountRoundingMode> = ConfigControlCountRoundingModeAdapter(ConfigControlCountRoundingMode::class, Syntax.PROTO_3, CONFIG_CONTROL_COUNT_ROUNDING_MODE_UNSPECIFIED)

    /**
     * The package-level fromValue is named in full, because an unqualified call here would resolve
     * to this member itself and recurse.
     */
    @JvmStatic
    fun fromValue(value: Int): ConfigControlCountRoundingMode? = no.callelor.common.fromValue(value)
  }
}
