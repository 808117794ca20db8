/*
 * Holds three strings, orgNum, contractorOrderId and fileName, as a proto3 message, together with
 * the Wire adapter that turns an instance into bytes and back. Equality, hashing and toString all
 * take in the value from a() as well as the three fields. Writing goes through encodedSize and one
 * of the two encode overloads. Reading goes through decode, which rebuilds an instance with the
 * constructor, since newBuilder cannot be used.
 */
package no.callelor.common

import no.callelor.common.WireInternal as b

/**
 * Every field defaults to "", the same value the encoders skip and decode starts from, so a field
 * left empty is absent from the bytes and still reads back equal.
 */
class ContractorOrderFile(
    val orgNum: String = "",

    val contractorOrderId: String = "",

    val fileName: String = "",

    unknownFields: okio.ByteString = okio.ByteString.EMPTY
) : com.squareup.wire.Message<ContractorOrderFile, Nothing>(ADAPTER, unknownFields) {

  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is ContractorOrderFile) return false
    // a() is compared before the fields, so two instances with equal strings but differing a()
    // values are not equal.
    if (a() != other.a()) return false
    if (orgNum != other.orgNum) return false
    if (contractorOrderId != other.contractorOrderId) return false
    if (fileName != other.fileName) return false
    return true
  }

  override fun hashCode(): Int {
    // cached hash, 0 until first computed
    var result = super.hashCode
    if (result == 0) {
      // Seeds from a() and folds each field in with multiplier 37, wrapping on Int overflow; a
      // total that happens to be exactly 0 is never cached and is recomputed on every call.
      result = a().hashCode()
      result = result * 37 + orgNum.hashCode()
      result = result * 37 + contractorOrderId.hashCode()
      result = result * 37 + fileName.hashCode()
      super.hashCode = result
    }
    return result
  }

  override fun toString(): String {
    val result = mutableListOf<String>()
    result += """orgNum=${b.a(orgNum)}"""
    result += """contractorOrderId=${b.a(contractorOrderId)}"""
    result += """fileName=${b.a(fileName)}"""
    // Lists every field even when empty, each value passed through b.a, in the form
    // ContractorOrderFile{orgNum=..., contractorOrderId=..., fileName=...}.
    return result.joinToString(prefix = "ContractorOrderFile{", separator = ", ", postfix = "}")
  }

  companion object {
    @JvmField
    val ADAPTER: com.squareup.wire.ProtoAdapter<ContractorOrderFile> = object : com.squareup.wire.ProtoAdapter<ContractorOrderFile>(
      com.squareup.wire.FieldEncoding.LENGTH_DELIMITED, 
      ContractorOrderFile::class, 
      "type.googleapis.com/common.ContractorOrderFile", 
      com.squareup.wire.Syntax.PROTO_3, 
      null, 
      "db.proto"
    ) {
      // No field is marked for redaction, so the same instance comes back unchanged.
      override fun redact(value: ContractorOrderFile): ContractorOrderFile = value

      // encoded size; fields holding their default value are skipped
      override fun encodedSize(value: ContractorOrderFile): Int {
        // The skip tests here must mirror encode exactly; a field that is counted but not written,
        // or written but not counted, would make the reported size differ from the bytes produced.
        var size = value.a().e()
        if (value.orgNum != "") size += com.squareup.wire.ProtoAdapter.l_3.a(1, value.orgNum)
        if (value.contractorOrderId != "") size += com.squareup.wire.ProtoAdapter.l_3.a(2, value.contractorOrderId)
        if (value.fileName != "") size += com.squareup.wire.ProtoAdapter.l_3.a(3, value.fileName)
        return size
      }

      override fun encode(writer: com.squareup.wire.ProtoWriter, value: ContractorOrderFile) {
        if (value.orgNum != "") com.squareup.wire.ProtoAdapter.l_3.a(writer, 1, value.orgNum)
        if (value.contractorOrderId != "") com.squareup.wire.ProtoAdapter.l_3.a(writer, 2, value.contractorOrderId)
        if (value.fileName != "") com.squareup.wire.ProtoAdapter.l_3.a(writer, 3, value.fileName)
        // Runs after tags 1 to 3, so the a() data trails the known fields in the output.
        writer.a(value.a())
      }

      // reverse writer: unknown fields first, then tags in descending order
      override fun encode(writer: com.squareup.wire.ReverseProtoWriter, value: ContractorOrderFile) {
        writer.a(value.a())
        if (value.fileName != "") com.squareup.wire.ProtoAdapter.l_3.a(writer, 3, value.fileName)
        if (value.contractorOrderId != "") com.squareup.wire.ProtoAdapter.l_3.a(writer, 2, value.contractorOrderId)
        if (value.orgNum != "") com.squareup.wire.ProtoAdapter.l_3.a(writer, 1, value.orgNum)
      }

      // Locals start at "" so an omitted tag reads back as the default; a tag seen twice keeps the
      // last value read.
      override fun decode(reader: com.squareup.wire.ProtoReader): ContractorOrderFile {
        var orgNum: String = ""
        var contractorOrderId: String = ""
        var fileName: String = ""
        val token = reader.a()
        while (true) {
          val tag = reader.b()
          // -1 from reader.b() ends the loop; any tag other than 1, 2 or 3 goes to reader.a(tag)
          // and is never assigned to a field.
          if (tag == -1) break
          when (tag) {
            1 -> orgNum = com.squareup.wire.ProtoAdapter.l_3.a(reader)
            2 -> contractorOrderId = com.squareup.wire.ProtoAdapter.l_3.a(reader)
            3 -> fileName = com.squareup.wire.ProtoAdapter.l_3.a(reader)
            else -> reader.a(tag)
          }
        }
        // The token taken from reader.a() before the loop is handed back here, and the result
        // becomes the unknownFields argument of the new instance.
        val unknownFields = reader.a(token)
        return ContractorOrderFile(
          orgNum = orgNum,
          contractorOrderId = contractorOrderId,
          fileName = fileName,
          unknownFields = unknownFields
        )
      }
    }

    /**
     * Fixed at 0 under the Java serialization naming convention.
     */
    private const val serialVersionUID: Long = 0L
  }

  /**
   * The builder type is Nothing and this always throws UnsupportedOperationException, so a changed
   * value means constructing a new instance.
   */
  override fun newBuilder(): Nothing = throw UnsupportedOperationException("messages have no builders")
}
