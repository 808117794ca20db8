/*
 * Converts ConfigDefaultOrderHead values to and from the proto3 wire form, using the type URL and
 * source name passed to the ProtoAdapter constructor. encodedSize, the forward encode and the
 * reverse encode all visit the same 31 fields under the same rule. Each skips any string equal to
 * "" and any number equal to 0 or 0L, so the three methods must change together. Strings go
 * through l_3, Int fields through d_2 and Long fields through f_2, and decode reads each tag back
 * through the same helper. decode fills local variables in a tag loop and builds the message once
 * the loop ends, while redact hands the value back as it is.
 */
package no.callelor.common

/**
 * Proto adapter for [ConfigDefaultOrderHead] messages.
 */
class ConfigDefaultOrderHeadAdapter internal constructor(fieldEncoding: com.squareup.wire.FieldEncoding, kclass: kotlin.reflect.KClass<no.callelor.common.ConfigDefaultOrderHead>, syntax: com.squareup.wire.Syntax) : com.squareup.wire.ProtoAdapter<no.callelor.common.ConfigDefaultOrderHead>(fieldEncoding, kclass, "type.googleapis.com/common.ConfigDefaultOrderHead", syntax, null, "configmodel.proto") {
  /**
   * Returns the encoded size of the message. It must count exactly the fields that both writers
   * emit, under the same skip conditions, or the size will disagree with the bytes written.
   */
  override fun encodedSize(value: no.callelor.common.ConfigDefaultOrderHead): kotlin.Int {
    // size is a running total that starts at 0 and grows by one term for each field that passes
    // its check. For example, a message whose only set field is buyerCity = "abc" gives
    // value.a().e() plus the single l_3 term for tag 2.
    var size = 0
    // Both writers also write value.a(), so its length is counted here as well.
    size += value.a().e()
    // Empty strings and zero numbers are skipped, as in the writers. A field left at its default
    // adds nothing; an all-default message with an empty value.a() has size 0.
    if (value.buyerAdress != "") size += com.squareup.wire.ProtoAdapter.l_3.a(1, value.buyerAdress)
    if (value.buyerCity != "") size += com.squareup.wire.ProtoAdapter.l_3.a(2, value.buyerCity)
    if (value.buyerContactEMail != "") size += com.squareup.wire.ProtoAdapter.l_3.a(3, value.buyerContactEMail)
    // Fields go in property-name order, not tag order. Tag 31 sits between 3 and 4, and 29/30 come
    // before 18. The reader accepts tags in any order.
    if (value.buyerContactEMailCopyMeasuringReceipt != "") size += com.squareup.wire.ProtoAdapter.l_3.a(31, value.buyerContactEMailCopyMeasuringReceipt)
    // Tags 4 to 8 pick up the plain ascending run again after the out-of-place tag 31.
    if (value.buyerContactName != "") size += com.squareup.wire.ProtoAdapter.l_3.a(4, value.buyerContactName)
    if (value.buyerContactPhone != "") size += com.squareup.wire.ProtoAdapter.l_3.a(5, value.buyerContactPhone)
    if (value.buyerCountryCode != "") size += com.squareup.wire.ProtoAdapter.l_3.a(6, value.buyerCountryCode)
    if (value.buyerCountryName != "") size += com.squareup.wire.ProtoAdapter.l_3.a(7, value.buyerCountryName)
    if (value.buyerDepartmentName != "") size += com.squareup.wire.ProtoAdapter.l_3.a(8, value.buyerDepartmentName)
    // Numeric checks compare with exactly 0, so a negative value such as -3 is counted and
    // written; only 0 itself is dropped.
    if (value.buyerDepartmentNum != 0) size += com.squareup.wire.ProtoAdapter.d_2.a(9, value.buyerDepartmentNum)
    if (value.buyerEMail != "") size += com.squareup.wire.ProtoAdapter.l_3.a(10, value.buyerEMail)
    if (value.buyerName != "") size += com.squareup.wire.ProtoAdapter.l_3.a(11, value.buyerName)
    if (value.buyerOrgNum != "") size += com.squareup.wire.ProtoAdapter.l_3.a(12, value.buyerOrgNum)
    if (value.buyerPartyVSYSName != "") size += com.squareup.wire.ProtoAdapter.l_3.a(13, value.buyerPartyVSYSName)
    // The buyer party number is an Int that goes through d_2, while the seller party number (tag
    // 28) is a Long that goes through f_2. Each tag must use the same helper in all four methods.
    if (value.buyerPartyVSYSNum != 0) size += com.squareup.wire.ProtoAdapter.d_2.a(14, value.buyerPartyVSYSNum)
    if (value.buyerZipCode != "") size += com.squareup.wire.ProtoAdapter.l_3.a(15, value.buyerZipCode)
    if (value.certificationDescription != "") size += com.squareup.wire.ProtoAdapter.l_3.a(16, value.certificationDescription)
    if (value.certificationNum != 0) size += com.squareup.wire.ProtoAdapter.d_2.a(17, value.certificationNum)
    if (value.muniName != "") size += com.squareup.wire.ProtoAdapter.l_3.a(29, value.muniName)
    // Int fields are compared with 0 and Long fields with 0L, matching each property's type.
    if (value.muniNum != 0L) size += com.squareup.wire.ProtoAdapter.f_2.a(30, value.muniNum)
    // The seller block starts again at tag 18 and keeps to property-name order, which puts tags 27
    // and 28 ahead of tag 26.
    if (value.sellerAddress != "") size += com.squareup.wire.ProtoAdapter.l_3.a(18, value.sellerAddress)
    if (value.sellerCity != "") size += com.squareup.wire.ProtoAdapter.l_3.a(19, value.sellerCity)
    if (value.sellerCountryCode != "") size += com.squareup.wire.ProtoAdapter.l_3.a(20, value.sellerCountryCode)
    if (value.sellerCountryName != "") size += com.squareup.wire.ProtoAdapter.l_3.a(21, value.sellerCountryName)
    if (value.sellerDepartmentName != "") size += com.squareup.wire.ProtoAdapter.l_3.a(22, value.sellerDepartmentName)
    // sellerDepartmentNum at tag 23 is an Int that uses d_2, the same helper as buyerDepartmentNum
    // at tag 9.
    if (value.sellerDepartmentNum != 0) size += com.squareup.wire.ProtoAdapter.d_2.a(23, value.sellerDepartmentNum)
    if (value.sellerName != "") size += com.squareup.wire.ProtoAdapter.l_3.a(24, value.sellerName)
    if (value.sellerOrgNum != "") size += com.squareup.wire.ProtoAdapter.l_3.a(25, value.sellerOrgNum)
    if (value.sellerPartyVSYSName != "") size += com.squareup.wire.ProtoAdapter.l_3.a(27, value.sellerPartyVSYSName)
    if (value.sellerPartyVSYSNum != 0L) size += com.squareup.wire.ProtoAdapter.f_2.a(28, value.sellerPartyVSYSNum)
    if (value.sellerZipCode != "") size += com.squareup.wire.ProtoAdapter.l_3.a(26, value.sellerZipCode)
    // The returned total covers the field terms and value.a().e() only, with no tag or length for
    // the message itself.
    return size
  }

