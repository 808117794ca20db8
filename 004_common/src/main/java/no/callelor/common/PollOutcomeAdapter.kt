package no.callelor.common

import kotlin.reflect.KClass

class PollOutcomeAdapter internal constructor(kc: KClass<Outcome>, syntax: com.c.a.ag, defaultValue: Outcome)
  : com.c.a.e<Outcome>(kc, syntax, defaultValue) {
  /**
   * Maps wire numbers through fromValue. A number it does not know gives null.
   */
  public override fun a(value: Int): Outcome? = PollOutcomeCompanion.fromValue(value)
}
