/*
 * ConfigObjects is an immutable protobuf message holding five lists, a Double and two nullable
 * fields; ConfigObjectsAdapter does its encoding through ADAPTER. The constructor passes every
 * list argument through immutableCopyOf, labelled with its own field name, and stores the Double
 * and the nullable arguments as given. equals and hashCode read a() together with all eight
 * fields, while toString reads only the eight. hashCode caches its result in super.hashCode, and
 * newBuilder always throws.
 */
package no.callelor.common

// Source: common.ConfigCustomConfigObjects in configmodel.proto
class ConfigObjects(
  countOperations: List<ConfigCustomObjectsCountOperation> = emptyList(),
  updateReactions: List<ConfigCustomConfigObjectsUpdateReaction> = emptyList(),
  usersNotRequiredToSignWorkOrder: List<String> = emptyList(),
  linksFromMainMenu: List<ConfigLinkFromMainMenu> = emptyList(),
  contractorMapPositionShareFreqSec: Double = 0.0,
  ConfigCustomSkogkulturGeomStatusToIncludeInFeltKulturJobsList: List<String> = emptyList(),
  biologyServiceEmail: ConfigEmail? = null,
  controlFileReportIntervalDays: Long? = null,
  unknownFields: okio.ByteString = okio.ByteString.EMPTY
) : com.squareup.wire.Message<ConfigObjects, Nothing>(ADAPTER, unknownFields) {
  /**
   * The list properties shadow the constructor parameters of the same name and hold whatever
   * immutableCopyOf returns for each argument.
   */
  val countOperations: List<ConfigCustomObjectsCountOperation> =
      com.squareup.wire.internal.immutableCopyOf("countOperations", countOperations)

  val updateReactions: List<ConfigCustomConfigObjectsUpdateReaction> =
      com.squareup.wire.internal.immutableCopyOf("updateReactions", updateReactions)

  val usersNotRequiredToSignWorkOrder: List<String> =
      com.squareup.wire.internal.immutableCopyOf("usersNotRequiredToSignWorkOrder", usersNotRequiredToSignWorkOrder)

  val linksFromMainMenu: List<ConfigLinkFromMainMenu> =
      com.squareup.wire.internal.immutableCopyOf("linksFromMainMenu", linksFromMainMenu)

  val contractorMapPositionShareFreqSec: Double =
      contractorMapPositionShareFreqSec

  val ConfigCustomSkogkulturGeomStatusToIncludeInFeltKulturJobsList: List<String> =
      com.squareup.wire.internal.immutableCopyOf("ConfigCustomSkogkulturGeomStatusToIncludeInFeltKulturJobsList",
      ConfigCustomSkogkulturGeomStatusToIncludeInFeltKulturJobsList)

  val biologyServiceEmail: ConfigEmail? = biologyServiceEmail

  val controlFileReportIntervalDays: Long? = controlFileReportIntervalDays

  /**
   * The identity check comes first, then a() and every field must match. Lists compare element by
   * element in order, so the same items in a different order make two objects unequal.
   */
  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is ConfigObjects) return false
    if (a() != other.a()) return false
    if (countOperations != other.countOperations) return false
    if (updateReactions != other.updateReactions) return false
    if (usersNotRequiredToSignWorkOrder != other.usersNotRequiredToSignWorkOrder) return false
    if (linksFromMainMenu != other.linksFromMainMenu) return false
    if (contractorMapPositionShareFreqSec != other.contractorMapPositionShareFreqSec) return false
    if (ConfigCustomSkogkulturGeomStatusToIncludeInFeltKulturJobsList !=
        other.ConfigCustomSkogkulturGeomStatusToIncludeInFeltKulturJobsList) return false
    if (biologyServiceEmail != other.biologyServiceEmail) return false
    if (controlFileReportIntervalDays != other.controlFileReportIntervalDays) return false
    return true
  }

  /**
   * The same caching as ConfigLinkFromMainMenu: super.hashCode holds the hash and 0 means unset. Null
   * fields add 0, so a null email and an email hashing to 0 contribute the same.
   */
  override fun hashCode(): Int {
    var result = super.hashCode
    if (result == 0) {
      result = a().hashCode()
      // Int arithmetic wraps on overflow. Example: with a() hashing to 0, every list empty (hash
      // 1) and both nullables null, the steps give 1, 38, 1407, 52060, 1926220 and 71270141. Times
      // 37 that wraps to -1657972079, and the last step yields -1215424779, which is non-zero and
      // so is cached.
      result = result * 37 + countOperations.hashCode()
      result = result * 37 + updateReactions.hashCode()
      result = result * 37 + usersNotRequiredToSignWorkOrder.hashCode()
      result = result * 37 + linksFromMainMenu.hashCode()
      result = result * 37 + contractorMapPositionShareFreqSec.hashCode()
      result = result * 37 +
          ConfigCustomSkogkulturGeomStatusToIncludeInFeltKulturJobsList.hashCode()
      result = result * 37 + (biologyServiceEmail?.hashCode() ?: 0)
      result = result * 37 + (controlFileReportIntervalDays?.hashCode() ?: 0)
      super.hashCode = result
    }
    return result
  }

  /**
   * Empty lists and null fields are left out, but contractorMapPositionShareFreqSec is always
   * printed. A default ConfigObjects() prints
   * ConfigCustomConfigObjects{contractorMapPositionShareFreqSec=0.0}. String lists pass through
   * sanitize, while message lists rely on their elements' own toString.
   */
  override fun toString(): String {
    val result = mutableListOf<String>()
    if (countOperations.isNotEmpty()) result += """countOperations=$countOperations"""
    if (updateReactions.isNotEmpty()) result += """updateReactions=$updateReactions"""
    if (usersNotRequiredToSignWorkOrder.isNotEmpty())
        result +=
        """usersNotRequiredToSignWorkOrder=${com.squareup.wire.internal.sanitize(usersNotRequiredToSignWorkOrder)}"""
    if (linksFromMainMenu.isNotEmpty()) result += """linksFromMainMenu=$linksFromMainMenu"""
    result += """contractorMapPositionShareFreqSec=$contractorMapPositionShareFreqSec"""
    if (ConfigCustomSkogkulturGeomStatusToIncludeInFeltKulturJobsList.isNotEmpty())
        result +=
        """ConfigCustomSkogkulturGeomStatusToIncludeInFeltKulturJobsList=${com.squareup.wire.internal.sanitize(
        ConfigCustomSkogkulturGeomStatusToIncludeInFeltKulturJobsList)}"""
    if (biologyServiceEmail != null) result += """biologyServiceEmail=$biologyServiceEmail"""
    if (controlFileReportIntervalDays != null)
        result += """controlFileReportIntervalDays=$controlFileReportIntervalDays"""
    return result.joinToString(prefix = "ConfigCustomConfigObjects{", separator = ", ", postfix =
        "}")
  }

  /**
   * ADAPTER is the adapter handed to the Message constructor for every instance, set up with
   * LENGTH_DELIMITED encoding and PROTO_3 syntax.
   */
  companion object {
    @JvmField
    val ADAPTER: com.squareup.wire.ProtoAdapter<ConfigObjects> = ConfigObjectsAdapter(
      com.squareup.wire.FieldEncoding.LENGTH_DELIMITED,
      ConfigObjects::class,
      com.squareup.wire.Syntax.PROTO_3
    )

    private const val serialVersionUID: Long = 0L
  }

  /**
   * Always throws UnsupportedOperationException, so new values come only from the constructor or
   * from ADAPTER decoding.
   */
  override fun newBuilder(): Nothing = throw UnsupportedOperationException("messages have no builders")
}