  /**
   * Forward writer. It writes each field in the same order and under the same conditions as the
   * size method.
   */
  override fun encode(writer: com.squareup.wire.ProtoWriter, value: no.callelor.common.ConfigDefaultOrderHead) {
    // Nothing is written for a field left at its default. A message whose only non-default field
    // is buyerName = "x" produces just the tag 11 entry followed by value.a(). Each entry carries
    // its own tag, so the property order here does not change what decode reads back.
    if (value.buyerAdress != "") com.squareup.wire.ProtoAdapter.l_3.a(writer, 1, value.buyerAdress)
    if (value.buyerCity != "") com.squareup.wire.ProtoAdapter.l_3.a(writer, 2, value.buyerCity)
    if (value.buyerContactEMail != "") com.squareup.wire.ProtoAdapter.l_3.a(writer, 3, value.buyerContactEMail)
    if (value.buyerContactEMailCopyMeasuringReceipt != "") com.squareup.wire.ProtoAdapter.l_3.a(writer, 31, value.buyerContactEMailCopyMeasuringReceipt)
    if (value.buyerContactName != "") com.squareup.wire.ProtoAdapter.l_3.a(writer, 4, value.buyerContactName)
    if (value.buyerContactPhone != "") com.squareup.wire.ProtoAdapter.l_3.a(writer, 5, value.buyerContactPhone)
    if (value.buyerCountryCode != "") com.squareup.wire.ProtoAdapter.l_3.a(writer, 6, value.buyerCountryCode)
    if (value.buyerCountryName != "") com.squareup.wire.ProtoAdapter.l_3.a(writer, 7, value.buyerCountryName)
    if (value.buyerDepartmentName != "") com.squareup.wire.ProtoAdapter.l_3.a(writer, 8, value.buyerDepartmentName)
    // An Int written here with d_2 is read back in decode through d_2 followed by toInt(), so the
    // helper and the property type must stay paired.
    if (value.buyerDepartmentNum != 0) com.squareup.wire.ProtoAdapter.d_2.a(writer, 9, value.buyerDepartmentNum)
    if (value.buyerEMail != "") com.squareup.wire.ProtoAdapter.l_3.a(writer, 10, value.buyerEMail)
    if (value.buyerName != "") com.squareup.wire.ProtoAdapter.l_3.a(writer, 11, value.buyerName)
    if (value.buyerOrgNum != "") com.squareup.wire.ProtoAdapter.l_3.a(writer, 12, value.buyerOrgNum)
    if (value.buyerPartyVSYSName != "") com.squareup.wire.ProtoAdapter.l_3.a(writer, 13, value.buyerPartyVSYSName)
    if (value.buyerPartyVSYSNum != 0) com.squareup.wire.ProtoAdapter.d_2.a(writer, 14, value.buyerPartyVSYSNum)
    if (value.buyerZipCode != "") com.squareup.wire.ProtoAdapter.l_3.a(writer, 15, value.buyerZipCode)
    if (value.certificationDescription != "") com.squareup.wire.ProtoAdapter.l_3.a(writer, 16, value.certificationDescription)
    if (value.certificationNum != 0) com.squareup.wire.ProtoAdapter.d_2.a(writer, 17, value.certificationNum)
    if (value.muniName != "") com.squareup.wire.ProtoAdapter.l_3.a(writer, 29, value.muniName)
    if (value.muniNum != 0L) com.squareup.wire.ProtoAdapter.f_2.a(writer, 30, value.muniNum)
    if (value.sellerAddress != "") com.squareup.wire.ProtoAdapter.l_3.a(writer, 18, value.sellerAddress)
    if (value.sellerCity != "") com.squareup.wire.ProtoAdapter.l_3.a(writer, 19, value.sellerCity)
    if (value.sellerCountryCode != "") com.squareup.wire.ProtoAdapter.l_3.a(writer, 20, value.sellerCountryCode)
    if (value.sellerCountryName != "") com.squareup.wire.ProtoAdapter.l_3.a(writer, 21, value.sellerCountryName)
    if (value.sellerDepartmentName != "") com.squareup.wire.ProtoAdapter.l_3.a(writer, 22, value.sellerDepartmentName)
    if (value.sellerDepartmentNum != 0) com.squareup.wire.ProtoAdapter.d_2.a(writer, 23, value.sellerDepartmentNum)
    if (value.sellerName != "") com.squareup.wire.ProtoAdapter.l_3.a(writer, 24, value.sellerName)
    if (value.sellerOrgNum != "") com.squareup.wire.ProtoAdapter.l_3.a(writer, 25, value.sellerOrgNum)
    if (value.sellerPartyVSYSName != "") com.squareup.wire.ProtoAdapter.l_3.a(writer, 27, value.sellerPartyVSYSName)
    // Tag 28 is a Long checked against 0L and written through f_2, unlike the buyer counterpart at
    // tag 14.
    if (value.sellerPartyVSYSNum != 0L) com.squareup.wire.ProtoAdapter.f_2.a(writer, 28, value.sellerPartyVSYSNum)
    if (value.sellerZipCode != "") com.squareup.wire.ProtoAdapter.l_3.a(writer, 26, value.sellerZipCode)
    // value.a() is written after every known field. The reverse writer writes it first.
    writer.a(value.a())
  }

