/*
 * Holds one user-facing app setting as an immutable proto3 message: title, subtitle, id and an
 * optional nested ConfigUserAppSettingDefaultValue. Its companion ADAPTER, a
 * ConfigUserAppSettingAdapter, handles the wire format and calls the nested message's own ADAPTER
 * for defaultValue.
 */
package no.callelor.common

import com.squareup.wire.FieldEncoding
import com.squareup.wire.Message
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.Syntax
import com.squareup.wire.internal.sanitize
import okio.ByteString

public class ConfigUserAppSetting(
  public val title: String = "",
  public val subTitle: String = "",
  public val id: String = "",
  public val defaultValue: ConfigUserAppSettingDefaultValue? = null,
  unknownFields: ByteString = ByteString.EMPTY
) : Message<ConfigUserAppSetting, Nothing>(ADAPTER, unknownFields) {
  // No builder exists for this message.
  public override fun newBuilder(): Nothing = throw AssertionError()

  public override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is ConfigUserAppSetting) return false
    // unknownFields is compared too, and defaultValue uses the nested message's equals. Two nulls
    // are equal, but null differs from an all-false default.
    if (unknownFields != other.unknownFields) return false
    return title == other.title &&
        subTitle == other.subTitle &&
        id == other.id &&
        defaultValue == other.defaultValue
  }

  // The computed hash is cached in the message's hashCode field; 0 means not yet computed.
  public override fun hashCode(): Int {
    var result = super.hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + title.hashCode()
      result = result * 37 + subTitle.hashCode()
      result = result * 37 + id.hashCode()
      // A null defaultValue mixes in 0, while a present one supplies its own cached hash.
      result = result * 37 + (defaultValue?.hashCode() ?: 0)
      super.hashCode = result
    }
    return result
  }

  public override fun toString(): String {
    val result = mutableListOf<String>()
    result += """title=${sanitize(title)}"""
    result += """subTitle=${sanitize(subTitle)}"""
    result += """id=${sanitize(id)}"""
    // defaultValue is listed only when set, using the nested message's toString.
    if (defaultValue != null) result += """defaultValue=$defaultValue"""
    return result.joinToString(prefix = "ConfigUserAppSetting{", separator = ", ", postfix = "}")
  }

  public companion object {
    @JvmField
    public val ADAPTER: ProtoAdapter<ConfigUserAppSetting> =
        ConfigUserAppSettingAdapter(FieldEncoding.LENGTH_DELIMITED, ConfigUserAppSetting::class,
        Syntax.PROTO_3)

    private const val serialVersionUID: Long = 0L
  }
}
