/*
 * Holds the buyer, seller, municipality and certification values of a default order head as an
 * immutable Wire proto3 message. Every field defaults to an empty string or zero, and anything it
 * does not model is carried in unknownFields. The class gives it value equality, a cached hash and
 * a readable string form. The companion ADAPTER is passed to the Message base class in the
 * constructor and handles serialization. There is no builder, so a changed copy has to be built
 * through the constructor.
 */
package no.callelor.common

import no.callelor.common.WireInternal as b

/**
 * Every field is a read-only val, which is what lets hashCode store its result. The numeric widths
 * are not uniform: BuyerPartyVSYSNum and the department numbers are Int, while MuniNum and
 * SellerPartyVSYSNum are Long. Changing a type therefore also changes equality, hashing and
 * encoding.
 */
class ConfigDefaultOrderHead(
  val BuyerAdress: String = "",
  val BuyerCity: String = "",
  val BuyerContactEMail: String = "",
  val BuyerContactEMailCopyMeasuringReceipt: String = "",
  val BuyerContactName: String = "",
  val BuyerContactPhone: String = "",
  val BuyerCountryCode: String = "",
  val BuyerCountryName: String = "",
  val BuyerDepartmentName: String = "",
  val BuyerDepartmentNum: Int = 0,
  val BuyerEMail: String = "",
  val BuyerName: String = "",
  val BuyerOrgNum: String = "",
  val BuyerPartyVSYSName: String = "",
  val BuyerPartyVSYSNum: Int = 0,
  val BuyerZipCode: String = "",
  val CertificationDescription: String = "",
  val CertificationNum: Int = 0,
  val MuniName: String = "",
  val MuniNum: Long = 0L,
  val SellerAddress: String = "",
  val SellerCity: String = "",
  val SellerCountryCode: String = "",
  val SellerCountryName: String = "",
  val SellerDepartmentName: String = "",
  val SellerDepartmentNum: Int = 0,
  val SellerName: String = "",
  val SellerOrgNum: String = "",
  val SellerPartyVSYSName: String = "",
  val SellerPartyVSYSNum: Long = 0L,
  val SellerZipCode: String = "",
  unknownFields: okio.ByteString = okio.ByteString.EMPTY
) : com.squareup.wire.Message<ConfigDefaultOrderHead, Nothing>(ADAPTER, unknownFields) {
  /**
   * Checks identity first, then the type, then the a() results, and then each declared field in
   * declaration order, returning false at the first mismatch. A new field must be added here, in
   * hashCode and in toString; otherwise two messages that differ only in that field compare equal
   * and hash alike.
   */
  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is ConfigDefaultOrderHead) return false
    if (a() != other.a()) return false
    if (BuyerAdress != other.BuyerAdress) return false
    if (BuyerCity != other.BuyerCity) return false
    if (BuyerContactEMail != other.BuyerContactEMail) return false
    if (BuyerContactEMailCopyMeasuringReceipt != other.BuyerContactEMailCopyMeasuringReceipt) return false
    if (BuyerContactName != other.BuyerContactName) return false
    if (BuyerContactPhone != other.BuyerContactPhone) return false
    if (BuyerCountryCode != other.BuyerCountryCode) return false
    if (BuyerCountryName != other.BuyerCountryName) return false
    if (BuyerDepartmentName != other.BuyerDepartmentName) return false
    if (BuyerDepartmentNum != other.BuyerDepartmentNum) return false
    if (BuyerEMail != other.BuyerEMail) return false
    if (BuyerName != other.BuyerName) return false
    if (BuyerOrgNum != other.BuyerOrgNum) return false
    if (BuyerPartyVSYSName != other.BuyerPartyVSYSName) return false
    if (BuyerPartyVSYSNum != other.BuyerPartyVSYSNum) return false
    if (BuyerZipCode != other.BuyerZipCode) return false
    if (CertificationDescription != other.CertificationDescription) return false
    if (CertificationNum != other.CertificationNum) return false
    if (MuniName != other.MuniName) return false
    if (MuniNum != other.MuniNum) return false
    if (SellerAddress != other.SellerAddress) return false
    if (SellerCity != other.SellerCity) return false
    if (SellerCountryCode != other.SellerCountryCode) return false
    if (SellerCountryName != other.SellerCountryName) return false
    if (SellerDepartmentName != other.SellerDepartmentName) return false
    if (SellerDepartmentNum != other.SellerDepartmentNum) return false
    if (SellerName != other.SellerName) return false
    if (SellerOrgNum != other.SellerOrgNum) return false
    if (SellerPartyVSYSName != other.SellerPartyVSYSName) return false
    if (SellerPartyVSYSNum != other.SellerPartyVSYSNum) return false
    if (SellerZipCode != other.SellerZipCode) return false
    return true
  }

  // The hash is cached in the base class; 0 means it has not been computed yet.
  override fun hashCode(): Int {
    // Starts from the a() hash and folds in each field as result * 37 + field hash, in the same
    // order as equals, with Int overflow wrapping silently. For example, a running value of 2
    // followed by an empty BuyerAdress, whose String hash is 0, gives 2 * 37 + 0 = 74. If the
    // final value happens to be 0, it looks uncomputed and is recalculated on every call.
    var result = super.hashCode
    if (result == 0) {
      result = a().hashCode()
      result = result * 37 + BuyerAdress.hashCode()
      result = result * 37 + BuyerCity.hashCode()
      result = result * 37 + BuyerContactEMail.hashCode()
      result = result * 37 + BuyerContactEMailCopyMeasuringReceipt.hashCode()
      result = result * 37 + BuyerContactName.hashCode()
      result = result * 37 + BuyerContactPhone.hashCode()
      result = result * 37 + BuyerCountryCode.hashCode()
      result = result * 37 + BuyerCountryName.hashCode()
      result = result * 37 + BuyerDepartmentName.hashCode()
      result = result * 37 + BuyerDepartmentNum.hashCode()
      result = result * 37 + BuyerEMail.hashCode()
      result = result * 37 + BuyerName.hashCode()
      result = result * 37 + BuyerOrgNum.hashCode()
      result = result * 37 + BuyerPartyVSYSName.hashCode()
      result = result * 37 + BuyerPartyVSYSNum.hashCode()
      result = result * 37 + BuyerZipCode.hashCode()
      result = result * 37 + CertificationDescription.hashCode()
      result = result * 37 + CertificationNum.hashCode()
      result = result * 37 + MuniName.hashCode()
      result = result * 37 + MuniNum.hashCode()
      result = result * 37 + SellerAddress.hashCode()
      result = result * 37 + SellerCity.hashCode()
      result = result * 37 + SellerCountryCode.hashCode()
      result = result * 37 + SellerCountryName.hashCode()
      result = result * 37 + SellerDepartmentName.hashCode()
      result = result * 37 + SellerDepartmentNum.hashCode()
      result = result * 37 + SellerName.hashCode()
      result = result * 37 + SellerOrgNum.hashCode()
      result = result * 37 + SellerPartyVSYSName.hashCode()
      result = result * 37 + SellerPartyVSYSNum.hashCode()
      result = result * 37 + SellerZipCode.hashCode()
      // Later calls return this stored value directly. That is valid only because no field can
      // change after construction.
      super.hashCode = result
    }
    return result
  }

  /**
   * Builds one Name=value entry per field and joins them as ConfigDefaultOrderHead{A=..., B=...}.
   * String fields go through b.a before interpolation, while Int and Long fields are printed as
   * is, so a default BuyerDepartmentNum appears as BuyerDepartmentNum=0. Neither unknownFields nor
   * a() is included.
   */
  override fun toString(): String {
    val result = mutableListOf<String>()
    result += """BuyerAdress=${b.a(BuyerAdress)}"""
    result += """BuyerCity=${b.a(BuyerCity)}"""
    result += """BuyerContactEMail=${b.a(BuyerContactEMail)}"""
    result += """BuyerContactEMailCopyMeasuringReceipt=${b.a(BuyerContactEMailCopyMeasuringReceipt)}"""
    result += """BuyerContactName=${b.a(BuyerContactName)}"""
    result += """BuyerContactPhone=${b.a(BuyerContactPhone)}"""
    result += """BuyerCountryCode=${b.a(BuyerCountryCode)}"""
    result += """BuyerCountryName=${b.a(BuyerCountryName)}"""
    result += """BuyerDepartmentName=${b.a(BuyerDepartmentName)}"""
    result += """BuyerDepartmentNum=$BuyerDepartmentNum"""
    result += """BuyerEMail=${b.a(BuyerEMail)}"""
    result += """BuyerName=${b.a(BuyerName)}"""
    result += """BuyerOrgNum=${b.a(BuyerOrgNum)}"""
    result += """BuyerPartyVSYSName=${b.a(BuyerPartyVSYSName)}"""
    result += """BuyerPartyVSYSNum=$BuyerPartyVSYSNum"""
    result += """BuyerZipCode=${b.a(BuyerZipCode)}"""
    result += """CertificationDescription=${b.a(CertificationDescription)}"""
    result += """CertificationNum=$CertificationNum"""
    result += """MuniName=${b.a(MuniName)}"""
    result += """MuniNum=$MuniNum"""
    result += """SellerAddress=${b.a(SellerAddress)}"""
    result += """SellerCity=${b.a(SellerCity)}"""
    result += """SellerCountryCode=${b.a(SellerCountryCode)}"""
    result += """SellerCountryName=${b.a(SellerCountryName)}"""
    result += """SellerDepartmentName=${b.a(SellerDepartmentName)}"""
    result += """SellerDepartmentNum=$SellerDepartmentNum"""
    result += """SellerName=${b.a(SellerName)}"""
    result += """SellerOrgNum=${b.a(SellerOrgNum)}"""
    result += """SellerPartyVSYSName=${b.a(SellerPartyVSYSName)}"""
    result += """SellerPartyVSYSNum=$SellerPartyVSYSNum"""
    result += """SellerZipCode=${b.a(SellerZipCode)}"""
    return result.joinToString(prefix = "ConfigDefaultOrderHead{", separator = ", ", postfix = "}")
  }

  companion object {
    @JvmField
    val ADAPTER: com.squareup.wire.ProtoAdapter<ConfigDefaultOrderHead> = ConfigDefaultOrderHeadAdapter(
      fieldEncoding = com.squareup.wire.FieldEncoding.LENGTH_DELIMITED,
      kclass = ConfigDefaultOrderHead::class,
      syntax = com.squareup.wire.Syntax.PROTO_3
    )

    /**
     * Pins the Java serialization version id to 0L so that it is not derived from the class shape.
     */
    private const val serialVersionUID: Long = 0L
  }

  /**
   * Always throws, which matches the Nothing builder type given to Message. Callers that need a
   * modified message must call the constructor with the new values.
   */
  override fun newBuilder(): Nothing = throw UnsupportedOperationException("messages have no builders")
}
