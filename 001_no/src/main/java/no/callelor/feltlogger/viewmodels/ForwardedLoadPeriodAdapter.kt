package no.callelor.feltlogger.viewmodels

import com.c.a.ag
import com.c.a.e
import kotlin.reflect.KClass

public class ForwardedLoadPeriodAdapter(
  kotlinClass: KClass<ForwardedLoadPeriod>,
  syntax: ag,
  defaultValue: ForwardedLoadPeriod?
) : e<ForwardedLoadPeriod>(kotlinClass, syntax, defaultValue) {
  /**
   * Delegates to the companion, so any number outside 0 to 3 yields null.
   */
  public override fun a(`value`: Int): ForwardedLoadPeriod? =
      ForwardedLoadPeriodCompanion.fromValue(value)
}
