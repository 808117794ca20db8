/*
 * Converts Config values to and from protobuf wire bytes with the Wire runtime. encodedSize adds
 * up the bytes of every field that will be written, so that the forward writer can put a correct
 * length in front of a nested Config. The two encode overloads write the same fields under the
 * same guards: one goes in declaration order and the other in exactly the opposite order, and both
 * give the same byte layout. decode accepts tags in any order, fills locals that start at the
 * proto3 defaults, and builds a Config from them. A field must keep the same tag and guard in
 * encodedSize, both encode methods and decode, or sizes and round trips stop matching.
 */
package no.callelor.common

import com.squareup.wire.FieldEncoding
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.ProtoReader
import com.squareup.wire.ProtoWriter
import com.squareup.wire.ReverseProtoWriter
import com.squareup.wire.Syntax
import kotlin.reflect.KClass

/**
 * The constructor is internal, so only code in the same module can create an adapter; the base
 * class is given the type URL and the proto file name.
 */
class ConfigAdapter internal constructor(fieldEncoding: FieldEncoding, messageType: KClass<Config>, syntax: Syntax) :
        ProtoAdapter<Config>(fieldEncoding, messageType, "type.googleapis.com/common.Config", syntax, null, "configmodel.proto") {
    /**
     * The total must equal the exact number of bytes the forward encode writes. For example, name
     * "abc" at tag 11 costs 5 bytes: a one-byte key, a one-byte length and three bytes of text.
     */
    override fun encodedSize(value: Config): Int {
        // Starts from the raw unknown-field bytes because both encode methods copy them out
        // unchanged.
        var result = value.unknownFields.size
        // A null nested message adds 0, which matches encode skipping it. A message that is
        // present costs its key, a varint length and its body.
        result += if (value.admin != null) ConfigAdmin.ADAPTER.encodedSizeWithTag(1, value.admin) else 0
        result += if (value.environmentClearedEmails != null) ConfigEmail.ADAPTER.encodedSizeWithTag(2,
                value.environmentClearedEmails) else 0
        // Tag 34 sits between tags 2 and 35 and not in numeric order, because the order follows
        // the declaration list that encode also uses. A key for tag 16 or above needs two bytes;
        // for tag 34 the key is (34 << 3) | 2 = 274, which is two varint bytes.
        result += if (value.activatedEnvironmentCheckEmails != null) ConfigActivatedEnvironmentCheckEmails.ADAPTER.encodedSizeWithTag(34,
                value.activatedEnvironmentCheckEmails) else 0
        result += if (value.environmentCheck != null) ConfigEnvironmentCheck.ADAPTER.encodedSizeWithTag(35,
                value.environmentCheck) else 0
        // Repeated adapters add one tagged entry per element, and an empty list adds 0, so these
        // lines need no guard.
        result += ConfigUserAppSetting.ADAPTER.asRepeated().encodedSizeWithTag(3, value.settings)
        result += if (value.customConfig != null) ConfigCustomConfig.ADAPTER.encodedSizeWithTag(4,
                value.customConfig) else 0
        result += if (value.customConfigObjects != null) ConfigObjects.ADAPTER.encodedSizeWithTag(5,
                value.customConfigObjects) else 0
        // Every string gets its own key and is not packed. For example, ["a", "bc"] at tag 6 gives
        // (1+1+1) + (1+1+2) = 7 bytes.
        result += ProtoAdapter.STRING.asRepeated().encodedSizeWithTag(6, value.enabledfeatures)
        result += ConfigFeatureSwitch.ADAPTER.asRepeated().encodedSizeWithTag(7, value.featureSwitches)
        result += ConfigNewFeatureDefaults.ADAPTER.asRepeated().encodedSizeWithTag(8, value.newFeatureDefaults)
        result += ConfigNewFeatureCopyOperation.ADAPTER.asRepeated().encodedSizeWithTag(9,
                value.newFeatureCopyOperations)
        result += if (value.map != null) ConfigMap.ADAPTER.encodedSizeWithTag(10, value.map) else 0
        // An empty string is the proto3 default and is left out, so a decoded "" cannot be told
        // apart from a field that was never set.
        result += if (value.name != "") ProtoAdapter.STRING.encodedSizeWithTag(11, value.name) else 0
        result += if (value.orgNum != "") ProtoAdapter.STRING.encodedSizeWithTag(12, value.orgNum) else 0
        result += if (value.producedMessagesMustHaveCreatedBy != "") ProtoAdapter.STRING.encodedSizeWithTag(13,
                value.producedMessagesMustHaveCreatedBy) else 0
        result += ProtoAdapter.STRING.asRepeated().encodedSizeWithTag(31, value.producedMessagesMustHaveCreatedByAny)
        result += if (value.purchaseOrderPresets != null) ConfigPurchaseOrderPresets.ADAPTER.encodedSizeWithTag(14,
                value.purchaseOrderPresets) else 0
        result += if (value.genericReports != null) ConfigGenericReports.ADAPTER.encodedSizeWithTag(15,
                value.genericReports) else 0
        result += ConfigReport.ADAPTER.asRepeated().encodedSizeWithTag(16, value.reports)
        result += ConfigSearch.ADAPTER.asRepeated().encodedSizeWithTag(17, value.search)
        // Booleans count only when true. True at tag 18 costs 3 bytes, because 18 << 3 = 144 needs
        // a two-byte varint key and the value needs one byte.
        result += if (value.sellerContactEMailCopyMeasuringReceipt) ProtoAdapter.BOOL.encodedSizeWithTag(18,
                value.sellerContactEMailCopyMeasuringReceipt) else 0
        result += if (value.fillInSellerEmail) ProtoAdapter.BOOL.encodedSizeWithTag(19, value.fillInSellerEmail) else 0
        result += ConfigServerQuery.ADAPTER.asRepeated().encodedSizeWithTag(20, value.serverQueries)
        result += if (value.sync != null) ConfigSync.ADAPTER.encodedSizeWithTag(21, value.sync) else 0
        result += ConfigVsysFeature.ADAPTER.asRepeated().encodedSizeWithTag(22, value.vsysFeatures)
        result += ConfigNewFeatureFromStand.ADAPTER.asRepeated().encodedSizeWithTag(23, value.newFeatureFromStand)
        result += ConfigProximityAlarm.ADAPTER.asRepeated().encodedSizeWithTag(30, value.proximityAlarms)
        // noGoZones uses the same element adapter as proximityAlarms at tag 30, so only the tag
        // number keeps the two lists apart on the wire.
        result += ConfigProximityAlarm.ADAPTER.asRepeated().encodedSizeWithTag(24, value.noGoZones)
        result += ConfigFeatureNotification.ADAPTER.asRepeated().encodedSizeWithTag(25, value.featureNotifications)
        result += if (value.serverRefreshURL != "") ProtoAdapter.STRING.encodedSizeWithTag(26,
                value.serverRefreshURL) else 0
        result += ConfigDoneWorkFromCountsConfig.ADAPTER.asRepeated().encodedSizeWithTag(27, value.doneWorkFromCounts)
        result += if (value.doneWorkReport != null) ConfigDoneWorkReportConfig.ADAPTER.encodedSizeWithTag(28,
                value.doneWorkReport) else 0
        result += if (value.forwardedMessagesMustHaveCreatedBy != "") ProtoAdapter.STRING.encodedSizeWithTag(29,
                value.forwardedMessagesMustHaveCreatedBy) else 0
        result += if (value.allowEditSignedWorkReports) ProtoAdapter.BOOL.encodedSizeWithTag(32,
                value.allowEditSignedWorkReports) else 0
        result += ConfigCreateFeatureFromIdentify.ADAPTER.asRepeated().encodedSizeWithTag(33,
                value.createFeatureFromIdentify)
        result += if (value.controlCountRules != null) ConfigControlCountRules.ADAPTER.encodedSizeWithTag(36,
                value.controlCountRules) else 0
        result += ConfigFeatureProjection.ADAPTER.asRepeated().encodedSizeWithTag(37, value.featureProjections)
        // If this total differs from what encode writes, the length prefix written by an enclosing
        // message would not match its body.
        return result
    }

    /**
     * Writes the fields in declaration order and then the unknown bytes. Each guard matches the
     * one in encodedSize, so null messages, empty strings and false booleans produce no bytes.
     */
    override fun encode(writer: ProtoWriter, value: Config) {
        if (value.admin != null) ConfigAdmin.ADAPTER.encodeWithTag(writer, 1, value.admin)
        if (value.environmentClearedEmails != null)
            ConfigEmail.ADAPTER.encodeWithTag(writer, 2, value.environmentClearedEmails)
        if (value.activatedEnvironmentCheckEmails != null) ConfigActivatedEnvironmentCheckEmails.ADAPTER.encodeWithTag(writer,
                34, value.activatedEnvironmentCheckEmails)
        if (value.environmentCheck != null)
            ConfigEnvironmentCheck.ADAPTER.encodeWithTag(writer, 35, value.environmentCheck)
        // Runs without a guard because an empty list writes nothing.
        ConfigUserAppSetting.ADAPTER.asRepeated().encodeWithTag(writer, 3, value.settings)
        if (value.customConfig != null) ConfigCustomConfig.ADAPTER.encodeWithTag(writer, 4, value.customConfig)
        if (value.customConfigObjects != null) ConfigObjects.ADAPTER.encodeWithTag(writer, 5,
                value.customConfigObjects)
        ProtoAdapter.STRING.asRepeated().encodeWithTag(writer, 6, value.enabledfeatures)
        ConfigFeatureSwitch.ADAPTER.asRepeated().encodeWithTag(writer, 7, value.featureSwitches)
        ConfigNewFeatureDefaults.ADAPTER.asRepeated().encodeWithTag(writer, 8, value.newFeatureDefaults)
        ConfigNewFeatureCopyOperation.ADAPTER.asRepeated().encodeWithTag(writer, 9, value.newFeatureCopyOperations)
        if (value.map != null) ConfigMap.ADAPTER.encodeWithTag(writer, 10, value.map)
        if (value.name != "") ProtoAdapter.STRING.encodeWithTag(writer, 11, value.name)
        if (value.orgNum != "") ProtoAdapter.STRING.encodeWithTag(writer, 12, value.orgNum)
        if (value.producedMessagesMustHaveCreatedBy != "") ProtoAdapter.STRING.encodeWithTag(writer, 13,
                value.producedMessagesMustHaveCreatedBy)
        // Tag 31 is written straight after tag 13. Protobuf parsers, including decode below,
        // accept tags out of numeric order.
        ProtoAdapter.STRING.asRepeated().encodeWithTag(writer, 31, value.producedMessagesMustHaveCreatedByAny)
        if (value.purchaseOrderPresets != null) ConfigPurchaseOrderPresets.ADAPTER.encodeWithTag(writer, 14,
                value.purchaseOrderPresets)
        if (value.genericReports != null) ConfigGenericReports.ADAPTER.encodeWithTag(writer, 15,
                value.genericReports)
        ConfigReport.ADAPTER.asRepeated().encodeWithTag(writer, 16, value.reports)
        ConfigSearch.ADAPTER.asRepeated().encodeWithTag(writer, 17, value.search)
        if (value.sellerContactEMailCopyMeasuringReceipt) ProtoAdapter.BOOL.encodeWithTag(writer, 18,
                value.sellerContactEMailCopyMeasuringReceipt)
        if (value.fillInSellerEmail) ProtoAdapter.BOOL.encodeWithTag(writer, 19, value.fillInSellerEmail)
        ConfigServerQuery.ADAPTER.asRepeated().encodeWithTag(writer, 20, value.serverQueries)
        if (value.sync != null) ConfigSync.ADAPTER.encodeWithTag(writer, 21, value.sync)
        ConfigVsysFeature.ADAPTER.asRepeated().encodeWithTag(writer, 22, value.vsysFeatures)
        ConfigNewFeatureFromStand.ADAPTER.asRepeated().encodeWithTag(writer, 23, value.newFeatureFromStand)
        // Tag 30 comes before tag 24 here; the reverse writer has to list them as 24 and then 30
        // to keep the same bytes.
        ConfigProximityAlarm.ADAPTER.asRepeated().encodeWithTag(writer, 30, value.proximityAlarms)
        ConfigProximityAlarm.ADAPTER.asRepeated().encodeWithTag(writer, 24, value.noGoZones)
        ConfigFeatureNotification.ADAPTER.asRepeated().encodeWithTag(writer, 25, value.featureNotifications)
        if (value.serverRefreshURL != "") ProtoAdapter.STRING.encodeWithTag(writer, 26, value.serverRefreshURL)
        ConfigDoneWorkFromCountsConfig.ADAPTER.asRepeated().encodeWithTag(writer, 27, value.doneWorkFromCounts)
        if (value.doneWorkReport != null) ConfigDoneWorkReportConfig.ADAPTER.encodeWithTag(writer, 28,
                value.doneWorkReport)
        if (value.forwardedMessagesMustHaveCreatedBy != "") ProtoAdapter.STRING.encodeWithTag(writer, 29,
                value.forwardedMessagesMustHaveCreatedBy)
        if (value.allowEditSignedWorkReports) ProtoAdapter.BOOL.encodeWithTag(writer, 32,
                value.allowEditSignedWorkReports)
        ConfigCreateFeatureFromIdentify.ADAPTER.asRepeated().encodeWithTag(writer, 33, value.createFeatureFromIdentify)
        if (value.controlCountRules != null) ConfigControlCountRules.ADAPTER.encodeWithTag(writer, 36,
                value.controlCountRules)
        ConfigFeatureProjection.ADAPTER.asRepeated().encodeWithTag(writer, 37, value.featureProjections)
        // Unknown fields go last, after all known fields.
        writer.writeBytes(value.unknownFields)
    }

    /**
     * ReverseProtoWriter fills its output from the end back toward the start, so each statement
     * here mirrors a forward one in the opposite position with the same guard. Because a nested
     * body is written before its length prefix, the length is known at that point.
     */
    override fun encode(writer: ReverseProtoWriter, value: Config) {
        // The reverse writer takes the fields last to first.
        writer.writeBytes(value.unknownFields)
        ConfigFeatureProjection.ADAPTER.asRepeated().encodeWithTag(writer, 37, value.featureProjections)
        if (value.controlCountRules != null) ConfigControlCountRules.ADAPTER.encodeWithTag(writer, 36,
                value.controlCountRules)
        ConfigCreateFeatureFromIdentify.ADAPTER.asRepeated().encodeWithTag(writer, 33, value.createFeatureFromIdentify)
        if (value.allowEditSignedWorkReports) ProtoAdapter.BOOL.encodeWithTag(writer, 32,
                value.allowEditSignedWorkReports)
        if (value.forwardedMessagesMustHaveCreatedBy != "") ProtoAdapter.STRING.encodeWithTag(writer, 29,
                value.forwardedMessagesMustHaveCreatedBy)
        if (value.doneWorkReport != null) ConfigDoneWorkReportConfig.ADAPTER.encodeWithTag(writer, 28,
                value.doneWorkReport)
        ConfigDoneWorkFromCountsConfig.ADAPTER.asRepeated().encodeWithTag(writer, 27, value.doneWorkFromCounts)
        if (value.serverRefreshURL != "") ProtoAdapter.STRING.encodeWithTag(writer, 26, value.serverRefreshURL)
        ConfigFeatureNotification.ADAPTER.asRepeated().encodeWithTag(writer, 25, value.featureNotifications)
        // Tag 24 comes before tag 30 because the forward encode writes tag 30 first.
        ConfigProximityAlarm.ADAPTER.asRepeated().encodeWithTag(writer, 24, value.noGoZones)
        ConfigProximityAlarm.ADAPTER.asRepeated().encodeWithTag(writer, 30, value.proximityAlarms)
        ConfigNewFeatureFromStand.ADAPTER.asRepeated().encodeWithTag(writer, 23, value.newFeatureFromStand)
        ConfigVsysFeature.ADAPTER.asRepeated().encodeWithTag(writer, 22, value.vsysFeatures)
        if (value.sync != null) ConfigSync.ADAPTER.encodeWithTag(writer, 21, value.sync)
        ConfigServerQuery.ADAPTER.asRepeated().encodeWithTag(writer, 20, value.serverQueries)
        if (value.fillInSellerEmail) ProtoAdapter.BOOL.encodeWithTag(writer, 19, value.fillInSellerEmail)
        if (value.sellerContactEMailCopyMeasuringReceipt) ProtoAdapter.BOOL.encodeWithTag(writer, 18,
                value.sellerContactEMailCopyMeasuringReceipt)
        ConfigSearch.ADAPTER.asRepeated().encodeWithTag(writer, 17, value.search)
        ConfigReport.ADAPTER.asRepeated().encodeWithTag(writer, 16, value.reports)
        if (value.genericReports != null) ConfigGenericReports.ADAPTER.encodeWithTag(writer, 15,
                value.genericReports)
        if (value.purchaseOrderPresets != null) ConfigPurchaseOrderPresets.ADAPTER.encodeWithTag(writer, 14,
                value.purchaseOrderPresets)
        // Tag 31 comes before tag 13 to mirror the forward order, where tag 31 follows tag 13.
        ProtoAdapter.STRING.asRepeated().encodeWithTag(writer, 31, value.producedMessagesMustHaveCreatedByAny)
        if (value.producedMessagesMustHaveCreatedBy != "") ProtoAdapter.STRING.encodeWithTag(writer, 13,
                value.producedMessagesMustHaveCreatedBy)
        if (value.orgNum != "") ProtoAdapter.STRING.encodeWithTag(writer, 12, value.orgNum)
        if (value.name != "") ProtoAdapter.STRING.encodeWithTag(writer, 11, value.name)
        if (value.map != null) ConfigMap.ADAPTER.encodeWithTag(writer, 10, value.map)
        ConfigNewFeatureCopyOperation.ADAPTER.asRepeated().encodeWithTag(writer, 9, value.newFeatureCopyOperations)
        ConfigNewFeatureDefaults.ADAPTER.asRepeated().encodeWithTag(writer, 8, value.newFeatureDefaults)
        ConfigFeatureSwitch.ADAPTER.asRepeated().encodeWithTag(writer, 7, value.featureSwitches)
        ProtoAdapter.STRING.asRepeated().encodeWithTag(writer, 6, value.enabledfeatures)
        if (value.customConfigObjects != null) ConfigObjects.ADAPTER.encodeWithTag(writer, 5,
                value.customConfigObjects)
        if (value.customConfig != null) ConfigCustomConfig.ADAPTER.encodeWithTag(writer, 4, value.customConfig)
        ConfigUserAppSetting.ADAPTER.asRepeated().encodeWithTag(writer, 3, value.settings)
        if (value.environmentCheck != null)
            ConfigEnvironmentCheck.ADAPTER.encodeWithTag(writer, 35, value.environmentCheck)
        if (value.activatedEnvironmentCheckEmails != null) ConfigActivatedEnvironmentCheckEmails.ADAPTER.encodeWithTag(writer,
                34, value.activatedEnvironmentCheckEmails)
        if (value.environmentClearedEmails != null)
            ConfigEmail.ADAPTER.encodeWithTag(writer, 2, value.environmentClearedEmails)
        // Tag 1 is written last here so that it ends up first in the output, as in the forward
        // encode.
        if (value.admin != null) ConfigAdmin.ADAPTER.encodeWithTag(writer, 1, value.admin)
    }

    /**
     * Absent fields keep the defaults below: null, "", false or an empty list. Re-encoding a
     * decoded value therefore gives back the same fields.
     */
    override fun decode(reader: ProtoReader): Config {
        var admin: ConfigAdmin? = null
        var environmentClearedEmails: ConfigEmail? = null
        var activatedEnvironmentCheckEmails: ConfigActivatedEnvironmentCheckEmails? = null
        var environmentCheck: ConfigEnvironmentCheck? = null
        // These mutable lists gather repeated elements in the order they appear on the wire and
        // are passed to Config at the end.
        val setting = mutableListOf<ConfigUserAppSetting>()
        var customConfig: ConfigCustomConfig? = null
        var customConfigObjects: ConfigObjects? = null
        val enabledfeature = mutableListOf<String>()
        val featureSwitch = mutableListOf<ConfigFeatureSwitch>()
        val newFeatureDefault = mutableListOf<ConfigNewFeatureDefaults>()
        val newFeatureCopyOperation = mutableListOf<ConfigNewFeatureCopyOperation>()
        var map: ConfigMap? = null
        var name = ""
        var orgNum = ""
        var producedMessagesMustHaveCreatedBy = ""
        val producedMessagesMustHaveCreatedByAny = mutableListOf<String>()
        var purchaseOrderPresets: ConfigPurchaseOrderPresets? = null
        var genericReports: ConfigGenericReports? = null
        val report = mutableListOf<ConfigReport>()
        val search = mutableListOf<ConfigSearch>()
        var sellerContactEMailCopyMeasuringReceipt = false
        var fillInSellerEmail = false
        val serverQuery = mutableListOf<ConfigServerQuery>()
        var sync: ConfigSync? = null
        val vsysFeature = mutableListOf<ConfigVsysFeature>()
        val newFeatureFromStand = mutableListOf<ConfigNewFeatureFromStand>()
        val proximityAlarms = mutableListOf<ConfigProximityAlarm>()
        val noGoZones = mutableListOf<ConfigProximityAlarm>()
        val featureNotification = mutableListOf<ConfigFeatureNotification>()
        var serverRefreshURL = ""
        val doneWorkFromCount = mutableListOf<ConfigDoneWorkFromCountsConfig>()
        var doneWorkReport: ConfigDoneWorkReportConfig? = null
        var forwardedMessagesMustHaveCreatedBy = ""
        var allowEditSignedWorkReports = false
        val createFeatureFromIdentify = mutableListOf<ConfigCreateFeatureFromIdentify>()
        var controlCountRules: ConfigControlCountRules? = null
        val featureProjection = mutableListOf<ConfigFeatureProjection>()
        // The token from beginMessage must be handed back to endMessage once the tag loop has
        // finished.
        val token = reader.beginMessage()
        while (true) {
            val tag = reader.nextTag()
            // A tag of -1 means the bytes of the current message are used up.
            if (tag == -1) break
            // Tags that are not listed go to readUnknownField, which keeps their raw bytes for
            // endMessage. For example, a tag 38 field written under a newer schema lands in
            // unknownFields and is written again by encode.
            when (tag) {
                // For a nested message, a later occurrence of the same tag replaces the earlier
                // value, so the last one wins and nothing is merged.
                1 -> admin = ConfigAdmin.ADAPTER.decode(reader)
                2 -> environmentClearedEmails = ConfigEmail.ADAPTER.decode(reader)
                // Repeated fields append, so three tag-3 records give a settings list of three
                // elements in wire order.
                3 -> setting.add(ConfigUserAppSetting.ADAPTER.decode(reader))
                4 -> customConfig = ConfigCustomConfig.ADAPTER.decode(reader)
                5 -> customConfigObjects = ConfigObjects.ADAPTER.decode(reader)
                6 -> enabledfeature.add(ProtoAdapter.STRING.decode(reader))
                7 -> featureSwitch.add(ConfigFeatureSwitch.ADAPTER.decode(reader))
                8 -> newFeatureDefault.add(ConfigNewFeatureDefaults.ADAPTER.decode(reader))
                9 -> newFeatureCopyOperation.add(ConfigNewFeatureCopyOperation.ADAPTER.decode(reader))
                10 -> map = ConfigMap.ADAPTER.decode(reader)
                // A scalar string seen twice keeps only the last value.
                11 -> name = ProtoAdapter.STRING.decode(reader)
                12 -> orgNum = ProtoAdapter.STRING.decode(reader)
                13 -> producedMessagesMustHaveCreatedBy = ProtoAdapter.STRING.decode(reader)
                31 -> producedMessagesMustHaveCreatedByAny.add(ProtoAdapter.STRING.decode(reader))
                14 -> purchaseOrderPresets = ConfigPurchaseOrderPresets.ADAPTER.decode(reader)
                15 -> genericReports = ConfigGenericReports.ADAPTER.decode(reader)
                16 -> report.add(ConfigReport.ADAPTER.decode(reader))
                17 -> search.add(ConfigSearch.ADAPTER.decode(reader))
                18 -> sellerContactEMailCopyMeasuringReceipt = ProtoAdapter.BOOL.decode(reader)
                19 -> fillInSellerEmail = ProtoAdapter.BOOL.decode(reader)
                20 -> serverQuery.add(ConfigServerQuery.ADAPTER.decode(reader))
                21 -> sync = ConfigSync.ADAPTER.decode(reader)
                22 -> vsysFeature.add(ConfigVsysFeature.ADAPTER.decode(reader))
                23 -> newFeatureFromStand.add(ConfigNewFeatureFromStand.ADAPTER.decode(reader))
                // Branches are matched by value, so the order of the when cases, such as tag 30
                // before tag 24, has no effect.
                30 -> proximityAlarms.add(ConfigProximityAlarm.ADAPTER.decode(reader))
                24 -> noGoZones.add(ConfigProximityAlarm.ADAPTER.decode(reader))
                25 -> featureNotification.add(ConfigFeatureNotification.ADAPTER.decode(reader))
                26 -> serverRefreshURL = ProtoAdapter.STRING.decode(reader)
                27 -> doneWorkFromCount.add(ConfigDoneWorkFromCountsConfig.ADAPTER.decode(reader))
                28 -> doneWorkReport = ConfigDoneWorkReportConfig.ADAPTER.decode(reader)
                29 -> forwardedMessagesMustHaveCreatedBy = ProtoAdapter.STRING.decode(reader)
                32 -> allowEditSignedWorkReports = ProtoAdapter.BOOL.decode(reader)
                33 -> createFeatureFromIdentify.add(ConfigCreateFeatureFromIdentify.ADAPTER.decode(reader))
                34 -> activatedEnvironmentCheckEmails = ConfigActivatedEnvironmentCheckEmails.ADAPTER.decode(reader)
                35 -> environmentCheck = ConfigEnvironmentCheck.ADAPTER.decode(reader)
                36 -> controlCountRules = ConfigControlCountRules.ADAPTER.decode(reader)
                37 -> featureProjection.add(ConfigFeatureProjection.ADAPTER.decode(reader))
                else -> reader.readUnknownField(tag)
            }
        }
        // unknownFields is read last, through endMessage, after the loop has consumed every tag.
        return Config(
            admin = admin,
            environmentClearedEmails = environmentClearedEmails,
            activatedEnvironmentCheckEmails = activatedEnvironmentCheckEmails,
            environmentCheck = environmentCheck,
            customConfig = customConfig,
            customConfigObjects = customConfigObjects,
            map = map,
            name = name,
            orgNum = orgNum,
            producedMessagesMustHaveCreatedBy = producedMessagesMustHaveCreatedBy,
            purchaseOrderPresets = purchaseOrderPresets,
            genericReports = genericReports,
            sellerContactEMailCopyMeasuringReceipt = sellerContactEMailCopyMeasuringReceipt,
            fillInSellerEmail = fillInSellerEmail,
            sync = sync,
            serverRefreshURL = serverRefreshURL,
            forwardedMessagesMustHaveCreatedBy = forwardedMessagesMustHaveCreatedBy,
            allowEditSignedWorkReports = allowEditSignedWorkReports,
            controlCountRules = controlCountRules,
            settings = setting,
            enabledfeatures = enabledfeature,
            featureSwitches = featureSwitch,
            newFeatureDefaults = newFeatureDefault,
            newFeatureCopyOperations = newFeatureCopyOperation,
            producedMessagesMustHaveCreatedByAny = producedMessagesMustHaveCreatedByAny,
            reports = report,
            search = search,
            serverQueries = serverQuery,
            vsysFeatures = vsysFeature,
            newFeatureFromStand = newFeatureFromStand,
            proximityAlarms = proximityAlarms,
            noGoZones = noGoZones,
            featureNotifications = featureNotification,
            doneWorkFromCounts = doneWorkFromCount,
            createFeatureFromIdentify = createFeatureFromIdentify,
            featureProjections = featureProjection,
            unknownFields = reader.endMessage(token)
        )
    }

  /**
   * Returns the same instance unchanged; no field is removed or masked.
   */
  override fun redact(value: Config): Config = value
}
