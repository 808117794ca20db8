/*
 * Holds a name, a value and an IconKind icon as an immutable protobuf message, with byte encoding
 * handled by PBNameValueIconAdapter via the companion ADAPTER. The constructor stores the value
 * under value_. equals, hashCode and toString all work on that field along with name and icon, and
 * equals and hashCode also cover unknownFields.
 */
package no.callelor.common.view

import com.squareup.wire.FieldEncoding
import com.squareup.wire.Message
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.Syntax
import com.squareup.wire.`internal`.sanitize
import okio.ByteString

/**
 * icon defaults to PB_CALLELOR_ICON_NO_ICON, which the adapter treats as the proto3 default and
 * never writes.
 */
class PBNameValueIcon(
        val name: String = "",
        val value_: String = "",
        val icon: IconKind = IconKind.PB_CALLELOR_ICON_NO_ICON,
        unknownFields: ByteString = ByteString.EMPTY
) : Message<PBNameValueIcon, Nothing>(ADAPTER, unknownFields) {
    val value: String get() = value_ // readers use the field under its proto name

    companion object {


        @JvmField
        val ADAPTER: ProtoAdapter<PBNameValueIcon> = PBNameValueIconAdapter(
                FieldEncoding.LENGTH_DELIMITED,
                PBNameValueIcon::class,
                Syntax.PROTO_3)

        private const val serialVersionUID: Long = 0
    }

    // Builders are not generated for these messages.
    override fun newBuilder(): Nothing = throw AssertionError()

    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is PBNameValueIcon) return false
        if (unknownFields != other.unknownFields) return false
        if (name != other.name) return false
        if (value_ != other.value_) return false
        if (icon != other.icon) return false
        return true
    }

    override fun hashCode(): Int {
        var result = super.hashCode
        // Computed at most once per instance, unless the combined hash is 0, in which case it is
        // computed again on each call.
        if (result == 0) {
            result = unknownFields.hashCode()
            result = result * 37 + name.hashCode()
            result = result * 37 + value_.hashCode()
            result = result * 37 + icon.hashCode()
            super.hashCode = result
        }
        return result
    }

    override fun toString(): String {
        val result = mutableListOf<String>()
        // Both strings pass through sanitize, so separator characters inside them stay
        // distinguishable in the output.
        result += "name=${sanitize(name)}"
        result += "value_=${sanitize(value_)}"
        result += "icon=$icon"
        return result.joinToString(prefix = "PBNameValueIcon{", separator = ", ", postfix = "}")
    }
}
