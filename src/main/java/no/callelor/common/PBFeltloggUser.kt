/*
 * Immutable Wire message for a user record with eleven fields, three of them lists, sized and
 * coded by PBFeltloggUserAdapter through the companion's ADAPTER. equals and hashCode both start
 * from a() and then walk the fields in one fixed order. A new field must therefore be added to the
 * constructor, equals, hashCode and toString. Builders are not supported.
 */
package no.callelor.common

import no.callelor.common.WireInternal as b
import com.squareup.wire.Syntax as ag
import com.squareup.wire.FieldEncoding as f
import com.squareup.wire.Message as r
import com.squareup.wire.ProtoAdapter as w

class PBFeltloggUser(
  val mobileNumber: String = "",
  val isUserAllowedToCreateNewOrganizations: Boolean = false,
  val team: ContractorTeam? = null,
  boxes: List<Box> = emptyList(),
  logins: List<Login> = emptyList(),
  val Id: Long = 0,
  val email: String = "",
  val firstName: String = "",
  val lastName: String = "",
  teams: List<ContractorTeam> = emptyList(),
  val loginIdentifierType: LoginIdentifierType = LoginIdentifierType.LOGIN_IDENTIFIER_TYPE_UNKNOWN,
  unknownFields: okio.ByteString = okio.ByteString.EMPTY
) : r<PBFeltloggUser, Nothing>(ADAPTER, unknownFields) {
  /**
   * Each list property holds what b.a returns for the field name and the constructor argument, not
   * the argument itself.
   */
  val boxes: List<Box> = b.a("boxes", boxes)

  val logins: List<Login> = b.a("logins", logins)

  val teams: List<ContractorTeam> = b.a("teams", teams)

  override fun equals(other: Any?): Boolean {
    if(other === this) return true
    if(other !is PBFeltloggUser) return false
    // a() is compared before any field, so two users whose fields all match are still unequal when
    // their a() values differ.
    if(a() != other.a()) return false
    if(mobileNumber != other.mobileNumber) return false
    if(isUserAllowedToCreateNewOrganizations != other.isUserAllowedToCreateNewOrganizations) return false
    if(team != other.team) return false
    if(boxes != other.boxes) return false
    if(logins != other.logins) return false
    if(Id != other.Id) return false
    if(email != other.email) return false
    if(firstName != other.firstName) return false
    if(lastName != other.lastName) return false
    if(teams != other.teams) return false
    if(loginIdentifierType != other.loginIdentifierType) return false
    return true
  }

  // The hash is computed once and cached in super.hashCode
  override fun hashCode(): Int {
    var result = super.hashCode
    // Zero marks the cache as empty, so a hash that itself comes out as 0 is recomputed on every
    // call.
    if(result == 0) {
      result = a().hashCode()
      // Each step multiplies the running value by 37 and adds the next field's hash. For example,
      // a running 5 followed by a field hash of 2 gives 187. A null team adds 0.
      result = result * 37 + mobileNumber.hashCode()
      result = result * 37 + isUserAllowedToCreateNewOrganizations.hashCode()
      result = result * 37 + (team?.hashCode() ?: 0)
      result = result * 37 + boxes.hashCode()
      result = result * 37 + logins.hashCode()
      result = result * 37 + Id.hashCode()
      result = result * 37 + email.hashCode()
      result = result * 37 + firstName.hashCode()
      result = result * 37 + lastName.hashCode()
      result = result * 37 + teams.hashCode()
      result = result * 37 + loginIdentifierType.hashCode()
      super.hashCode = result
    }
    return result
  }

  override fun toString(): String {
    val result = mutableListOf<String>()
    result += """mobileNumber=${b.a(mobileNumber)}"""
    result += """isUserAllowedToCreateNewOrganizations=$isUserAllowedToCreateNewOrganizations"""
    // A null team and empty lists are left out of the text. The strings, the flag, Id and
    // loginIdentifierType appear in every result.
    if(team != null) result += """team=$team"""
    if(boxes.isNotEmpty()) result += """boxes=$boxes"""
    if(logins.isNotEmpty()) result += """logins=$logins"""
    result += """Id=$Id"""
    result += """email=${b.a(email)}"""
    result += """firstName=${b.a(firstName)}"""
    result += """lastName=${b.a(lastName)}"""
    if(teams.isNotEmpty()) result += """teams=$teams"""
    result += """loginIdentifierType=$loginIdentifierType"""
    return result.joinToString(prefix= "PBFeltloggUser{", separator= ", ", postfix= "}")
  }

  companion object {
    private const val serialVersionUID: Long = 0L
    @JvmField
    val ADAPTER: w<PBFeltloggUser> = PBFeltloggUserAdapter(
      f.LENGTH_DELIMITED,
      PBFeltloggUser::class,
      ag.PROTO_3
    )
  }

  /**
   * Every call to newBuilder throws UnsupportedOperationException.
   */
  override fun newBuilder(): Nothing = throw UnsupportedOperationException("messages have no builders")
}
