/*
 * An immutable proto3 message that describes copying from a source to a target, with copyFields as
 * a map from string to string. The shared ADAPTER handles the bytes. equals and the cached
 * hashCode cover source, target, the map and the kept unknown bytes. The map is held as a
 * read-only copy, so it cannot change after construction.
 */
package no.callelor.common

import com.squareup.wire.FieldEncoding
import com.squareup.wire.Message
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.Syntax
import com.squareup.wire.`internal`.immutableCopyOf
import com.squareup.wire.`internal`.sanitize
import okio.ByteString

public class ConfigNewFeatureCopyOperation(
  public val source: String = "",
  public val target: String = "",
  copyFields: Map<String, String> = emptyMap(),
  unknownFields: ByteString = ByteString.EMPTY
) : Message<ConfigNewFeatureCopyOperation, Nothing>(ADAPTER, unknownFields) {
  /**
   * Stored through immutableCopyOf, so changes the caller makes to its own map after construction
   * do not show here.
   */
  public val copyFields: Map<String, String> = immutableCopyOf("copyFields", copyFields)

  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is ConfigNewFeatureCopyOperation) return false
    if (unknownFields != other.unknownFields) return false
    if (source != other.source) return false
    if (target != other.target) return false
    // Map equality compares entries, not insertion order, so two maps with the same pairs are
    // equal.
    if (copyFields != other.copyFields) return false
    return true
  }

  override fun hashCode(): Int {
    var result = super.hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + source.hashCode()
      result = result * 37 + target.hashCode()
      // A map's hash is the sum of its entry hashes. It therefore does not depend on order, which
      // matches equals above.
      result = result * 37 + copyFields.hashCode()
      super.hashCode = result
    }
    return result
  }

  override fun toString(): String {
    val result = mutableListOf<String>()
    result += """source=${sanitize(source)}"""
    result += """target=${sanitize(target)}"""
    // Printed as the map's own text, such as {a=b}, without sanitize. It is left out when empty,
    // while source and target are always shown.
    if (copyFields.isNotEmpty()) result += """copyFields=$copyFields"""
    return result.joinToString(prefix = "ConfigNewFeatureCopyOperation{", separator = ", ",
        postfix = "}")
  }

  public companion object {
    @JvmField
    public val ADAPTER: ProtoAdapter<ConfigNewFeatureCopyOperation> =
        ConfigNewFeatureCopyOperationAdapter(
            FieldEncoding.LENGTH_DELIMITED,
            ConfigNewFeatureCopyOperation::class,
            Syntax.PROTO_3)

    private const val serialVersionUID: Long = 0L
  }

  override fun newBuilder(): Nothing = throw UnsupportedOperationException("messages have no builders")
}
