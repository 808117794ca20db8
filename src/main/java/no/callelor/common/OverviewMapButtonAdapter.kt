/*
 * Enum adapter for OverviewMapButtonType that maps wire integers through
 * OverviewMapButtonCompanion, which returns null for anything but 0, 1 or 2.
 */
package no.callelor.common

import com.squareup.wire.EnumAdapter
import com.squareup.wire.Syntax
import kotlin.reflect.KClass

internal class OverviewMapButtonAdapter(
        kc: KClass<OverviewMapButtonType>,
        syntax: Syntax,
        defaultValue: OverviewMapButtonType
) : EnumAdapter<OverviewMapButtonType>(kc, syntax, defaultValue) {
  override fun fromValue(value: Int) = OverviewMapButtonCompanion.fromValue(value)
}
