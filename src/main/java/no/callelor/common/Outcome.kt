/*
 * A proto3 Wire enum of device-login poll outcomes, keyed by wire number; the adapter's default is
 * OUTCOME_UNSPECIFIED (0), and fromValue leaves the lookup to PollOutcomeCompanion.
 */
package no.callelor.common

import com.squareup.wire.ProtoAdapter
import com.squareup.wire.Syntax
import com.squareup.wire.WireEnum

enum class Outcome(override val value: Int) : WireEnum {
  OUTCOME_UNSPECIFIED(0),
  PENDING(1),
  SLOW_DOWN(2),
  APPROVED(3),
  DENIED(4),
  EXPIRED(5);

  companion object {
    @JvmField
    val ADAPTER: ProtoAdapter<Outcome> = PollOutcomeAdapter(Outcome::class, Syntax.PROTO_3, OUTCOME_UNSPECIFIED)

    @JvmStatic
    fun fromValue(value: Int): Outcome? = PollOutcomeCompanion.fromValue(value)
  }
}
