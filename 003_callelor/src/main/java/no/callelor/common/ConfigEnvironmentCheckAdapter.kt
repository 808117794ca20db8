/*
 * Converts ConfigEnvironmentCheck messages to and from protobuf bytes, using tag 1 for the
 * repeated excludedLayers field. The ProtoWriter encode writes tag 1 and then value.a(). The
 * ReverseProtoWriter encode does these in the opposite order, because that writer assembles its
 * output from the end backwards, so both produce the same final byte order. decode rebuilds the
 * list and passes the bytes returned by reader.a(token) to the constructor.
 */
package no.callelor.common

import com.squareup.wire.ProtoWriter as ab
import com.squareup.wire.ReverseProtoWriter as ae
import com.squareup.wire.Syntax as ag
import com.squareup.wire.FieldEncoding as f
import com.squareup.wire.ProtoReader as V
import com.squareup.wire.ProtoAdapter as w
import kotlin.reflect.KClass

class ConfigEnvironmentCheckAdapter internal constructor(
  fieldEncoding: f,
  type: KClass<ConfigEnvironmentCheck>,
  syntax: ag
) : w<ConfigEnvironmentCheck>(fieldEncoding, type, "type.googleapis.com/common.ConfigEnvironmentCheck", syntax, null, "configmodel.proto") {
  override fun encodedSize(`value`: ConfigEnvironmentCheck): Int {
    var size = value.a().e()
    size += w.l_3.h().a(1, value.excludedLayers)
    return size
  }

  override fun encode(writer: ab, `value`: ConfigEnvironmentCheck) {
    w.l_3.h().a(writer, 1, value.excludedLayers)
    writer.a(value.a())
  }

  override fun encode(writer: ae, `value`: ConfigEnvironmentCheck) {
    writer.a(value.a())
    w.l_3.h().a(writer, 1, value.excludedLayers)
  }

  override fun decode(reader: V): ConfigEnvironmentCheck {
    val excludedLayers = mutableListOf<String>()
    // Reads tags until the end of the message; unrecognised tags are kept as unknown fields.
    val token = reader.a()
    while (true) {
      val tag = reader.b()
      when (tag) {
        -1 -> break
        // Each tag-1 entry is appended, so two entries "a" then "b" come back as ["a","b"],
        // duplicates included.
        1 -> excludedLayers.add(w.l_3.a(reader))
        else -> reader.a(tag)
      }
    }
    val unknownFields = reader.a(token)
    return ConfigEnvironmentCheck(
      excludedLayers = excludedLayers,
      unknownFields = unknownFields
    )
  }

  /**
   * Nothing is stripped; the input instance is returned as is.
   */
  override fun redact(value: ConfigEnvironmentCheck): ConfigEnvironmentCheck = value
}
