/*
 * Holds one proto3 message as a Wire Message whose read-only properties are set once in the
 * primary constructor. The constructor passes each list field through b.a together with its field
 * name, stores every other value as given, and hands the companion ADAPTER plus unknownFields to
 * the Wire base class. equals, hashCode and toString each walk the same fields in the same
 * declared order. hashCode stores its result in the base class's hashCode slot, so later calls
 * return it directly. No builder is offered, because newBuilder throws, so a changed copy is made
 * by calling the constructor again.
 */
package no.callelor.common

import no.callelor.common.WireInternal as b

class Config : com.squareup.wire.Message<Config, Nothing> {
    /**
     * Nullable message fields such as this one default to null, are skipped by toString when null,
     * and add 0 to hashCode when null.
     */
    val admin: ConfigAdmin?
    val environmentClearedEmails: ConfigEmail?
    val activatedEnvironmentCheckEmails: ConfigActivatedEnvironmentCheckEmails?
    val environmentCheck: ConfigEnvironmentCheck?
    val settings: List<ConfigUserAppSetting>
    val customConfig: ConfigCustomConfig?
    val customConfigObjects: ConfigObjects?
    val enabledfeatures: List<String>
    /**
     * List fields like this one default to emptyList(), hold the value returned by b.a, and are
     * left out of toString when empty; equals compares them element by element, in order.
     */
    val featureSwitches: List<ConfigFeatureSwitch>
    val newFeatureDefaults: List<ConfigNewFeatureDefaults>
    val newFeatureCopyOperations: List<ConfigNewFeatureCopyOperation>
    val map: ConfigMap?
    val name: String
    /**
     * String fields default to the empty string and, unlike lists and nested messages, are always
     * printed by toString, even when empty.
     */
    val orgNum: String
    val producedMessagesMustHaveCreatedBy: String
    val producedMessagesMustHaveCreatedByAny: List<String>
    val purchaseOrderPresets: ConfigPurchaseOrderPresets?
    val genericReports: ConfigGenericReports?
    val reports: List<ConfigReport>
    val search: List<ConfigSearch>
    /**
     * Boolean fields default to false and are always printed by toString; in hashCode they add the
     * JVM Boolean hash, which is 1231 for true and 1237 for false.
     */
    val sellerContactEMailCopyMeasuringReceipt: Boolean
    val fillInSellerEmail: Boolean
    val serverQueries: List<ConfigServerQuery>
    val sync: ConfigSync?
    val vsysFeatures: List<ConfigVsysFeature>
    val newFeatureFromStand: List<ConfigNewFeatureFromStand>
    val proximityAlarms: List<ConfigProximityAlarm>
    /**
     * Has the same element type as proximityAlarms but is a separate field, so the two are
     * compared, hashed and printed independently.
     */
    val noGoZones: List<ConfigProximityAlarm>
    val featureNotifications: List<ConfigFeatureNotification>
    val serverRefreshURL: String
    val doneWorkFromCounts: List<ConfigDoneWorkFromCountsConfig>
    val doneWorkReport: ConfigDoneWorkReportConfig?
    val ForwardedMessagesMustHaveCreatedBy: String
    val allowEditSignedWorkReports: Boolean
    val createFeatureFromIdentify: List<ConfigCreateFeatureFromIdentify>
    val controlCountRules: ConfigControlCountRules?
    val featureProjections: List<ConfigFeatureProjection>

