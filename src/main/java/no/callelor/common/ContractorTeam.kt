/*
 * Immutable value type for the PBContractorTeam message. id, name, orgNum and editableByOrgAdmin
 * are scalars, and members, boxes and logins are lists of TeamMember, Box and Login. Equality, the
 * cached hash and toString each cover the a() result and all seven fields, and the
 * ContractorTeamAdapter in the companion does the wire encoding.
 */
package no.callelor.common

class ContractorTeam(id: Long = 0L, name: String = "", members: List<no.callelor.common.TeamMember> = emptyList(), boxes: List<no.callelor.common.Box> = emptyList(), logins: List<no.callelor.common.Login> = emptyList(), orgNum: String = "", editableByOrgAdmin: Boolean = false, unknownFields: okio.ByteString = okio.ByteString.EMPTY) : com.squareup.wire.Message<ContractorTeam, Nothing>(ADAPTER, unknownFields) {
    val id: Long = id

    val name: String = name

    val members: List<no.callelor.common.TeamMember> = com.squareup.wire.internal.immutableCopyOf("members", members)

    val boxes: List<no.callelor.common.Box> = com.squareup.wire.internal.immutableCopyOf("boxes", boxes)

    val logins: List<no.callelor.common.Login> = com.squareup.wire.internal.immutableCopyOf("logins", logins)

    val orgNum: String = orgNum

    val editableByOrgAdmin: Boolean = editableByOrgAdmin

    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is ContractorTeam) return false
        // Lists compare in order, so the same members in a different order make two teams unequal.
        return this.a() == other.a() &&
                this.id == other.id &&
                this.name == other.name &&
                this.members == other.members &&
                this.boxes == other.boxes &&
                this.logins == other.logins &&
                this.orgNum == other.orgNum &&
                this.editableByOrgAdmin == other.editableByOrgAdmin
    }

    override fun hashCode(): Int {
        // The hash is cached in super.hashCode, with 0 meaning not computed. All fields are vals, so the
        // cached value cannot go stale.
        var result: Int = super.hashCode
        if (result == 0) {
            result = this.a().hashCode()
            result = result * 37 + this.id.hashCode()
            result = result * 37 + this.name.hashCode()
            result = result * 37 + this.members.hashCode()
            result = result * 37 + this.boxes.hashCode()
            result = result * 37 + this.logins.hashCode()
            result = result * 37 + this.orgNum.hashCode()
            // With all defaults, id and both strings give 0, each empty list gives 1, and false
            // gives 1237, so the field terms add up to 1927420 on top of a().hashCode() times 37
            // to the seventh, wrapped to Int.
            result = result * 37 + this.editableByOrgAdmin.hashCode()
            super.hashCode = result
        }
        return result
    }

    override fun toString(): String {
        val result = mutableListOf<String>()
        result += """id=$id"""
        result += """name=${com.squareup.wire.internal.sanitize(this.name)}"""
        // Lists are printed only when non-empty, while id, name, orgNum and editableByOrgAdmin
        // always appear, with the strings passed through sanitize.
        if (this.members.isNotEmpty()) result += """members=${this.members}"""
        if (this.boxes.isNotEmpty()) result += """boxes=${this.boxes}"""
        if (this.logins.isNotEmpty()) result += """logins=${this.logins}"""
        result += """orgNum=${com.squareup.wire.internal.sanitize(this.orgNum)}"""
        result += """editableByOrgAdmin=$editableByOrgAdmin"""
        return result.joinToString(prefix = "PBContractorTeam{", separator = ", ", postfix = "}")
    }

    companion object {
        @JvmField
        val ADAPTER: com.squareup.wire.ProtoAdapter<ContractorTeam> = ContractorTeamAdapter(com.squareup.wire.FieldEncoding.LENGTH_DELIMITED, ContractorTeam::class, com.squareup.wire.Syntax.PROTO_3)

        private const val serialVersionUID: Long = 0L
    }

  /**
   * Any call throws; build instances through the constructor and its default arguments.
   */
  override fun newBuilder(): Nothing = throw UnsupportedOperationException("messages have no builders")
}
