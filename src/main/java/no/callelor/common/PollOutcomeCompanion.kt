/*
 * Maps wire integers 0 through 5 to Outcome constants and returns null for any other number, and
 * the private constructor leaves only the static lookup.
 */
package no.callelor.common

import kotlin.jvm.JvmStatic

class PollOutcomeCompanion private constructor() {
  companion object {
    @JvmStatic
    fun fromValue(value: Int): Outcome? = when (value) {
      0 -> Outcome.OUTCOME_UNSPECIFIED
      1 -> Outcome.PENDING
      2 -> Outcome.SLOW_DOWN
      3 -> Outcome.APPROVED
      4 -> Outcome.DENIED
      5 -> Outcome.EXPIRED
      else -> null
    }
  }
}
