/*
 * Immutable proto3 message for one identify result: title and subtitle text, attribute pairs, raw
 * geometry bytes, collection and global ids, an optional EditConfig, a symbol JSON string and a
 * list of ItemAdapter entries. Both list arguments pass through immutableCopyOf, while the other
 * values are kept as given. Its adapter is a PBAgsIdentifyFeatureAdapter built in the companion.
 * equals and hashCode walk all nine fields plus the unknown bytes in the same order.
 */
package no.callelor.common

import com.squareup.wire.FieldEncoding
import com.squareup.wire.Message
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.Syntax
import com.squareup.wire.internal.immutableCopyOf
import com.squareup.wire.internal.sanitize
import okio.ByteString

class PBAgsIdentifyFeature(
        Title: String = "",
        Attributes: List<PBStringValuePair> = emptyList(),
        Geom: ByteString = ByteString.EMPTY,
        Collection: String = "",
        GlobalId: String = "",
        editConfig: EditConfig? = null,
        EsriSymbolJson: String = "",
        Subtitle: String = "",
        OverviewMapButtons: List<ItemAdapter> = emptyList(),
        unknownFields: ByteString = ByteString.EMPTY
) : Message<PBAgsIdentifyFeature, Nothing>(ADAPTER, unknownFields) {
  val Title: String = Title
  val Attributes: List<PBStringValuePair> = immutableCopyOf("Attributes", Attributes)
  /**
   * Geometry is held as opaque bytes. An empty ByteString is its default, and equality compares
   * contents.
   */
  val Geom: ByteString = Geom
  val Collection: String = Collection
  val GlobalId: String = GlobalId
  val editConfig: EditConfig? = editConfig
  val EsriSymbolJson: String = EsriSymbolJson
  val Subtitle: String = Subtitle
  val OverviewMapButtons: List<ItemAdapter> = immutableCopyOf("OverviewMapButtons", OverviewMapButtons)

  // Builders are not generated for this message.
  override fun newBuilder(): Nothing = throw AssertionError("Builders are not supported")

  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is PBAgsIdentifyFeature) return false
    // Unknown bytes are compared first, so two features with the same visible fields still differ
    // if one kept extra unread data.
    if (unknownFields != other.unknownFields) return false
    if (Title != other.Title) return false
    if (Attributes != other.Attributes) return false
    if (Geom != other.Geom) return false
    if (Collection != other.Collection) return false
    if (GlobalId != other.GlobalId) return false
    if (editConfig != other.editConfig) return false
    if (EsriSymbolJson != other.EsriSymbolJson) return false
    if (Subtitle != other.Subtitle) return false
    if (OverviewMapButtons != other.OverviewMapButtons) return false
    return true
  }

  override fun hashCode(): Int {
    var result = super.hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + Title.hashCode()
      result = result * 37 + Attributes.hashCode()
      result = result * 37 + Geom.hashCode()
      result = result * 37 + Collection.hashCode()
      result = result * 37 + GlobalId.hashCode()
      // A null editConfig contributes 0, so null mixes in the same way as an object whose hash is
      // 0.
      result = result * 37 + (editConfig?.hashCode() ?: 0)
      result = result * 37 + EsriSymbolJson.hashCode()
      result = result * 37 + Subtitle.hashCode()
      result = result * 37 + OverviewMapButtons.hashCode()
      super.hashCode = result
    }
    return result
  }

  override fun toString(): String {
    val result = ArrayList<String>()
    // Strings are always listed, even when empty, and sanitize is applied to each string value.
    // editConfig and the two lists appear only when set or non-empty.
    result += """Title=${sanitize(Title)}"""
    if (Attributes.isNotEmpty()) result += """Attributes=$Attributes"""
    result += """Geom=$Geom"""
    result += """Collection=${sanitize(Collection)}"""
    result += """GlobalId=${sanitize(GlobalId)}"""
    if (editConfig != null) result += """editConfig=$editConfig"""
    result += """EsriSymbolJson=${sanitize(EsriSymbolJson)}"""
    result += """Subtitle=${sanitize(Subtitle)}"""
    if (OverviewMapButtons.isNotEmpty()) result += """OverviewMapButtons=$OverviewMapButtons"""
    return result.joinToString(", ", "PBAgsIdentifyFeature{", "}")
  }

  companion object {
    /**
     * LENGTH_DELIMITED because the message is embedded with a length prefix, as in the callback's
     * repeated tag 1.
     */
    @JvmField
    val ADAPTER: ProtoAdapter<PBAgsIdentifyFeature> =
            PBAgsIdentifyFeatureAdapter(FieldEncoding.LENGTH_DELIMITED, PBAgsIdentifyFeature::class,
                    Syntax.PROTO_3)

    private const val serialVersionUID: Long = 0L
  }
}
