/*
 * Holds one configuration as an immutable Wire message: the constructor takes every field with a
 * default, copies the list arguments and stores everything else as given. equals, hashCode and
 * toString each walk the same fields in declaration order, and hashCode keeps its result in the
 * base message's cache. Encoding and decoding go through the single ADAPTER in the companion,
 * which is also handed to the base class. Builders are unsupported, so a changed config is always
 * a new instance made through the constructor.
 */
package no.callelor.common

import com.squareup.wire.Syntax as ag
import com.squareup.wire.Message as r
import com.squareup.wire.ProtoAdapter as w

/**
 * Immutable message holding one configuration. Lists default to empty, nested messages to null,
 * strings to "" and flags to false, so the only nullable fields are the nested messages. A new
 * field must be added to the constructor, a property, equals, hashCode and toString, or equality
 * and the cached hash stop agreeing.
 */
class Config(
    tellingAreaLinks: List<TellingAreaLink> = listOf(),
    admin: ConfigAdmin? = null,
    environmentClearedEmails: EnvironmentClearedEmails? = null,
    activatedEnvironmentCheckEmails: ActivatedEnvironmentCheckEmails? = null,
    environmentCheck: ConfigEnvironmentCheck? = null,
    settings: List<ConfigUserAppSetting> = listOf(),
    customConfig: CustomConfig? = null,
    customConfigObjects: CustomConfigObjects? = null,
    enabledfeatures: List<String> = listOf(),
    featureSwitches: List<FeatureSwitch> = listOf(),
    newFeatureDefaults: List<NewFeatureDefault> = listOf(),
    newFeatureCopyOperations: List<NewFeatureCopyOperation> = listOf(),
    map: ConfigMap? = null,
    name: String = "",
    orgNum: String = "",
    producedMessagesMustHaveCreatedBy: String = "",
    producedMessagesMustHaveCreatedByAny: List<String> = listOf(),
    purchaseOrderPresets: ConfigPurchaseOrderPresets? = null,
    genericReports: GenericReports? = null,
    reports: List<ConfigReport> = listOf(),
    search: List<SearchItem> = listOf(),
    sellerContactEMailCopyMeasuringReceipt: Boolean = false,
    fillInSellerEmail: Boolean = false,
    serverQueries: List<ServerQuery> = listOf(),
    sync: Sync? = null,
    vsysFeatures: List<ConfigVsysFeature> = listOf(),
    newFeatureFromStand: List<NewFeatureFromStand> = listOf(),
    proximityAlarms: List<AlarmZone> = listOf(),
    noGoZones: List<AlarmZone> = listOf(),
    featureNotifications: List<ConfigFeatureNotification> = listOf(),
    serverRefreshURL: String = "",
    doneWorkFromCounts: List<DoneWorkFromCount> = listOf(),
    doneWorkReport: DoneWorkReport? = null,
    ForwardedMessagesMustHaveCreatedBy: String = "",
    allowEditSignedWorkReports: Boolean = false,
    createFeatureFromIdentify: List<CreateFeatureFromIdentify> = listOf(),
    controlCountRules: ControlCountRules? = null,
    featureProjections: List<ConfigFeatureProjection> = listOf(),
    unknownFields: okio.ByteString = okio.ByteString.EMPTY,
) : r<Config, Nothing>(
    ADAPTER,
    unknownFields
) {
  // List fields go through com.c.a.a.b.a together with their own name rather than being stored as
  // passed.
  val tellingAreaLinks: List<TellingAreaLink> = com.squareup.wire.internal.immutableCopyOf("tellingAreaLinks", tellingAreaLinks)

  // Nested messages are kept as the very reference the caller passed; no copy is made here, unlike
  // the list fields.
  val admin: ConfigAdmin? = admin

  val environmentClearedEmails: EnvironmentClearedEmails? = environmentClearedEmails

  val activatedEnvironmentCheckEmails: ActivatedEnvironmentCheckEmails? =
      activatedEnvironmentCheckEmails

  // Stored as given, so a Config built with environmentCheck left out reads null here, and equals
  // treats two nulls as equal.
  val environmentCheck: ConfigEnvironmentCheck? = environmentCheck

  val settings: List<ConfigUserAppSetting> = com.squareup.wire.internal.immutableCopyOf("settings", settings)

  val customConfig: CustomConfig? = customConfig

  val customConfigObjects: CustomConfigObjects? = customConfigObjects

  // Order is kept as given, and equals compares element by element, so the same features in
  // another order make an unequal Config with a different hash.
  val enabledfeatures: List<String> = com.squareup.wire.internal.immutableCopyOf("enabledfeatures", enabledfeatures)

  val featureSwitches: List<FeatureSwitch> = com.squareup.wire.internal.immutableCopyOf("featureSwitches", featureSwitches)

  val newFeatureDefaults: List<NewFeatureDefault> = com.squareup.wire.internal.immutableCopyOf("newFeatureDefaults",
      newFeatureDefaults)

  val newFeatureCopyOperations: List<NewFeatureCopyOperation> = com.squareup.wire.internal.immutableCopyOf("newFeatureCopyOperations",
      newFeatureCopyOperations)

  val map: ConfigMap? = map

  // Never null; an absent name reads as "", which hashes to 0 and still prints as name= in
  // toString.
  val name: String = name

  val orgNum: String = orgNum

  // Holds a single string while producedMessagesMustHaveCreatedByAny holds a list; the two are
  // separate fields, compared, hashed and printed independently.
  val producedMessagesMustHaveCreatedBy: String = producedMessagesMustHaveCreatedBy

  val producedMessagesMustHaveCreatedByAny: List<String> = com.squareup.wire.internal.immutableCopyOf("producedMessagesMustHaveCreatedByAny",
      producedMessagesMustHaveCreatedByAny)

  val purchaseOrderPresets: ConfigPurchaseOrderPresets? = purchaseOrderPresets

  val genericReports: GenericReports? = genericReports

  val reports: List<ConfigReport> = com.squareup.wire.internal.immutableCopyOf("reports", reports)

  val search: List<SearchItem> = com.squareup.wire.internal.immutableCopyOf("search", search)

  // Plain Boolean, so there is no way to tell false from never set; the same holds for
  // fillInSellerEmail and allowEditSignedWorkReports.
  val sellerContactEMailCopyMeasuringReceipt: Boolean =
      sellerContactEMailCopyMeasuringReceipt

  val fillInSellerEmail: Boolean = fillInSellerEmail

  val serverQueries: List<ServerQuery> = com.squareup.wire.internal.immutableCopyOf("serverQueries", serverQueries)

  val sync: Sync? = sync

  val vsysFeatures: List<ConfigVsysFeature> = com.squareup.wire.internal.immutableCopyOf("vsysFeatures", vsysFeatures)

  val newFeatureFromStand: List<NewFeatureFromStand> = com.squareup.wire.internal.immutableCopyOf("newFeatureFromStand",
      newFeatureFromStand)

  // Same element type as noGoZones but a separate field, so moving a zone from one list to the
  // other changes both equals and hashCode.
  val proximityAlarms: List<AlarmZone> = com.squareup.wire.internal.immutableCopyOf("proximityAlarms", proximityAlarms)

  val noGoZones: List<AlarmZone> = com.squareup.wire.internal.immutableCopyOf("noGoZones", noGoZones)

  val featureNotifications: List<ConfigFeatureNotification> = com.squareup.wire.internal.immutableCopyOf("featureNotifications",
      featureNotifications)

  val serverRefreshURL: String = serverRefreshURL

  val doneWorkFromCounts: List<DoneWorkFromCount> = com.squareup.wire.internal.immutableCopyOf("doneWorkFromCounts",
      doneWorkFromCounts)

  val doneWorkReport: DoneWorkReport? = doneWorkReport

  // The capitalised name is used as it stands in every member below, including the printed label
  // in toString.
  val ForwardedMessagesMustHaveCreatedBy: String = ForwardedMessagesMustHaveCreatedBy

  val allowEditSignedWorkReports: Boolean = allowEditSignedWorkReports

  val createFeatureFromIdentify: List<CreateFeatureFromIdentify> =
      com.squareup.wire.internal.immutableCopyOf("createFeatureFromIdentify", createFeatureFromIdentify)

  // Stored as given, so a caller that leaves it out gets null, and hashCode adds 0 for it.
  val controlCountRules: ControlCountRules? = controlCountRules

  val featureProjections: List<ConfigFeatureProjection> = com.squareup.wire.internal.immutableCopyOf("featureProjections",
      featureProjections)

  // Compares a() and then every field. It must cover the same fields as hashCode, or equal configs
  // could hash differently.
  override fun equals(other: Any?): Boolean {
    // Identity shortcut: a config is always equal to itself without walking the fields.
    if (other === this) return true
    // Config is final by Kotlin default, so this check only passes for another Config, never for a
    // subclass.
    if (other !is Config) return false
    // Two configs with identical fields are still unequal when their a() values differ.
    if (a() != other.a()) return false
    // List equality follows the List contract: same size and equal elements at each index, so two
    // empty lists are equal.
    if (tellingAreaLinks != other.tellingAreaLinks) return false
    if (admin != other.admin) return false
    if (environmentClearedEmails != other.environmentClearedEmails) return false
    if (activatedEnvironmentCheckEmails != other.activatedEnvironmentCheckEmails) return false
    if (environmentCheck != other.environmentCheck) return false
    if (settings != other.settings) return false
    if (customConfig != other.customConfig) return false
    if (customConfigObjects != other.customConfigObjects) return false
    if (enabledfeatures != other.enabledfeatures) return false
    if (featureSwitches != other.featureSwitches) return false
    if (newFeatureDefaults != other.newFeatureDefaults) return false
    if (newFeatureCopyOperations != other.newFeatureCopyOperations) return false
    if (map != other.map) return false
    // Strings compare by content, so "" from the default equals "" set explicitly.
    if (name != other.name) return false
    if (orgNum != other.orgNum) return false
    if (producedMessagesMustHaveCreatedBy != other.producedMessagesMustHaveCreatedBy) return false
    if (producedMessagesMustHaveCreatedByAny != other.producedMessagesMustHaveCreatedByAny) return false
    if (purchaseOrderPresets != other.purchaseOrderPresets) return false
    if (genericReports != other.genericReports) return false
    if (reports != other.reports) return false
    if (search != other.search) return false
    // With everything else equal, flipping this one flag is enough to make two configs unequal.
    if (sellerContactEMailCopyMeasuringReceipt != other.sellerContactEMailCopyMeasuringReceipt) return false
    if (fillInSellerEmail != other.fillInSellerEmail) return false
    if (serverQueries != other.serverQueries) return false
    if (sync != other.sync) return false
    if (vsysFeatures != other.vsysFeatures) return false
    if (newFeatureFromStand != other.newFeatureFromStand) return false
    if (proximityAlarms != other.proximityAlarms) return false
    if (noGoZones != other.noGoZones) return false
    if (featureNotifications != other.featureNotifications) return false
    if (serverRefreshURL != other.serverRefreshURL) return false
    if (doneWorkFromCounts != other.doneWorkFromCounts) return false
    if (doneWorkReport != other.doneWorkReport) return false
    if (ForwardedMessagesMustHaveCreatedBy != other.ForwardedMessagesMustHaveCreatedBy) return false
    if (allowEditSignedWorkReports != other.allowEditSignedWorkReports) return false
    if (createFeatureFromIdentify != other.createFeatureFromIdentify) return false
    if (controlCountRules != other.controlCountRules) return false
    if (featureProjections != other.featureProjections) return false
    // Reached only when a() and every field matched; there is no early true before the last field.
    return true
  }

  // Multiply-by-37 hash over a() and every field, in declaration order, so moving a line changes
  // every stored value. A null nested message adds 0. Int arithmetic wraps silently on overflow.
  override fun hashCode(): Int {
    // The base message caches the hash; 0 means it has not been computed yet.
    var result = super.hashCode
    // A hash that truly works out to 0 is never cached and is recomputed on every call, though it
    // is still correct.
    if (result == 0) {
      // The chain starts from a(), then folds in each field, so two configs with equal fields but
      // different a() values will most likely hash apart, matching equals.
      result = a().hashCode()
      // Worked example: if a().hashCode() were 0, the empty list (hash 1 under the List contract)
      // gives 0*37+1 = 1, a null admin gives 1*37+0 = 37, and a null environmentClearedEmails
      // gives 37*37 = 1369.
      result = result * 37 + tellingAreaLinks.hashCode()
      // Example: with result at 1 after tellingAreaLinks, a non-null admin whose hash is 5 gives
      // 1*37+5 = 42.
      result = result * 37 + (admin?.hashCode() ?: 0)
      result = result * 37 + (environmentClearedEmails?.hashCode() ?: 0)
      result = result * 37 + (activatedEnvironmentCheckEmails?.hashCode() ?: 0)
      result = result * 37 + (environmentCheck?.hashCode() ?: 0)
      result = result * 37 + settings.hashCode()
      result = result * 37 + (customConfig?.hashCode() ?: 0)
      result = result * 37 + (customConfigObjects?.hashCode() ?: 0)
      result = result * 37 + enabledfeatures.hashCode()
      result = result * 37 + featureSwitches.hashCode()
      result = result * 37 + newFeatureDefaults.hashCode()
      result = result * 37 + newFeatureCopyOperations.hashCode()
      result = result * 37 + (map?.hashCode() ?: 0)
      // An empty name hashes to 0, so at the default it only multiplies the running value by 37.
      result = result * 37 + name.hashCode()
      result = result * 37 + orgNum.hashCode()
      result = result * 37 + producedMessagesMustHaveCreatedBy.hashCode()
      result = result * 37 + producedMessagesMustHaveCreatedByAny.hashCode()
      result = result * 37 + (purchaseOrderPresets?.hashCode() ?: 0)
      result = result * 37 + (genericReports?.hashCode() ?: 0)
      result = result * 37 + reports.hashCode()
      result = result * 37 + search.hashCode()
      // Boolean hashes follow the JVM rule: false adds 1237 and true adds 1231, so this flag
      // always changes the value, even at its default.
      result = result * 37 + sellerContactEMailCopyMeasuringReceipt.hashCode()
      result = result * 37 + fillInSellerEmail.hashCode()
      result = result * 37 + serverQueries.hashCode()
      result = result * 37 + (sync?.hashCode() ?: 0)
      result = result * 37 + vsysFeatures.hashCode()
      result = result * 37 + newFeatureFromStand.hashCode()
      result = result * 37 + proximityAlarms.hashCode()
      result = result * 37 + noGoZones.hashCode()
      result = result * 37 + featureNotifications.hashCode()
      result = result * 37 + serverRefreshURL.hashCode()
      result = result * 37 + doneWorkFromCounts.hashCode()
      result = result * 37 + (doneWorkReport?.hashCode() ?: 0)
      result = result * 37 + ForwardedMessagesMustHaveCreatedBy.hashCode()
      result = result * 37 + allowEditSignedWorkReports.hashCode()
      result = result * 37 + createFeatureFromIdentify.hashCode()
      result = result * 37 + (controlCountRules?.hashCode() ?: 0)
      // Last field in the chain; a new field added after featureProjections must be folded in
      // after this line to keep the order matching equals.
      result = result * 37 + featureProjections.hashCode()
      // The cache is written once and never cleared, which relies on the properties being
      // read-only vals.
      super.hashCode = result
    }
    // Returns either the cached value read at the start or the one just computed and stored.
    return result
  }

  // Null messages and empty lists are left out. Strings and booleans are always printed, even at
  // "" or false. With all defaults the output still lists name, orgNum,
  // producedMessagesMustHaveCreatedBy, sellerContactEMailCopyMeasuringReceipt=false,
  // fillInSellerEmail=false, serverRefreshURL, ForwardedMessagesMustHaveCreatedBy and
  // allowEditSignedWorkReports=false.
  override fun toString(): String {
    // Parts are collected in declaration order and joined once at the end, so the printed order
    // matches the constructor order.
    val result = mutableListOf<String>()
    // Empty lists are skipped entirely rather than printed as [], so the default config prints no
    // list fields at all.
    if (tellingAreaLinks.isNotEmpty()) result += """tellingAreaLinks=$tellingAreaLinks"""
    // Nested messages print through their own toString, so their output nests inside this one.
    if (admin != null) result += """admin=$admin"""
    if (environmentClearedEmails != null) result += """environmentClearedEmails=$environmentClearedEmails"""
    if (activatedEnvironmentCheckEmails != null) result += """activatedEnvironmentCheckEmails=$activatedEnvironmentCheckEmails"""
    if (environmentCheck != null) result += """environmentCheck=$environmentCheck"""
    if (settings.isNotEmpty()) result += """settings=$settings"""
    if (customConfig != null) result += """customConfig=$customConfig"""
    if (customConfigObjects != null) result += """customConfigObjects=$customConfigObjects"""
    // Unlike the other lists, string lists and plain strings pass through com.c.a.a.b.a before
    // printing.
    if (enabledfeatures.isNotEmpty()) result += """enabledfeatures=${com.squareup.wire.internal.sanitize(enabledfeatures)}"""
    // Lists of messages print with the List's own toString, e.g. featureSwitches=[...], with no
    // escaping of their elements.
    if (featureSwitches.isNotEmpty()) result += """featureSwitches=$featureSwitches"""
    if (newFeatureDefaults.isNotEmpty()) result += """newFeatureDefaults=$newFeatureDefaults"""
    if (newFeatureCopyOperations.isNotEmpty()) result += """newFeatureCopyOperations=$newFeatureCopyOperations"""
    if (map != null) result += """map=$map"""
    // Wire's sanitize puts a backslash before each comma, bracket, brace and backslash, so a name
    // of a,b prints as name=a\,b and cannot be mistaken for a field separator.
    result += """name=${com.squareup.wire.internal.sanitize(name)}"""
    result += """orgNum=${com.squareup.wire.internal.sanitize(orgNum)}"""
    result += """producedMessagesMustHaveCreatedBy=${com.squareup.wire.internal.sanitize(producedMessagesMustHaveCreatedBy)}"""
    // The list form of sanitize escapes each element and wraps them in brackets, e.g. ["x", "y"]
    // prints as [x, y].
    if (producedMessagesMustHaveCreatedByAny.isNotEmpty()) result += """producedMessagesMustHaveCreatedByAny=${com.squareup.wire.internal.sanitize(producedMessagesMustHaveCreatedByAny)}"""
    if (purchaseOrderPresets != null) result += """purchaseOrderPresets=$purchaseOrderPresets"""
    if (genericReports != null) result += """genericReports=$genericReports"""
    if (reports.isNotEmpty()) result += """reports=$reports"""
    if (search.isNotEmpty()) result += """search=$search"""
    // Booleans print as true or false directly, since they hold no characters that need escaping.
    result += """sellerContactEMailCopyMeasuringReceipt=$sellerContactEMailCopyMeasuringReceipt"""
    result += """fillInSellerEmail=$fillInSellerEmail"""
    if (serverQueries.isNotEmpty()) result += """serverQueries=$serverQueries"""
    if (sync != null) result += """sync=$sync"""
    if (vsysFeatures.isNotEmpty()) result += """vsysFeatures=$vsysFeatures"""
    if (newFeatureFromStand.isNotEmpty()) result += """newFeatureFromStand=$newFeatureFromStand"""
    if (proximityAlarms.isNotEmpty()) result += """proximityAlarms=$proximityAlarms"""
    if (noGoZones.isNotEmpty()) result += """noGoZones=$noGoZones"""
    if (featureNotifications.isNotEmpty()) result += """featureNotifications=$featureNotifications"""
    // Printed even when empty, as serverRefreshURL=, like the other plain strings.
    result += """serverRefreshURL=${com.squareup.wire.internal.sanitize(serverRefreshURL)}"""
    if (doneWorkFromCounts.isNotEmpty()) result += """doneWorkFromCounts=$doneWorkFromCounts"""
    if (doneWorkReport != null) result += """doneWorkReport=$doneWorkReport"""
    // Escaped the same way as the other strings, so its label keeps the capitalised property name.
    result += """ForwardedMessagesMustHaveCreatedBy=${com.squareup.wire.internal.sanitize(ForwardedMessagesMustHaveCreatedBy)}"""
    result += """allowEditSignedWorkReports=$allowEditSignedWorkReports"""
    if (createFeatureFromIdentify.isNotEmpty()) result += """createFeatureFromIdentify=$createFeatureFromIdentify"""
    if (controlCountRules != null) result += """controlCountRules=$controlCountRules"""
    if (featureProjections.isNotEmpty()) result += """featureProjections=$featureProjections"""
    // With every field at its default the result is Config{name=, orgNum=,
    // producedMessagesMustHaveCreatedBy=, sellerContactEMailCopyMeasuringReceipt=false,
    // fillInSellerEmail=false, serverRefreshURL=, ForwardedMessagesMustHaveCreatedBy=,
    // allowEditSignedWorkReports=false}.
    return result.joinToString(prefix = "Config{", separator = ", ", postfix = "}")
  }

  // The one ADAPTER instance is passed to the base class by every Config, so all instances share
  // one ConfigAdapter; @JvmField exposes it to Java as a plain static field.
  companion object {
	/**
	 * Declared with proto3 syntax and length-delimited encoding. Under proto3 a string left at ""
	 * or a flag left at false cannot be told apart from one never set, which is why those fields
	 * are non-null with plain defaults.
	 */
	@JvmField
	val ADAPTER: w<Config> =  ConfigAdapter(
		com.squareup.wire.FieldEncoding.LENGTH_DELIMITED,
        Config::class,
		ag.PROTO_3
	)

    /**
     * Pins the Java serialization version at 0 so it is not derived from the class shape, which
     * would change each time a field is added.
     */
    private const val serialVersionUID: Long = 0L
  }

  // Any call fails at runtime with UnsupportedOperationException; to change a value, construct a
  // new Config with every wanted argument, passing the old values for the rest.
  override fun newBuilder(): Nothing = throw UnsupportedOperationException("messages have no builders")
}
