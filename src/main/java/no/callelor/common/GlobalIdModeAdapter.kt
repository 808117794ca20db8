/*
 * Maps wire integers to GlobalIdMode for Wire's EnumAdapter by deferring to GlobalIdModeCompanion,
 * which gives null for numbers with no match.
 */
package no.callelor.common

import com.squareup.wire.Syntax as ag
import kotlin.reflect.KClass

public class GlobalIdModeAdapter(
  kotlinClass: KClass<GlobalIdMode>,
  syntax: ag,
  defaultValue: GlobalIdMode
) : com.squareup.wire.EnumAdapter<GlobalIdMode>(kotlinClass, syntax, defaultValue) {
  public override fun fromValue(`value`: Int): GlobalIdMode? = GlobalIdModeCompanion.fromValue(value)
}
