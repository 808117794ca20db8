/*
 * Converts ConfigIssuingInstruction messages to and from protobuf wire form: alias is a string on
 * tag 1 written through l_3, and the five Long numbers sit on tags 2 to 6, each written through
 * f_2. encodedSize, the forward encode and the reverse encode share the same skip tests, leaving
 * out an empty alias and any number equal to 0, so the size computed matches the bytes written.
 * The forward writer puts the value of a() after the fields, and the reverse writer writes it
 * first. decode reads tags until reader.b() returns -1 and builds the message from what it found.
 */
package no.callelor.common

import kotlin.reflect.KClass

class ConfigIssuingInstructionAdapter(
  fieldEncoding: com.squareup.wire.FieldEncoding,
  type: KClass<ConfigIssuingInstruction>,
  syntax: com.squareup.wire.Syntax
) : com.squareup.wire.ProtoAdapter<ConfigIssuingInstruction>(
  fieldEncoding, type, "type.googleapis.com/common.ConfigIssuingInstruction", syntax, null,
    "configmodel.proto") {
  override fun encodedSize(value: ConfigIssuingInstruction): Int {
    // Sizing begins from value.a().e() and adds one term per non-default field; for example, a
    // message with an empty alias and only mPartyNum set adds just the tag 3 term.
    var size = value.a().e()
    if (value.alias != "") size += com.squareup.wire.ProtoAdapter.l_3.a(1, value.alias)
    if (value.issuingInstructionNum != 0L) size += com.squareup.wire.ProtoAdapter.f_2.a(2, value.issuingInstructionNum)
    if (value.mPartyNum != 0L) size += com.squareup.wire.ProtoAdapter.f_2.a(3, value.mPartyNum)
    if (value.settlementMMetNum != 0L) size += com.squareup.wire.ProtoAdapter.f_2.a(4, value.settlementMMetNum)
    if (value.trAdmNum != 0L) size += com.squareup.wire.ProtoAdapter.f_2.a(5, value.trAdmNum)
    if (value.transportAccountableNum != 0L) size += com.squareup.wire.ProtoAdapter.f_2.a(6, value.transportAccountableNum)
    return size
  }

  override fun encode(writer: com.squareup.wire.ProtoWriter, value: ConfigIssuingInstruction) {
    if (value.alias != "") com.squareup.wire.ProtoAdapter.l_3.a(writer, 1, value.alias)
    if (value.issuingInstructionNum != 0L) com.squareup.wire.ProtoAdapter.f_2.a(writer, 2, value.issuingInstructionNum)
    if (value.mPartyNum != 0L) com.squareup.wire.ProtoAdapter.f_2.a(writer, 3, value.mPartyNum)
    if (value.settlementMMetNum != 0L) com.squareup.wire.ProtoAdapter.f_2.a(writer, 4, value.settlementMMetNum)
    if (value.trAdmNum != 0L) com.squareup.wire.ProtoAdapter.f_2.a(writer, 5, value.trAdmNum)
    if (value.transportAccountableNum != 0L) com.squareup.wire.ProtoAdapter.f_2.a(writer, 6, value.transportAccountableNum)
    writer.a(value.a())
  }

  // Reverse writer: fields are written from the highest tag down.
  override fun encode(writer: com.squareup.wire.ReverseProtoWriter, value: ConfigIssuingInstruction) {
    // Written first because the reverse writer lays bytes out back to front, so it ends up after
    // the fields as in the forward encode.
    writer.a(value.a())
    if(value.transportAccountableNum != 0L) com.squareup.wire.ProtoAdapter.f_2.a(writer, 6, value.transportAccountableNum)
    if(value.trAdmNum != 0L) com.squareup.wire.ProtoAdapter.f_2.a(writer, 5, value.trAdmNum)
    if (value.settlementMMetNum != 0L) com.squareup.wire.ProtoAdapter.f_2.a(writer, 4, value.settlementMMetNum)
    if (value.mPartyNum != 0L) com.squareup.wire.ProtoAdapter.f_2.a(writer, 3, value.mPartyNum)
    if (value.issuingInstructionNum != 0L) com.squareup.wire.ProtoAdapter.f_2.a(writer, 2, value.issuingInstructionNum)
    if (value.alias != "") com.squareup.wire.ProtoAdapter.l_3.a(writer, 1, value.alias)
  }

  override fun decode(reader: com.squareup.wire.ProtoReader): ConfigIssuingInstruction {
    var alias: String = ""
    // These defaults match the skip tests in encode, so a number left off the wire because it was
    // 0 decodes back to 0.
    var issuingInstructionNum: Long = 0L
    var mPartyNum: Long = 0L
    var settlementMMetNum: Long = 0L
    var trAdmNum: Long = 0L
    var transportAccountableNum: Long = 0L
    val unknownFields = reader.a()
    while (true) {
      when (val tag = reader.b()) {
        -1 -> break
        // If a tag repeats, the last value read replaces the earlier one.
        1 -> alias = com.squareup.wire.ProtoAdapter.l_3.a(reader)
        2 -> issuingInstructionNum = com.squareup.wire.ProtoAdapter.f_2.a(reader)
        3 -> mPartyNum = com.squareup.wire.ProtoAdapter.f_2.a(reader)
        4 -> settlementMMetNum = com.squareup.wire.ProtoAdapter.f_2.a(reader)
        5 -> trAdmNum = com.squareup.wire.ProtoAdapter.f_2.a(reader)
        6 -> transportAccountableNum = com.squareup.wire.ProtoAdapter.f_2.a(reader)
        else -> reader.a(tag)
      }
    }
    return ConfigIssuingInstruction(
        alias = alias,
        issuingInstructionNum = issuingInstructionNum,
        mPartyNum = mPartyNum,
        settlementMMetNum = settlementMMetNum,
        trAdmNum = trAdmNum,
        transportAccountableNum = transportAccountableNum,
        unknownFields = reader.a(unknownFields)
    )
  }

  /**
   * Returns the same instance; no field is cleared.
   */
  override fun redact(value: ConfigIssuingInstruction): ConfigIssuingInstruction = value
}
