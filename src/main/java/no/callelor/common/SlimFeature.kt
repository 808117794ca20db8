/*
 * Immutable proto3 message describing one feature. Geometry, values, attachments and editConfig
 * are nested messages that are null when absent. Title, esriSymbolJson and subtitle are strings
 * that default to "". SlimFeatureAdapter reads and writes it through ADAPTER. newBuilder always
 * throws, so copy is the way to derive a changed instance. equals and the cached hashCode cover
 * a() and all seven fields.
 */
package no.callelor.common

import no.callelor.common.WireInternal as b

class SlimFeature(
  val geometry: Geometry? = null,
  val values: ValueList? = null,
  val attachments: PBAttachments? = null,
  val title: String = "",
  val editConfig: EditConfig? = null,
  val esriSymbolJson: String = "",
  val subtitle: String = "",
  unknownFields: okio.ByteString = okio.ByteString.EMPTY
) : com.squareup.wire.Message<SlimFeature, Nothing>(ADAPTER, unknownFields) {
  /**
   * Each parameter defaults to the current value, and unknownFields defaults to a(). For example,
   * copy(title = "x") differs from the original only in title.
   */
  fun copy(
    geometry: Geometry? = this.geometry,
    values: ValueList? = this.values,
    attachments: PBAttachments? = this.attachments,
    title: String = this.title,
    editConfig: EditConfig? = this.editConfig,
    esriSymbolJson: String = this.esriSymbolJson,
    subtitle: String = this.subtitle,
    unknownFields: okio.ByteString = this.a()
  ): SlimFeature = SlimFeature(geometry, values, attachments, title, editConfig, esriSymbolJson,
      subtitle, unknownFields)

  /**
   * Nested members are compared with their own equals. A null member equals only another null
   * member.
   */
  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is SlimFeature) return false
    if (a() != other.a()) return false
    if (geometry != other.geometry) return false
    if (values != other.values) return false
    if (attachments != other.attachments) return false
    if (title != other.title) return false
    if (editConfig != other.editConfig) return false
    if (esriSymbolJson != other.esriSymbolJson) return false
    if (subtitle != other.subtitle) return false
    return true
  }

  /**
   * Null members hash as 0, so null and a member whose hash is 0 add the same amount. The result
   * is cached in super.hashCode as in the other classes, where 0 means not yet computed.
   */
  override fun hashCode(): Int {
    var result = super.hashCode
    if (result == 0) {
      result = a().hashCode()
      result = result * 37 + (geometry?.hashCode() ?: 0)
      result = result * 37 + (values?.hashCode() ?: 0)
      result = result * 37 + (attachments?.hashCode() ?: 0)
      result = result * 37 + title.hashCode()
      result = result * 37 + (editConfig?.hashCode() ?: 0)
      result = result * 37 + esriSymbolJson.hashCode()
      result = result * 37 + subtitle.hashCode()
      super.hashCode = result
    }
    return result
  }

  /**
   * Null nested members are left out entirely, while the three strings are always printed through
   * b.a. With only title set, the output is PBSlimFeature{Title=…, EsriSymbolJson=…, subtitle=…}.
   * The labels mix capitalised and lower-case names, so anything parsing this text must match them
   * exactly.
   */
  override fun toString(): String {
    val result = mutableListOf<String>()
    if (geometry != null) result += """Geometry=$geometry"""
    if (values != null) result += """Values=$values"""
    if (attachments != null) result += """attachments=$attachments"""
    result += """Title=${b.a(title)}"""
    if (editConfig != null) result += """editConfig=$editConfig"""
    result += """EsriSymbolJson=${b.a(esriSymbolJson)}"""
    result += """subtitle=${b.a(subtitle)}"""
    return result.joinToString(prefix = "PBSlimFeature{", separator = ", ", postfix = "}")
  }

  companion object {
    private const val serialVersionUID: Long = 0L

    /**
     * Encodes as a length-delimited proto3 message.
     */
    @JvmField
    val ADAPTER: com.squareup.wire.ProtoAdapter<SlimFeature> = SlimFeatureAdapter(
      com.squareup.wire.FieldEncoding.LENGTH_DELIMITED,
      SlimFeature::class,
      com.squareup.wire.Syntax.PROTO_3
    )
  }

  /**
   * Always throws, so use the constructor or copy instead.
   */
  override fun newBuilder(): Nothing = throw UnsupportedOperationException("messages have no builders")
}
