package no.callelor.common

import com.b.a.a.b

class SlimFeature(
  val geometry: Geometry? = null,
  val values: ValueList? = null,
  val attachments: PBAttachments? = null,
  val title: String = "",
  val editConfig: EditConfig? = null,
  val esriSymbolJson: String = "",
  val subtitle: String = "",
  unknownFields: l.f = l.f.b
) : com.b.a.r<SlimFeature, Nothing>(ADAPTER, unknownFields) {
  /**
   * Every parameter defaults to the current value, including a(). A copy that changes one field
   * keeps all the others.
   */
  fun copy(
    geometry: Geometry? = this.geometry,
    values: ValueList? = this.values,
    attachments: PBAttachments? = this.attachments,
    title: String = this.title,
    editConfig: EditConfig? = this.editConfig,
    esriSymbolJson: String = this.esriSymbolJson,
    subtitle: String = this.subtitle,
    unknownFields: l.f = this.a()
  ): SlimFeature = SlimFeature(geometry, values, attachments, title, editConfig, esriSymbolJson,
      subtitle, unknownFields)

  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is SlimFeature) return false
    // a() is compared first, before any field.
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
   * is cached in super.a as in the other classes, where 0 means not yet computed.
   */
  override fun hashCode(): Int {
    var result = super.a
    if (result == 0) {
      result = a().hashCode()
      result = result * 37 + (geometry?.hashCode() ?: 0)
      result = result * 37 + (values?.hashCode() ?: 0)
      result = result * 37 + (attachments?.hashCode() ?: 0)
      result = result * 37 + title.hashCode()
      result = result * 37 + (editConfig?.hashCode() ?: 0)
      result = result * 37 + esriSymbolJson.hashCode()
      result = result * 37 + subtitle.hashCode()
      super.a = result
    }
    return result
  }

  /**
   * Null members are left out of the text, while the three strings are always listed, even when
   * empty. The labels here do not all match the property names.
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

    @JvmField
    val ADAPTER: com.b.a.w<SlimFeature> = SlimFeatureAdapter(
      com.b.a.f.LENGTH_DELIMITED,
      SlimFeature::class,
      com.b.a.ag.PROTO_3
    )
  }
}
