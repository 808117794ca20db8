/*
 * Holds the eleven values of one proto3 message and exposes them as read-only properties, with a
 * shared ADAPTER in the companion that reads and writes the message. equals, hashCode and toString
 * all walk the same fields, plus a(). hashCode stores its result in the base message, so it is
 * normally computed once per instance. newBuilder always throws, so a changed value means calling
 * the constructor again.
 */
package no.callelor.common

import no.callelor.common.WireInternal as b
import com.squareup.wire.Syntax as ag
import com.squareup.wire.FieldEncoding as f
import com.squareup.wire.Message as r
import com.squareup.wire.ProtoAdapter as w

/**
 * Every parameter defaults to its proto3 zero value, or to SPECIFIC_COLLECTION for targetMode.
 * These are exactly the values the adapter leaves out when encoding and starts from when decoding,
 * so changing a default here without changing the adapter makes decoded messages differ from the
 * ones that were encoded.
 */
class ConfigCreateFeatureFromIdentify(
    source: kotlin.String = "",
    target: kotlin.String = "",
    buttonText: kotlin.String = "",
    copyFields: kotlin.collections.Map<kotlin.String, kotlin.String> = kotlin.collections.emptyMap(),
    bufferAroundSource: kotlin.Boolean = false,
    defaultBufferRadius: kotlin.Double = 0.0,
    targetMode: CollectionType = CollectionType.SPECIFIC_COLLECTION,
    minBufferRadius: kotlin.Double = 0.0,
    maxBufferRadius: kotlin.Double = 0.0,
    bufferSliderDisabled: kotlin.Boolean = false,
    copyTemplates: kotlin.collections.List<ConfigCopyTemplate> = kotlin.collections.emptyList(),
    unknownFields: okio.ByteString = okio.ByteString.EMPTY
) : r<ConfigCreateFeatureFromIdentify, Nothing>(ADAPTER, unknownFields) {
  val source: kotlin.String = source

  val target: kotlin.String = target

  val buttonText: kotlin.String = buttonText

  val bufferAroundSource: kotlin.Boolean = bufferAroundSource

  val defaultBufferRadius: kotlin.Double = defaultBufferRadius

  val targetMode: CollectionType = targetMode

  val minBufferRadius: kotlin.Double = minBufferRadius

  val maxBufferRadius: kotlin.Double = maxBufferRadius

  val bufferSliderDisabled: kotlin.Boolean = bufferSliderDisabled

  /**
   * Unlike the scalar properties, which store the argument as passed, both collections go through
   * b.a together with their field name before they are stored.
   */
  val copyFields: kotlin.collections.Map<kotlin.String, kotlin.String> =
      b.a("copyFields", copyFields)

  val copyTemplates: kotlin.collections.List<ConfigCopyTemplate> =
      b.a("copyTemplates", copyTemplates)

  /**
   * After the identity shortcut, a() is compared first and then every field. The list comparison
   * is order-sensitive, so the same templates in a different order make the messages unequal. The
   * map comparison ignores entry order.
   */
  override fun equals(other: Any?): kotlin.Boolean {
    if (other === this) return true
    if (other !is ConfigCreateFeatureFromIdentify) return false
    if (a() != other.a()) return false
    if (source != other.source) return false
    if (target != other.target) return false
    if (buttonText != other.buttonText) return false
    if (copyFields != other.copyFields) return false
    if (bufferAroundSource != other.bufferAroundSource) return false
    if (defaultBufferRadius != other.defaultBufferRadius) return false
    if (targetMode != other.targetMode) return false
    if (minBufferRadius != other.minBufferRadius) return false
    if (maxBufferRadius != other.maxBufferRadius) return false
    if (bufferSliderDisabled != other.bufferSliderDisabled) return false
    if (copyTemplates != other.copyTemplates) return false
    return true
  }

  /**
   * Folds a() and then the fields, in the same order as equals, using result * 37 + next. A
   * message whose computed hash is exactly 0 cannot be told apart from an uncached one, so it is
   * recomputed on every call.
   */
  override fun hashCode(): kotlin.Int {
    // Cached in the base message; 0 means not computed yet.
    var result = super.hashCode
    if (result == 0) {
      result = a().hashCode()
      result = result * 37 + source.hashCode()
      result = result * 37 + target.hashCode()
      result = result * 37 + buttonText.hashCode()
      result = result * 37 + copyFields.hashCode()
      result = result * 37 + bufferAroundSource.hashCode()
      result = result * 37 + defaultBufferRadius.hashCode()
      result = result * 37 + targetMode.hashCode()
      result = result * 37 + minBufferRadius.hashCode()
      result = result * 37 + maxBufferRadius.hashCode()
      result = result * 37 + bufferSliderDisabled.hashCode()
      result = result * 37 + copyTemplates.hashCode()
      super.hashCode = result
    }
    return result
  }

  /**
   * Strings are printed through b.a, and the other scalars are printed always, even at their
   * defaults. copyFields and copyTemplates appear only when they are non-empty, and a() is never
   * printed. The parts are joined with ", " inside ConfigCreateFeatureFromIdentify{...}.
   */
  override fun toString(): kotlin.String {
    val result = mutableListOf<kotlin.String>()
    result += """source=${b.a(source)}"""
    result += """target=${b.a(target)}"""
    result += """buttonText=${b.a(buttonText)}"""
    if (copyFields.isNotEmpty()) result += """copyFields=$copyFields"""
    result += """bufferAroundSource=$bufferAroundSource"""
    result += """defaultBufferRadius=$defaultBufferRadius"""
    result += """targetMode=$targetMode"""
    result += """minBufferRadius=$minBufferRadius"""
    result += """maxBufferRadius=$maxBufferRadius"""
    result += """bufferSliderDisabled=$bufferSliderDisabled"""
    if (copyTemplates.isNotEmpty()) result += """copyTemplates=$copyTemplates"""
    return result.joinToString(prefix = "ConfigCreateFeatureFromIdentify{", separator = ", ", postfix = "}")
  }

  companion object {
    /**
     * Passed to the base Message by every constructor call, so all instances share this one
     * adapter. It is configured as LENGTH_DELIMITED and PROTO_3.
     */
    @JvmField
    val ADAPTER: w<ConfigCreateFeatureFromIdentify> =
        ConfigCreateFeatureFromIdentifyAdapter(f.LENGTH_DELIMITED, ConfigCreateFeatureFromIdentify::class, ag.PROTO_3)

    private const val serialVersionUID: Long = 0L
  }

  /**
   * Always throws, because there is no builder. Callers must construct a new message with every
   * field set.
   */
  override fun newBuilder(): Nothing = throw UnsupportedOperationException("messages have no builders")
}
