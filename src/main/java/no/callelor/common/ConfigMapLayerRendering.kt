/*
 * An immutable proto3 message that holds a definitionExpression string and a list of
 * includeFields. ADAPTER converts it to and from bytes. equals and the cached hashCode both cover
 * these two fields and the kept unknown bytes. toString leaves out the list when it is empty, but
 * always prints the expression.
 */
package no.callelor.common

import com.squareup.wire.FieldEncoding
import com.squareup.wire.Message
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.Syntax
import com.squareup.wire.`internal`.immutableCopyOf
import com.squareup.wire.`internal`.sanitize
import okio.ByteString

public class ConfigMapLayerRendering(
  public val definitionExpression: String = "",
  includeFields: List<String> = emptyList(),
  unknownFields: ByteString = ByteString.EMPTY
) : Message<ConfigMapLayerRendering, Nothing>(ADAPTER, unknownFields) {
  /**
   * Stored through Wire's immutableCopyOf, so the message holds a read-only list. Later changes to
   * the caller's list, such as the decoder's mutable one, do not reach it.
   */
  public val includeFields: List<String> = immutableCopyOf("includeFields", includeFields)

  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is ConfigMapLayerRendering) return false
    if (unknownFields != other.unknownFields) return false
    if (definitionExpression != other.definitionExpression) return false
    // List equality is element by element and depends on order, so ["a", "b"] and ["b", "a"] are
    // not equal.
    if (includeFields != other.includeFields) return false
    return true
  }

  /**
   * Built lazily as ((unknown × 37) + expression) × 37 + list hash, then cached. A zero result is
   * never cached and is recomputed on each call.
   */
  override fun hashCode(): Int {
    var result = super.hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + definitionExpression.hashCode()
      result = result * 37 + includeFields.hashCode()
      super.hashCode = result
    }
    return result
  }

  override fun toString(): String {
    val result = mutableListOf<String>()
    result += """definitionExpression=${sanitize(definitionExpression)}"""
    // Values pass through sanitize before being joined into the braces format.
    if (includeFields.isNotEmpty()) result += """includeFields=${sanitize(includeFields)}"""
    return result.joinToString(prefix = "ConfigMapLayerRendering{", separator = ", ", postfix =
        "}")
  }

  public companion object {
    @JvmField
    public val ADAPTER: ProtoAdapter<ConfigMapLayerRendering> =
        ConfigMapLayerRenderingAdapter(
            FieldEncoding.LENGTH_DELIMITED,
            ConfigMapLayerRendering::class,
            Syntax.PROTO_3)

    private const val serialVersionUID: Long = 0L
  }

  override fun newBuilder(): Nothing = throw UnsupportedOperationException("messages have no builders")
}
