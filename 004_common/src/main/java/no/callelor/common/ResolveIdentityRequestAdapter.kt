package no.callelor.common

import kotlin.reflect.KClass

public class ResolveIdentityRequestAdapter(
  fieldEncoding: com.c.a.f,
  kClass: KClass<ResolveIdentityRequest>,
  syntax: com.c.a.ag
) : com.c.a.w<ResolveIdentityRequest>(fieldEncoding, kClass,
    "type.googleapis.com/common.VsysIDResolveIdentityRequest", syntax, null, "db.proto") {
  /**
   * Must count exactly what both writers emit. accessToken is skipped when empty in all three
   * places, so a change to that test must be made in each of them.
   */
  public override fun a(`value`: ResolveIdentityRequest): Int {
    var size = value.a().e()
    if (value.accessToken != "") size += com.c.a.w.l_3.a(1, value.accessToken)
    return size
  }

  public override fun a(writer: com.c.a.ab, `value`: ResolveIdentityRequest) {
    if (value.accessToken != "") com.c.a.w.l_3.a(writer, 1, value.accessToken)
    writer.a(value.a())
  }

  // The reverse writer takes the fields last to first.
  public override fun a(writer: com.c.a.ae, `value`: ResolveIdentityRequest) {
    writer.a(value.a())
    if (value.accessToken != "") com.c.a.w.l_3.a(writer, 1, value.accessToken)
  }

  public override fun a(reader: com.c.a.V): ResolveIdentityRequest {
    var accessToken: String = ""
    val unknownFields = reader.a()
    while (true) {
      when (val tag = reader.b()) {
        -1 -> break
        1 -> accessToken = com.c.a.w.l_3.a(reader)
        else -> reader.a(tag)
      }
    }
    return ResolveIdentityRequest(
      accessToken = accessToken,
      unknownFields = reader.a(unknownFields)
    )
  }
}
