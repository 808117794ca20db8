/*
 * Defines a proto3 message for a named pickup point, with a geo location id and a coordinate pair.
 * Its companion ProtoAdapter maps name and geoLocationId to tags 1 and 2, and lat and lon to tags
 * 7 and 8. Each field is written only when it differs from its default, and encodedSize checks the
 * same conditions as both encode overloads. decode starts every field at its default, so fields
 * missing from the input come back as "" or 0.0.
 */
package no.callelor.common

class PickupLocation(
  val name: String = "",

  val geoLocationId: String = "",

  val lat: Double = 0.0,

  val lon: Double = 0.0,
  unknownFields: okio.ByteString = okio.ByteString.EMPTY
) : com.squareup.wire.Message<PickupLocation, Nothing>(ADAPTER, unknownFields) {
  companion object {
    @JvmField
    val ADAPTER: com.squareup.wire.ProtoAdapter<PickupLocation> = object : com.squareup.wire.ProtoAdapter<PickupLocation>(
      com.squareup.wire.FieldEncoding.LENGTH_DELIMITED,
      PickupLocation::class,
      "type.googleapis.com/common.PBPickupLocation",
      com.squareup.wire.Syntax.PROTO_3,
      null,
      "db.proto"
    ) {
      // Returns the value unchanged, so none of the fields is hidden in a redacted copy.
      override fun redact(value: PickupLocation): PickupLocation = value

      // Encoded size, unknown fields included
      override fun encodedSize(value: PickupLocation): Int {
        var size = value.a().e()
        if (value.name != "") size += l_3.a(1, value.name)
        if (value.geoLocationId != "") size += l_3.a(2, value.geoLocationId)
        // The check uses equals rather than ==, so -0.0 counts as different from 0.0 and is still
        // written. A latitude of exactly 0.0 adds nothing to the size.
        if (!value.lat.equals(0.0)) size += j_2.a(7, value.lat)
        if (!value.lon.equals(0.0)) size += j_2.a(8, value.lon)
        return size
      }

      // Writes fields in tag order, then the unknown fields
      override fun encode(writer: com.squareup.wire.ProtoWriter, value: PickupLocation) {
        if (value.name != "") l_3.a(writer, 1, value.name)
        if (value.geoLocationId != "") l_3.a(writer, 2, value.geoLocationId)
        if (!value.lat.equals(0.0)) j_2.a(writer, 7, value.lat)
        if (!value.lon.equals(0.0)) j_2.a(writer, 8, value.lon)
        writer.a(value.a())
      }

      // Reverse writer: unknown fields first, then fields from the last tag down
      override fun encode(writer: com.squareup.wire.ReverseProtoWriter, value: PickupLocation) {
        // Because the reverse writer prepends, the fields go from tag 8 down to tag 1, and the
        // final bytes come out in ascending tag order.
        writer.a(value.a())
        if (!value.lon.equals(0.0)) j_2.a(writer, 8, value.lon)
        if (!value.lat.equals(0.0)) j_2.a(writer, 7, value.lat)
        if (value.geoLocationId != "") l_3.a(writer, 2, value.geoLocationId)
        if (value.name != "") l_3.a(writer, 1, value.name)
      }

      // Reads tags until the end of the message
      override fun decode(reader: com.squareup.wire.ProtoReader): PickupLocation {
        var name: String = ""
        var geoLocationId: String = ""
        var lat: Double = 0.0
        var lon: Double = 0.0
        val token = reader.a()
        reader@ while (true) {
          // Tag -1 ends the loop. A tag seen more than once replaces the earlier value, and any
          // tag other than 1, 2, 7 or 8 goes to reader.a(tag).
          val tag = reader.b()
          when (tag) {
            -1 -> break@reader
            1 -> name = l_3.a(reader)
            2 -> geoLocationId = l_3.a(reader)
            7 -> lat = j_2.a(reader).toDouble()
            8 -> lon = j_2.a(reader).toDouble()
            else -> reader.a(tag)
          }
        }
        return PickupLocation(
          name = name,
          geoLocationId = geoLocationId,
          lat = lat,
          lon = lon,
          unknownFields = reader.a(token)
        )
      }
    }

    private const val serialVersionUID: Long = 0L
  }

  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is PickupLocation) return false
    if (a() != other.a()) return false
    if (name != other.name) return false
    if (geoLocationId != other.geoLocationId) return false
    // Here lat and lon are compared with != on Double values. This differs from the equals check
    // that decides whether the adapter writes them.
    if (lat != other.lat) return false
    if (lon != other.lon) return false
    return true
  }

  override fun hashCode(): Int {
    var result = super.hashCode
    if (result == 0) {
      result = a().hashCode()
      result = result * 37 + name.hashCode()
      result = result * 37 + geoLocationId.hashCode()
      // Each field is folded in with a multiplier of 37. For example, a running result r becomes
      // r*37 + lat.hashCode(), so the order of the fields changes the result.
      result = result * 37 + lat.hashCode()
      result = result * 37 + lon.hashCode()
      super.hashCode = result
    }
    return result
  }

  override fun toString(): String {
    val elements = mutableListOf<String>()
    elements += """Name=${com.squareup.wire.internal.sanitize(name)}"""
    elements += """GeoLocationId=${com.squareup.wire.internal.sanitize(geoLocationId)}"""
    // Lat and Lon are always printed, even at 0.0, while the two string fields pass through
    // sanitize first.
    elements += """Lat=$lat"""
    elements += """Lon=$lon"""
    return elements.joinToString(prefix = "PBPickupLocation{", separator = ", ", postfix = "}")
  }

  override fun newBuilder(): Nothing = throw UnsupportedOperationException("messages have no builders")
}
