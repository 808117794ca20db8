/*
 * Wire message pairing a feature name with a repeated list of user strings, encoded by
 * ConfigVsysFeatureAdapter through the companion ADAPTER. The users argument is not stored as
 * given; the users property is initialized from it through b.a, and equals, hashCode and toString
 * all read that property.
 */
package no.callelor.common

import no.callelor.common.WireInternal as b
import com.squareup.wire.Syntax as ag
import com.squareup.wire.FieldEncoding as f
import com.squareup.wire.Message as r
import com.squareup.wire.ProtoAdapter as w

/**
 * Feature flags
 */
class ConfigVsysFeature(
    val feature: String = "",
    users: List<String> = emptyList(),
    unknownFields: okio.ByteString = okio.ByteString.EMPTY
) : r<ConfigVsysFeature, Nothing>(ADAPTER, unknownFields) {

    /**
     * The label "users" is passed alongside the argument, and every later read in this class sees
     * the result, not the raw argument.
     */
    val users: List<String> = b.a("users", users)

    companion object {
        @JvmField
        val ADAPTER: w<ConfigVsysFeature> = ConfigVsysFeatureAdapter(
                f.LENGTH_DELIMITED,
                ConfigVsysFeature::class,
                ag.PROTO_3
        )

        private const val serialVersionUID: Long = 0L
    }

    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is ConfigVsysFeature) return false
        if (a() != other.a()) return false
        if (feature != other.feature) return false
        // List equality is ordered, so the same users in a different order make two features
        // unequal.
        if (users != other.users) return false
        return true
    }

    override fun hashCode(): Int {
        // super.hashCode caches the computed hash; 0 means not computed yet
        var result = super.hashCode
        if (result == 0) {
            // An empty users list still adds its List hash of 1 after the multiply by 37.
            result = a().hashCode()
            result = result * 37 + feature.hashCode()
            result = result * 37 + users.hashCode()
            super.hashCode = result
        }
        return result
    }

    override fun toString(): String {
        val result = mutableListOf<String>()
        result += "feature=${b.a(feature)}"
        // users is left out when empty, while feature always prints.
        if (users.isNotEmpty()) result += "users=${b.a(users)}"
        return result.joinToString(prefix = "ConfigVsysFeature{", separator = ", ", postfix = "}")
    }

  override fun newBuilder(): Nothing = throw UnsupportedOperationException("messages have no builders")
}
