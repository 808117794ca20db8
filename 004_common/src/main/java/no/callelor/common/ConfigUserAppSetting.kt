/*
 * Read-only Wire message for one user app setting, holding three text fields and an optional
 * nested ConfigUserAppSettingDefaultValue. Serialization runs through the companion ADAPTER, which
 * is also handed to the Message base at construction, while the overrides here define equality,
 * hashing and printing. Instances come only from the constructor, because newBuilder throws.
 */
package no.callelor.common

import no.callelor.common.WireInternal as b
import com.squareup.wire.Syntax as ag
import com.squareup.wire.FieldEncoding as f
import com.squareup.wire.Message as r
import com.squareup.wire.ProtoAdapter as w

class ConfigUserAppSetting(
    val title: String = "",
    val subTitle: String = "",
    val id: String = "",
    val defaultValue: ConfigUserAppSettingDefaultValue? = null,
    unknownFields: okio.ByteString = okio.ByteString.EMPTY
) : r<ConfigUserAppSetting, Nothing>(ADAPTER, unknownFields) {

    companion object {
        @JvmField
        val ADAPTER: w<ConfigUserAppSetting> = ConfigUserAppSettingAdapter(
                f.LENGTH_DELIMITED,
                ConfigUserAppSetting::class,
                ag.PROTO_3
        )

        private const val serialVersionUID: Long = 0L
    }

    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is ConfigUserAppSetting) return false
        // a() is compared before the declared fields, and a null defaultValue matches only another
        // null.
        if (a() != other.a()) return false
        if (title != other.title) return false
        if (subTitle != other.subTitle) return false
        if (id != other.id) return false
        if (defaultValue != other.defaultValue) return false
        return true
    }

    override fun hashCode(): Int {
        // super.hashCode caches the computed hash; 0 means not computed yet
        var result = super.hashCode
        // Each step multiplies by 37 and adds the next field, with a null defaultValue adding 0; a
        // total of exactly 0 looks uncomputed and is rebuilt on each call.
        if (result == 0) {
            result = a().hashCode()
            result = result * 37 + title.hashCode()
            result = result * 37 + subTitle.hashCode()
            result = result * 37 + id.hashCode()
            result = result * 37 + (defaultValue?.hashCode() ?: 0)
            super.hashCode = result
        }
        return result
    }

    override fun toString(): String {
        val result = mutableListOf<String>()
        result += "title=${b.a(title)}"
        result += "subTitle=${b.a(subTitle)}"
        result += "id=${b.a(id)}"
        // defaultValue is left out when null, while the three strings always print, even when
        // empty.
        if (defaultValue != null) result += "defaultValue=$defaultValue"
        return result.joinToString(prefix = "ConfigUserAppSetting{", separator = ", ", postfix = "}")
    }

  /**
   * Copies or changed values must be made through the constructor with named arguments.
   */
  override fun newBuilder(): Nothing = throw UnsupportedOperationException("messages have no builders")
}
