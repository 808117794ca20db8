package no.callelor.common

import com.b.a.ag
import com.b.a.e
import kotlin.reflect.KClass

class MachineTypeAdapter internal constructor(
  type: KClass<MachineType>,
  syntax: ag,
  defaultValue: MachineType
) : e<MachineType>(type, syntax, defaultValue) {
  /**
   * Lookup goes through fromValue, so both share one value table.
   */
  override fun a(value: Int): MachineType? = MachineType.fromValue(value)

}
