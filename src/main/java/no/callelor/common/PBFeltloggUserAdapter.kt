/*
 * Serialises PBFeltloggUser in proto3 form under tags 1 to 11 and decodes it back. encodedSize,
 * the forward encode and the reverse encode all skip the same values: empty strings, false, 0L, a
 * null team and the UNKNOWN login identifier type. Because the rules match, the size computed
 * ahead equals what is written. Repeated boxes, logins and teams are written as one tagged element
 * each, and an empty list writes nothing. Tags the adapter does not know survive a decode and a
 * re-encode as unknown fields.
 */
package no.callelor.common

import com.squareup.wire.FieldEncoding
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.ProtoReader
import com.squareup.wire.ProtoWriter
import com.squareup.wire.ReverseProtoWriter
import com.squareup.wire.Syntax
import kotlin.reflect.KClass

class PBFeltloggUserAdapter(
  fieldEncoding: FieldEncoding,
  type: KClass<PBFeltloggUser>,
  syntax: Syntax
) : ProtoAdapter<PBFeltloggUser>(fieldEncoding, type, "type.googleapis.com/common.PBFeltloggUser", syntax, null, "db.proto") {
  override fun encodedSize(value: PBFeltloggUser): Int {
    var size = value.unknownFields.size
    if (value.mobileNumber != "") size += STRING.encodedSizeWithTag(1, value.mobileNumber)
    if (value.isUserAllowedToCreateNewOrganizations) size += BOOL.encodedSizeWithTag(2, true)
    // team is the single optional team under tag 3. It is separate from the repeated teams under
    // tag 10, though both use the ContractorTeam adapter.
    if (value.team != null) size += ContractorTeam.ADAPTER.encodedSizeWithTag(3, value.team)
    size += Box.ADAPTER.asRepeated().encodedSizeWithTag(4, value.boxes)
    size += Login.ADAPTER.asRepeated().encodedSizeWithTag(5, value.logins)
    // The id is read from the message's capitalised Id property and written as INT64; 0 is the
    // proto3 default and is left out.
    if (value.Id != 0L) size += INT64.encodedSizeWithTag(6, value.Id)
    if (value.email != "") size += STRING.encodedSizeWithTag(7, value.email)
    if (value.firstName != "") size += STRING.encodedSizeWithTag(8, value.firstName)
    if (value.lastName != "") size += STRING.encodedSizeWithTag(9, value.lastName)
    size += ContractorTeam.ADAPTER.asRepeated().encodedSizeWithTag(10, value.teams)
    // The UNKNOWN constant is skipped here, and the decoder also starts from it, so a user without
    // a known type makes the round trip unchanged.
    if (value.loginIdentifierType != LoginIdentifierType.LOGIN_IDENTIFIER_TYPE_UNKNOWN) {
      size += LoginIdentifierType.ADAPTER.encodedSizeWithTag(11, value.loginIdentifierType)
    }
    return size
  }

  override fun encode(writer: ProtoWriter, value: PBFeltloggUser) {
    if (value.mobileNumber != "") STRING.encodeWithTag(writer, 1, value.mobileNumber)
    if (value.isUserAllowedToCreateNewOrganizations) BOOL.encodeWithTag(writer, 2, true)
    if (value.team != null) ContractorTeam.ADAPTER.encodeWithTag(writer, 3, value.team)
    Box.ADAPTER.asRepeated().encodeWithTag(writer, 4, value.boxes)
    Login.ADAPTER.asRepeated().encodeWithTag(writer, 5, value.logins)
    if (value.Id != 0L) INT64.encodeWithTag(writer, 6, value.Id)
    if (value.email != "") STRING.encodeWithTag(writer, 7, value.email)
    if (value.firstName != "") STRING.encodeWithTag(writer, 8, value.firstName)
    if (value.lastName != "") STRING.encodeWithTag(writer, 9, value.lastName)
    ContractorTeam.ADAPTER.asRepeated().encodeWithTag(writer, 10, value.teams)
    if (value.loginIdentifierType != LoginIdentifierType.LOGIN_IDENTIFIER_TYPE_UNKNOWN) {
      LoginIdentifierType.ADAPTER.encodeWithTag(writer, 11, value.loginIdentifierType)
    }
    writer.writeBytes(value.unknownFields)
  }

  /**
   * The reverse writer prepends, so fields go from the highest tag down, with the unknown bytes
   * first; the finished bytes match the forward encode.
   */
  override fun encode(writer: ReverseProtoWriter, value: PBFeltloggUser) {
    writer.writeBytes(value.unknownFields)
    if (value.loginIdentifierType != LoginIdentifierType.LOGIN_IDENTIFIER_TYPE_UNKNOWN) {
      LoginIdentifierType.ADAPTER.encodeWithTag(writer, 11, value.loginIdentifierType)
    }
    ContractorTeam.ADAPTER.asRepeated().encodeWithTag(writer, 10, value.teams)
    if (value.lastName != "") STRING.encodeWithTag(writer, 9, value.lastName)
    if (value.firstName != "") STRING.encodeWithTag(writer, 8, value.firstName)
    if (value.email != "") STRING.encodeWithTag(writer, 7, value.email)
    if (value.Id != 0L) INT64.encodeWithTag(writer, 6, value.Id)
    Login.ADAPTER.asRepeated().encodeWithTag(writer, 5, value.logins)
    Box.ADAPTER.asRepeated().encodeWithTag(writer, 4, value.boxes)
    if (value.team != null) ContractorTeam.ADAPTER.encodeWithTag(writer, 3, value.team)
    if (value.isUserAllowedToCreateNewOrganizations) BOOL.encodeWithTag(writer, 2, true)
    if (value.mobileNumber != "") STRING.encodeWithTag(writer, 1, value.mobileNumber)
  }

  override fun decode(reader: ProtoReader): PBFeltloggUser {
    var mobileNumber = ""
    var isUserAllowedToCreateNewOrganizations = false
    // Stays null until a tag 3 arrives; a later tag 3 replaces an earlier one.
    var team: ContractorTeam? = null
    val boxes = mutableListOf<Box>()
    val logins = mutableListOf<Login>()
    var id = 0L
    var email = ""
    var firstName = ""
    var lastName = ""
    val teams = mutableListOf<ContractorTeam>()
    // Starts at UNKNOWN, so a message without tag 11 decodes to the very value that the encoder
    // leaves out.
    var loginIdentifierType = LoginIdentifierType.LOGIN_IDENTIFIER_TYPE_UNKNOWN
    val unknownFields = reader.forEachTag { tag ->
      when (tag) {
        1 -> mobileNumber = STRING.decode(reader)
        2 -> isUserAllowedToCreateNewOrganizations = BOOL.decode(reader)
        3 -> team = ContractorTeam.ADAPTER.decode(reader)
        4 -> boxes.add(Box.ADAPTER.decode(reader))
        5 -> logins.add(Login.ADAPTER.decode(reader))
        6 -> id = INT64.decode(reader)
        7 -> email = STRING.decode(reader)
        8 -> firstName = STRING.decode(reader)
        9 -> lastName = STRING.decode(reader)
        10 -> teams.add(ContractorTeam.ADAPTER.decode(reader))
        // A number with no matching LoginIdentifierType constant does not fail the decode. It is
        // kept as an unknown varint field under tag 11, and the property stays UNKNOWN. For
        // example, if 7 had no constant, unknownFields would hold tag 11 with value 7, and
        // re-encoding would write it back from there.
        11 -> try {
          loginIdentifierType = LoginIdentifierType.ADAPTER.decode(reader)
        } catch (e: EnumConstantNotFoundException) {
          reader.addUnknownField(tag, FieldEncoding.VARINT, e.value.toLong())
        }
        else -> reader.readUnknownField(tag)
      }
    }
    return PBFeltloggUser(mobileNumber, isUserAllowedToCreateNewOrganizations, team, boxes, logins, id, email,
      firstName, lastName, teams, loginIdentifierType, unknownFields)
  }

  /**
   * No field is redacted; the same instance comes back.
   */
  override fun redact(value: PBFeltloggUser): PBFeltloggUser = value
}
