/*
 * Converts Municipalities to and from wire format by writing each list element as its own
 * length-delimited field 1 through Municipality.ADAPTER, followed by any preserved unknown bytes.
 * Decoding appends one element per field-1 occurrence, in the order read, and routes every other
 * tag into the unknown bytes.
 */
package no.callelor.common

import com.squareup.wire.FieldEncoding
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.ProtoReader
import com.squareup.wire.ProtoWriter
import com.squareup.wire.ReverseProtoWriter
import com.squareup.wire.Syntax
import kotlin.reflect.KClass

class MunicipalitiesAdapter internal constructor(
  fieldEncoding: FieldEncoding,
  kc: KClass<Municipalities>,
  syntax: Syntax
) : ProtoAdapter<Municipalities> (
  fieldEncoding,
  kc,
  "type.googleapis.com/common.PBMunicipalities",
  syntax,
  null,
  "db.proto"
) {
  override fun encodedSize(value: Municipalities): Int {
    var size = value.unknownFields.size
    // An empty list adds nothing, so an empty message with no unknown bytes encodes to zero bytes.
    size += Municipality.ADAPTER.asRepeated().encodedSizeWithTag(1, value.codes)
    return size
  }

  override fun encode(writer: ProtoWriter, value: Municipalities) {
    Municipality.ADAPTER.asRepeated().encodeWithTag(writer, 1, value.codes)
    writer.writeBytes(value.unknownFields)
  }

  override fun encode(writer: ReverseProtoWriter, value: Municipalities) {
    // The reverse writer prepends, so writing the unknown bytes first leaves them after the list
    // in the output, the same layout as the forward encode.
    writer.writeBytes(value.unknownFields)
    Municipality.ADAPTER.asRepeated().encodeWithTag(writer, 1, value.codes)
  }

  override fun decode(reader: ProtoReader): Municipalities {
    val codes = mutableListOf<Municipality>()
    val unknownFields = reader.forEachTag { tag ->
      when (tag) {
        1 -> codes.add(Municipality.ADAPTER.decode(reader))
        else -> reader.readUnknownField(tag)
      }
    }
    return Municipalities(
      codes = codes,
      unknownFields = unknownFields
    )
  }

  override fun redact(value: Municipalities): Municipalities = value
}
