/*
 * Maps the numbers 0 to 3 to GeometryType constants; any other number gives null.
 */
package no.callelor.common

object GeometryTypeCompanion {
  @JvmStatic
  fun fromValue(`value`: Int): GeometryType? = when (value) {
    0 -> GeometryType.UNKNOWN
    1 -> GeometryType.POINT
    2 -> GeometryType.POLYLINE
    3 -> GeometryType.POLYGON
    else -> null
  }
}