  /**
   * Reverse writer. This is the forward sequence turned around: value.a() comes first, then the
   * fields from sellerZipCode back to buyerAdress. A field added to the forward writer must go in
   * at the mirrored place here.
   */
  override fun encode(reverseWriter: com.squareup.wire.ReverseProtoWriter, value: no.callelor.common.ConfigDefaultOrderHead) {
    // ReverseProtoWriter builds its output from the end toward the start. Calling the steps in
    // exactly the mirrored order of the forward writer therefore places value.a() after all fields
    // in the output, as the forward writer does.
    reverseWriter.a(value.a())
    // sellerZipCode (tag 26) comes straight after value.a() because it is the last field the
    // forward writer emits.
    if (value.sellerZipCode != "") com.squareup.wire.ProtoAdapter.l_3.a(reverseWriter, 26, value.sellerZipCode)
    if (value.sellerPartyVSYSNum != 0L) com.squareup.wire.ProtoAdapter.f_2.a(reverseWriter, 28, value.sellerPartyVSYSNum)
    if (value.sellerPartyVSYSName != "") com.squareup.wire.ProtoAdapter.l_3.a(reverseWriter, 27, value.sellerPartyVSYSName)
    if (value.sellerOrgNum != "") com.squareup.wire.ProtoAdapter.l_3.a(reverseWriter, 25, value.sellerOrgNum)
    if (value.sellerName != "") com.squareup.wire.ProtoAdapter.l_3.a(reverseWriter, 24, value.sellerName)
    if (value.sellerDepartmentNum != 0) com.squareup.wire.ProtoAdapter.d_2.a(reverseWriter, 23, value.sellerDepartmentNum)
    if (value.sellerDepartmentName != "") com.squareup.wire.ProtoAdapter.l_3.a(reverseWriter, 22, value.sellerDepartmentName)
    if (value.sellerCountryName != "") com.squareup.wire.ProtoAdapter.l_3.a(reverseWriter, 21, value.sellerCountryName)
    if (value.sellerCountryCode != "") com.squareup.wire.ProtoAdapter.l_3.a(reverseWriter, 20, value.sellerCountryCode)
    if (value.sellerCity != "") com.squareup.wire.ProtoAdapter.l_3.a(reverseWriter, 19, value.sellerCity)
    if (value.sellerAddress != "") com.squareup.wire.ProtoAdapter.l_3.a(reverseWriter, 18, value.sellerAddress)
    // The muni pair appears here with tag 30 before tag 29, the reverse of its forward order.
    if (value.muniNum != 0L) com.squareup.wire.ProtoAdapter.f_2.a(reverseWriter, 30, value.muniNum)
    if (value.muniName != "") com.squareup.wire.ProtoAdapter.l_3.a(reverseWriter, 29, value.muniName)
    if (value.certificationNum != 0) com.squareup.wire.ProtoAdapter.d_2.a(reverseWriter, 17, value.certificationNum)
    if (value.certificationDescription != "") com.squareup.wire.ProtoAdapter.l_3.a(reverseWriter, 16, value.certificationDescription)
    if (value.buyerZipCode != "") com.squareup.wire.ProtoAdapter.l_3.a(reverseWriter, 15, value.buyerZipCode)
    if (value.buyerPartyVSYSNum != 0) com.squareup.wire.ProtoAdapter.d_2.a(reverseWriter, 14, value.buyerPartyVSYSNum)
    if (value.buyerPartyVSYSName != "") com.squareup.wire.ProtoAdapter.l_3.a(reverseWriter, 13, value.buyerPartyVSYSName)
    if (value.buyerOrgNum != "") com.squareup.wire.ProtoAdapter.l_3.a(reverseWriter, 12, value.buyerOrgNum)
    if (value.buyerName != "") com.squareup.wire.ProtoAdapter.l_3.a(reverseWriter, 11, value.buyerName)
    if (value.buyerEMail != "") com.squareup.wire.ProtoAdapter.l_3.a(reverseWriter, 10, value.buyerEMail)
    if (value.buyerDepartmentNum != 0) com.squareup.wire.ProtoAdapter.d_2.a(reverseWriter, 9, value.buyerDepartmentNum)
    if (value.buyerDepartmentName != "") com.squareup.wire.ProtoAdapter.l_3.a(reverseWriter, 8, value.buyerDepartmentName)
    if (value.buyerCountryName != "") com.squareup.wire.ProtoAdapter.l_3.a(reverseWriter, 7, value.buyerCountryName)
    if (value.buyerCountryCode != "") com.squareup.wire.ProtoAdapter.l_3.a(reverseWriter, 6, value.buyerCountryCode)
    if (value.buyerContactPhone != "") com.squareup.wire.ProtoAdapter.l_3.a(reverseWriter, 5, value.buyerContactPhone)
    if (value.buyerContactName != "") com.squareup.wire.ProtoAdapter.l_3.a(reverseWriter, 4, value.buyerContactName)
    // Tag 31 still follows tag 4 and precedes tag 3 here, mirroring its place in the forward
    // writer.
    if (value.buyerContactEMailCopyMeasuringReceipt != "") com.squareup.wire.ProtoAdapter.l_3.a(reverseWriter, 31, value.buyerContactEMailCopyMeasuringReceipt)
    if (value.buyerContactEMail != "") com.squareup.wire.ProtoAdapter.l_3.a(reverseWriter, 3, value.buyerContactEMail)
    if (value.buyerCity != "") com.squareup.wire.ProtoAdapter.l_3.a(reverseWriter, 2, value.buyerCity)
    // buyerAdress is written last here so that it ends up first in the output, matching the
    // forward writer.
    if (value.buyerAdress != "") com.squareup.wire.ProtoAdapter.l_3.a(reverseWriter, 1, value.buyerAdress)
  }

