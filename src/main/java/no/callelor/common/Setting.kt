/*
 * Models a protobuf message describing one setting: three text fields for title, subtitle and id,
 * plus an optional default SettingValue and an optional current one, with unrecognised wire bytes
 * kept alongside. Equality and the cached hash cover all five fields and the unknown bytes, and
 * encoding goes through the companion ADAPTER.
 */
package no.callelor.common

import com.squareup.wire.FieldEncoding
import com.squareup.wire.Message
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.Syntax
import com.squareup.wire.internal.sanitize
import okio.ByteString

/**
 * Strings default to empty and the two SettingValue fields default to null. These defaults are
 * what the adapter leaves off the wire and what decoding returns when a field is absent.
 */
class Setting(
        val title: String = "",

        val subTitle: String = "",

        val id: String = "",

        val defaultValue: SettingValue? = null,

        val value_: SettingValue? = null,

        unknownFields: ByteString = ByteString.EMPTY) : Message<Setting, Nothing>(ADAPTER, unknownFields) {

    // This message has no builder.
    override fun newBuilder(): Nothing = throw AssertionError()

    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is Setting) return false
        return unknownFields() == other.unknownFields()
                && title == other.title
                && subTitle == other.subTitle
                && id == other.id
                && defaultValue == other.defaultValue
                && value_ == other.value_
    }

    override fun hashCode(): Int {
        var result = super.hashCode
        if (result == 0) {
            result = unknownFields().hashCode()
            result = result * 37 + title.hashCode()
            result = result * 37 + subTitle.hashCode()
            result = result * 37 + id.hashCode()
            result = result * 37 + (defaultValue?.hashCode() ?: 0)
            result = result * 37 + (value_?.hashCode() ?: 0)
            super.hashCode = result
        }
        return result
    }

    override fun toString(): String {
        val builder = mutableListOf<String>()
        // The three strings are always printed, even when empty, and go through Wire's sanitize,
        // while the two SettingValue fields appear only when non-null.
        builder += "title=${sanitize(title)}"
        builder += "subTitle=${sanitize(subTitle)}"
        builder += "id=${sanitize(id)}"
        if (defaultValue != null) builder += "defaultValue=$defaultValue"
        if (value_ != null) builder += "value_=$value_"
        return builder.joinToString(prefix = "PBSetting{", separator = ", ", postfix = "}")
    }

    companion object {
        @JvmField
        val ADAPTER: ProtoAdapter<Setting> = SettingAdapter(

                FieldEncoding.LENGTH_DELIMITED,
                Setting::class, Syntax.PROTO_3)

        private const val serialVersionUID: Long = 0L
    }
}
