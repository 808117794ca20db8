/*
 * Wire enum adapter for ForwardedLoadPeriod; number-to-constant lookup goes to
 * ForwardedLoadPeriodCompanion.fromValue, and the given default passes straight to the base.
 */
package no.callelor.feltlogger.viewmodels


import no.callelor.common.*
import com.squareup.wire.Syntax as ag
import com.squareup.wire.EnumAdapter as e
import kotlin.reflect.KClass

public class ForwardedLoadPeriodAdapter(
  kotlinClass: KClass<ForwardedLoadPeriod>,
  syntax: ag,
  defaultValue: ForwardedLoadPeriod?
) : e<ForwardedLoadPeriod>(kotlinClass, syntax, defaultValue) {
  public override fun fromValue(`value`: Int): ForwardedLoadPeriod? =
      ForwardedLoadPeriodCompanion.fromValue(value)
}