    /**
     * Every parameter has a default, so callers name only the fields they set, and unknownFields
     * defaults to okio.ByteString.EMPTY. super(ADAPTER, unknownFields) runs before the body, which
     * ties every instance to the companion ADAPTER. Example: Config(name = "x") leaves all lists
     * empty, every nested message null and every Boolean false.
     */
    constructor(admin: ConfigAdmin? = null, environmentClearedEmails: ConfigEmail? = null, activatedEnvironmentCheckEmails: ConfigActivatedEnvironmentCheckEmails? = null, environmentCheck: ConfigEnvironmentCheck? = null, settings: List<ConfigUserAppSetting> = emptyList(), customConfig: ConfigCustomConfig? = null, customConfigObjects: ConfigObjects? = null, enabledfeatures: List<String> = emptyList(), featureSwitches: List<ConfigFeatureSwitch> = emptyList(), newFeatureDefaults: List<ConfigNewFeatureDefaults> = emptyList(), newFeatureCopyOperations: List<ConfigNewFeatureCopyOperation> = emptyList(), map: ConfigMap? = null, name: String = "", orgNum: String = "", producedMessagesMustHaveCreatedBy: String = "", producedMessagesMustHaveCreatedByAny: List<String> = emptyList(), purchaseOrderPresets: ConfigPurchaseOrderPresets? = null, genericReports: ConfigGenericReports? = null, reports: List<ConfigReport> = emptyList(), search: List<ConfigSearch> = emptyList(), sellerContactEMailCopyMeasuringReceipt: Boolean = false, fillInSellerEmail: Boolean = false, serverQueries: List<ConfigServerQuery> = emptyList(), sync: ConfigSync? = null, vsysFeatures: List<ConfigVsysFeature> = emptyList(), newFeatureFromStand: List<ConfigNewFeatureFromStand> = emptyList(), proximityAlarms: List<ConfigProximityAlarm> = emptyList(), noGoZones: List<ConfigProximityAlarm> = emptyList(), featureNotifications: List<ConfigFeatureNotification> = emptyList(), serverRefreshURL: String = "", doneWorkFromCounts: List<ConfigDoneWorkFromCountsConfig> = emptyList(), doneWorkReport: ConfigDoneWorkReportConfig? = null, ForwardedMessagesMustHaveCreatedBy: String = "", allowEditSignedWorkReports: Boolean = false, createFeatureFromIdentify: List<ConfigCreateFeatureFromIdentify> = emptyList(), controlCountRules: ConfigControlCountRules? = null, featureProjections: List<ConfigFeatureProjection> = emptyList(), unknownFields: okio.ByteString = okio.ByteString.EMPTY) : super(ADAPTER, unknownFields) {
        this.admin = admin
        this.environmentClearedEmails = environmentClearedEmails
        this.activatedEnvironmentCheckEmails = activatedEnvironmentCheckEmails
        this.environmentCheck = environmentCheck
        // Each list goes through b.a with its field name as the first argument, and the property
        // holds the returned value; nullable messages, Strings and Booleans skip this step.
        this.settings = b.a("settings", settings)
        this.customConfig = customConfig
        this.customConfigObjects = customConfigObjects
        this.enabledfeatures = b.a("enabledfeatures", enabledfeatures)
        this.featureSwitches = b.a("featureSwitches", featureSwitches)
        this.newFeatureDefaults = b.a("newFeatureDefaults", newFeatureDefaults)
        this.newFeatureCopyOperations = b.a("newFeatureCopyOperations", newFeatureCopyOperations)
        this.map = map
        this.name = name
        this.orgNum = orgNum
        this.producedMessagesMustHaveCreatedBy = producedMessagesMustHaveCreatedBy
        this.producedMessagesMustHaveCreatedByAny = b.a("producedMessagesMustHaveCreatedByAny", producedMessagesMustHaveCreatedByAny)
        this.purchaseOrderPresets = purchaseOrderPresets
        this.genericReports = genericReports
        this.reports = b.a("reports", reports)
        this.search = b.a("search", search)
        this.sellerContactEMailCopyMeasuringReceipt = sellerContactEMailCopyMeasuringReceipt
        this.fillInSellerEmail = fillInSellerEmail
        this.serverQueries = b.a("serverQueries", serverQueries)
        this.sync = sync
        this.vsysFeatures = b.a("vsysFeatures", vsysFeatures)
        this.newFeatureFromStand = b.a("newFeatureFromStand", newFeatureFromStand)
        this.proximityAlarms = b.a("proximityAlarms", proximityAlarms)
        this.noGoZones = b.a("noGoZones", noGoZones)
        this.featureNotifications = b.a("featureNotifications", featureNotifications)
        this.serverRefreshURL = serverRefreshURL
        this.doneWorkFromCounts = b.a("doneWorkFromCounts", doneWorkFromCounts)
        this.doneWorkReport = doneWorkReport
        this.ForwardedMessagesMustHaveCreatedBy = ForwardedMessagesMustHaveCreatedBy
        this.allowEditSignedWorkReports = allowEditSignedWorkReports
        this.createFeatureFromIdentify = b.a("createFeatureFromIdentify", createFeatureFromIdentify)
        this.controlCountRules = controlCountRules
        this.featureProjections = b.a("featureProjections", featureProjections)
    }

