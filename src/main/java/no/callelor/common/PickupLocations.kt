/*
 * Defines a proto3 message that wraps a list of PickupLocation entries on tag 1. Its ProtoAdapter
 * encodes the list through PickupLocation.ADAPTER.h() and decodes it one entry per tag-1 record,
 * using PickupLocation.ADAPTER. Equality and hashing depend on the list's contents and order.
 */
package no.callelor.common

class PickupLocations(
  pickupLocations: List<PickupLocation> = emptyList(),
  unknownFields: okio.ByteString = okio.ByteString.EMPTY
) : com.squareup.wire.Message<PickupLocations, Nothing>(ADAPTER, unknownFields) {
  /**
   * The property holds whatever immutableCopyOf returns for the constructor argument. Every other
   * member reads this property, not the raw argument.
   */
  val pickupLocations: List<PickupLocation> =
      com.squareup.wire.internal.immutableCopyOf("pickupLocations", pickupLocations)

  companion object {
    @JvmField
    val ADAPTER: com.squareup.wire.ProtoAdapter<PickupLocations> = object : com.squareup.wire.ProtoAdapter<PickupLocations>(
      com.squareup.wire.FieldEncoding.LENGTH_DELIMITED,
      PickupLocations::class,
      "type.googleapis.com/common.PBPickupLocations",
      com.squareup.wire.Syntax.PROTO_3,
      null,
      "db.proto"
    ) {
      override fun redact(value: PickupLocations): PickupLocations = value

      // Encoded size, unknown fields included
      override fun encodedSize(value: PickupLocations): Int {
        var size = value.a().e()
        // The whole list is sized under tag 1 in a single call, with no per-element check, unlike
        // the scalar fields in the other messages.
        size += PickupLocation.ADAPTER.h().a(1, value.pickupLocations)
        return size
      }

      // Writes the repeated field, then the unknown fields
      override fun encode(writer: com.squareup.wire.ProtoWriter, value: PickupLocations) {
        PickupLocation.ADAPTER.h().a(writer, 1, value.pickupLocations)
        writer.a(value.a())
      }

      // Reverse writer: unknown fields first, then the repeated field
      override fun encode(writer: com.squareup.wire.ReverseProtoWriter, value: PickupLocations) {
        writer.a(value.a())
        // This runs after the unknown-field write, matching the prepending order used by the
        // reverse writer.
        PickupLocation.ADAPTER.h().a(writer, 1, value.pickupLocations)
      }

      // Reads tags until the end of the message
      override fun decode(reader: com.squareup.wire.ProtoReader): PickupLocations {
        // The list starts out empty, so an input with no tag-1 records decodes to a message with
        // no pickup locations.
        val pickupLocations = mutableListOf<PickupLocation>()
        val token = reader.a()
        reader@ while (true) {
          val tag = reader.b()
          when (tag) {
            -1 -> break@reader
            // Each tag-1 record decodes one PickupLocation and appends it. For example, three such
            // records give a three-element list, in the order they appear on the wire.
            1 -> pickupLocations.add(PickupLocation.ADAPTER.a(reader))
            else -> reader.a(tag)
          }
        }
        return PickupLocations(
          pickupLocations = pickupLocations,
          unknownFields = reader.a(token)
        )
      }
    }

    private const val serialVersionUID: Long = 0L
  }

  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is PickupLocations) return false
    if (a() != other.a()) return false
    // List equality checks both the order and each PickupLocation's equals, so the same entries in
    // a different order make the messages unequal.
    if (pickupLocations != other.pickupLocations) return false
    return true
  }

  override fun hashCode(): Int {
    var result = super.hashCode
    if (result == 0) {
      result = a().hashCode()
      // The list's hash depends on element order, just like equals, so equal messages hash the
      // same.
      result = result * 37 + pickupLocations.hashCode()
      super.hashCode = result
    }
    return result
  }

  override fun toString(): String {
    val elements = mutableListOf<String>()
    // An empty list is left out, so a message with no entries prints as PBPickupLocations{}.
    if (!pickupLocations.isEmpty()) elements += """pickupLocations=$pickupLocations"""
    return elements.joinToString(prefix = "PBPickupLocations{", separator = ", ", postfix = "}")
  }

  override fun newBuilder(): Nothing = throw UnsupportedOperationException("messages have no builders")
}
