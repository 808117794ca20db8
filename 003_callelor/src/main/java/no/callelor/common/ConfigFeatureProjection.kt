/*
 * Describes a projection between collections as a protobuf message. It holds four collection
 * names, a list of ConfigFeatureProjectionSourceSlot entries and two lists of field names.
 * Encoding goes through ConfigFeatureProjectionAdapter via the companion ADAPTER, which the
 * Message superclass also receives along with the unknown fields. equals and hashCode cover a()
 * and all seven fields, while toString covers the seven fields only. Instances are made only
 * through the constructor, since newBuilder throws.
 */
package no.callelor.common

import no.callelor.common.WireInternal as b
import com.squareup.wire.Syntax as ag
import com.squareup.wire.FieldEncoding as f
import com.squareup.wire.Message as r
import com.squareup.wire.ProtoAdapter as w

class ConfigFeatureProjection(
  val parentCollection: String = "",
  val subCollection: String = "",
  val sourceCollection: String = "",
  val targetCollection: String = "",
  sourceSlots: List<ConfigFeatureProjectionSourceSlot> = emptyList(),
  targetLabelFields: List<String> = emptyList(),
  targetValueFields: List<String> = emptyList(),
  unknownFields: okio.ByteString = okio.ByteString.EMPTY
) : r<ConfigFeatureProjection, Nothing>(ADAPTER, unknownFields) {
  /**
   * Each of the three list properties is set from what b.a returns for the field name and the
   * constructor argument, not from the argument directly.
   */
  val sourceSlots: List<ConfigFeatureProjectionSourceSlot>
      = b.a("sourceSlots", sourceSlots)

  val targetLabelFields: List<String> = b.a("targetLabelFields", targetLabelFields)

  val targetValueFields: List<String> = b.a("targetValueFields", targetValueFields)

  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is ConfigFeatureProjection) return false
    // a() is compared first, so messages that differ only there are unequal. List comparisons
    // depend on order, so ["x","y"] and ["y","x"] differ.
    if (a() != other.a()) return false
    return parentCollection == other.parentCollection
        && subCollection == other.subCollection
        && sourceCollection == other.sourceCollection
        && targetCollection == other.targetCollection
        && sourceSlots == other.sourceSlots
        && targetLabelFields == other.targetLabelFields
        && targetValueFields == other.targetValueFields
  }

  override fun hashCode(): Int {
    // The hash is cached in super.hashCode with 0 as "not computed", so a real hash of 0 is recomputed
    // each call. Each field folds in as result * 37 + next; for example, 1 then 2 gives 39.
    var result = super.hashCode
    if (result == 0) {
      // Every field that equals compares is folded in here, after a(), so equal messages produce
      // equal hashes.
      result = a().hashCode()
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
    result += """parentCollection=${b.a(parentCollection)}"""
    result += """subCollection=${b.a(subCollection)}"""
    result += """sourceCollection=${b.a(sourceCollection)}"""
    result += """targetCollection=${b.a(targetCollection)}"""
    // The three lists are printed only when non-empty, while the four names always appear.
    // sourceSlots uses its own toString, whereas the string lists go through b.a.
    if (sourceSlots.isNotEmpty()) result += """sourceSlots=$sourceSlots"""
    if (targetLabelFields.isNotEmpty()) result +=
        """targetLabelFields=${b.a(targetLabelFields)}"""
    if (targetValueFields.isNotEmpty()) result +=
        """targetValueFields=${b.a(targetValueFields)}"""
    return result.joinToString(prefix = "ConfigFeatureProjection{", separator = ", ", postfix =
        "}")
  }

  companion object {
    @JvmField
    val ADAPTER: w<ConfigFeatureProjection> = ConfigFeatureProjectionAdapter(
      f.LENGTH_DELIMITED,
      ConfigFeatureProjection::class,
      ag.PROTO_3
    )

    private const val serialVersionUID: Long = 0L
  }

  /**
   * Requesting a builder always throws UnsupportedOperationException.
   */
  override fun newBuilder(): Nothing = throw UnsupportedOperationException("messages have no builders")
}
