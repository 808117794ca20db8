/*
 * Maps MachineType numbers to constants through MachineType.fromValue. A null result makes Wire's
 * EnumAdapter raise EnumConstantNotFoundException.
 */
package no.callelor.common

import com.squareup.wire.Syntax as ag
import com.squareup.wire.EnumAdapter as e
import kotlin.reflect.KClass

class MachineTypeAdapter internal constructor(
  type: KClass<MachineType>,
  syntax: ag,
  defaultValue: MachineType
) : e<MachineType>(type, syntax, defaultValue) {
  override fun fromValue(value: Int): MachineType? = MachineType.fromValue(value)

}
