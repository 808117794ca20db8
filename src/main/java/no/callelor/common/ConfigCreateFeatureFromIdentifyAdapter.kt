/*
 * Converts ConfigCreateFeatureFromIdentify to and from the proto3 wire format, with its eleven
 * properties mapped to tags 1 through 11. encodedSize, both encode overloads and decode must agree
 * on tags, field adapters and defaults. A scalar equal to its default (empty string, false, 0.0,
 * SPECIFIC_COLLECTION) is left out when writing and restored when reading. The map adapter is
 * built lazily and shared by all three paths. redact passes messages through untouched.
 */
package no.callelor.common

import com.squareup.wire.ProtoReader as V
import com.squareup.wire.ProtoWriter as ab
import com.squareup.wire.ReverseProtoWriter as ae
import com.squareup.wire.Syntax as ag
import com.squareup.wire.FieldEncoding as f
import com.squareup.wire.ProtoAdapter as w
import com.squareup.wire.ProtoAdapter.Companion as x
import com.squareup.wire.ProtoAdapter.EnumConstantNotFoundException as z
import kotlin.reflect.KClass

/**
 * The type URL and "configmodel.proto" given to the base ProtoAdapter identify this message to the
 * Wire runtime. The encoding, class and syntax are simply forwarded from the companion ADAPTER.
 */
