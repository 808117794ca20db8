/*
 * Adapts Outcome for the wire by passing each integer to PollOutcomeCompanion.fromValue, which
 * yields null for unknown numbers.
 */
package no.callelor.common

import kotlin.reflect.KClass

class PollOutcomeAdapter internal constructor(kc: KClass<Outcome>, syntax: com.squareup.wire.Syntax, defaultValue: Outcome)
  : com.squareup.wire.EnumAdapter<Outcome>(kc, syntax, defaultValue) {
  public override fun fromValue(value: Int): Outcome? = PollOutcomeCompanion.fromValue(value)
}
