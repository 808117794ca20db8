/*
 * Converts ContractorTeam to and from the common.PBContractorTeam wire form from db.proto, using
 * fields 1 through 7. Scalar fields are left out at their proto3 defaults (0L, "" and false). The
 * members, boxes and logins lists always go to the h() adapters of TeamMember, Box and Login.
 * encodedSize must equal what the forward and reverse encode overloads write, so all three apply
 * the same test to each field, and decode collects fields into locals and builds one instance when
 * the tag stream ends.
 */
package no.callelor.common

import kotlin.reflect.KClass

class ContractorTeamAdapter(fieldEncoding: com.squareup.wire.FieldEncoding, kotlinClass: KClass<ContractorTeam>, syntax: com.squareup.wire.Syntax) : com.squareup.wire.ProtoAdapter<ContractorTeam>(fieldEncoding, kotlinClass, "type.googleapis.com/common.PBContractorTeam", syntax, null, "db.proto") {
    override fun encodedSize(value: ContractorTeam): Int {
        // The starting term comes from value.a(), which both encode overloads also pass to
        // writer.a.
        var size = value.a().e()
        if (value.id != 0L) size += com.squareup.wire.ProtoAdapter.f_2.a(1, value.id)
        if (value.name != "") size += com.squareup.wire.ProtoAdapter.l_3.a(2, value.name)
        size += TeamMember.ADAPTER.h().a(3, value.members)
        size += Box.ADAPTER.h().a(4, value.boxes)
        size += Login.ADAPTER.h().a(5, value.logins)
        if (value.orgNum != "") size += com.squareup.wire.ProtoAdapter.l_3.a(6, value.orgNum)
        // Field 7 is counted only when true, which matches the checks in both encode overloads.
        if (value.editableByOrgAdmin != false) size += com.squareup.wire.ProtoAdapter.b.a(7, value.editableByOrgAdmin)
        return size
    }

    override fun encode(writer: com.squareup.wire.ProtoWriter, value: ContractorTeam) {
        if (value.id != 0L) com.squareup.wire.ProtoAdapter.f_2.a(writer, 1, value.id)
        if (value.name != "") com.squareup.wire.ProtoAdapter.l_3.a(writer, 2, value.name)
        TeamMember.ADAPTER.h().a(writer, 3, value.members)
        Box.ADAPTER.h().a(writer, 4, value.boxes)
        Login.ADAPTER.h().a(writer, 5, value.logins)
        if (value.orgNum != "") com.squareup.wire.ProtoAdapter.l_3.a(writer, 6, value.orgNum)
        if (value.editableByOrgAdmin != false) com.squareup.wire.ProtoAdapter.b.a(writer, 7, value.editableByOrgAdmin)
        writer.a(value.a())
    }

    /**
     * The steps run in reverse, value.a() first and then fields 7 down to 1, mirroring the forward
     * overload for the ReverseProtoWriter.
     */
    override fun encode(writer: com.squareup.wire.ReverseProtoWriter, value: ContractorTeam) {
        writer.a(value.a())
        if (value.editableByOrgAdmin != false) com.squareup.wire.ProtoAdapter.b.a(writer, 7, value.editableByOrgAdmin)
        if (value.orgNum != "") com.squareup.wire.ProtoAdapter.l_3.a(writer, 6, value.orgNum)
        Login.ADAPTER.h().a(writer, 5, value.logins)
        Box.ADAPTER.h().a(writer, 4, value.boxes)
        TeamMember.ADAPTER.h().a(writer, 3, value.members)
        if (value.name != "") com.squareup.wire.ProtoAdapter.l_3.a(writer, 2, value.name)
        if (value.id != 0L) com.squareup.wire.ProtoAdapter.f_2.a(writer, 1, value.id)
    }

    override fun decode(reader: com.squareup.wire.ProtoReader): ContractorTeam {
        var id: Long = 0L
        var name: String = ""
        val members = mutableListOf<TeamMember>()
        val boxes = mutableListOf<Box>()
        val logins = mutableListOf<Login>()
        var orgNum: String = ""
        var editableByOrgAdmin: Boolean = false
        val token: Long = reader.a()
        while (true) {
            val tag: Int = reader.b()
            // Tags outside 1 to 7 go to reader.a(tag) instead of setting a field.
            when (tag) {
                -1 -> break
                // Scalar tags keep the last value read, while list tags 3, 4 and 5 each add one
                // element per record, in read order.
                1 -> id = com.squareup.wire.ProtoAdapter.f_2.a(reader) as Long
                2 -> name = com.squareup.wire.ProtoAdapter.l_3.a(reader) as String
                3 -> members.add(TeamMember.ADAPTER.a(reader))
                4 -> boxes.add(Box.ADAPTER.a(reader))
                5 -> logins.add(Login.ADAPTER.a(reader))
                6 -> orgNum = com.squareup.wire.ProtoAdapter.l_3.a(reader) as String
                7 -> editableByOrgAdmin = com.squareup.wire.ProtoAdapter.b.a(reader) as Boolean
                else -> reader.a(tag)
            }
        }
        // reader.a(token), using the token taken before the loop, supplies the last constructor
        // argument.
        return ContractorTeam(id, name, members, boxes, logins, orgNum, editableByOrgAdmin, reader.a(token))
    }

  /**
   * Returns the input as it is; no field is redacted.
   */
  override fun redact(value: ContractorTeam): ContractorTeam = value
}
