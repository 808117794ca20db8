/*
 * Holds one edit-feature entry of a map configuration as a Wire proto3 message made of five
 * strings, with all encoding and decoding done by the companion ADAPTER. equals, hashCode and
 * toString each cover the same five fields plus the value of a(), so a new field must be added to
 * all three and to the adapter. newBuilder always throws, which leaves the constructor as the only
 * way to build a changed copy.
 */
package no.callelor.common

import no.callelor.common.WireInternal as b
import com.squareup.wire.Message as r
import com.squareup.wire.ProtoAdapter as w

class ConfigMapEditFeature(
  val collection: String = "",
  val deleteMode: String = "",
  val editMode: String = "",
  val geometryEditing: String = "",
  val justSaveButtonMode: String = "",
  unknownFields: okio.ByteString = okio.ByteString.EMPTY
) : r<ConfigMapEditFeature, Nothing>(ADAPTER, unknownFields) {
  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is ConfigMapEditFeature) return false
    return a() == other.a()
        && collection == other.collection
        && deleteMode == other.deleteMode
        && editMode == other.editMode
        && geometryEditing == other.geometryEditing
        && justSaveButtonMode == other.justSaveButtonMode
  }

  /**
   * Cached in super.hashCode with 0 as "not yet computed"; a real hash of 0 is recomputed each call.
   */
  override fun hashCode(): Int {
    var result = super.hashCode
    if (result == 0) {
      // Worked example: with all five strings empty, each hashing to 0, the result is the hash of
      // a() times 37 to the fifth power (69343957), with Int overflow wrapping.
      result =
          a().hashCode() * 37 + collection.hashCode()
      result = result * 37 + deleteMode.hashCode()
      result = result * 37 + editMode.hashCode()
      result = result * 37 + geometryEditing.hashCode()
      result = result * 37 + justSaveButtonMode.hashCode()
      super.hashCode = result
    }
    return result
  }

  override fun toString(): String {
    val result = mutableListOf<String>()
    // Unlike ConfigMapAddFeature.toString, every field is listed here even when it is empty.
    result += """collection=${b.a(collection)}"""
    result += """deleteMode=${b.a(deleteMode)}"""
    result += """editMode=${b.a(editMode)}"""
    result += """geometryEditing=${b.a(geometryEditing)}"""
    result += """justSaveButtonMode=${b.a(justSaveButtonMode)}"""
    return result.joinToString(prefix = "ConfigMapEditFeature{", separator = ", ", postfix = "}")
  }

  companion object {
    @JvmField
    val ADAPTER: w<ConfigMapEditFeature> = ConfigMapEditFeatureAdapter(
      fieldEncoding = com.squareup.wire.FieldEncoding.LENGTH_DELIMITED,
      kotlinClass = ConfigMapEditFeature::class,
      syntax = com.squareup.wire.Syntax.PROTO_3
    )

    private const val serialVersionUID: Long = 0L
  }

  override fun newBuilder(): Nothing = throw UnsupportedOperationException("messages have no builders")
}
