/*
 * Converts ConfigMapLayerRendering to and from protobuf bytes. definitionExpression on tag 1 is
 * left out when it is "", and each entry of includeFields becomes its own tag-2 record. The size
 * method and both encode overloads use the same rules. The reverse overload simply makes its calls
 * in mirrored order. decode fills the defaults, appends repeated strings in order and keeps
 * unknown tags as bytes.
 */
package no.callelor.common

import com.squareup.wire.FieldEncoding
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.ProtoReader
import com.squareup.wire.ProtoWriter
import com.squareup.wire.ReverseProtoWriter
import com.squareup.wire.Syntax
import kotlin.reflect.KClass

internal class ConfigMapLayerRenderingAdapter(
  fieldEncoding: FieldEncoding,
  kclass: KClass<ConfigMapLayerRendering>,
  syntax: Syntax
) : ProtoAdapter<ConfigMapLayerRendering>(
  fieldEncoding,
  kclass,
  "type.googleapis.com/common.ConfigMapLayerRendering",
  syntax,
  null,
  "configmodel.proto"
) {
  override fun encodedSize(value: ConfigMapLayerRendering): Int {
    var size = value.unknownFields.size
    if (value.definitionExpression != "") size += ProtoAdapter.STRING.encodedSizeWithTag(1,
        value.definitionExpression)
    // An empty list adds nothing. For example, ["x", "yz"] adds (1+1+1) + (1+1+2) = 7 bytes.
    size += ProtoAdapter.STRING.asRepeated().encodedSizeWithTag(2, value.includeFields)
    return size
  }

  override fun encode(writer: ProtoWriter, value: ConfigMapLayerRendering) {
    if (value.definitionExpression != "") ProtoAdapter.STRING.encodeWithTag(writer, 1,
        value.definitionExpression)
    ProtoAdapter.STRING.asRepeated().encodeWithTag(writer, 2, value.includeFields)
    writer.writeBytes(value.unknownFields)
  }

  /**
   * Because the reverse writer prepends, tag 2 is written before tag 1, so the final bytes still
   * list tag 1 first.
   */
  override fun encode(writer: ReverseProtoWriter, value: ConfigMapLayerRendering) {
    writer.writeBytes(value.unknownFields)
    ProtoAdapter.STRING.asRepeated().encodeWithTag(writer, 2, value.includeFields)
    if (value.definitionExpression != "") ProtoAdapter.STRING.encodeWithTag(writer, 1,
        value.definitionExpression)
  }

  /**
   * Missing tags leave the expression as "" and the list empty. The mutable list is handed to the
   * constructor, which makes its own read-only copy.
   */
  override fun decode(reader: ProtoReader): ConfigMapLayerRendering {
    var definitionExpression: String = ""
    val includeFields = mutableListOf<String>()
    val unknownFields = reader.forEachTag { tag ->
      when (tag) {
        1 -> definitionExpression = ProtoAdapter.STRING.decode(reader)
        2 -> includeFields.add(ProtoAdapter.STRING.decode(reader))
        else -> reader.readUnknownField(tag)
      }
    }
    return ConfigMapLayerRendering(
      definitionExpression = definitionExpression,
      includeFields = includeFields,
      unknownFields = unknownFields
    )
  }

  override fun redact(value: ConfigMapLayerRendering): ConfigMapLayerRendering = value
}
