package no.callelor.common

import kotlin.reflect.KClass

public class RevokeRequestAdapter(
  fieldEncoding: com.c.a.f,
  kClass: KClass<RevokeRequest>,
  syntax: com.c.a.ag
) : com.c.a.w<RevokeRequest>(fieldEncoding, kClass, "type.googleapis.com/common.VsysIDRevokeRequest",
    syntax, null, "db.proto") {
  /**
   * Tags 1, 2 and 3 must match the reader below. Each field is counted only when non-empty, the
   * same test both writers apply, so the size stays equal to the bytes written.
   */
  public override fun a(`value`: RevokeRequest): Int {
    var size = value.a().e()
    if (value.clientId != "") size += com.c.a.w.l_3.a(1, value.clientId)
    if (value.token != "") size += com.c.a.w.l_3.a(2, value.token)
    if (value.tokenTypeHint != "") size += com.c.a.w.l_3.a(3, value.tokenTypeHint)
    return size
  }

  public override fun a(writer: com.c.a.ab, `value`: RevokeRequest) {
    if (value.clientId != "") com.c.a.w.l_3.a(writer, 1, value.clientId)
    if (value.token != "") com.c.a.w.l_3.a(writer, 2, value.token)
    if (value.tokenTypeHint != "") com.c.a.w.l_3.a(writer, 3, value.tokenTypeHint)
    writer.a(value.a())
  }

  // The reverse writer takes the fields last to first.
  public override fun a(writer: com.c.a.ae, `value`: RevokeRequest) {
    writer.a(value.a())
    if (value.tokenTypeHint != "") com.c.a.w.l_3.a(writer, 3, value.tokenTypeHint)
    if (value.token != "") com.c.a.w.l_3.a(writer, 2, value.token)
    if (value.clientId != "") com.c.a.w.l_3.a(writer, 1, value.clientId)
  }

  /**
   * Every field starts empty, so an absent field and an empty one read back the same. A duplicated
   * tag keeps its last value.
   */
  public override fun a(reader: com.c.a.V): RevokeRequest {
    var clientId: String = ""
    var token: String = ""
    var tokenTypeHint: String = ""
    val unknownFields = reader.a()
    while (true) {
      when (val tag = reader.b()) {
        -1 -> break
        1 -> clientId = com.c.a.w.l_3.a(reader)
        2 -> token = com.c.a.w.l_3.a(reader)
        3 -> tokenTypeHint = com.c.a.w.l_3.a(reader)
        else -> reader.a(tag)
      }
    }
    return RevokeRequest(
      clientId = clientId,
      token = token,
      tokenTypeHint = tokenTypeHint,
      unknownFields = reader.a(unknownFields)
    )
  }
}
