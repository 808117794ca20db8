/*
 * Converts SessionContractorResponse to and from proto3 wire form. Tags 1 to 5 follow field order:
 * contractorOrgNum, accessibleOrgNums, unknownTenantCodes, accessListKnown and
 * accessScopedToOwnOrg. The scalar fields are skipped when they hold their defaults, "" or false,
 * while both lists go through l_3.h() with no guard. encodedSize and the two encode methods must
 * keep identical rules so the reported size matches the bytes. decode starts from the same
 * defaults.
 */
package no.callelor.common

import kotlin.reflect.KClass

public class SessionContractorResponseAdapter(
  fieldEncoding: com.squareup.wire.FieldEncoding,
  kClass: KClass<SessionContractorResponse>,
  syntax: com.squareup.wire.Syntax
) : com.squareup.wire.ProtoAdapter<SessionContractorResponse>(fieldEncoding, kClass,
    "type.googleapis.com/common.VsysIDSessionContractorResponse", syntax, null, "db.proto") {
  public override fun encodedSize(`value`: SessionContractorResponse): Int {
    var size = value.a().e()
    if (value.contractorOrgNum != "") size += com.squareup.wire.ProtoAdapter.l_3.a(1, value.contractorOrgNum)
    // Unlike the scalars, the lists are not checked for emptiness. Any change to how one list is
    // handled must therefore be made in encodedSize and in both encode methods alike.
    size += com.squareup.wire.ProtoAdapter.l_3.h().a(2, value.accessibleOrgNums)
    size += com.squareup.wire.ProtoAdapter.l_3.h().a(3, value.unknownTenantCodes)
    // Example: with only accessListKnown true, the tag-5 term is skipped and only the tag-4 flag
    // term joins the string and list terms.
    if (value.accessListKnown != false) size += com.squareup.wire.ProtoAdapter.b.a(4, value.accessListKnown)
    if (value.accessScopedToOwnOrg != false) size += com.squareup.wire.ProtoAdapter.b.a(5, value.accessScopedToOwnOrg)
    return size
  }

  public override fun encode(writer: com.squareup.wire.ProtoWriter, `value`: SessionContractorResponse) {
    if (value.contractorOrgNum != "") com.squareup.wire.ProtoAdapter.l_3.a(writer, 1, value.contractorOrgNum)
    com.squareup.wire.ProtoAdapter.l_3.h().a(writer, 2, value.accessibleOrgNums)
    com.squareup.wire.ProtoAdapter.l_3.h().a(writer, 3, value.unknownTenantCodes)
    if (value.accessListKnown != false) com.squareup.wire.ProtoAdapter.b.a(writer, 4, value.accessListKnown)
    if (value.accessScopedToOwnOrg != false) com.squareup.wire.ProtoAdapter.b.a(writer, 5, value.accessScopedToOwnOrg)
    writer.a(value.a())
  }

  // The reverse writer takes the fields last to first.
  public override fun encode(writer: com.squareup.wire.ReverseProtoWriter, `value`: SessionContractorResponse) {
    // Mirrors the forward encode in reverse, from tag 5 down to tag 1, so a new field goes at the
    // matching spot in both methods.
    writer.a(value.a())
    if (value.accessScopedToOwnOrg != false) com.squareup.wire.ProtoAdapter.b.a(writer, 5, value.accessScopedToOwnOrg)
    if (value.accessListKnown != false) com.squareup.wire.ProtoAdapter.b.a(writer, 4, value.accessListKnown)
    com.squareup.wire.ProtoAdapter.l_3.h().a(writer, 3, value.unknownTenantCodes)
    com.squareup.wire.ProtoAdapter.l_3.h().a(writer, 2, value.accessibleOrgNums)
    if (value.contractorOrgNum != "") com.squareup.wire.ProtoAdapter.l_3.a(writer, 1, value.contractorOrgNum)
  }

  public override fun decode(reader: com.squareup.wire.ProtoReader): SessionContractorResponse {
    var contractorOrgNum: String = ""
    // Lists start empty and gain one element per tag-2 or tag-3 occurrence, keeping wire order.
    val accessibleOrgNums = mutableListOf<String>()
    val unknownTenantCodes = mutableListOf<String>()
    var accessListKnown: Boolean = false
    var accessScopedToOwnOrg: Boolean = false
    val unknownFields = reader.a()
    while (true) {
      // Stops when reader.b() gives -1. Repeated scalar tags overwrite, so the last one wins, and
      // unlisted tags go to reader.a(tag).
      when (val tag = reader.b()) {
        -1 -> break
        1 -> contractorOrgNum = com.squareup.wire.ProtoAdapter.l_3.a(reader)
        2 -> accessibleOrgNums.add(com.squareup.wire.ProtoAdapter.l_3.a(reader))
        3 -> unknownTenantCodes.add(com.squareup.wire.ProtoAdapter.l_3.a(reader))
        4 -> accessListKnown = com.squareup.wire.ProtoAdapter.b.a(reader)
        5 -> accessScopedToOwnOrg = com.squareup.wire.ProtoAdapter.b.a(reader)
        else -> reader.a(tag)
      }
    }
    // The mutable lists are passed to the constructor, which stores the result of immutableCopyOf
    // in the read-only properties.
    return SessionContractorResponse(
      contractorOrgNum = contractorOrgNum,
      accessibleOrgNums = accessibleOrgNums,
      unknownTenantCodes = unknownTenantCodes,
      accessListKnown = accessListKnown,
      accessScopedToOwnOrg = accessScopedToOwnOrg,
      unknownFields = reader.a(unknownFields)
    )
  }

  /**
   * Returns the same instance, unchanged.
   */
  override fun redact(value: SessionContractorResponse): SessionContractorResponse = value
}
