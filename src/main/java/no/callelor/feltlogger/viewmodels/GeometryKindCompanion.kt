/*
 * Maps the wire numbers 0, 1 and 2 to GeometryKind constants; any other number gives null.
 */
package no.callelor.feltlogger.viewmodels

object GeometryKindCompanion {
  @JvmStatic
  fun fromValue(value: Int): GeometryKind? = when (value) {
    0 -> GeometryKind.NONE
    1 -> GeometryKind.AREA_DAA
    2 -> GeometryKind.LENGTH_METERS
    else -> null
  }
}
