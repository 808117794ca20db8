/*
 * Holds five string settings as an immutable protobuf message. Its equality, cached hash and text
 * form all cover the same five fields plus the unknown-field bytes passed to the constructor.
 * Encoding and decoding go through the shared ADAPTER, a ConfigMapEditFeatureAdapter set up for
 * length-delimited proto3 use.
 */
package no.callelor.common

/**
 *  1 collection
 *  2 deleteMode
 *  3 editMode
 *  4 geometryEditing
 *  5 justSaveButtonMode
 */
class ConfigMapEditFeature (
        val collection: String = "",
        val deleteMode: String = "",
        val editMode: String = "",
        val geometryEditing: String = "",
        val justSaveButtonMode: String = "",
        unknownFields: okio.ByteString = okio.ByteString.EMPTY
) : com.squareup.wire.Message<ConfigMapEditFeature, Nothing>(ADAPTER, unknownFields) {
    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is ConfigMapEditFeature) return false
        // a() holds the unknown fields
        if (a() != other.a()) return false
        // The fields are compared only after the unknown-field check passes, and any mismatch
        // returns false at once. Two instances are equal only when a() and all five strings agree.
        if (collection != other.collection) return false
        if (deleteMode != other.deleteMode) return false
        if (editMode != other.editMode) return false
        if (geometryEditing != other.geometryEditing) return false
        if (justSaveButtonMode != other.justSaveButtonMode) return false
        return true
    }

    override fun hashCode(): Int {
        // cached hash, 0 until first computed
        var result = super.hashCode
        // A computed hash of exactly 0 cannot be told apart from the unset cache, so such an
        // instance recomputes the hash on every call. Each step multiplies by 37 before adding: if
        // a().hashCode() were 1 and collection hashed to 2, result would be 1 * 37 + 2 = 39 at
        // that point.
        if (result == 0) {
            result = a().hashCode()
            result = result * 37 + collection.hashCode()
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
        result += """collection=${com.squareup.wire.internal.sanitize(collection)}"""
        result += """deleteMode=${com.squareup.wire.internal.sanitize(deleteMode)}"""
        result += """editMode=${com.squareup.wire.internal.sanitize(editMode)}"""
        result += """geometryEditing=${com.squareup.wire.internal.sanitize(geometryEditing)}"""
        result += """justSaveButtonMode=${com.squareup.wire.internal.sanitize(justSaveButtonMode)}"""
        // Every field is listed, empty ones included, giving text of the form
        // ConfigMapEditFeature{collection=..., deleteMode=..., ...}.
        return result.joinToString(separator = ", ", prefix = "ConfigMapEditFeature{", postfix = "}")
    }

    companion object {
        private const val serialVersionUID: Long = 0L

        @JvmField
        val ADAPTER: com.squareup.wire.ProtoAdapter<ConfigMapEditFeature> = ConfigMapEditFeatureAdapter(
            com.squareup.wire.FieldEncoding.LENGTH_DELIMITED,
            ConfigMapEditFeature::class,
            com.squareup.wire.Syntax.PROTO_3
        )
    }

  /**
   * Any call throws, so a changed copy has to be built through the constructor or ADAPTER.decode.
   */
  override fun newBuilder(): Nothing = throw UnsupportedOperationException("messages have no builders")
}
