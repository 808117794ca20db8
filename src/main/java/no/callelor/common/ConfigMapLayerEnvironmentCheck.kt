/*
 * Holds an optional enabled flag and a list of excluded match strings as an immutable message
 * whose byte encoding is delegated to ConfigMapLayerEnvironmentCheckAdapter through ADAPTER.
 * equals, hashCode and toString all work from a() plus the same two declared fields, so a field
 * added here must be added to all three.
 */
package no.callelor.common

import no.callelor.common.WireInternal as b

class ConfigMapLayerEnvironmentCheck(
    val enabled: Boolean? = null,
    excludedMatches: List<String> = emptyList(),
    unknownFields: okio.ByteString = okio.ByteString.EMPTY
) : com.squareup.wire.Message<ConfigMapLayerEnvironmentCheck, Nothing>(ADAPTER, unknownFields) {

    val excludedMatches: List<String> = b.a("excludedMatches", excludedMatches)

    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is ConfigMapLayerEnvironmentCheck) return false
        if (a() != other.a()) return false
        // enabled is a Boolean?, so null, false and true are three distinct values: a message with
        // enabled = null never equals one with enabled = false.
        if (this.enabled != other.enabled) return false
        // List equality is element by element and in order, so ["x", "y"] and ["y", "x"] make two
        // messages unequal.
        if (this.excludedMatches != other.excludedMatches) return false
        return true
    }

    override fun hashCode(): Int {
        // Computed once and cached in the base class; 0 means not yet computed
        var result = super.hashCode
        if (result == 0) {
            result = a().hashCode()
            // null counts as 0 here, while true and false use their own Boolean hashes.
            result = result * 37 + (this.enabled?.hashCode() ?: 0)
            result = result * 37 + excludedMatches.hashCode()
            super.hashCode = result
        }
        return result
    }

    override fun toString(): String {
        val parts = mutableListOf<String>()
        // Fields at their default are left out, so a default message prints
        // "ConfigMapLayerEnvironmentCheck{}".
        if (this.enabled != null) parts += "enabled=$enabled"
        if (excludedMatches.isNotEmpty()) parts += "excludedMatches=" + b.a(excludedMatches)
        return parts.joinToString(prefix = "ConfigMapLayerEnvironmentCheck{", separator = ", ", postfix = "}")
    }

    companion object {
        private const val serialVersionUID: Long = 0

        @JvmField
        val ADAPTER: com.squareup.wire.ProtoAdapter<ConfigMapLayerEnvironmentCheck> = ConfigMapLayerEnvironmentCheckAdapter(
            com.squareup.wire.FieldEncoding.LENGTH_DELIMITED,
            ConfigMapLayerEnvironmentCheck::class,
            com.squareup.wire.Syntax.PROTO_3
        )
    }

  /**
   * newBuilder always throws, so a changed copy can only be made by calling the constructor again.
   */
  override fun newBuilder(): Nothing = throw UnsupportedOperationException("messages have no builders")
}
