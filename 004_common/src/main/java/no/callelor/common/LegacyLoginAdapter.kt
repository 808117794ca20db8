package no.callelor.common

import kotlin.reflect.KClass

class LegacyLoginAdapter internal constructor(
  fieldEncoding: com.c.a.f,
  type: KClass<VsysIdLegacyLogin>,
  syntax: com.c.a.ag
) : com.c.a.w<VsysIdLegacyLogin>(
  fieldEncoding,
  type,
  "type.googleapis.com/common.VsysIDLegacyLogin",
  syntax,
  null,
  "db.proto"
) {
  @Suppress("DEPRECATION")
  override fun a(`value`: VsysIdLegacyLogin): Int {
    // Each empty-string check must match the checks in both writers, or the size will not match
    // the written bytes.
    var size = `value`.a().e()
    if (`value`.orgNum != "") size += com.c.a.w.l_3.a(1, `value`.orgNum)
    if (`value`.username != "") size += com.c.a.w.l_3.a(2, `value`.username)
    if (`value`.contractorOrgNum != "") size += com.c.a.w.l_3.a(3, `value`.contractorOrgNum)
    return size
  }

  @Suppress("DEPRECATION")
  override fun a(writer: com.c.a.ab, `value`: VsysIdLegacyLogin) {
    if (`value`.orgNum != "") com.c.a.w.l_3.a(writer, 1, `value`.orgNum)
    if (`value`.username != "") com.c.a.w.l_3.a(writer, 2, `value`.username)
    if (`value`.contractorOrgNum != "") com.c.a.w.l_3.a(writer, 3, `value`.contractorOrgNum)
    // Tags are written in ascending order, 1 to 3.
    writer.a(`value`.a())
  }

  // Reverse writer: unknown fields first, then the fields from last tag to first.
  @Suppress("DEPRECATION")
  override fun a(writer: com.c.a.ae, `value`: VsysIdLegacyLogin) {
    writer.a(`value`.a())
    // The order is 3, 2, 1, the mirror of the forward writer.
    if (`value`.contractorOrgNum != "") com.c.a.w.l_3.a(writer, 3, `value`.contractorOrgNum)
    if (`value`.username != "") com.c.a.w.l_3.a(writer, 2, `value`.username)
    if (`value`.orgNum != "") com.c.a.w.l_3.a(writer, 1, `value`.orgNum)
  }

  @Suppress("DEPRECATION")
  override fun a(reader: com.c.a.V): VsysIdLegacyLogin {
    var orgNum: String = ""
    var username: String = ""
    var contractorOrgNum: String = ""
    val token = reader.a()
    while (true) {
      val tag = reader.b()
      if (tag == -1) break
      // If a tag repeats, the last value read wins. Fields that are absent stay "", as do
      // unrecognised tags, which go to reader.a(tag).
      when (tag) {
        1 -> orgNum = com.c.a.w.l_3.a(reader)
        2 -> username = com.c.a.w.l_3.a(reader)
        3 -> contractorOrgNum = com.c.a.w.l_3.a(reader)
        else -> reader.a(tag)
      }
    }
    val unknownFields = reader.a(token)
    return VsysIdLegacyLogin(
      orgNum = orgNum,
      username = username,
      contractorOrgNum = contractorOrgNum,
      unknownFields = unknownFields
    )
  }
}
