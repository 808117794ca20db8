/*
 * Carries the settings of one counting step as an immutable Wire proto3 message: a search
 * collection with a field name and one value or a list of values, a target collection and the
 * fields named for writing and resetting, and an optional factor and exclusion pair. The companion
 * ADAPTER is handed to the Message base and does the encoding. The class itself adds only value
 * equality, a cached hash and a readable toString. Since newBuilder always throws, the only way to
 * get a changed copy is to call the constructor again.
 */
package no.callelor.common

import no.callelor.common.WireInternal as b

/**
 * Non-null strings default to "" and preserveZeroValue defaults to false. Only countFactor,
 * excludeFieldName and excludeFieldValue default to null, so only those three keep "not set" apart
 * from an empty or zero value.
 */
class ConfigCustomObjectsCountOperation(
    val countField: String = "",
    val countType: String = "",
    val searchCollection: String = "",
    val searchFieldName: String = "",
    val searchFieldValue: String = "",
    searchFieldValues: List<String> = emptyList(),
    val targetCollection: String = "",
    val writeToField: String = "",
    val resetField: String = "",
    val countFactor: Double? = null,
    val excludeFieldName: String? = null,
    val excludeFieldValue: String? = null,
    val searchReferenceField: String = "",
    val targetReferenceField: String = "",
    val preserveZeroValue: Boolean = false,
    unknownFields: okio.ByteString = okio.ByteString.EMPTY
) : com.squareup.wire.Message<ConfigCustomObjectsCountOperation, Nothing>(ADAPTER, unknownFields) {
    // Immutable copy of the repeated field
    val searchFieldValues: List<String> = b.a("searchFieldValues", searchFieldValues)

    /**
     * Two messages are equal only when a() and all fifteen fields match. List equality on
     * searchFieldValues depends on element order, so ["a","b"] and ["b","a"] are not equal.
     */
    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is ConfigCustomObjectsCountOperation) return false
        if (a() != other.a()) return false
        if (countField != other.countField) return false
        if (countType != other.countType) return false
        if (searchCollection != other.searchCollection) return false
        if (searchFieldName != other.searchFieldName) return false
        if (searchFieldValue != other.searchFieldValue) return false
        if (searchFieldValues != other.searchFieldValues) return false
        if (targetCollection != other.targetCollection) return false
        if (writeToField != other.writeToField) return false
        if (resetField != other.resetField) return false
        if (countFactor != other.countFactor) return false
        if (excludeFieldName != other.excludeFieldName) return false
        if (excludeFieldValue != other.excludeFieldValue) return false
        if (searchReferenceField != other.searchReferenceField) return false
        if (targetReferenceField != other.targetReferenceField) return false
        if (preserveZeroValue != other.preserveZeroValue) return false
        return true
    }
    override fun hashCode(): Int {
        var result = super.hashCode
        if (result == 0) {
            result = a().hashCode()
            result = result * 37 + countField.hashCode()
            result = result * 37 + countType.hashCode()
            result = result * 37 + searchCollection.hashCode()
            result = result * 37 + searchFieldName.hashCode()
            result = result * 37 + searchFieldValue.hashCode()
            result = result * 37 + searchFieldValues.hashCode()
            result = result * 37 + targetCollection.hashCode()
            result = result * 37 + writeToField.hashCode()
            result = result * 37 + resetField.hashCode()
            // A null countFactor adds 0 here, and so does 0.0, whose hash is also 0. Those two
            // hash alike, while equals still tells them apart.
            result = result * 37 + (countFactor?.hashCode() ?: 0)
            result = result * 37 + (excludeFieldName?.hashCode() ?: 0)
            result = result * 37 + (excludeFieldValue?.hashCode() ?: 0)
            result = result * 37 + searchReferenceField.hashCode()
            result = result * 37 + targetReferenceField.hashCode()
            result = result * 37 + preserveZeroValue.hashCode()
            super.hashCode = result
        }
        return result
    }
    /**
     * Nullable fields are printed only when non-null, and searchFieldValues only when non-empty.
     * Every other field always appears, even when it is empty or false.
     */
    override fun toString(): String {
        val result = ArrayList<String>()
        result += """countField=${b.a(countField)}"""
        result += """countType=${b.a(countType)}"""
        result += """searchCollection=${b.a(searchCollection)}"""
        result += """searchFieldName=${b.a(searchFieldName)}"""
        result += """searchFieldValue=${b.a(searchFieldValue)}"""
        if (searchFieldValues.isNotEmpty()) result += """searchFieldValues=${b.a(searchFieldValues)}"""
        result += """targetCollection=${b.a(targetCollection)}"""
        result += """writeToField=${b.a(writeToField)}"""
        result += """resetField=${b.a(resetField)}"""
        if (countFactor != null) result += """countFactor=$countFactor"""
        if (excludeFieldName != null) result += """excludeFieldName=${b.a(excludeFieldName)}"""
        if (excludeFieldValue != null) result += """excludeFieldValue=${b.a(excludeFieldValue)}"""
        result += """searchReferenceField=${b.a(searchReferenceField)}"""
        result += """targetReferenceField=${b.a(targetReferenceField)}"""
        result += """preserveZeroValue=$preserveZeroValue"""
        return result.joinToString(prefix = "ConfigCustomConfigObjectsCountOperation{", separator = ", ", postfix = "}")
    }
    companion object {
        private const val serialVersionUID: Long = 0L
        @JvmField
        val ADAPTER: com.squareup.wire.ProtoAdapter<ConfigCustomObjectsCountOperation> = ConfigCustomConfigObjectsCountOperationAdapter(com.squareup.wire.FieldEncoding.LENGTH_DELIMITED, ConfigCustomObjectsCountOperation::class, com.squareup.wire.Syntax.PROTO_3)
    }

  /**
   * Always throws, so changing one field means calling the constructor with every other value
   * passed through. Any field left out there falls back to its default.
   */
  override fun newBuilder(): Nothing = throw UnsupportedOperationException("messages have no builders")
}
