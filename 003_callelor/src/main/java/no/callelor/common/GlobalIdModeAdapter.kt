package no.callelor.common

import com.b.a.ag
import kotlin.reflect.KClass

public class GlobalIdModeAdapter(
  kotlinClass: KClass<GlobalIdMode>,
  syntax: ag,
  defaultValue: GlobalIdMode
) : com.b.a.e<GlobalIdMode>(kotlinClass, syntax, defaultValue) {
  /**
   * Delegates so the number table lives in one place.
   */
  public override fun a(`value`: Int): GlobalIdMode? = GlobalIdModeCompanion.fromValue(value)
}
