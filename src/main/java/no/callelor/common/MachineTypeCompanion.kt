/*
 * Maps machine kinds to the wire numbers 0, 1 and 2. The companion's ADAPTER takes
 * MACHINE_HARVESTER as its default, so message adapters skip writing that constant.
 */
package no.callelor.common

import com.squareup.wire.Syntax as ag
import com.squareup.wire.WireEnum as ai
import com.squareup.wire.EnumAdapter as e

enum class MachineType(
  override val value: Int
) : ai {
  /**
   * Changing a number changes what already encoded messages decode to.
   */
  MACHINE_HARVESTER(0),
  MACHINE_FORWARDER(1),
  MACHINE_UNKNOWN(2),
  ;

  companion object {
    @JvmField
    val ADAPTER: e<MachineType> = MachineTypeAdapter(MachineType::class, ag.PROTO_3,
        MACHINE_HARVESTER)

    /**
     * Returns null for any number other than 0, 1 or 2, for example 3 or -1.
     */
    @JvmStatic
    fun fromValue(value: Int): MachineType? = when (value) {
      0 -> MACHINE_HARVESTER
      1 -> MACHINE_FORWARDER
      2 -> MACHINE_UNKNOWN
      else -> null
    }
  }
}
