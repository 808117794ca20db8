/*
 * Wire enum of forwarded-load periods, also reachable through volume history aliases that return
 * the same constants.
 */
package no.callelor.feltlogger.viewmodels

import com.squareup.wire.Syntax
import com.squareup.wire.WireEnum

enum class ForwardedLoadPeriod(override val value: Int) : WireEnum {
  FORWARDED_LOAD_PERIOD_THIS_WEEK(0),
  FORWARDED_LOAD_PERIOD_LAST_WEEK(1),
  FORWARDED_LOAD_PERIOD_TWO_WEEKS_AGO(2),
  FORWARDED_LOAD_PERIOD_EARLIER(3),
  ;

  companion object {
    /**
     * THIS_WEEK, value 0, is the adapter's identity, the proto3 default that a missing field
     * decodes to.
     */
    @JvmField val ADAPTER = ForwardedLoadPeriodAdapter(ForwardedLoadPeriod::class, Syntax.PROTO_3, FORWARDED_LOAD_PERIOD_THIS_WEEK)
    @JvmStatic fun fromValue(value: Int): ForwardedLoadPeriod? = ForwardedLoadPeriodCompanion.fromValue(value)
    // The volume history's names for the same periods.
    val VOLUME_HISTORY_PERIOD_THIS_WEEK get() = FORWARDED_LOAD_PERIOD_THIS_WEEK
    /**
     * These getters return the same instances, so == finds them equal to the FORWARDED_LOAD
     * constants.
     */
    val VOLUME_HISTORY_PERIOD_LAST_WEEK get() = FORWARDED_LOAD_PERIOD_LAST_WEEK
    val VOLUME_HISTORY_PERIOD_TWO_WEEKS_AGO get() = FORWARDED_LOAD_PERIOD_TWO_WEEKS_AGO
    val VOLUME_HISTORY_PERIOD_EARLIER get() = FORWARDED_LOAD_PERIOD_EARLIER
  }
}
