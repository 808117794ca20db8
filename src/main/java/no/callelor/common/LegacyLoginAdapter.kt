/*
 * Converts VsysIdLegacyLogin to and from protobuf bytes with three string fields: orgNum, username
 * and contractorOrgNum on tags 1 to 3. An empty string is left out alike by encodedSize and by
 * both encode methods. decode leaves any field it never sees as "", so an empty field survives a
 * round trip without bytes.
 */
package no.callelor.common

import kotlin.reflect.KClass

class LegacyLoginAdapter internal constructor(
  fieldEncoding: com.squareup.wire.FieldEncoding,
  type: KClass<VsysIdLegacyLogin>,
  syntax: com.squareup.wire.Syntax
) : com.squareup.wire.ProtoAdapter<VsysIdLegacyLogin>(
  fieldEncoding,
  type,
  "type.googleapis.com/common.VsysIDLegacyLogin",
  syntax,
  null,
  "db.proto"
) {
  @Suppress("DEPRECATION")
  override fun encodedSize(`value`: VsysIdLegacyLogin): Int {
    // Each condition below must mirror encode. An empty username adds 0 here and is not written
    // there; a mismatch would make the size disagree with the bytes.
    var size = `value`.a().e()
    if (`value`.orgNum != "") size += com.squareup.wire.ProtoAdapter.l_3.a(1, `value`.orgNum)
    if (`value`.username != "") size += com.squareup.wire.ProtoAdapter.l_3.a(2, `value`.username)
    if (`value`.contractorOrgNum != "") size += com.squareup.wire.ProtoAdapter.l_3.a(3, `value`.contractorOrgNum)
    return size
  }

  @Suppress("DEPRECATION")
  override fun encode(writer: com.squareup.wire.ProtoWriter, `value`: VsysIdLegacyLogin) {
    if (`value`.orgNum != "") com.squareup.wire.ProtoAdapter.l_3.a(writer, 1, `value`.orgNum)
    if (`value`.username != "") com.squareup.wire.ProtoAdapter.l_3.a(writer, 2, `value`.username)
    if (`value`.contractorOrgNum != "") com.squareup.wire.ProtoAdapter.l_3.a(writer, 3, `value`.contractorOrgNum)
    // a() goes after the three fields, the reverse of the ReverseProtoWriter path.
    writer.a(`value`.a())
  }

  // Reverse writer: unknown fields first, then the fields from last tag to first.
  @Suppress("DEPRECATION")
  override fun encode(writer: com.squareup.wire.ReverseProtoWriter, `value`: VsysIdLegacyLogin) {
    writer.a(`value`.a())
    // contractorOrgNum (tag 3) comes first because this writer prepends, so the output still reads
    // tags 1, 2, 3.
    if (`value`.contractorOrgNum != "") com.squareup.wire.ProtoAdapter.l_3.a(writer, 3, `value`.contractorOrgNum)
    if (`value`.username != "") com.squareup.wire.ProtoAdapter.l_3.a(writer, 2, `value`.username)
    if (`value`.orgNum != "") com.squareup.wire.ProtoAdapter.l_3.a(writer, 1, `value`.orgNum)
  }

  @Suppress("DEPRECATION")
  override fun decode(reader: com.squareup.wire.ProtoReader): VsysIdLegacyLogin {
    // These start at the defaults encode skips, so absent tags decode to "".
    var orgNum: String = ""
    var username: String = ""
    var contractorOrgNum: String = ""
    // The token is paired with reader.a(token) after the loop and must stay so.
    val token = reader.a()
    while (true) {
      val tag = reader.b()
      if (tag == -1) break
      // A repeated tag overwrites: username "a" then "b" ends as "b". Unknown tags go to
      // reader.a(tag).
      when (tag) {
        1 -> orgNum = com.squareup.wire.ProtoAdapter.l_3.a(reader)
        2 -> username = com.squareup.wire.ProtoAdapter.l_3.a(reader)
        3 -> contractorOrgNum = com.squareup.wire.ProtoAdapter.l_3.a(reader)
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

  /**
   * Redaction is the identity, so username and the org numbers pass through unchanged.
   */
  override fun redact(value: VsysIdLegacyLogin): VsysIdLegacyLogin = value
}
