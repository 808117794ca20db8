/*
 * Holds a list of layer names and converts it to and from protobuf bytes through the ADAPTER in
 * the companion object, which the constructor also hands to the Wire Message base class. decode
 * builds a new instance from a ProtoReader, while encodedSize and both encode methods handle the
 * list under tag 1. equals, hashCode and toString give value behaviour over the list and the a()
 * result, and since newBuilder throws, instances come only from the constructor.
 */
package no.callelor.common

/**
 *
 * @property excludedLayers  exclude layers from check
 */
class ConfigEnvironmentCheck(
    excludedLayers: List<String> = emptyList(),
    unknownFields: okio.ByteString = okio.ByteString.EMPTY
) : com.squareup.wire.Message<ConfigEnvironmentCheck, Nothing>(ADAPTER, unknownFields) {
    val excludedLayers: List<String> = com.squareup.wire.internal.immutableCopyOf("excludedLayers", excludedLayers)

    /**
     * Two messages are equal only when their a() results match and their lists hold equal names in
     * the same order, because List equality depends on order.
     */
    override operator fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is ConfigEnvironmentCheck) return false
        if (this.a() != other.a()) return false
        if (excludedLayers != other.excludedLayers) return false
        return true
    }

    override fun hashCode(): Int {
        // super.hashCode caches the result, with 0 meaning not yet computed, so a result that is
        // itself 0 is worked out again on every call; Int overflow wraps without error.
        var result = super.hashCode
        if (result == 0) {
            result = a().hashCode()
            result = result * 37 + excludedLayers.hashCode()
            super.hashCode = result
        }
        return result
    }

    override fun toString(): String {
        val result = mutableListOf<String>()
        // An empty list is left out, so a message with no layers prints as
        // ConfigEnvironmentCheck{}.
        if (excludedLayers.isNotEmpty()) result += """excludedLayers=${com.squareup.wire.internal.sanitize(excludedLayers)}"""
        return result.joinToString(prefix = "ConfigEnvironmentCheck{", separator = ", ", postfix = "}")
    }

    companion object {
        @JvmField
        val ADAPTER: com.squareup.wire.ProtoAdapter<ConfigEnvironmentCheck> = object : com.squareup.wire.ProtoAdapter<ConfigEnvironmentCheck>(
            com.squareup.wire.FieldEncoding.LENGTH_DELIMITED,
            ConfigEnvironmentCheck::class,
            "type.googleapis.com/common.ConfigEnvironmentCheck",
            com.squareup.wire.Syntax.PROTO_3,
            null,
            "configmodel.proto"
        ) {
      override fun redact(value: ConfigEnvironmentCheck): ConfigEnvironmentCheck = value

            // Encoded size in bytes
            override fun encodedSize(value: ConfigEnvironmentCheck): Int {
                var size = value.a().e()
                size += com.squareup.wire.ProtoAdapter.l_3.h().a(1, value.excludedLayers)
                return size
            }

            // Writes the fields, then the unknown fields
            override fun encode(writer: com.squareup.wire.ProtoWriter, value: ConfigEnvironmentCheck) {
                com.squareup.wire.ProtoAdapter.l_3.h().a(writer, 1, value.excludedLayers)
                writer.a(value.a())
            }

            // Reverse writer: unknown fields first, then the fields
            override fun encode(writer: com.squareup.wire.ReverseProtoWriter, value: ConfigEnvironmentCheck) {
                writer.a(value.a())
                com.squareup.wire.ProtoAdapter.l_3.h().a(writer, 1, value.excludedLayers)
            }

            // Decodes a message; unrecognised tags are kept as unknown fields
            override fun decode(reader: com.squareup.wire.ProtoReader): ConfigEnvironmentCheck {
                // Each tag 1 entry read appends one name, so duplicate names are kept in the order
                // they arrive.
                val excludedLayers = mutableListOf<String>()
                val token = reader.a()
                while (true) {
                    // A tag of -1 ends the loop; any other tag besides 1 is passed to
                    // reader.a(tag) instead of failing the decode.
                    when (val tag = reader.b()) {
                        -1 -> break
                        1 -> excludedLayers.add(com.squareup.wire.ProtoAdapter.l_3.a(reader))
                        else -> reader.a(tag)
                    }
                }
                return ConfigEnvironmentCheck(excludedLayers = excludedLayers, unknownFields =
                        reader.a(token))
            }
        }

        private const val serialVersionUID: Long = 0L
    }

  /**
   * Always throws UnsupportedOperationException; to change the list, build a new instance through
   * the constructor.
   */
  override fun newBuilder(): Nothing = throw UnsupportedOperationException("messages have no builders")
}
