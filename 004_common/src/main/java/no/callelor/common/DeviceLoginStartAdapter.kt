package no.callelor.common

import kotlin.reflect.KClass

/**
 * Fields equal to their default ("" or 0) are never sized or written, and the reader starts from
 * those same defaults. An absent field and a default field therefore decode alike.
 */
class DeviceLoginStartAdapter internal constructor(
  fieldEncoding: com.c.a.f,
  type: KClass<DeviceLoginStart>,
  syntax: com.c.a.ag
) : com.c.a.w<DeviceLoginStart>(
  fieldEncoding,
  type,
  "type.googleapis.com/common.VsysIDDeviceLoginStart",
  syntax,
  null,
  "db.proto"
) {
  @Suppress("DEPRECATION")
  override fun a(`value`: DeviceLoginStart): Int {
    // Each check here must match the check for the same tag in both writers, or the computed size
    // will differ from the bytes actually emitted.
    var size = `value`.a().e()
    if (`value`.handle != "") size += com.c.a.w.l_3.a(1, `value`.handle)
    if (`value`.userCode != "") size += com.c.a.w.l_3.a(2, `value`.userCode)
    if (`value`.verificationUri != "") size += com.c.a.w.l_3.a(3, `value`.verificationUri)
    if (`value`.verificationUriComplete != "") size += com.c.a.w.l_3.a(4,
        `value`.verificationUriComplete)
    if (`value`.expiresIn != 0) size += com.c.a.w.c.a(5, `value`.expiresIn)
    if (`value`.interval != 0) size += com.c.a.w.c.a(6, `value`.interval)
    return size
  }

  @Suppress("DEPRECATION")
  override fun a(writer: com.c.a.ab, `value`: DeviceLoginStart) {
    if (`value`.handle != "") com.c.a.w.l_3.a(writer, 1, `value`.handle)
    if (`value`.userCode != "") com.c.a.w.l_3.a(writer, 2, `value`.userCode)
    if (`value`.verificationUri != "") com.c.a.w.l_3.a(writer, 3, `value`.verificationUri)
    if (`value`.verificationUriComplete != "") com.c.a.w.l_3.a(writer, 4,
        `value`.verificationUriComplete)
    if (`value`.expiresIn != 0) com.c.a.w.c.a(writer, 5, `value`.expiresIn)
    if (`value`.interval != 0) com.c.a.w.c.a(writer, 6, `value`.interval)
    // This writer emits tags in ascending order, 1 to 6. The reverse writer below must emit the
    // same fields in exactly the opposite order.
    writer.a(`value`.a())
  }

  // Reverse writer: unknown fields first, then the fields from last tag to first.
  @Suppress("DEPRECATION")
  override fun a(writer: com.c.a.ae, `value`: DeviceLoginStart) {
    writer.a(`value`.a())
    if (`value`.interval != 0) com.c.a.w.c.a(writer, 6, `value`.interval)
    if (`value`.expiresIn != 0) com.c.a.w.c.a(writer, 5, `value`.expiresIn)
    if (`value`.verificationUriComplete != "") com.c.a.w.l_3.a(writer, 4,
        `value`.verificationUriComplete)
    if (`value`.verificationUri != "") com.c.a.w.l_3.a(writer, 3, `value`.verificationUri)
    if (`value`.userCode != "") com.c.a.w.l_3.a(writer, 2, `value`.userCode)
    if (`value`.handle != "") com.c.a.w.l_3.a(writer, 1, `value`.handle)
  }

  @Suppress("DEPRECATION")
  override fun a(reader: com.c.a.V): DeviceLoginStart {
    var handle: String = ""
    var userCode: String = ""
    var verificationUri: String = ""
    var verificationUriComplete: String = ""
    var expiresIn: Int = 0
    var interval: Int = 0
    // The token is handed back after the loop to obtain unknownFields. A tag of -1 ends the loop.
    val token = reader.a()
    while (true) {
      val tag = reader.b()
      if (tag == -1) break
      // If a tag appears more than once, the last value read wins. Tags that never appear keep ""
      // or 0.
      when (tag) {
        1 -> handle = com.c.a.w.l_3.a(reader)
        2 -> userCode = com.c.a.w.l_3.a(reader)
        3 -> verificationUri = com.c.a.w.l_3.a(reader)
        4 -> verificationUriComplete = com.c.a.w.l_3.a(reader)
        5 -> expiresIn = com.c.a.w.c.a(reader)
        6 -> interval = com.c.a.w.c.a(reader)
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
}
