/*
 * Reads and writes ResolveCreateFeatureFromIdentifyDefaultsResponse in proto3 form, with the
 * defaults map at tag 1 and every other tag kept as unknownFields. A lazily built string map
 * adapter does the per-entry work for sizing, both write directions and reading.
 */
package no.callelor.common

import com.squareup.wire.FieldEncoding
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.ProtoReader
import com.squareup.wire.ProtoWriter
import com.squareup.wire.ReverseProtoWriter
import com.squareup.wire.Syntax
import kotlin.reflect.KClass

class ResolveCreateFeatureFromIdentifyDefaultsResponseAdapter(
  fieldEncoding: FieldEncoding,
  kClass: KClass<ResolveCreateFeatureFromIdentifyDefaultsResponse>,
  syntax: Syntax
) : ProtoAdapter<ResolveCreateFeatureFromIdentifyDefaultsResponse>(fieldEncoding, kClass, "type.googleapis.com/common.ResolveCreateFeatureFromIdentifyDefaultsResponse", syntax, null, "db.proto") {
  // String-to-string map adapter, created on first use.
  private val mapAdapter: ProtoAdapter<Map<String, String>> by lazy {
      ProtoAdapter.newMapAdapter(ProtoAdapter.STRING, ProtoAdapter.STRING) }

  /**
   * An empty map contributes 0, because each entry is sized as its own tag-1 record.
   */
  override fun encodedSize(value: ResolveCreateFeatureFromIdentifyDefaultsResponse): Int =
      value.unknownFields.size + mapAdapter.encodedSizeWithTag(1, value.defaults)

  override fun encode(writer: ProtoWriter, value: ResolveCreateFeatureFromIdentifyDefaultsResponse) {
    mapAdapter.encodeWithTag(writer, 1, value.defaults)
    // Unknown bytes follow the known field, so data from a newer schema survives a read-then-write
    // round trip.
    writer.writeBytes(value.unknownFields)
  }

  override fun encode(writer: ReverseProtoWriter, value: ResolveCreateFeatureFromIdentifyDefaultsResponse) {
    // The reverse writer builds output from the end, so unknown fields are written first here to
    // land last.
    writer.writeBytes(value.unknownFields)
    mapAdapter.encodeWithTag(writer, 1, value.defaults)
  }

  override fun decode(reader: ProtoReader): ResolveCreateFeatureFromIdentifyDefaultsResponse {
    val defaults = mutableMapOf<String, String>()
    val unknownFields = reader.forEachTag { tag ->
      when (tag) {
        // Each entry decodes as a one-entry map and is merged in. For a duplicate key, the later
        // value wins.
        1 -> defaults.putAll(mapAdapter.decode(reader))
        else -> reader.readUnknownField(tag)
      }
    }
    return ResolveCreateFeatureFromIdentifyDefaultsResponse(
      defaults = defaults,
      unknownFields = unknownFields
    )
  }

  /**
   * No field is redacted, so the input instance is returned.
   */
  override fun redact(value: ResolveCreateFeatureFromIdentifyDefaultsResponse): ResolveCreateFeatureFromIdentifyDefaultsResponse = value
}
