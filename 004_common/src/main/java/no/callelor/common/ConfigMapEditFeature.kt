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
        unknownFields: l.f = l.f.b
) : com.c.a.r<ConfigMapEditFeature, Nothing>(ADAPTER, unknownFields) {
    /**
     * Unknown fields take part in equality, so two messages with the same five strings but
     * different unknown fields are not equal.
     */
    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is ConfigMapEditFeature) return false
        // a() holds the unknown fields
        if (a() != other.a()) return false
        if (collection != other.collection) return false
        if (deleteMode != other.deleteMode) return false
        if (editMode != other.editMode) return false
        if (geometryEditing != other.geometryEditing) return false
        if (justSaveButtonMode != other.justSaveButtonMode) return false
        return true
    }

    override fun hashCode(): Int {
        // cached hash, 0 until first computed
        var result = super.a
        // Zero also means "not yet computed", so a hash that really comes out as 0 is recomputed
        // on every call. The result is the same either way.
        if (result == 0) {
            result = a().hashCode()
            // With all five strings empty each term adds 0, giving a().hashCode() times 37^5
            // (69,343,957), wrapping on Int overflow.
            result = result * 37 + collection.hashCode()
            result = result * 37 + deleteMode.hashCode()
            result = result * 37 + editMode.hashCode()
            result = result * 37 + geometryEditing.hashCode()
            result = result * 37 + justSaveButtonMode.hashCode()
            super.a = result
        }
        return result
    }

    override fun toString(): String {
        val result = mutableListOf<String>()
        result += """collection=${com.c.a.a.b.a(collection)}"""
        result += """deleteMode=${com.c.a.a.b.a(deleteMode)}"""
        result += """editMode=${com.c.a.a.b.a(editMode)}"""
        result += """geometryEditing=${com.c.a.a.b.a(geometryEditing)}"""
        result += """justSaveButtonMode=${com.c.a.a.b.a(justSaveButtonMode)}"""
        return result.joinToString(separator = ", ", prefix = "ConfigMapEditFeature{", postfix = "}")
    }

    companion object {
        private const val serialVersionUID: Long = 0L

        @JvmField
        val ADAPTER: com.c.a.w<ConfigMapEditFeature> = ConfigMapEditFeatureAdapter(
            com.c.a.f.LENGTH_DELIMITED,
            ConfigMapEditFeature::class,
            com.c.a.ag.PROTO_3
        )
    }
}
