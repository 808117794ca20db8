/*
 * Maps the wire numbers 0 and 1 to their CollectionType constants, and any other integer to null.
 */
package no.callelor.common

import kotlin.jvm.JvmStatic

object CollectionTypeCompanion {
  @JvmStatic
  fun fromValue(value: Int): CollectionType? = when (value) {
    0 -> CollectionType.SPECIFIC_COLLECTION
    1 -> CollectionType.ALL_POLYGON_COLLECTIONS
    else -> null
  }
}
