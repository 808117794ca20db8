/*
 * Immutable Wire message holding an alias string and five Long numbers as public vals with proto3
 * defaults of empty string and 0, plus the unknownFields handed to the Message constructor. Wire
 * form comes from the companion ADAPTER, a ConfigIssuingInstructionAdapter for length-delimited
 * proto3. equals and hashCode both take in a() and all six fields, so equal messages hash alike.
 */
package no.callelor.common

import no.callelor.common.WireInternal as b

class ConfigIssuingInstruction(
  val alias: String = "",
  val issuingInstructionNum: Long = 0L,
  val mPartyNum: Long = 0L,
  val settlementMMetNum: Long = 0L,
  val trAdmNum: Long = 0L,
  val transportAccountableNum: Long = 0L,
  unknownFields: okio.ByteString = okio.ByteString.EMPTY
) : com.squareup.wire.Message<ConfigIssuingInstruction, Nothing>(ADAPTER, unknownFields) {
  /**
   * Checks stop at the first mismatch, with a() first and then the fields in declaration order.
   */
  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is ConfigIssuingInstruction) return false
    if (a() != other.a()) return false
    if (alias != other.alias) return false
    if (issuingInstructionNum != other.issuingInstructionNum) return false
    if (mPartyNum != other.mPartyNum) return false
    if (settlementMMetNum != other.settlementMMetNum) return false
    if(trAdmNum != other.trAdmNum) return false
    if(transportAccountableNum != other.transportAccountableNum) return false
    return true
  }

  /**
   * The hash is cached in super.hashCode, and 0 means not yet computed. A hash that really comes out as 0
   * is therefore recomputed on every call. The cache stays valid because each field is a val of
   * type String or Long.
   */
  override fun hashCode(): Int {
    var result = super.hashCode
    if (result == 0) {
      result = a().hashCode()
      result = result * 37 + alias.hashCode()
      // Long.hashCode xors the high and low 32 bits, so 1 and 4294967296 hash alike and only
      // equals tells them apart.
      result = result * 37 + issuingInstructionNum.hashCode()
      result = result * 37 + mPartyNum.hashCode()
      result = result * 37 + settlementMMetNum.hashCode()
      result = result * 37 + trAdmNum.hashCode()
      result = result * 37 + transportAccountableNum.hashCode()
      super.hashCode = result
    }
    return result
  }

  override fun toString(): String {
    val result = mutableListOf<String>()
    // Only alias goes through b.a; the numbers are printed as they are, zeros included, so every
    // field always appears.
    result += """alias=${b.a(alias)}"""
    result += """issuingInstructionNum=$issuingInstructionNum"""
    result += """mPartyNum=$mPartyNum"""
    result += """settlementMMetNum=$settlementMMetNum"""
    result += """trAdmNum=$trAdmNum"""
    result += """transportAccountableNum=$transportAccountableNum"""
    return result.joinToString(prefix = "ConfigIssuingInstruction{", separator = ", ", postfix =
        "}")
  }

  companion object {
    @JvmField
    val ADAPTER: com.squareup.wire.ProtoAdapter<ConfigIssuingInstruction> = ConfigIssuingInstructionAdapter(
        com.squareup.wire.FieldEncoding.LENGTH_DELIMITED, ConfigIssuingInstruction::class,
        com.squareup.wire.Syntax.PROTO_3)

    private const val serialVersionUID: Long = 0L
  }

  /**
   * Always throws; build a new instance through the constructor to change a field.
   */
  override fun newBuilder(): Nothing = throw UnsupportedOperationException("messages have no builders")
}