class ConfigCreateFeatureFromIdentifyAdapter(
  fieldEncoding: f,
  type: KClass<no.callelor.common.ConfigCreateFeatureFromIdentify>,
  syntax: ag
) : w<no.callelor.common.ConfigCreateFeatureFromIdentify>(fieldEncoding, type,
    "type.googleapis.com/common.ConfigCreateFeatureFromIdentify", syntax, null, "configmodel.proto") {
  /**
   * Created on first access and reused afterwards, so repeated encodes and decodes do not rebuild
   * the String-to-String map adapter.
   */
  private val copyFieldsAdapter: w<kotlin.collections.Map<kotlin.String, kotlin.String>> by lazy{ buildCopyFieldsAdapter() }

  private fun buildCopyFieldsAdapter(): w<kotlin.collections.Map<kotlin.String, kotlin.String>> {
    // Keys and values of copyFields both use l_3, the same adapter as the three string fields.
    val str = l_3;
    return x.a(str, str)
  }

  /**
   * Must equal the exact byte count that encode writes, so every skip condition here mirrors one
   * in encode. If a default changes in only one of the two places, the length prefix written for
   * an enclosing message is wrong.
   */
  override fun encodedSize(value: no.callelor.common.ConfigCreateFeatureFromIdentify): kotlin.Int {
    var size = value.a().e()
    if (value.source != "") size += l_3.a(1, value.source)
    if (value.target != "") size += l_3.a(2, value.target)
    if (value.buttonText != "") size += l_3.a(3, value.buttonText)
    // The map and the list have no default check. The whole collection is handed to its adapter,
    // empty or not.
    size += copyFieldsAdapter.a(4, value.copyFields)
    if (value.bufferAroundSource != false) size += b.a(5, value.bufferAroundSource)
    // Uses Double.equals, under which -0.0 differs from 0.0. A radius of -0.0 is therefore sized
    // and written, while 0.0 is omitted.
    if (!value.defaultBufferRadius.equals(0.0)) size += j_2.a(6, value.defaultBufferRadius)
    if (value.targetMode != CollectionType.SPECIFIC_COLLECTION) size += CollectionType.ADAPTER.a(7, value.targetMode)
    if (!value.minBufferRadius.equals(0.0)) size += j_2.a(8, value.minBufferRadius)
    if (!value.maxBufferRadius.equals(0.0)) size += j_2.a(9, value.maxBufferRadius)
    if (value.bufferSliderDisabled != false) size += b.a(10, value.bufferSliderDisabled)
    size += ConfigCopyTemplate.ADAPTER.h().a(11, value.copyTemplates)
    return size
  }

  /**
   * Writes tags in ascending order, 1 through 11, then writes value.a() last. The
   * ReverseProtoWriter overload must produce identical bytes.
   */
  override fun encode(writer: ab, value: no.callelor.common.ConfigCreateFeatureFromIdentify) {
    if (value.source != "") l_3.a(writer, 1, value.source)
    if (value.target != "") l_3.a(writer, 2, value.target)
    if (value.buttonText != "") l_3.a(writer, 3, value.buttonText)
    copyFieldsAdapter.a(writer, 4, value.copyFields)
    if (value.bufferAroundSource != false) b.a(writer, 5, value.bufferAroundSource)
    if (!value.defaultBufferRadius.equals(0.0)) j_2.a(writer, 6, value.defaultBufferRadius)
    if (value.targetMode != CollectionType.SPECIFIC_COLLECTION) CollectionType.ADAPTER.a(writer, 7, value.targetMode)
    if (!value.minBufferRadius.equals(0.0)) j_2.a(writer, 8, value.minBufferRadius)
    if (!value.maxBufferRadius.equals(0.0)) j_2.a(writer, 9, value.maxBufferRadius)
    if (value.bufferSliderDisabled != false) b.a(writer, 10, value.bufferSliderDisabled)
    ConfigCopyTemplate.ADAPTER.h().a(writer, 11, value.copyTemplates)
    writer.a(value.a())
  }

  /**
   * ReverseProtoWriter fills its output from the end backwards. This overload therefore mirrors
   * the forward encode exactly: value.a() first, tag 1 last, which yields the same ascending
   * layout.
   */
  override fun encode(writer: ae, value: no.callelor.common.ConfigCreateFeatureFromIdentify) {
    writer.a(value.a())
    ConfigCopyTemplate.ADAPTER.h().a(writer, 11, value.copyTemplates)
    if (value.bufferSliderDisabled != false) b.a(writer, 10, value.bufferSliderDisabled)
    if (!value.maxBufferRadius.equals(0.0)) j_2.a(writer, 9, value.maxBufferRadius)
    if (!value.minBufferRadius.equals(0.0)) j_2.a(writer, 8, value.minBufferRadius)
    if (value.targetMode != CollectionType.SPECIFIC_COLLECTION) CollectionType.ADAPTER.a(writer, 7, value.targetMode)
    if (!value.defaultBufferRadius.equals(0.0)) j_2.a(writer, 6, value.defaultBufferRadius)
    if (value.bufferAroundSource != false) b.a(writer, 5, value.bufferAroundSource)
    copyFieldsAdapter.a(writer, 4, value.copyFields)
    if (value.buttonText != "") l_3.a(writer, 3, value.buttonText)
    if (value.target != "") l_3.a(writer, 2, value.target)
    if (value.source != "") l_3.a(writer, 1, value.source)
  }

  override fun decode(reader: V): no.callelor.common.ConfigCreateFeatureFromIdentify = decodeConfig(reader)

  /**
   * Each local starts at the default that encode omits, so a field absent from the input decodes
   * to that default. For example, input with no tag 7 gives targetMode SPECIFIC_COLLECTION.
   */
  private fun decodeConfig(reader: V): no.callelor.common.ConfigCreateFeatureFromIdentify {
    var source = ""
    var target = ""
    var buttonText = ""
    val copyFields = mutableMapOf<kotlin.String, kotlin.String>()
    var bufferAroundSource = false
    var defaultBufferRadius = 0.0
    var targetMode = CollectionType.SPECIFIC_COLLECTION
    var minBufferRadius = 0.0
    var maxBufferRadius = 0.0
    var bufferSliderDisabled = false
    val copyTemplates = mutableListOf<ConfigCopyTemplate>()
    // The token taken here is handed back to reader.a(token) after the loop, which produces the
    // unknownFields stored on the result. These two calls must bracket the whole tag loop.
    val token = reader.a()
    var tag = reader.b()
    // Reads until reader.b() yields -1. A scalar tag seen twice keeps its last value: tag 6
    // carrying 1.5 and then 2.0 leaves defaultBufferRadius at 2.0.
    while (tag != -1) {
      when (tag) {
        1 -> source = l_3.a(reader)
        2 -> target = l_3.a(reader)
        3 -> buttonText = l_3.a(reader)
        // Each occurrence of tag 4 merges its entries in. A repeated key replaces the earlier
        // value, because putAll overwrites.
        4 -> copyFields.putAll(copyFieldsAdapter.a(reader))
        5 -> bufferAroundSource = b.a(reader)
        6 -> defaultBufferRadius = j_2.a(reader)
        // When the number is not a CollectionType constant, targetMode keeps what it already held:
        // either the default or the value from an earlier tag 7.
        7 -> try {
          targetMode = CollectionType.ADAPTER.a(reader)
        } catch (e: z) {
          // Unrecognized enum values are kept as unknown fields.
          reader.a(tag, f.VARINT, e.value.toLong())
        }
        8 -> minBufferRadius = j_2.a(reader)
        9 -> maxBufferRadius = j_2.a(reader)
        10 -> bufferSliderDisabled = b.a(reader)
        // Each tag 11 appends one template, so the list keeps the input order.
        11 -> copyTemplates.add(ConfigCopyTemplate.ADAPTER.a(reader))
        else -> reader.a(tag)
      }
      tag = reader.b()
    }
    val unknownFields = reader.a(token)
    return no.callelor.common.ConfigCreateFeatureFromIdentify(
        source = source,
        target = target,
        buttonText = buttonText,
        copyFields = copyFields,
        bufferAroundSource = bufferAroundSource,
        defaultBufferRadius = defaultBufferRadius,
        targetMode = targetMode,
        minBufferRadius = minBufferRadius,
        maxBufferRadius = maxBufferRadius,
        bufferSliderDisabled = bufferSliderDisabled,
        copyTemplates = copyTemplates,
        unknownFields = unknownFields
    )
  }

  /**
   * Returns the same instance. Redacting removes nothing from this message.
   */
  override fun redact(value: no.callelor.common.ConfigCreateFeatureFromIdentify): no.callelor.common.ConfigCreateFeatureFromIdentify = value
}
