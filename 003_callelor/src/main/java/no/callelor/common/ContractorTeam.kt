package no.callelor.common

/**
 * Every parameter has a proto3-style default, so ContractorTeam() is an all-default instance.
 */
class ContractorTeam(id: Long = 0L, name: String = "", members: List<no.callelor.common.TeamMember> = emptyList(), boxes: List<no.callelor.common.Box> = emptyList(), logins: List<no.callelor.common.Login> = emptyList(), orgNum: String = "", editableByOrgAdmin: Boolean = false, unknownFields: l.f = l.f.b) : com.b.a.r(ADAPTER, unknownFields) {
    val id: Long = id

    val name: String = name

    val members: List<no.callelor.common.TeamMember> = com.b.a.a.b.a("members", members)

    val boxes: List<no.callelor.common.Box> = com.b.a.a.b.a("boxes", boxes)

    val logins: List<no.callelor.common.Login> = com.b.a.a.b.a("logins", logins)

    val orgNum: String = orgNum

    val editableByOrgAdmin: Boolean = editableByOrgAdmin

    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is ContractorTeam) return false
        // Compares a() and then every field. Lists compare element by element, in order.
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
        // The hash is cached in super.a, with 0 meaning not computed. All fields are vals, so the
        // cached value cannot go stale.
        var result: Int = super.a
        if (result == 0) {
            result = this.a().hashCode()
            // Folds the fields in declaration order with multiplier 37. Starting from 2 with id 3,
            // this gives 2 * 37 + 3 = 77.
            result = result * 37 + this.id.hashCode()
            result = result * 37 + this.name.hashCode()
            result = result * 37 + this.members.hashCode()
            result = result * 37 + this.boxes.hashCode()
            result = result * 37 + this.logins.hashCode()
            result = result * 37 + this.orgNum.hashCode()
            result = result * 37 + this.editableByOrgAdmin.hashCode()
            super.a = result
        }
        return result
    }

    override fun toString(): String {
        val result = mutableListOf<String>()
        // Scalars always print, even at defaults. Lists print only when non-empty.
        result += """id=$id"""
        result += """name=${com.b.a.a.b.a(this.name)}"""
        if (this.members.isNotEmpty()) result += """members=${this.members}"""
        if (this.boxes.isNotEmpty()) result += """boxes=${this.boxes}"""
        if (this.logins.isNotEmpty()) result += """logins=${this.logins}"""
        result += """orgNum=${com.b.a.a.b.a(this.orgNum)}"""
        result += """editableByOrgAdmin=$editableByOrgAdmin"""
        return result.joinToString(prefix = "PBContractorTeam{", separator = ", ", postfix = "}")
    }

    companion object {
        @JvmField
        val ADAPTER: com.b.a.w<ContractorTeam> = ContractorTeamAdapter(com.b.a.f.LENGTH_DELIMITED, ContractorTeam::class, com.b.a.ag.PROTO_3)

        private const val serialVersionUID: Long = 0L
    }
}
