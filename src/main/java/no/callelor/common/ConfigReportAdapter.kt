/*
 * Converts ConfigReport to and from the protobuf wire format. Tag 1 is the collection, tag 2 is
 * the template, and tag 3 is repeated once per language. Under proto3 rules, empty strings are not
 * written, so an empty report with no unknown bytes encodes to zero bytes, and decoding zero bytes
 * gives back empty strings and an empty list.
 */
package no.callelor.common

import com.squareup.wire.FieldEncoding
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.ProtoReader
import com.squareup.wire.ProtoWriter
import com.squareup.wire.ReverseProtoWriter
import com.squareup.wire.Syntax
import kotlin.reflect.KClass

class ConfigReportAdapter(
  fieldEncoding: FieldEncoding,
  kclass: KClass<ConfigReport>,
  syntax: Syntax
) : ProtoAdapter<ConfigReport>(fieldEncoding, kclass, "type.googleapis.com/common.ConfigReport", syntax, null, "configmodel.proto"
) {  

  override fun encodedSize(value: ConfigReport): Int {
    var size = value.unknownFields.size
    // A non-empty collection such as "abc" adds 5 bytes: a key byte (1 shl 3 or 2 = 10), a length
    // byte of 3 and three bytes of text.
    if (value.collection != "") {
      size += ProtoAdapter.STRING.encodedSizeWithTag(1, value.collection)
    }
    if (value.template != "") {
      size += ProtoAdapter.STRING.encodedSizeWithTag(2, value.template)
    }
    // Each language becomes its own tag-3 entry; an empty list adds 0.
    size += ProtoAdapter.STRING.asRepeated().encodedSizeWithTag(3, value.languages)
    return size
  }

  override fun encode(writer: ProtoWriter, value: ConfigReport) {
    if (value.collection != "") {
      ProtoAdapter.STRING.encodeWithTag(writer, 1, value.collection)
    }
    if (value.template != "") {
      ProtoAdapter.STRING.encodeWithTag(writer, 2, value.template)
    }
    ProtoAdapter.STRING.asRepeated().encodeWithTag(writer, 3, value.languages)
    writer.writeBytes(value.unknownFields)
  }

  override fun encode(writer: ReverseProtoWriter, value: ConfigReport) {
    // The reverse writer fills its buffer backwards, so writing unknown bytes first and tag 1 last
    // yields the same order as the forward encode.
    writer.writeBytes(value.unknownFields)
    ProtoAdapter.STRING.asRepeated().encodeWithTag(writer, 3, value.languages)
    if (value.template != "") {
      ProtoAdapter.STRING.encodeWithTag(writer, 2, value.template)
    }
    if (value.collection != "") {
      ProtoAdapter.STRING.encodeWithTag(writer, 1, value.collection)
    }
  }

  override fun decode(reader: ProtoReader): ConfigReport {
    var collection = ""
    var template = ""
    val languages = mutableListOf<String>()
    // A tag-1 or tag-2 field that appears twice keeps its last value, a tag-3 field appends, and
    // tags not listed here are kept as unknown bytes.
    val unknownFields = reader.forEachTag { tag ->
      when (tag) {
        1 -> collection = ProtoAdapter.STRING.decode(reader)
        2 -> template = ProtoAdapter.STRING.decode(reader)
        3 -> languages.add(ProtoAdapter.STRING.decode(reader))
        else -> reader.readUnknownField(tag)
      }
    }
    return ConfigReport(
            collection = collection,
            template = template,
            languages = languages,
            unknownFields = unknownFields
    )
  }

  override fun redact(value: ConfigReport): ConfigReport = value
}
