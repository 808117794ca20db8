/*
 * Holds an immutable PBOrganizations protobuf message: a list of organizations, a list of
 * access-grant strings and kept unknown field bytes, all defaulting to empty. Value equality and a
 * cached hash cover all three, toString prints only non-empty lists, and serialization goes
 * through the shared ADAPTER, a PBOrganizationsAdapter set up for length-delimited proto3
 * encoding.
 */
package no.callelor.common

import com.squareup.wire.FieldEncoding
import com.squareup.wire.Syntax

class PBOrganizations (organizations: List<no.callelor.common.PBOrganization> = emptyList(), accessGrants: List<String> = emptyList(), unknownFields: okio.ByteString = okio.ByteString.EMPTY):
    com.squareup.wire.Message<no.callelor.common.PBOrganizations, Nothing>
        (no.callelor.common.PBOrganizations.ADAPTER, unknownFields) {
    val organizations: List<no.callelor.common.PBOrganization> = com.squareup.wire.internal.immutableCopyOf("organizations", organizations)
    val accessGrants: List<String> = com.squareup.wire.internal.immutableCopyOf("accessGrants", accessGrants)

    // Builders are not generated for this message.
    @Deprecated(message = "Shouldn't be used in Kotlin", level = DeprecationLevel.HIDDEN)
    override fun newBuilder(): Nothing = throw AssertionError("Builders are not available")

    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        // Comparison is by field contents with unknown bytes included, so two messages differing
        // only in unrecognized fields are unequal.
        if (other !is PBOrganizations) return false
        if (unknownFields != other.unknownFields) return false
        if (organizations != other.organizations) return false
        if (accessGrants != other.accessGrants) return false
        return true
    }

    override fun hashCode(): Int {
        // Cached in the message's hash field; 0 means not yet computed.
        var result = super.hashCode
        if (result == 0) {
            result = unknownFields.hashCode()
            // Each field folds in as result*37 plus its hash; if the combined value happens to be
            // 0, it is recomputed on every call, since 0 marks "not cached".
            result = result * 37 + organizations.hashCode()
            result = result * 37 + accessGrants.hashCode()
            super.hashCode = result
        }
        return result
    }

    override fun toString(): String {
        val result = mutableListOf<String>()
        if (organizations.isNotEmpty()) result += "organizations=" + organizations
        // Access grants go through Wire's sanitize before printing, while organizations rely on
        // their own toString.
        if (accessGrants.isNotEmpty()) result += "accessGrants=" + com.squareup.wire.internal.sanitize(accessGrants)
        return result.joinToString(prefix = "PBOrganizations{", separator = ", ", postfix = "}")
    }

    companion object {
        @JvmField
        val ADAPTER: com.squareup.wire.ProtoAdapter<no.callelor.common.PBOrganizations> = PBOrganizationsAdapter(
            FieldEncoding.LENGTH_DELIMITED,
            no.callelor.common.PBOrganizations::class,
        Syntax.PROTO_3)

        private const val serialVersionUID: Long = 0L
    }
}
