/*
 * Lets Wire decode the integer of a CollectionType enum by handing the number to
 * CollectionTypeCompanion.fromValue, so numbers it does not list come back as null.
 */
package no.callelor.common

import com.squareup.wire.EnumAdapter
import com.squareup.wire.Syntax
import kotlin.reflect.KClass

class CollectionTypeAdapter(
  type: KClass<CollectionType>,
  syntax: Syntax,
  defaultValue: CollectionType?
) : EnumAdapter<CollectionType>(type, syntax, defaultValue) {
  override fun fromValue(value: Int): CollectionType? = CollectionTypeCompanion.fromValue(value)
}
