/*
 * Holds one immutable set of buyer, seller, certification and municipality values as a Wire proto3
 * message, with each field defaulting to an empty string or zero when not given. Value equality, a
 * cached hash and a readable toString are each written out field by field in declaration order;
 * equals and hashCode also take a() into account, while toString leaves it out. Encoding and
 * decoding go through the shared ADAPTER in the companion, and because newBuilder throws, new
 * values can only be made through the constructor.
 */
package no.callelor.common

/**
 * Silences the compiler's warning about a name shadowing another in this class.
 */
@Suppress("NAME_SHADOWING")
public class ConfigDefaultOrderHead(
  public val BuyerAdress: String = "",
  public val BuyerCity: String = "",
  public val BuyerContactEMail: String = "",
  public val BuyerContactEMailCopyMeasuringReceipt: String = "",
  public val BuyerContactName: String = "",
  public val BuyerContactPhone: String = "",
  public val BuyerCountryCode: String = "",
  public val BuyerCountryName: String = "",
  public val BuyerDepartmentName: String = "",
  public val BuyerDepartmentNum: Int = 0,
  public val BuyerEMail: String = "",
  public val BuyerName: String = "",
  public val BuyerOrgNum: String = "",
  public val BuyerPartyVSYSName: String = "",
  public val BuyerPartyVSYSNum: Int = 0,
  public val BuyerZipCode: String = "",
  public val CertificationDescription: String = "",
  public val CertificationNum: Int = 0,
  public val MuniName: String = "",
  public val MuniNum: Long = 0L,
  public val SellerAddress: String = "",
  public val SellerCity: String = "",
  public val SellerCountryCode: String = "",
  public val SellerCountryName: String = "",
  public val SellerDepartmentName: String = "",
  public val SellerDepartmentNum: Int = 0,
  public val SellerName: String = "",
  public val SellerOrgNum: String = "",
  public val SellerPartyVSYSName: String = "",
  public val SellerPartyVSYSNum: Long = 0L,
  public val SellerZipCode: String = "",
  unknownFields: okio.ByteString = okio.ByteString.EMPTY,
) : com.squareup.wire.Message<ConfigDefaultOrderHead, Nothing>(ADAPTER, unknownFields) {
  /**
   * Two instances are equal only when a() and all 31 declared properties match; the first mismatch
   * ends the check.
   */
  public override fun equals(other: Any?): Boolean {
    if (other === this) return true
    // Any other type, including null, is unequal, so a subclass or a different message with the
    // same values never matches.
    if (other !is ConfigDefaultOrderHead) return false
    // a() is compared before the declared properties, so instances with identical properties can
    // still differ here.
    if (a() != other.a()) return false
    // Strings are compared by content, not identity; Int and Long properties by value.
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

  /**
   * Mixes a() and every declared property into one Int in the same order as equals, so equal
   * instances get equal hashes.
   */
  public override fun hashCode(): Int {
    // the base message caches the hash; 0 means not yet computed
    var result = super.hashCode
    // If the mixed result itself comes out as 0, nothing tells it apart from the not-yet-computed
    // state, and the whole sum is redone on every call.
    if (result == 0) {
      result = a().hashCode()
      // Each step multiplies the running value by 37 and adds the next hash, wrapping silently on
      // Int overflow; for example a running value of 5 and a next hash of 2 give 5 * 37 + 2 = 187.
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
      // Long values contribute through Long.hashCode, which folds the upper and lower 32 bits
      // together.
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
      // Storing the result here lets later calls skip the loop; this is only sound because every
      // property is a read-only val.
      super.hashCode = result
    }
    return result
  }

  /**
   * Lists every declared property as name=value in declaration order; a() is not printed.
   */
  public override fun toString(): String {
    val result = mutableListOf<String>()
    // String values pass through Wire's sanitize helper before being inserted, so text holding
    // separators does not blur the field boundaries.
    result += """BuyerAdress=${com.squareup.wire.internal.sanitize(BuyerAdress)}"""
    result += """BuyerCity=${com.squareup.wire.internal.sanitize(BuyerCity)}"""
    result += """BuyerContactEMail=${com.squareup.wire.internal.sanitize(BuyerContactEMail)}"""
    result += """BuyerContactEMailCopyMeasuringReceipt=${com.squareup.wire.internal.sanitize(BuyerContactEMailCopyMeasuringReceipt)}"""
    result += """BuyerContactName=${com.squareup.wire.internal.sanitize(BuyerContactName)}"""
    result += """BuyerContactPhone=${com.squareup.wire.internal.sanitize(BuyerContactPhone)}"""
    result += """BuyerCountryCode=${com.squareup.wire.internal.sanitize(BuyerCountryCode)}"""
    result += """BuyerCountryName=${com.squareup.wire.internal.sanitize(BuyerCountryName)}"""
    result += """BuyerDepartmentName=${com.squareup.wire.internal.sanitize(BuyerDepartmentName)}"""
    // Numeric properties are inserted as plain digits without sanitizing, e.g.
    // BuyerDepartmentNum=0 for the default.
    result += """BuyerDepartmentNum=$BuyerDepartmentNum"""
    result += """BuyerEMail=${com.squareup.wire.internal.sanitize(BuyerEMail)}"""
    result += """BuyerName=${com.squareup.wire.internal.sanitize(BuyerName)}"""
    result += """BuyerOrgNum=${com.squareup.wire.internal.sanitize(BuyerOrgNum)}"""
    result += """BuyerPartyVSYSName=${com.squareup.wire.internal.sanitize(BuyerPartyVSYSName)}"""
    result += """BuyerPartyVSYSNum=$BuyerPartyVSYSNum"""
    result += """BuyerZipCode=${com.squareup.wire.internal.sanitize(BuyerZipCode)}"""
    result += """CertificationDescription=${com.squareup.wire.internal.sanitize(CertificationDescription)}"""
    result += """CertificationNum=$CertificationNum"""
    result += """MuniName=${com.squareup.wire.internal.sanitize(MuniName)}"""
    result += """MuniNum=$MuniNum"""
    result += """SellerAddress=${com.squareup.wire.internal.sanitize(SellerAddress)}"""
    result += """SellerCity=${com.squareup.wire.internal.sanitize(SellerCity)}"""
    result += """SellerCountryCode=${com.squareup.wire.internal.sanitize(SellerCountryCode)}"""
    result += """SellerCountryName=${com.squareup.wire.internal.sanitize(SellerCountryName)}"""
    result += """SellerDepartmentName=${com.squareup.wire.internal.sanitize(SellerDepartmentName)}"""
    result += """SellerDepartmentNum=$SellerDepartmentNum"""
    result += """SellerName=${com.squareup.wire.internal.sanitize(SellerName)}"""
    result += """SellerOrgNum=${com.squareup.wire.internal.sanitize(SellerOrgNum)}"""
    result += """SellerPartyVSYSName=${com.squareup.wire.internal.sanitize(SellerPartyVSYSName)}"""
    result += """SellerPartyVSYSNum=$SellerPartyVSYSNum"""
    result += """SellerZipCode=${com.squareup.wire.internal.sanitize(SellerZipCode)}"""
    // Produces e.g. ConfigDefaultOrderHead{BuyerAdress=..., BuyerCity=..., SellerZipCode=...},
    // with all 31 entries joined by a comma and a space.
    return result.joinToString(prefix = "ConfigDefaultOrderHead{", separator = ", ", postfix = "}")
  }

  public companion object {
    /**
     * Fixed at zero so that Java-serialized forms of this message keep a stable class version.
     */
    private const val serialVersionUID: Long = 0L

    /**
     * One adapter instance is shared by every ConfigDefaultOrderHead and is passed to the base
     * Message constructor; it is declared as length-delimited and as proto3, which is where the
     * empty-string and zero defaults come from.
     */
    @JvmField
    public val ADAPTER: com.squareup.wire.ProtoAdapter<ConfigDefaultOrderHead> = ConfigDefaultOrderHeadAdapter(com.squareup.wire.FieldEncoding.LENGTH_DELIMITED, ConfigDefaultOrderHead::class, com.squareup.wire.Syntax.PROTO_3)
  }

  /**
   * Calling this always throws UnsupportedOperationException; to change a value, build a new
   * instance through the constructor with named arguments.
   */
  override fun newBuilder(): Nothing = throw UnsupportedOperationException("messages have no builders")
}
