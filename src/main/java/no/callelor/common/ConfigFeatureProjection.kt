/*
 * Holds a proto3 projection setting with parent, sub, source and target collection names, a
 * repeated list of SourceSlot entries and two repeated string lists of target label and value
 * fields, plus leftover bytes in unknownFields. Serialization goes through
 * ConfigFeatureProjectionAdapter via the shared ADAPTER built in the companion object. Every list
 * argument passes through immutableCopyOf in a property initializer, so the message stays fixed
 * after construction and is compared and hashed by value.
 */
package no.callelor.common

import com.squareup.wire.FieldEncoding
import com.squareup.wire.Message
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.Syntax
import com.squareup.wire.`internal`.immutableCopyOf
import com.squareup.wire.`internal`.sanitize
import okio.ByteString

class ConfigFeatureProjection(
  val parentCollection: String = "",
  val subCollection: String = "",
  val sourceCollection: String = "",
  val targetCollection: String = "",
  sourceSlots: List<SourceSlot> = listOf(),
  targetLabelFields: List<String> = listOf(),
  targetValueFields: List<String> = listOf(),
  unknownFields: ByteString = ByteString.EMPTY
) : Message<ConfigFeatureProjection, Nothing>(ADAPTER, unknownFields) {
  /**
   * The constructor parameter is shadowed by this property, so code in the class sees only the
   * read-only list and never the list the caller passed in.
   */
  val sourceSlots: List<SourceSlot> = immutableCopyOf("sourceSlots", sourceSlots)

  val targetLabelFields: List<String> = immutableCopyOf("targetLabelFields", targetLabelFields)

  val targetValueFields: List<String> = immutableCopyOf("targetValueFields", targetValueFields)

  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is ConfigFeatureProjection) return false
    if (unknownFields != other.unknownFields) return false
    if (parentCollection != other.parentCollection) return false
    if (subCollection != other.subCollection) return false
    if (sourceCollection != other.sourceCollection) return false
    if (targetCollection != other.targetCollection) return false
    if (sourceSlots != other.sourceSlots) return false
    if (targetLabelFields != other.targetLabelFields) return false
    if (targetValueFields != other.targetValueFields) return false
    return true
  }

  /**
   * Fields fold in declaration order as result * 37 + their hash, and the result is cached in the
   * base field. A cached 0 counts as not yet computed.
   */
  override fun hashCode(): Int {
    var result = super.hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + parentCollection.hashCode()
      result = result * 37 + subCollection.hashCode()
      result = result * 37 + sourceCollection.hashCode()
      result = result * 37 + targetCollection.hashCode()
      result = result * 37 + sourceSlots.hashCode()
      result = result * 37 + targetLabelFields.hashCode()
      result = result * 37 + targetValueFields.hashCode()
      super.hashCode = result
    }
    return result
  }

  override fun toString(): String {
    val result = mutableListOf<String>()
    result += """parentCollection=${sanitize(parentCollection)}"""
    result += """subCollection=${sanitize(subCollection)}"""
    result += """sourceCollection=${sanitize(sourceCollection)}"""
    result += """targetCollection=${sanitize(targetCollection)}"""
    if (sourceSlots.isNotEmpty()) result += """sourceSlots=$sourceSlots"""
    // String lists go through sanitize like single strings, and each list is printed only when
    // non-empty. A projection with every field empty therefore prints just the four collection
    // entries.
    if (targetLabelFields.isNotEmpty()) result += """targetLabelFields=${sanitize(targetLabelFields)}"""
    if (targetValueFields.isNotEmpty()) result += """targetValueFields=${sanitize(targetValueFields)}"""
    return result.joinToString(
      prefix = "ConfigFeatureProjection{",
      separator = ", ",
      postfix = "}"
    )
  }

  companion object {
    @JvmField
    val ADAPTER: ProtoAdapter<ConfigFeatureProjection> = ConfigFeatureProjectionAdapter(
			FieldEncoding.LENGTH_DELIMITED,
			ConfigFeatureProjection::class,
			Syntax.PROTO_3
		)

    private const val serialVersionUID: Long = 0L
  }

  /**
   * Without a builder, a changed value needs a new constructor call.
   */
  override fun newBuilder(): Nothing = throw UnsupportedOperationException("messages have no builders")
}
