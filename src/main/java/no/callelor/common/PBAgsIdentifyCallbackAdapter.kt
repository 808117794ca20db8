/*
 * Serializes PBAgsIdentifyCallback by writing each feature as its own length-delimited record
 * under tag 1, then the unknown bytes. Decoding appends each tag-1 record to a mutable list in
 * input order and hands that list to the constructor. Features spread across the input are
 * therefore all collected.
 */
package no.callelor.common

import com.squareup.wire.FieldEncoding
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.ProtoReader
import com.squareup.wire.ProtoWriter
import com.squareup.wire.ReverseProtoWriter
import com.squareup.wire.Syntax
import kotlin.reflect.KClass

internal class PBAgsIdentifyCallbackAdapter(
        fieldEncoding: FieldEncoding,
        kc: KClass<PBAgsIdentifyCallback>,
        syntax: Syntax
) : ProtoAdapter<PBAgsIdentifyCallback>(fieldEncoding, kc,
    "type.googleapis.com/common.PBAgsIdentifyCallback", syntax, null, "db.proto") {
  override fun encodedSize(value: PBAgsIdentifyCallback): Int {
    var size = value.unknownFields.size
    // asRepeated sums one tagged entry per element. An empty list adds 0 bytes, and three features
    // add three tag-plus-length headers plus their bodies.
    size += PBAgsIdentifyFeature.ADAPTER.asRepeated().encodedSizeWithTag(1, value.Features)
    return size
  }

  override fun encode(writer: ProtoWriter, value: PBAgsIdentifyCallback) {
    PBAgsIdentifyFeature.ADAPTER.asRepeated().encodeWithTag(writer, 1, value.Features)
    writer.writeBytes(value.unknownFields)
  }

  override fun encode(writer: ReverseProtoWriter, value: PBAgsIdentifyCallback) {
    writer.writeBytes(value.unknownFields)
    // Runs after the unknown bytes because the reverse writer fills from the end, which leaves the
    // features before the unknown bytes in the output.
    PBAgsIdentifyFeature.ADAPTER.asRepeated().encodeWithTag(writer, 1, value.Features)
  }

  override fun decode(reader: ProtoReader): PBAgsIdentifyCallback {
    val features = mutableListOf<PBAgsIdentifyFeature>()
    val token = reader.beginMessage()
    while (true) {
      when (val tag = reader.nextTag()) {
        -1 -> break
        1 -> features.add(PBAgsIdentifyFeature.ADAPTER.decode(reader))
        else -> reader.readUnknownField(tag)
      }
    }
    return PBAgsIdentifyCallback(
        Features = features,
        unknownFields = reader.endMessageAndGetUnknownFields(token)
    )
  }

  override fun redact(value: PBAgsIdentifyCallback): PBAgsIdentifyCallback =
          throw UnsupportedOperationException()
}
