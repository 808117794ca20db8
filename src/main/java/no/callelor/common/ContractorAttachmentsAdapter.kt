/*
 * Encodes and decodes ContractorAttachments as the message common.PBContractorAttachments from
 * db.proto. orgNum (field 1) and orderId (field 2) are skipped at their "" default. The repeated
 * attachments field (3) is always passed whole to ContractorAttachment.ADAPTER.h(), empty or not,
 * while decoding reads each tag-3 record with ContractorAttachment.ADAPTER itself.
 */
package no.callelor.common

import kotlin.reflect.KClass

class ContractorAttachmentsAdapter(fieldEncoding: com.squareup.wire.FieldEncoding, kotlinClass: KClass<ContractorAttachments>, syntax: com.squareup.wire.Syntax) : com.squareup.wire.ProtoAdapter<ContractorAttachments>(fieldEncoding, kotlinClass, "type.googleapis.com/common.PBContractorAttachments", syntax, null, "db.proto") {
    override fun encodedSize(value: ContractorAttachments): Int {
        var size = value.a().e()
        if (value.orgNum != "") size += com.squareup.wire.ProtoAdapter.l_3.a(1, value.orgNum)
        if (value.orderId != "") size += com.squareup.wire.ProtoAdapter.l_3.a(2, value.orderId)
        // There is no default test here: the list goes to h() as it is, and this size must agree
        // with the same call in both encode overloads.
        size += ContractorAttachment.ADAPTER.h().a(3, value.attachments)
        return size
    }

    override fun encode(writer: com.squareup.wire.ProtoWriter, value: ContractorAttachments) {
        if (value.orgNum != "") com.squareup.wire.ProtoAdapter.l_3.a(writer, 1, value.orgNum)
        if (value.orderId != "") com.squareup.wire.ProtoAdapter.l_3.a(writer, 2, value.orderId)
        ContractorAttachment.ADAPTER.h().a(writer, 3, value.attachments)
        writer.a(value.a())
    }

    /**
     * This is the forward overload in reversed field order for the ReverseProtoWriter; keep the
     * two in step when fields change.
     */
    override fun encode(writer: com.squareup.wire.ReverseProtoWriter, value: ContractorAttachments) {
        writer.a(value.a())
        ContractorAttachment.ADAPTER.h().a(writer, 3, value.attachments)
        if (value.orderId != "") com.squareup.wire.ProtoAdapter.l_3.a(writer, 2, value.orderId)
        if (value.orgNum != "") com.squareup.wire.ProtoAdapter.l_3.a(writer, 1, value.orgNum)
    }

    override fun decode(reader: com.squareup.wire.ProtoReader): ContractorAttachments {
        var orgNum: String = ""
        var orderId: String = ""
        val attachments = mutableListOf<ContractorAttachment>()
        val token: Long = reader.a()
        while (true) {
            val tag: Int = reader.b()
            // Tags other than 1, 2 and 3 go to reader.a(tag) rather than setting a field.
            when (tag) {
                -1 -> break
                1 -> orgNum = com.squareup.wire.ProtoAdapter.l_3.a(reader) as String
                2 -> orderId = com.squareup.wire.ProtoAdapter.l_3.a(reader) as String
                // Each tag-3 record appends one element, so repeated and duplicate attachments are
                // kept in the order they were read.
                3 -> attachments.add(ContractorAttachment.ADAPTER.a(reader))
                else -> reader.a(tag)
            }
        }
        return ContractorAttachments(orgNum, orderId, attachments, reader.a(token))
    }

  /**
   * Returns the input unchanged; no field is redacted.
   */
  override fun redact(value: ContractorAttachments): ContractorAttachments = value
}