    // Empty message with every field at its default value
    constructor() : this(admin = null)

    /**
     * Checks run in declared field order and return false at the first mismatch. The identity
     * check up front lets a message compared with itself skip every field comparison. Nullable
     * fields use Kotlin's null-safe !=, so two nulls count as equal.
     */
    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is Config) return false
        // The a() results of both messages are compared before any declared field, so two messages
        // whose fields all match still differ when these differ.
        if (a() != other.a()) return false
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
        if (name != other.name) return false
        if (orgNum != other.orgNum) return false
        if (producedMessagesMustHaveCreatedBy != other.producedMessagesMustHaveCreatedBy) return false
        if (producedMessagesMustHaveCreatedByAny != other.producedMessagesMustHaveCreatedByAny) return false
        if (purchaseOrderPresets != other.purchaseOrderPresets) return false
        if (genericReports != other.genericReports) return false
        if (reports != other.reports) return false
        if (search != other.search) return false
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
        // Reached only when a() and every declared field match.
        return true
    }

    /**
     * Folds the fields in the same order as equals, multiplying by 37 before each addition, so
     * messages that are equal under equals get equal hashes. Int arithmetic wraps on overflow
     * without an error. Example: with a().hashCode() of 1 and a null admin, the first step gives 1
     * * 37 + 0 = 37, and a null environmentClearedEmails then gives 37 * 37 = 1369.
     */
    override fun hashCode(): Int {
        // The computed hash is cached in the base message; 0 means not computed yet
        var result = super.hashCode
        // A cached non-zero value is returned at once. A hash that works out to exactly 0 looks
        // the same as one not yet computed, so it is recomputed on each call.
        if (result != 0) return result
        // The seed is a().hashCode(), which matches equals comparing a() first.
        result = a().hashCode()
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
        result = result * 37 + name.hashCode()
        result = result * 37 + orgNum.hashCode()
        result = result * 37 + producedMessagesMustHaveCreatedBy.hashCode()
        result = result * 37 + producedMessagesMustHaveCreatedByAny.hashCode()
        result = result * 37 + (purchaseOrderPresets?.hashCode() ?: 0)
        result = result * 37 + (genericReports?.hashCode() ?: 0)
        result = result * 37 + reports.hashCode()
        result = result * 37 + search.hashCode()
        // Booleans add 1231 or 1237 rather than 1 or 0, so false still changes the running hash.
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
        result = result * 37 + featureProjections.hashCode()
        // Storing into the base class's hashCode slot is what lets the early return above work on
        // later calls. Because every property is a val, no setter can make the cache stale.
        super.hashCode = result
        return result
    }

    /**
     * Builds a list of name=value entries and joins them as Config{..., ...}. Nullable messages
     * are left out when null and lists when empty, while the String and Boolean fields are always
     * added. A default Config() therefore prints eight entries: name, orgNum,
     * producedMessagesMustHaveCreatedBy, sellerContactEMailCopyMeasuringReceipt,
     * fillInSellerEmail, serverRefreshURL, ForwardedMessagesMustHaveCreatedBy and
     * allowEditSignedWorkReports.
     */
    override fun toString(): String {
        val result = mutableListOf<String>()
        if (admin != null) result += """admin=$admin"""
        if (environmentClearedEmails != null) result += """environmentClearedEmails=$environmentClearedEmails"""
        if (activatedEnvironmentCheckEmails != null) result += """activatedEnvironmentCheckEmails=$activatedEnvironmentCheckEmails"""
        if (environmentCheck != null) result += """environmentCheck=$environmentCheck"""
        if (settings.isNotEmpty()) result += """settings=$settings"""
        if (customConfig != null) result += """customConfig=$customConfig"""
        if (customConfigObjects != null) result += """customConfigObjects=$customConfigObjects"""
        // Only the two String lists, enabledfeatures here and producedMessagesMustHaveCreatedByAny
        // below, go through b.a before printing; every other list is interpolated with its own
        // toString.
        if (enabledfeatures.isNotEmpty()) result += """enabledfeatures=${b.a(enabledfeatures)}"""
        if (featureSwitches.isNotEmpty()) result += """featureSwitches=$featureSwitches"""
        if (newFeatureDefaults.isNotEmpty()) result += """newFeatureDefaults=$newFeatureDefaults"""
        if (newFeatureCopyOperations.isNotEmpty()) result += """newFeatureCopyOperations=$newFeatureCopyOperations"""
        if (map != null) result += """map=$map"""
        // String values are printed through b.a rather than interpolated directly, and are added
        // without any emptiness check.
        result += """name=${b.a(name)}"""
        result += """orgNum=${b.a(orgNum)}"""
        result += """producedMessagesMustHaveCreatedBy=${b.a(producedMessagesMustHaveCreatedBy)}"""
        if (producedMessagesMustHaveCreatedByAny.isNotEmpty()) result += """producedMessagesMustHaveCreatedByAny=${b.a(producedMessagesMustHaveCreatedByAny)}"""
        if (purchaseOrderPresets != null) result += """purchaseOrderPresets=$purchaseOrderPresets"""
        if (genericReports != null) result += """genericReports=$genericReports"""
        if (reports.isNotEmpty()) result += """reports=$reports"""
        if (search.isNotEmpty()) result += """search=$search"""
        // Boolean entries are interpolated directly, so a default instance shows false here.
        result += """sellerContactEMailCopyMeasuringReceipt=$sellerContactEMailCopyMeasuringReceipt"""
        result += """fillInSellerEmail=$fillInSellerEmail"""
        if (serverQueries.isNotEmpty()) result += """serverQueries=$serverQueries"""
        if (sync != null) result += """sync=$sync"""
        if (vsysFeatures.isNotEmpty()) result += """vsysFeatures=$vsysFeatures"""
        if (newFeatureFromStand.isNotEmpty()) result += """newFeatureFromStand=$newFeatureFromStand"""
        if (proximityAlarms.isNotEmpty()) result += """proximityAlarms=$proximityAlarms"""
        if (noGoZones.isNotEmpty()) result += """noGoZones=$noGoZones"""
        if (featureNotifications.isNotEmpty()) result += """featureNotifications=$featureNotifications"""
        result += """serverRefreshURL=${b.a(serverRefreshURL)}"""
        if (doneWorkFromCounts.isNotEmpty()) result += """doneWorkFromCounts=$doneWorkFromCounts"""
        if (doneWorkReport != null) result += """doneWorkReport=$doneWorkReport"""
        result += """ForwardedMessagesMustHaveCreatedBy=${b.a(ForwardedMessagesMustHaveCreatedBy)}"""
        result += """allowEditSignedWorkReports=$allowEditSignedWorkReports"""
        if (createFeatureFromIdentify.isNotEmpty()) result += """createFeatureFromIdentify=$createFeatureFromIdentify"""
        if (controlCountRules != null) result += """controlCountRules=$controlCountRules"""
        if (featureProjections.isNotEmpty()) result += """featureProjections=$featureProjections"""
        // Entries keep field declaration order and are separated by a comma and a space; when
        // nothing else is set, the eight always-present entries still fill the braces.
        return result.joinToString(prefix = "Config{", separator = ", ", postfix = "}")
    }

    /**
     * ADAPTER is the single adapter that every instance passes to the base class, and it is
     * created once when the companion initialises.
     */
    companion object {
        /**
         * Java serialization version id for the Serializable Wire message; streams written with a
         * different value fail to deserialize.
         */
        private const val serialVersionUID: Long = 0L
        @JvmField
        val ADAPTER: com.squareup.wire.ProtoAdapter<Config> = ConfigAdapter(com.squareup.wire.FieldEncoding.LENGTH_DELIMITED, Config::class, com.squareup.wire.Syntax.PROTO_3)
    }

  /**
   * Always throws UnsupportedOperationException, and the Nothing return type records that no
   * builder is ever returned, so a changed copy must come from the primary constructor.
   */
  override fun newBuilder(): Nothing = throw UnsupportedOperationException("messages have no builders")
}