  /**
   * Decodes one message. Any field that never appears keeps its default of "" or 0, so an absent
   * field and a field sent as its default read back the same.
   */
  override fun decode(reader: com.squareup.wire.ProtoReader): no.callelor.common.ConfigDefaultOrderHead {
    // Each local starts at the same default the writers skip. A message encoded from an
    // all-default value therefore decodes back to those same defaults.
    var buyerAdress: kotlin.String = ""
    var buyerCity: kotlin.String = ""
    var buyerContactEMail: kotlin.String = ""
    var buyerContactEMailCopyMeasuringReceipt: kotlin.String = ""
    var buyerContactName: kotlin.String = ""
    var buyerContactPhone: kotlin.String = ""
    var buyerCountryCode: kotlin.String = ""
    var buyerCountryName: kotlin.String = ""
    var buyerDepartmentName: kotlin.String = ""
    var buyerDepartmentNum: kotlin.Int = 0
    var buyerEMail: kotlin.String = ""
    var buyerName: kotlin.String = ""
    var buyerOrgNum: kotlin.String = ""
    var buyerPartyVSYSName: kotlin.String = ""
    var buyerPartyVSYSNum: kotlin.Int = 0
    var buyerZipCode: kotlin.String = ""
    var certificationDescription: kotlin.String = ""
    var certificationNum: kotlin.Int = 0
    var muniName: kotlin.String = ""
    // muniNum and sellerPartyVSYSNum are the only Long locals and start at 0L; every other numeric
    // local is an Int starting at 0.
    var muniNum: kotlin.Long = 0L
    var sellerAddress: kotlin.String = ""
    var sellerCity: kotlin.String = ""
    var sellerCountryCode: kotlin.String = ""
    var sellerCountryName: kotlin.String = ""
    var sellerDepartmentName: kotlin.String = ""
    var sellerDepartmentNum: kotlin.Int = 0
    var sellerName: kotlin.String = ""
    var sellerOrgNum: kotlin.String = ""
    var sellerPartyVSYSName: kotlin.String = ""
    var sellerPartyVSYSNum: kotlin.Long = 0L
    var sellerZipCode: kotlin.String = ""
    // The token taken here is handed back to reader.a(token) when building the result, which
    // brackets the whole loop.
    val token = reader.a()
    // The loop has no exit other than the -1 check below, so every tag in the input is consumed
    // before the result is built.
    while (true) {
      // reader.b() is called once per pass, and its return value picks which branch of the when
      // runs.
      val tag = reader.b()
      // A tag of -1 ends the loop.
      if (tag == -1) break
      // Branches are listed in tag order, unlike the writers. A tag with no branch, such as 32,
      // falls to the else branch and is passed to reader.a(tag) without changing any local.
      when (tag) {
        // Each assignment overwrites the previous one, so if a tag repeats, the last value read
        // wins.
        1 -> buyerAdress = com.squareup.wire.ProtoAdapter.l_3.a(reader)
        2 -> buyerCity = com.squareup.wire.ProtoAdapter.l_3.a(reader)
        3 -> buyerContactEMail = com.squareup.wire.ProtoAdapter.l_3.a(reader)
        4 -> buyerContactName = com.squareup.wire.ProtoAdapter.l_3.a(reader)
        5 -> buyerContactPhone = com.squareup.wire.ProtoAdapter.l_3.a(reader)
        6 -> buyerCountryCode = com.squareup.wire.ProtoAdapter.l_3.a(reader)
        7 -> buyerCountryName = com.squareup.wire.ProtoAdapter.l_3.a(reader)
        8 -> buyerDepartmentName = com.squareup.wire.ProtoAdapter.l_3.a(reader)
        // d_2's result is narrowed with toInt() to fit the Int property.
        9 -> buyerDepartmentNum = com.squareup.wire.ProtoAdapter.d_2.a(reader).toInt()
        10 -> buyerEMail = com.squareup.wire.ProtoAdapter.l_3.a(reader)
        11 -> buyerName = com.squareup.wire.ProtoAdapter.l_3.a(reader)
        12 -> buyerOrgNum = com.squareup.wire.ProtoAdapter.l_3.a(reader)
        13 -> buyerPartyVSYSName = com.squareup.wire.ProtoAdapter.l_3.a(reader)
        // Tag 14 takes the same Int path as tags 9, 17 and 23, so a buyerPartyVSYSNum written by
        // d_2 comes back as an Int.
        14 -> buyerPartyVSYSNum = com.squareup.wire.ProtoAdapter.d_2.a(reader).toInt()
        15 -> buyerZipCode = com.squareup.wire.ProtoAdapter.l_3.a(reader)
        16 -> certificationDescription = com.squareup.wire.ProtoAdapter.l_3.a(reader)
        17 -> certificationNum = com.squareup.wire.ProtoAdapter.d_2.a(reader).toInt()
        // The seller tags are read in ascending order from 18 to 27. Tag 26 therefore assigns
        // sellerZipCode and tag 27 assigns sellerPartyVSYSName, even though the writers place them
        // the other way round.
        18 -> sellerAddress = com.squareup.wire.ProtoAdapter.l_3.a(reader)
        19 -> sellerCity = com.squareup.wire.ProtoAdapter.l_3.a(reader)
        20 -> sellerCountryCode = com.squareup.wire.ProtoAdapter.l_3.a(reader)
        21 -> sellerCountryName = com.squareup.wire.ProtoAdapter.l_3.a(reader)
        22 -> sellerDepartmentName = com.squareup.wire.ProtoAdapter.l_3.a(reader)
        23 -> sellerDepartmentNum = com.squareup.wire.ProtoAdapter.d_2.a(reader).toInt()
        24 -> sellerName = com.squareup.wire.ProtoAdapter.l_3.a(reader)
        25 -> sellerOrgNum = com.squareup.wire.ProtoAdapter.l_3.a(reader)
        26 -> sellerZipCode = com.squareup.wire.ProtoAdapter.l_3.a(reader)
        27 -> sellerPartyVSYSName = com.squareup.wire.ProtoAdapter.l_3.a(reader)
        // Tags 28 and 30 are read through f_2 and widened to Long, matching how they are written.
        28 -> sellerPartyVSYSNum = com.squareup.wire.ProtoAdapter.f_2.a(reader).toLong()
        // Tag 29 holds muniName as a String and tag 30 holds muniNum as a Long. Swapping their
        // helpers would no longer match what the writers produce.
        29 -> muniName = com.squareup.wire.ProtoAdapter.l_3.a(reader)
        30 -> muniNum = com.squareup.wire.ProtoAdapter.f_2.a(reader).toLong()
        // Tag 31 is read last here, though the writers place it between tags 3 and 4.
        31 -> buyerContactEMailCopyMeasuringReceipt = com.squareup.wire.ProtoAdapter.l_3.a(reader)
        else -> reader.a(tag)
      }
    }
    // unknownFields is taken from reader.a(token) only after the loop has consumed every tag.
    return ConfigDefaultOrderHead(
        BuyerAdress = buyerAdress,
        BuyerCity = buyerCity,
        BuyerContactEMail = buyerContactEMail,
        BuyerContactEMailCopyMeasuringReceipt = buyerContactEMailCopyMeasuringReceipt,
        BuyerContactName = buyerContactName,
        BuyerContactPhone = buyerContactPhone,
        BuyerCountryCode = buyerCountryCode,
        BuyerCountryName = buyerCountryName,
        BuyerDepartmentName = buyerDepartmentName,
        BuyerDepartmentNum = buyerDepartmentNum,
        BuyerEMail = buyerEMail,
        BuyerName = buyerName,
        BuyerOrgNum = buyerOrgNum,
        BuyerPartyVSYSName = buyerPartyVSYSName,
        BuyerPartyVSYSNum = buyerPartyVSYSNum,
        BuyerZipCode = buyerZipCode,
        CertificationDescription = certificationDescription,
        CertificationNum = certificationNum,
        MuniName = muniName,
        MuniNum = muniNum,
        SellerAddress = sellerAddress,
        SellerCity = sellerCity,
        SellerCountryCode = sellerCountryCode,
        SellerCountryName = sellerCountryName,
        SellerDepartmentName = sellerDepartmentName,
        SellerDepartmentNum = sellerDepartmentNum,
        SellerName = sellerName,
        SellerOrgNum = sellerOrgNum,
        SellerPartyVSYSName = sellerPartyVSYSName,
        SellerPartyVSYSNum = sellerPartyVSYSNum,
        SellerZipCode = sellerZipCode,
        unknownFields = reader.a(token)
    )
  }

  /**
   * redact returns the very instance it receives, so no field is cleared and the value behind a()
   * is kept; the result always equals the input.
   */
  override fun redact(value: no.callelor.common.ConfigDefaultOrderHead): no.callelor.common.ConfigDefaultOrderHead = value
}
