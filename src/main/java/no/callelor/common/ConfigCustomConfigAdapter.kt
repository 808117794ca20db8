/*
 * Serializes and deserializes ConfigCustomConfig, whose five string fields sit on tags 1 to 5,
 * through a Wire ProtoAdapter. encodedSize and both encode methods skip any field equal to the
 * empty string. decode starts every field at the empty string, so an empty field and an absent one
 * read back identically. Both encode paths also emit value.a(), which ends up at the end of the
 * output. redact returns its argument unchanged.
 */
package no.callelor.common

import kotlin.reflect.KClass

// Source: common.ConfigCustomConfig in configmodel.proto
internal class ConfigCustomConfigAdapter(
  fc: com.squareup.wire.FieldEncoding,
  kc: KClass<ConfigCustomConfig>,
  syntax: com.squareup.wire.Syntax
) : com.squareup.wire.ProtoAdapter<ConfigCustomConfig>(fc, kc, "type.googleapis.com/common.ConfigCustomConfig",
    syntax, null, "configmodel.proto") {
  override fun encodedSize(value: ConfigCustomConfig): Int {
    // Starts from value.a().e() and adds one term per non-empty field. Each condition must match
    // the ones in both encode methods exactly, or the size reported here will differ from the
    // bytes actually written.
    var size = value.a().e()
    if (value.allmaVectorDataURL != "") size +=
        com.squareup.wire.ProtoAdapter.l_3.a(1, value.allmaVectorDataURL)
    if (value.allmaVectorIdentifyURL != "") size +=
        com.squareup.wire.ProtoAdapter.l_3.a(2, value.allmaVectorIdentifyURL)
    if (value.allmaVectorLoginURL != "") size +=
        com.squareup.wire.ProtoAdapter.l_3.a(3, value.allmaVectorLoginURL)
    if (value.allmaVectorStyleURL != "") size +=
        com.squareup.wire.ProtoAdapter.l_3.a(4, value.allmaVectorStyleURL)
    if (value.customerDbVersion != "") size +=
        com.squareup.wire.ProtoAdapter.l_3.a(5, value.customerDbVersion)
    return size
  }

  override fun encode(writer: com.squareup.wire.ProtoWriter, value: ConfigCustomConfig) {
    if (value.allmaVectorDataURL != "")
        com.squareup.wire.ProtoAdapter.l_3.a(writer, 1, value.allmaVectorDataURL)
    if (value.allmaVectorIdentifyURL != "")
        com.squareup.wire.ProtoAdapter.l_3.a(writer, 2, value.allmaVectorIdentifyURL)
    if (value.allmaVectorLoginURL != "")
        com.squareup.wire.ProtoAdapter.l_3.a(writer, 3, value.allmaVectorLoginURL)
    if (value.allmaVectorStyleURL != "")
        com.squareup.wire.ProtoAdapter.l_3.a(writer, 4, value.allmaVectorStyleURL)
    if (value.customerDbVersion != "")
        com.squareup.wire.ProtoAdapter.l_3.a(writer, 5, value.customerDbVersion)
    writer.a(value.a())
  }

  override fun encode(writer: com.squareup.wire.ReverseProtoWriter, value: ConfigCustomConfig) {
    // ReverseProtoWriter fills its buffer from the back, so this path runs last to first:
    // value.a() first, then tags 5 down to 1. That gives the same byte order as the forward encode
    // above.
    writer.a(value.a())
    if (value.customerDbVersion != "")
        com.squareup.wire.ProtoAdapter.l_3.a(writer, 5, value.customerDbVersion)
    if (value.allmaVectorStyleURL != "")
        com.squareup.wire.ProtoAdapter.l_3.a(writer, 4, value.allmaVectorStyleURL)
    if (value.allmaVectorLoginURL != "")
        com.squareup.wire.ProtoAdapter.l_3.a(writer, 3, value.allmaVectorLoginURL)
    if (value.allmaVectorIdentifyURL != "")
        com.squareup.wire.ProtoAdapter.l_3.a(writer, 2, value.allmaVectorIdentifyURL)
    if (value.allmaVectorDataURL != "")
        com.squareup.wire.ProtoAdapter.l_3.a(writer, 1, value.allmaVectorDataURL)
  }

  override fun decode(reader: com.squareup.wire.ProtoReader): ConfigCustomConfig {
    var allmaVectorDataURL = ""
    var allmaVectorIdentifyURL = ""
    var allmaVectorLoginURL = ""
    var allmaVectorStyleURL = ""
    var customerDbVersion = ""
    val token = reader.a()
    while (true) {
      // Each known tag overwrites its local, so if a tag repeats, the last value read wins; for
      // tag 3 read as "a" then "b", allmaVectorLoginURL ends as "b". Tags outside 1 to 5 are
      // handed to reader.a(tag).
      when (val tag = reader.b()) {
        -1 -> break
        1 -> allmaVectorDataURL = com.squareup.wire.ProtoAdapter.l_3.a(reader)
        2 -> allmaVectorIdentifyURL = com.squareup.wire.ProtoAdapter.l_3.a(reader)
        3 -> allmaVectorLoginURL = com.squareup.wire.ProtoAdapter.l_3.a(reader)
        4 -> allmaVectorStyleURL = com.squareup.wire.ProtoAdapter.l_3.a(reader)
        5 -> customerDbVersion = com.squareup.wire.ProtoAdapter.l_3.a(reader)
        else -> reader.a(tag)
      }
    }
    // token is taken before the loop and passed back to reader.a afterwards to produce the value
    // given as unknownFields.
    return ConfigCustomConfig(
      allmaVectorDataURL = allmaVectorDataURL,
      allmaVectorIdentifyURL = allmaVectorIdentifyURL,
      allmaVectorLoginURL = allmaVectorLoginURL,
      allmaVectorStyleURL = allmaVectorStyleURL,
      customerDbVersion = customerDbVersion,
      unknownFields = reader.a(token)
    )
  }

  override fun redact(value: ConfigCustomConfig): ConfigCustomConfig = value
}
