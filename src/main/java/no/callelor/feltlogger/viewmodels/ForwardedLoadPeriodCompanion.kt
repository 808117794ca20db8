/*
 * Turns a wire number into a ForwardedLoadPeriod.
 */
package no.callelor.feltlogger.viewmodels

public object ForwardedLoadPeriodCompanion {
  @JvmStatic
  public fun fromValue(`value`: Int): ForwardedLoadPeriod? = when (value) {
    0 -> ForwardedLoadPeriod.FORWARDED_LOAD_PERIOD_THIS_WEEK
    1 -> ForwardedLoadPeriod.FORWARDED_LOAD_PERIOD_LAST_WEEK
    2 -> ForwardedLoadPeriod.FORWARDED_LOAD_PERIOD_TWO_WEEKS_AGO
    3 -> ForwardedLoadPeriod.FORWARDED_LOAD_PERIOD_EARLIER
    else -> null
  }
}
