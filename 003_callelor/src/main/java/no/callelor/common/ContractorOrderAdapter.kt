/*
 * Serializes ContractorOrder for the Wire runtime: encodedSize predicts the length, the forward
 * and reverse encode overloads write tags 1 to 4, and decode reads them back. A field equal to its
 * default, "" or false, is left out of both the size and the output. The three write paths must
 * therefore test identical conditions, or the predicted size would not match what is written.
 */
package no.callelor.common

import com.squareup.wire.ProtoReader as V
import com.squareup.wire.ProtoWriter as ab
import com.squareup.wire.ReverseProtoWriter as ae
import com.squareup.wire.Syntax as ag
import com.squareup.wire.FieldEncoding as f
import com.squareup.wire.ProtoAdapter as w
import kotlin.reflect.KClass

internal class ContractorOrderAdapter(
    fieldEncoding: f,
    type: KClass<ContractorOrder>,
    syntax: ag
) : w<ContractorOrder>(
  fieldEncoding, type, "type.googleapis.com/common.ContractorOrder", syntax,
      null, "db.proto"
) {
  public override fun encodedSize(value: ContractorOrder): Int {
    var size = value.a().e()
    if (value.orgNum != "") size += l_3.a(1, value.orgNum)
    if (value.contractorOrderId != "") size += l_3.a(2, value.contractorOrderId)
    // Only true flags are counted, so an order with empty strings and both flags false sizes to
    // value.a().e() alone.
    if (value.isHarvester) size += b.a(3, value.isHarvester)
    if (value.fromCache) size += b.a(4, value.fromCache)
    return size
  }

  public override fun encode(writer: ab, value: ContractorOrder) {
    if (value.orgNum != "") l_3.a(writer, 1, value.orgNum)
    if (value.contractorOrderId != "") l_3.a(writer, 2, value.contractorOrderId)
    if (value.isHarvester) b.a(writer, 3, value.isHarvester)
    if (value.fromCache) b.a(writer, 4, value.fromCache)
    // value.a() is written after all known fields, so its bytes follow tags 1 to 4 in the output.
    writer.a(value.a())
  }

  // This writer fills its buffer backwards, so fields go out last to first
  public override fun encode(writer: ae, value: ContractorOrder) {
    writer.a(value.a())
    if (value.fromCache) b.a(writer, 4, value.fromCache)
    if (value.isHarvester) b.a(writer, 3, value.isHarvester)
    if (value.contractorOrderId != "") l_3.a(writer, 2, value.contractorOrderId)
    if (value.orgNum != "") l_3.a(writer, 1, value.orgNum)
  }

  public override fun decode(reader: V): ContractorOrder {
    var orgNum: String = ""
    var contractorOrderId: String = ""
    var isHarvester: Boolean = false
    var fromCache: Boolean = false
    // The token is taken before any tag is read and is handed back to reader.a(token) after the
    // loop, and that call's result becomes unknownFields.
    val token = reader.a()
    while (true) {
      when (val tag = reader.b()) {
        -1 -> break
        1 -> orgNum = l_3.a(reader)
        2 -> contractorOrderId = l_3.a(reader)
        3 -> isHarvester = b.a(reader)
        4 -> fromCache = b.a(reader)
        else -> reader.a(tag)
      }
    }
    return ContractorOrder(
        orgNum = orgNum,
        contractorOrderId = contractorOrderId,
        isHarvester = isHarvester,
        fromCache = fromCache,
        unknownFields = reader.a(token)
    )
  }

  override fun redact(value: ContractorOrder): ContractorOrder = value
}
