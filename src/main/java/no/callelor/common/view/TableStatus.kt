/*
 * Table status levels, each tied to its protobuf wire number; the companion gives the Wire adapter
 * and a lookup by number.
 */
package no.callelor.common.view

import com.squareup.wire.Syntax
import com.squareup.wire.WireEnum

enum class TableStatus(override val value: Int) : WireEnum {
  PB_STATUS_NEUTRAL(0),
  PB_STATUS_INFO(1),
  PB_STATUS_SUCCESS(2),
  PB_STATUS_CAUTION(3),
  PB_STATUS_DANGER(4),
  ;

  companion object {
    /**
     * PB_STATUS_NEUTRAL is the adapter's default because it holds wire value 0.
     */
    @JvmField val ADAPTER = StatusAdapter(TableStatus::class, Syntax.PROTO_3, PB_STATUS_NEUTRAL)
    @JvmStatic fun fromValue(value: Int): TableStatus? = StatusCompanion.fromValue(value)
  }
}
