/*
 * Holds one immutable proto3 PBGeoJpg record: pixel increments, top-left and bottom-right corner
 * coordinates, a lat/lon pair, raw bytes, a comment, string tags and an id. Instances are made
 * only through the constructor, either by callers or by PBGeoJpgAdapter.decode, because newBuilder
 * throws. equals, hashCode and toString each walk every field together with unknownFields. The
 * companion ADAPTER ties the class to its codec.
 */
package no.callelor.common

import com.squareup.wire.FieldEncoding
import com.squareup.wire.Message
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.Syntax
import com.squareup.wire.internal.immutableCopyOf
import com.squareup.wire.internal.sanitize
import okio.ByteString

class PBGeoJpg(
  x_pixel_increment: Double = 0.0,
  y_pixel_increment: Double = 0.0,
  XTopLeft: Double = 0.0,
  YTopLeft: Double = 0.0,
  common_bytes: ByteString = ByteString.EMPTY,
  comment: String = "",
  lat: Double = 0.0,
  lon: Double = 0.0,
  XBottomRight: Double = 0.0,
  YBottomRight: Double = 0.0,
  Tags: kotlin.collections.List<String> = emptyList(),
  id: String = "",
  unknownFields: ByteString = ByteString.EMPTY
) : Message<PBGeoJpg, Nothing>(ADAPTER, unknownFields) {
  /**
   * The snake-case constructor parameters x_pixel_increment and y_pixel_increment are exposed
   * under camel-case names; every other field keeps its parameter name.
   */
  val xPixelIncrement: Double = x_pixel_increment

  val yPixelIncrement: Double = y_pixel_increment

  val XTopLeft: Double = XTopLeft

  val YTopLeft: Double = YTopLeft

  val common_bytes: ByteString = common_bytes

  val comment: String = comment

  val lat: Double = lat

  val lon: Double = lon

  val XBottomRight: Double = XBottomRight

  val YBottomRight: Double = YBottomRight

  /**
   * Tags passes through immutableCopyOf along with its field name; decode hands its own mutable
   * list in here.
   */
  val Tags: kotlin.collections.List<String> = immutableCopyOf("Tags", Tags)

  val id: String = id

  // This message type has no builder.
  override fun newBuilder(): Nothing = throw AssertionError()

  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is PBGeoJpg) return false
    if (unknownFields != other.unknownFields) return false
    // Kotlin != on a Double compares numerically. As a result, 0.0 and -0.0 match, and a NaN field
    // makes the message unequal to every other instance; only the identity check above returns
    // true in that case.
    if (xPixelIncrement != other.xPixelIncrement) return false
    if (yPixelIncrement != other.yPixelIncrement) return false
    if (XTopLeft != other.XTopLeft) return false
    if (YTopLeft != other.YTopLeft) return false
    if (common_bytes != other.common_bytes) return false
    if (comment != other.comment) return false
    if (lat != other.lat) return false
    if (lon != other.lon) return false
    if (XBottomRight != other.XBottomRight) return false
    if (YBottomRight != other.YBottomRight) return false
    if (Tags != other.Tags) return false
    if (id != other.id) return false
    return true
  }

  override fun hashCode(): Int {
    // super.hashCode caches the result, with 0 meaning "not yet computed", so a hash that really
    // comes out as 0 is recomputed on every call. The cache stays valid because every field is a
    // val.
    var result = super.hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + xPixelIncrement.hashCode()
      result = result * 37 + yPixelIncrement.hashCode()
      result = result * 37 + XTopLeft.hashCode()
      result = result * 37 + YTopLeft.hashCode()
      result = result * 37 + common_bytes.hashCode()
      result = result * 37 + comment.hashCode()
      result = result * 37 + lat.hashCode()
      result = result * 37 + lon.hashCode()
      result = result * 37 + XBottomRight.hashCode()
      result = result * 37 + YBottomRight.hashCode()
      result = result * 37 + Tags.hashCode()
      result = result * 37 + id.hashCode()
      super.hashCode = result
    }
    return result
  }

  override fun toString(): String {
    val result = mutableListOf<String>()
    result += """xPixelIncrement=$xPixelIncrement"""
    result += """yPixelIncrement=$yPixelIncrement"""
    result += """XTopLeft=$XTopLeft"""
    result += """YTopLeft=$YTopLeft"""
    result += """common_bytes=$common_bytes"""
    result += """comment=${sanitize(comment)}"""
    result += """lat=$lat"""
    result += """lon=$lon"""
    result += """XBottomRight=$XBottomRight"""
    result += """YBottomRight=$YBottomRight"""
    // Tags is left out of the text when it is empty, while every other field always prints; string
    // values go through sanitize.
    if (Tags.isNotEmpty()) result += """Tags=${sanitize(Tags)}"""
    result += """id=${sanitize(id)}"""
    return result.joinToString(prefix = "PBGeoJpg{", separator = ", ", postfix = "}")
  }

  companion object {
    private const val serialVersionUID: Long = 0L

    /**
     * The Message superclass constructor uses this adapter, and it also serves for encoding and
     * decoding. LENGTH_DELIMITED makes PBGeoJpg a length-prefixed record when it is nested in
     * another message.
     */
    @JvmField
    val ADAPTER: ProtoAdapter<PBGeoJpg> = PBGeoJpgAdapter(
      fieldEncoding = FieldEncoding.LENGTH_DELIMITED,
      type = PBGeoJpg::class,
      syntax = Syntax.PROTO_3
    )
  }
}
