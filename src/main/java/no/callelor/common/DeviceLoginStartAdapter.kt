/*
 * Converts DeviceLoginStart messages to and from protobuf bytes for the Wire runtime. The message
 * has four string fields on tags 1 to 4 and two int fields on tags 5 and 6. encodedSize, the
 * forward encode and the reverse encode must apply the same skip rule, because a length prefix
 * computed from the size has to match the bytes encode writes. A field equal to its default ("" or
 * 0) is left out of all three. decode accepts fields in any order and falls back to those same
 * defaults for any tag it never sees.
 */
package no.callelor.common

import kotlin.reflect.KClass

/**
 * The constructor is internal, so only code in this module builds the adapter. The type URL names
 * the message common.VsysIDDeviceLoginStart, which differs from the Kotlin class name.
 */
class DeviceLoginStartAdapter internal constructor(
  fieldEncoding: com.squareup.wire.FieldEncoding,
  type: KClass<DeviceLoginStart>,
  syntax: com.squareup.wire.Syntax
) : com.squareup.wire.ProtoAdapter<DeviceLoginStart>(
  fieldEncoding,
  type,
  "type.googleapis.com/common.VsysIDDeviceLoginStart",
  syntax,
  null,
  "db.proto"
) {
  @Suppress("DEPRECATION")
  override fun encodedSize(`value`: DeviceLoginStart): Int {
    // The total starts from a().e(), which encode matches by writing a() after the fields. Each
    // field below adds bytes only under the same condition that makes encode write it.
    var size = `value`.a().e()
    if (`value`.handle != "") size += com.squareup.wire.ProtoAdapter.l_3.a(1, `value`.handle)
    if (`value`.userCode != "") size += com.squareup.wire.ProtoAdapter.l_3.a(2, `value`.userCode)
    if (`value`.verificationUri != "") size += com.squareup.wire.ProtoAdapter.l_3.a(3, `value`.verificationUri)
    if (`value`.verificationUriComplete != "") size += com.squareup.wire.ProtoAdapter.l_3.a(4,
        `value`.verificationUriComplete)
    // Zero counts as absent. With expiresIn 0 and interval 0, tags 5 and 6 add nothing here, and
    // decode yields 0 again, so 0 survives a round trip with no bytes on the wire.
    if (`value`.expiresIn != 0) size += com.squareup.wire.ProtoAdapter.c.a(5, `value`.expiresIn)
    if (`value`.interval != 0) size += com.squareup.wire.ProtoAdapter.c.a(6, `value`.interval)
    return size
  }

  @Suppress("DEPRECATION")
  override fun encode(writer: com.squareup.wire.ProtoWriter, `value`: DeviceLoginStart) {
    if (`value`.handle != "") com.squareup.wire.ProtoAdapter.l_3.a(writer, 1, `value`.handle)
    if (`value`.userCode != "") com.squareup.wire.ProtoAdapter.l_3.a(writer, 2, `value`.userCode)
    if (`value`.verificationUri != "") com.squareup.wire.ProtoAdapter.l_3.a(writer, 3, `value`.verificationUri)
    if (`value`.verificationUriComplete != "") com.squareup.wire.ProtoAdapter.l_3.a(writer, 4,
        `value`.verificationUriComplete)
    if (`value`.expiresIn != 0) com.squareup.wire.ProtoAdapter.c.a(writer, 5, `value`.expiresIn)
    if (`value`.interval != 0) com.squareup.wire.ProtoAdapter.c.a(writer, 6, `value`.interval)
    // a() is written after the six known fields, mirroring the reverse encode, which writes it
    // first.
    writer.a(`value`.a())
  }

  // Reverse writer: unknown fields first, then the fields from last tag to first.
  @Suppress("DEPRECATION")
  override fun encode(writer: com.squareup.wire.ReverseProtoWriter, `value`: DeviceLoginStart) {
    // ReverseProtoWriter fills its buffer from the end, so the value written first here lands
    // last. The result is the same byte order as the forward encode.
    writer.a(`value`.a())
    if (`value`.interval != 0) com.squareup.wire.ProtoAdapter.c.a(writer, 6, `value`.interval)
    if (`value`.expiresIn != 0) com.squareup.wire.ProtoAdapter.c.a(writer, 5, `value`.expiresIn)
    if (`value`.verificationUriComplete != "") com.squareup.wire.ProtoAdapter.l_3.a(writer, 4,
        `value`.verificationUriComplete)
    if (`value`.verificationUri != "") com.squareup.wire.ProtoAdapter.l_3.a(writer, 3, `value`.verificationUri)
    if (`value`.userCode != "") com.squareup.wire.ProtoAdapter.l_3.a(writer, 2, `value`.userCode)
    if (`value`.handle != "") com.squareup.wire.ProtoAdapter.l_3.a(writer, 1, `value`.handle)
  }

  @Suppress("DEPRECATION")
  override fun decode(reader: com.squareup.wire.ProtoReader): DeviceLoginStart {
    // These defaults equal the values encode skips, so a missing tag and a tag carrying the
    // default produce equal messages.
    var handle: String = ""
    var userCode: String = ""
    var verificationUri: String = ""
    var verificationUriComplete: String = ""
    var expiresIn: Int = 0
    var interval: Int = 0
    // The token taken here is handed back to reader.a(token) after the loop, so the two calls must
    // stay paired around the whole loop.
    val token = reader.a()
    while (true) {
      val tag = reader.b()
      // A value of -1 ends the message; any other value is a field tag.
      if (tag == -1) break
      // A repeated tag overwrites the earlier value: if tag 1 arrives as "x" and then "y", handle
      // ends up "y". Tags outside 1 to 6 go to reader.a(tag) rather than raising an error here.
      when (tag) {
        1 -> handle = com.squareup.wire.ProtoAdapter.l_3.a(reader)
        2 -> userCode = com.squareup.wire.ProtoAdapter.l_3.a(reader)
        3 -> verificationUri = com.squareup.wire.ProtoAdapter.l_3.a(reader)
        4 -> verificationUriComplete = com.squareup.wire.ProtoAdapter.l_3.a(reader)
        5 -> expiresIn = com.squareup.wire.ProtoAdapter.c.a(reader)
        6 -> interval = com.squareup.wire.ProtoAdapter.c.a(reader)
        else -> reader.a(tag)
      }
    }
    val unknownFields = reader.a(token)
    return DeviceLoginStart(
      handle = handle,
      userCode = userCode,
      verificationUri = verificationUri,
      verificationUriComplete = verificationUriComplete,
      expiresIn = expiresIn,
      interval = interval,
      unknownFields = unknownFields
    )
  }

  /**
   * Redaction returns the same instance, so no field, userCode included, is hidden.
   */
  override fun redact(value: DeviceLoginStart): DeviceLoginStart = value
}
