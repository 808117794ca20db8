/*
 * Converts Config objects to and from protobuf bytes through the hooks of Wire's ProtoAdapter.
 * encodedSize predicts the body length, and an enclosing writer uses that number as the length
 * prefix. The ProtoWriter encode writes the fields in a fixed order, and the ReverseProtoWriter
 * overload runs the same steps backwards so that both produce identical bytes. decode loops over
 * tags with forEachTag, fills local accumulators and builds one Config from them at the end. Bytes
 * for tags this adapter does not know are carried through every path, so they survive a decode
 * followed by an encode. redact hands back its input unchanged.
 */
package no.callelor.common

/**
 * Reads and writes Config in protobuf wire format. The type URL is the name used when a Config is
 * packed into a google.protobuf.Any. The last two constructor arguments give no identity value and
 * the source file configmodel.proto. Every field appears in four places here: size, forward write,
 * reverse write and read. All four must agree on tag number and adapter.
 */
class ConfigAdapter (fieldEncoding: com.squareup.wire.FieldEncoding,
                     type:kotlin.reflect.KClass<no.callelor.common.Config>, syntax: com.squareup.wire.Syntax):
    com.squareup.wire.ProtoAdapter<no.callelor.common.Config>(fieldEncoding,type,"type.googleapis.com/common.Config", syntax,null, "configmodel.proto") {

        /**
         * Must return exactly the byte count that encode produces for the same value, because an
         * enclosing message writes this number as the length prefix before the body. Each presence
         * check here mirrors one in encode and encodeReverse. A field counted here but skipped
         * there, or the other way round, corrupts the enclosing message.
         */
        override fun encodedSize(value: no.callelor.common.Config): Int {
            // Unknown fields are counted as their raw byte length because they are written back
            // unchanged. Tag 38 is counted first only to follow the order of encode; the sum does
            // not depend on order.
            var size = value.unknownFields.size + no.callelor.common.TellingAreaLink.ADAPTER.asRepeated().encodedSizeWithTag(38, value.tellingAreaLinks)
            // A null message field is left out of both the size and the output, so an absent
            // sub-message costs zero bytes.
            if (value.admin != null) {
                // Tag 1 fits a one-byte key, so the cost is 1 byte of key, the varint of the body
                // length, and the ConfigAdmin body. A non-null ConfigAdmin whose own size is 0
                // still costs 2 bytes, because presence depends on null and not on content. That
                // is how an empty admin stays different from an absent one after a round trip.
                size += no.callelor.common.ConfigAdmin.ADAPTER.encodedSizeWithTag(1, value.admin)
            }
            if (value.environmentClearedEmails != null) {
                size += no.callelor.common.EnvironmentClearedEmails.ADAPTER.encodedSizeWithTag(2, value.environmentClearedEmails)
            }
            // Tags 34 and 35 need two-byte keys. Once the three wire-type bits are added, any tag
            // from 16 upward passes seven bits: 34 << 3 | 2 is 274. An empty sub-message here
            // therefore costs 3 bytes, not 2.
            if (value.activatedEnvironmentCheckEmails != null) {
                size += no.callelor.common.ActivatedEnvironmentCheckEmails.ADAPTER.encodedSizeWithTag(34, value.activatedEnvironmentCheckEmails)
            }
            if (value.environmentCheck != null) {
                size += no.callelor.common.ConfigEnvironmentCheck.ADAPTER.encodedSizeWithTag(35, value.environmentCheck)
            }
            // Repeated fields need no presence check: an empty list adds 0 here and writes nothing
            // in encode. Each element is written as its own tagged record, so three settings cost
            // three tags and three length prefixes plus their bodies.
            size += no.callelor.common.ConfigUserAppSetting.ADAPTER.asRepeated().encodedSizeWithTag(3, value.settings)
            // customConfig and customConfigObjects are separate optional messages at tags 4 and 5.
            // Either one can be present without the other, and each is checked for null on its
            // own.
            if (value.customConfig != null) {
                size += no.callelor.common.CustomConfig.ADAPTER.encodedSizeWithTag(4, value.customConfig)
            }
            if (value.customConfigObjects != null) {
                size += no.callelor.common.CustomConfigObjects.ADAPTER.encodedSizeWithTag(5, value.customConfigObjects)
            }
            // Strings cannot be packed, so each entry of this list carries its own tag 6.
            size += com.squareup.wire.ProtoAdapter.STRING.asRepeated().encodedSizeWithTag(6, value.enabledfeatures)
            // Each asRepeated view adds up encodedSizeWithTag over every element. At tag 7, one
            // FeatureSwitch with a 10-byte body costs 1 + 1 + 10 = 12 bytes, and two such switches
            // cost 24.
            size += no.callelor.common.FeatureSwitch.ADAPTER.asRepeated().encodedSizeWithTag(7, value.featureSwitches)
            size += no.callelor.common.NewFeatureDefault.ADAPTER.asRepeated().encodedSizeWithTag(8, value.newFeatureDefaults)
            size += no.callelor.common.NewFeatureCopyOperation.ADAPTER.asRepeated().encodedSizeWithTag(9, value.newFeatureCopyOperations)
            // The check reads the property named map as it stands. Like the other message fields,
            // it is counted only when it is non-null.
            if (value.map != null) {
                size += no.callelor.common.ConfigMap.ADAPTER.encodedSizeWithTag(10, value.map)
            }
            // Proto3 scalars equal to their default ("" or false) are not written, and decode
            // falls back to that same default. On the wire, an empty name and a name never set
            // look the same.
            if (value.name != "") {
                // With name "abc" this adds 5 bytes: key 90 fits one byte, the length 3 takes one
                // byte, and the body is three UTF-8 bytes. Non-ASCII characters take more than one
                // byte each, so the count is in encoded bytes, not characters.
                size += com.squareup.wire.ProtoAdapter.STRING.encodedSizeWithTag(11, value.name)
            }
            if (value.orgNum != "") {
                size += com.squareup.wire.ProtoAdapter.STRING.encodedSizeWithTag(12, value.orgNum)
            }
            if (value.producedMessagesMustHaveCreatedBy != "") {
                size += com.squareup.wire.ProtoAdapter.STRING.encodedSizeWithTag(13, value.producedMessagesMustHaveCreatedBy)
            }
            // Unlike the singular tag 13 above, this list keeps empty strings. Every element, even
            // "", is written with its own tag. The list [""] costs 3 bytes (a two-byte key for tag
            // 31 plus a zero length) and decodes back as a one-element list.
            size += com.squareup.wire.ProtoAdapter.STRING.asRepeated().encodedSizeWithTag(31, value.producedMessagesMustHaveCreatedByAny)
            if (value.purchaseOrderPresets != null) {
                size += no.callelor.common.ConfigPurchaseOrderPresets.ADAPTER.encodedSizeWithTag(14, value.purchaseOrderPresets)
            }
            if (value.genericReports != null) {
                size += no.callelor.common.GenericReports.ADAPTER.encodedSizeWithTag(15, value.genericReports)
            }
            // Tags 16 and 17 are list fields with two-byte keys. Even an element whose body is
            // empty costs 3 bytes here: 2 for the key and 1 for a zero length.
            size += no.callelor.common.ConfigReport.ADAPTER.asRepeated().encodedSizeWithTag(16, value.reports)
            size += no.callelor.common.SearchItem.ADAPTER.asRepeated().encodedSizeWithTag(17, value.search)
            // Booleans are written only when true; false is what decode assumes when the tag is
            // absent.
            if (value.sellerContactEMailCopyMeasuringReceipt) {
                // A true flag at tag 18 costs 3 bytes: a two-byte key (18 << 3 is 144, which is
                // above 127) and a one-byte varint 1.
                size += com.squareup.wire.ProtoAdapter.BOOL.encodedSizeWithTag(18, value.sellerContactEMailCopyMeasuringReceipt)
            }
            if (value.fillInSellerEmail) {
                size += com.squareup.wire.ProtoAdapter.BOOL.encodedSizeWithTag(19, value.fillInSellerEmail)
            }
            // The two counts that follow, tags 20 and 21, mix a repeated field with a singular
            // one. Only the singular sync needs a null check.
            size += no.callelor.common.ServerQuery.ADAPTER.asRepeated().encodedSizeWithTag(20, value.serverQueries)
            if (value.sync != null) {
                size += no.callelor.common.Sync.ADAPTER.encodedSizeWithTag(21, value.sync)
            }
            size += no.callelor.common.ConfigVsysFeature.ADAPTER.asRepeated().encodedSizeWithTag(22, value.vsysFeatures)
            size += no.callelor.common.NewFeatureFromStand.ADAPTER.asRepeated().encodedSizeWithTag(23, value.newFeatureFromStand)
            // Tags 30 and 24 share the AlarmZone adapter but belong to different lists. Swapping a
            // tag number here would move zones between proximityAlarms and noGoZones without any
            // decode error.
            size += no.callelor.common.AlarmZone.ADAPTER.asRepeated().encodedSizeWithTag(30, value.proximityAlarms)
            size += no.callelor.common.AlarmZone.ADAPTER.asRepeated().encodedSizeWithTag(24, value.noGoZones)
            size += no.callelor.common.ConfigFeatureNotification.ADAPTER.asRepeated().encodedSizeWithTag(25, value.featureNotifications)
            // A URL of "x" costs 4 bytes here: key 210 needs two bytes, then one length byte and
            // one body byte.
            if (value.serverRefreshURL != "") {
                size += com.squareup.wire.ProtoAdapter.STRING.encodedSizeWithTag(26, value.serverRefreshURL)
            }
            size += no.callelor.common.DoneWorkFromCount.ADAPTER.asRepeated().encodedSizeWithTag(27, value.doneWorkFromCounts)
            if (value.doneWorkReport != null) {
                size += no.callelor.common.DoneWorkReport.ADAPTER.encodedSizeWithTag(28, value.doneWorkReport)
            }
            // The condition is the same != "" test used for tags 11 to 13. A string of spaces is
            // therefore written and counted, and only the exact empty string is skipped.
            if (value.forwardedMessagesMustHaveCreatedBy != "") {
                size += com.squareup.wire.ProtoAdapter.STRING.encodedSizeWithTag(29, value.forwardedMessagesMustHaveCreatedBy)
            }
            // Tag 32 gives a key of 256, so a true flag again costs 3 bytes. A false flag costs 0
            // bytes.
            if (value.allowEditSignedWorkReports) {
                size += com.squareup.wire.ProtoAdapter.BOOL.encodedSizeWithTag(32, value.allowEditSignedWorkReports)
            }
            size += no.callelor.common.CreateFeatureFromIdentify.ADAPTER.asRepeated().encodedSizeWithTag(33, value.createFeatureFromIdentify)
            // Tag 36 is a singular message between two repeated ones, at tags 33 and 37, and needs
            // the same null check here, in encode and in encodeReverse.
            if (value.controlCountRules != null) {
                size += no.callelor.common.ControlCountRules.ADAPTER.encodedSizeWithTag(36, value.controlCountRules)
            }
            size += no.callelor.common.ConfigFeatureProjection.ADAPTER.asRepeated().encodedSizeWithTag(37, value.featureProjections)
            // The total covers the body only. The tag and length prefix around a Config are added
            // by whichever caller calls encodedSizeWithTag on this adapter.
            return size
        }

        /**
         * Fields are written in this listing's order, not by ascending tag: 38 comes first, 34 and
         * 35 come after 2, and 30 comes before 24. Protobuf readers accept fields in any order, so
         * this order may change, but encodeReverse must stay its exact mirror.
         */
        override fun encode(writer: com.squareup.wire.ProtoWriter, value: no.callelor.common.Config) {
            // With a two-element list, the output begins with two separate tag-38 records, one for
            // each TellingAreaLink. Placing them before tag 1 is allowed because readers accept
            // fields in any order.
            no.callelor.common.TellingAreaLink.ADAPTER.asRepeated().encodeWithTag(writer, 38, value.tellingAreaLinks)
            if (value.admin != null) {
                // encodeWithTag writes the key, then the length taken from ConfigAdmin's
                // encodedSize, then the body. Any disagreement inside that adapter would also
                // misalign every field that follows here.
                no.callelor.common.ConfigAdmin.ADAPTER.encodeWithTag(writer, 1, value.admin)
            }
            if (value.environmentClearedEmails != null) {
                no.callelor.common.EnvironmentClearedEmails.ADAPTER.encodeWithTag(writer, 2, value.environmentClearedEmails)
            }
            if (value.activatedEnvironmentCheckEmails != null) {
                no.callelor.common.ActivatedEnvironmentCheckEmails.ADAPTER.encodeWithTag(writer, 34, value.activatedEnvironmentCheckEmails)
            }
            if (value.environmentCheck != null) {
                no.callelor.common.ConfigEnvironmentCheck.ADAPTER.encodeWithTag(writer, 35, value.environmentCheck)
            }
            no.callelor.common.ConfigUserAppSetting.ADAPTER.asRepeated().encodeWithTag(writer, 3, value.settings)
            if (value.customConfig != null) {
                no.callelor.common.CustomConfig.ADAPTER.encodeWithTag(writer, 4, value.customConfig)
            }
            if (value.customConfigObjects != null) {
                no.callelor.common.CustomConfigObjects.ADAPTER.encodeWithTag(writer, 5, value.customConfigObjects)
            }
            // Empty strings in this list are still written, one tag each. The skip for empty
            // strings applies only to the singular string fields.
            com.squareup.wire.ProtoAdapter.STRING.asRepeated().encodeWithTag(writer, 6, value.enabledfeatures)
            no.callelor.common.FeatureSwitch.ADAPTER.asRepeated().encodeWithTag(writer, 7, value.featureSwitches)
            no.callelor.common.NewFeatureDefault.ADAPTER.asRepeated().encodeWithTag(writer, 8, value.newFeatureDefaults)
            no.callelor.common.NewFeatureCopyOperation.ADAPTER.asRepeated().encodeWithTag(writer, 9, value.newFeatureCopyOperations)
            if (value.map != null) {
                no.callelor.common.ConfigMap.ADAPTER.encodeWithTag(writer, 10, value.map)
            }
            // These three string checks must test exactly the same condition as encodedSize. If
            // this test changed but the size test did not, a name such as " " would be written
            // without being counted, or counted without being written.
            if (value.name != "") {
                com.squareup.wire.ProtoAdapter.STRING.encodeWithTag(writer, 11, value.name)
            }
            if (value.orgNum != "") {
                com.squareup.wire.ProtoAdapter.STRING.encodeWithTag(writer, 12, value.orgNum)
            }
            if (value.producedMessagesMustHaveCreatedBy != "") {
                com.squareup.wire.ProtoAdapter.STRING.encodeWithTag(writer, 13, value.producedMessagesMustHaveCreatedBy)
            }
            // This list at tag 31 is placed right after tag 13, and encodeReverse must put it at
            // the mirrored spot, between 14 and 13.
            com.squareup.wire.ProtoAdapter.STRING.asRepeated().encodeWithTag(writer, 31, value.producedMessagesMustHaveCreatedByAny)
            if (value.purchaseOrderPresets != null) {
                no.callelor.common.ConfigPurchaseOrderPresets.ADAPTER.encodeWithTag(writer, 14, value.purchaseOrderPresets)
            }
            if (value.genericReports != null) {
                no.callelor.common.GenericReports.ADAPTER.encodeWithTag(writer, 15, value.genericReports)
            }
            no.callelor.common.ConfigReport.ADAPTER.asRepeated().encodeWithTag(writer, 16, value.reports)
            no.callelor.common.SearchItem.ADAPTER.asRepeated().encodeWithTag(writer, 17, value.search)
            // Only true reaches the wire. A flag set to false and a flag never set both decode as
            // false.
            if (value.sellerContactEMailCopyMeasuringReceipt) {
                com.squareup.wire.ProtoAdapter.BOOL.encodeWithTag(writer, 18, value.sellerContactEMailCopyMeasuringReceipt)
            }
            if (value.fillInSellerEmail) {
                com.squareup.wire.ProtoAdapter.BOOL.encodeWithTag(writer, 19, value.fillInSellerEmail)
            }
            // Each ServerQuery is a separate length-delimited record under tag 20. An empty list
            // emits nothing, matching the 0 that encodedSize adds for it.
            no.callelor.common.ServerQuery.ADAPTER.asRepeated().encodeWithTag(writer, 20, value.serverQueries)
            if (value.sync != null) {
                no.callelor.common.Sync.ADAPTER.encodeWithTag(writer, 21, value.sync)
            }
            no.callelor.common.ConfigVsysFeature.ADAPTER.asRepeated().encodeWithTag(writer, 22, value.vsysFeatures)
            no.callelor.common.NewFeatureFromStand.ADAPTER.asRepeated().encodeWithTag(writer, 23, value.newFeatureFromStand)
            // Tag 30 is written before tag 24, so proximity alarms come ahead of no-go zones in
            // the bytes. decode sorts them into their lists by tag, not by position.
            no.callelor.common.AlarmZone.ADAPTER.asRepeated().encodeWithTag(writer, 30, value.proximityAlarms)
            no.callelor.common.AlarmZone.ADAPTER.asRepeated().encodeWithTag(writer, 24, value.noGoZones)
            no.callelor.common.ConfigFeatureNotification.ADAPTER.asRepeated().encodeWithTag(writer, 25, value.featureNotifications)
            if (value.serverRefreshURL != "") {
                com.squareup.wire.ProtoAdapter.STRING.encodeWithTag(writer, 26, value.serverRefreshURL)
            }
            no.callelor.common.DoneWorkFromCount.ADAPTER.asRepeated().encodeWithTag(writer, 27, value.doneWorkFromCounts)
            // doneWorkReport at tag 28 is written only when non-null. decode leaves it null when
            // the tag never arrives, so null survives a round trip.
            if (value.doneWorkReport != null) {
                no.callelor.common.DoneWorkReport.ADAPTER.encodeWithTag(writer, 28, value.doneWorkReport)
            }
            if (value.forwardedMessagesMustHaveCreatedBy != "") {
                com.squareup.wire.ProtoAdapter.STRING.encodeWithTag(writer, 29, value.forwardedMessagesMustHaveCreatedBy)
            }
            if (value.allowEditSignedWorkReports) {
                com.squareup.wire.ProtoAdapter.BOOL.encodeWithTag(writer, 32, value.allowEditSignedWorkReports)
            }
            // The tags after this line, 33, 36 and 37, finish the known fields in this order.
            // encodeReverse opens with them in the reverse order, 37, 36, 33.
            no.callelor.common.CreateFeatureFromIdentify.ADAPTER.asRepeated().encodeWithTag(writer, 33, value.createFeatureFromIdentify)
            if (value.controlCountRules != null) {
                no.callelor.common.ControlCountRules.ADAPTER.encodeWithTag(writer, 36, value.controlCountRules)
            }
            no.callelor.common.ConfigFeatureProjection.ADAPTER.asRepeated().encodeWithTag(writer, 37, value.featureProjections)
            // Unknown fields collected by decode are written back last. A Config received from a
            // peer with a newer schema therefore keeps those fields when it is re-encoded.
            writer.writeBytes(value.unknownFields)
        }

        /**
         * ReverseProtoWriter fills its buffer from the end, so the steps run in the reverse of
         * encode and the result matches encode byte for byte. A new field must be added here at
         * the mirrored position.
         */
        override  fun encode (writer: com.squareup.wire.ReverseProtoWriter, value: no.callelor.common.Config) {
            // Written first so that they end up last, as in encode.
            writer.writeBytes(value.unknownFields)
            // Tag 37 is the last known field that encode writes, so it is the first field written
            // here after the unknown bytes.
            no.callelor.common.ConfigFeatureProjection.ADAPTER.asRepeated().encodeWithTag(writer, 37, value.featureProjections)
            if (value.controlCountRules != null) {
                no.callelor.common.ControlCountRules.ADAPTER.encodeWithTag(writer, 36, value.controlCountRules)
            }
            no.callelor.common.CreateFeatureFromIdentify.ADAPTER.asRepeated().encodeWithTag(writer, 33, value.createFeatureFromIdentify)
            // Each condition in this overload must equal its counterpart in encode. A true flag
            // skipped here would make the two writers emit different bytes for the same Config.
            if (value.allowEditSignedWorkReports) {
                com.squareup.wire.ProtoAdapter.BOOL.encodeWithTag(writer, 32, value.allowEditSignedWorkReports)
            }
            if (value.forwardedMessagesMustHaveCreatedBy != "") {
                com.squareup.wire.ProtoAdapter.STRING.encodeWithTag(writer, 29, value.forwardedMessagesMustHaveCreatedBy)
            }
            if (value.doneWorkReport != null) {
                no.callelor.common.DoneWorkReport.ADAPTER.encodeWithTag(writer, 28, value.doneWorkReport)
            }
            // Between tags 27 and 25 the same pattern holds: each step appears here exactly once,
            // in the opposite position to encode.
            no.callelor.common.DoneWorkFromCount.ADAPTER.asRepeated().encodeWithTag(writer, 27, value.doneWorkFromCounts)
            if (value.serverRefreshURL != "") {
                com.squareup.wire.ProtoAdapter.STRING.encodeWithTag(writer, 26, value.serverRefreshURL)
            }
            no.callelor.common.ConfigFeatureNotification.ADAPTER.asRepeated().encodeWithTag(writer, 25, value.featureNotifications)
            // Tag 24 is written before 30 here because encode writes 30 before 24. Following
            // ascending tag order instead would change the bytes compared with encode.
            no.callelor.common.AlarmZone.ADAPTER.asRepeated().encodeWithTag(writer, 24, value.noGoZones)
            no.callelor.common.AlarmZone.ADAPTER.asRepeated().encodeWithTag(writer, 30, value.proximityAlarms)
            no.callelor.common.NewFeatureFromStand.ADAPTER.asRepeated().encodeWithTag(writer, 23, value.newFeatureFromStand)
            no.callelor.common.ConfigVsysFeature.ADAPTER.asRepeated().encodeWithTag(writer, 22, value.vsysFeatures)
            if (value.sync != null) {
                no.callelor.common.Sync.ADAPTER.encodeWithTag(writer, 21, value.sync)
            }
            no.callelor.common.ServerQuery.ADAPTER.asRepeated().encodeWithTag(writer, 20, value.serverQueries)
            if (value.fillInSellerEmail) {
                com.squareup.wire.ProtoAdapter.BOOL.encodeWithTag(writer, 19, value.fillInSellerEmail)
            }
            // Tag 18 comes after 19 here because encode writes 18 first. Since the buffer fills
            // from the end, the later call lands earlier in the output.
            if (value.sellerContactEMailCopyMeasuringReceipt) {
                com.squareup.wire.ProtoAdapter.BOOL.encodeWithTag(writer, 18, value.sellerContactEMailCopyMeasuringReceipt)
            }
            no.callelor.common.SearchItem.ADAPTER.asRepeated().encodeWithTag(writer, 17, value.search)
            no.callelor.common.ConfigReport.ADAPTER.asRepeated().encodeWithTag(writer, 16, value.reports)
            if (value.genericReports != null) {
                no.callelor.common.GenericReports.ADAPTER.encodeWithTag(writer, 15, value.genericReports)
            }
            if (value.purchaseOrderPresets != null) {
                no.callelor.common.ConfigPurchaseOrderPresets.ADAPTER.encodeWithTag(writer, 14, value.purchaseOrderPresets)
            }
            // Tag 31 sits between 14 and 13 so that, once reversed, it follows tag 13 exactly as
            // in encode.
            com.squareup.wire.ProtoAdapter.STRING.asRepeated().encodeWithTag(writer, 31, value.producedMessagesMustHaveCreatedByAny)
            if (value.producedMessagesMustHaveCreatedBy != "") {
                com.squareup.wire.ProtoAdapter.STRING.encodeWithTag(writer, 13, value.producedMessagesMustHaveCreatedBy)
            }
            if (value.orgNum != "") {
                com.squareup.wire.ProtoAdapter.STRING.encodeWithTag(writer, 12, value.orgNum)
            }
            if (value.name != "") {
                com.squareup.wire.ProtoAdapter.STRING.encodeWithTag(writer, 11, value.name)
            }
            if (value.map != null) {
                no.callelor.common.ConfigMap.ADAPTER.encodeWithTag(writer, 10, value.map)
            }
            no.callelor.common.NewFeatureCopyOperation.ADAPTER.asRepeated().encodeWithTag(writer, 9, value.newFeatureCopyOperations)
            no.callelor.common.NewFeatureDefault.ADAPTER.asRepeated().encodeWithTag(writer, 8, value.newFeatureDefaults)
            no.callelor.common.FeatureSwitch.ADAPTER.asRepeated().encodeWithTag(writer, 7, value.featureSwitches)
            com.squareup.wire.ProtoAdapter.STRING.asRepeated().encodeWithTag(writer, 6, value.enabledfeatures)
            if (value.customConfigObjects != null) {
                no.callelor.common.CustomConfigObjects.ADAPTER.encodeWithTag(writer, 5, value.customConfigObjects)
            }
            if (value.customConfig != null) {
                no.callelor.common.CustomConfig.ADAPTER.encodeWithTag(writer, 4, value.customConfig)
            }
            no.callelor.common.ConfigUserAppSetting.ADAPTER.asRepeated().encodeWithTag(writer, 3, value.settings)
            // Tags 35 and 34 follow tag 3 here because encode writes 34 and 35 between tags 2 and
            // 3.
            if (value.environmentCheck != null) {
                no.callelor.common.ConfigEnvironmentCheck.ADAPTER.encodeWithTag(writer, 35, value.environmentCheck)
            }
            if (value.activatedEnvironmentCheckEmails != null) {
                no.callelor.common.ActivatedEnvironmentCheckEmails.ADAPTER.encodeWithTag(writer, 34, value.activatedEnvironmentCheckEmails)
            }
            if (value.environmentClearedEmails != null) {
                no.callelor.common.EnvironmentClearedEmails.ADAPTER.encodeWithTag(writer, 2, value.environmentClearedEmails)
            }
            // Tag 1 is the next-to-last step, so it ends up as the second field group in the
            // output, right after the tag-38 records.
            if (value.admin != null) {
                no.callelor.common.ConfigAdmin.ADAPTER.encodeWithTag(writer, 1, value.admin)
            }
            // Runs last, so tag 38 ends up first in the output, matching encode.
            no.callelor.common.TellingAreaLink.ADAPTER.asRepeated().encodeWithTag(writer, 38, value.tellingAreaLinks)
        }

        /**
         * Builds a Config from one message body. Fields may arrive in any order and any tag may
         * repeat. An empty body yields all defaults: empty lists, null messages, "" and false.
         */
        override fun decode(reader: com.squareup.wire.ProtoReader): no.callelor.common.Config {
            // Repeated fields start empty and gain one element per occurrence of their tag, in
            // arrival order.
            var tellingAreaLinks = mutableListOf<no.callelor.common.TellingAreaLink>()
            // Singular messages start as null. A body without tag 1 yields a Config whose admin is
            // null, and encodedSize and encode then skip that field.
            var admin : no.callelor.common.ConfigAdmin? = null
            var environmentClearedEmails : no.callelor.common.EnvironmentClearedEmails? = null
            var activatedEnvironmentCheckEmails : no.callelor.common.ActivatedEnvironmentCheckEmails? = null
            var environmentCheck : no.callelor.common.ConfigEnvironmentCheck? = null
            var settings = mutableListOf<no.callelor.common.ConfigUserAppSetting>()
            var customConfig : no.callelor.common.CustomConfig? = null
            var customConfigObjects : no.callelor.common.CustomConfigObjects? = null
            var enabledfeatures = mutableListOf<String>()
            var featureSwitches = mutableListOf<no.callelor.common.FeatureSwitch>()
            var newFeatureDefaults = mutableListOf<no.callelor.common.NewFeatureDefault>()
            var newFeatureCopyOperations = mutableListOf<no.callelor.common.NewFeatureCopyOperation>()
            var map : no.callelor.common.ConfigMap? = null
            // Scalars start at their proto3 defaults, so a field missing from the input reads back
            // as the value encode would have skipped.
            var name : String = ""
            var orgNum : String = ""
            var producedMessagesMustHaveCreatedBy : String = ""
            // The lists are mutable only while decoding. Each branch below either adds to one list
            // or replaces one variable, and no branch touches two fields.
            var producedMessagesMustHaveCreatedByAny = mutableListOf<String>()
            var purchaseOrderPresets : no.callelor.common.ConfigPurchaseOrderPresets? = null
            var genericReports : no.callelor.common.GenericReports? = null
            var reports = mutableListOf<no.callelor.common.ConfigReport>()
            var search = mutableListOf<no.callelor.common.SearchItem>()
            // A body with no tag 18 or 19 leaves both flags false. This matches encode, which
            // never writes a false flag.
            var sellerContactEMailCopyMeasuringReceipt : Boolean = false
            var fillInSellerEmail : Boolean = false
            var serverQueries = mutableListOf<no.callelor.common.ServerQuery>()
            var sync : no.callelor.common.Sync? = null
            var vsysFeatures = mutableListOf<no.callelor.common.ConfigVsysFeature>()
            var newFeatureFromStand = mutableListOf<no.callelor.common.NewFeatureFromStand>()
            var proximityAlarms = mutableListOf<no.callelor.common.AlarmZone>()
            var noGoZones = mutableListOf<no.callelor.common.AlarmZone>()
            var featureNotifications = mutableListOf<no.callelor.common.ConfigFeatureNotification>()
            var serverRefreshURL : String = ""
            var doneWorkFromCounts = mutableListOf<no.callelor.common.DoneWorkFromCount>()
            var doneWorkReport : no.callelor.common.DoneWorkReport? = null
            var forwardedMessagesMustHaveCreatedBy : String = ""
            var allowEditSignedWorkReports : Boolean = false
            var createFeatureFromIdentify = mutableListOf<no.callelor.common.CreateFeatureFromIdentify>()
            var controlCountRules : no.callelor.common.ControlCountRules? = null
            // These variables are declared in roughly the order of encode and not by tag. Their
            // order has no effect, because each one is set only by its own branch.
            var featureProjections = mutableListOf<no.callelor.common.ConfigFeatureProjection>()
            // forEachTag reads until the end of the body. Tags not listed below go to
            // readUnknownField, and forEachTag returns those bytes, which become unknownFields.
            val unknownFields = reader.forEachTag { tag ->
                when (tag) {
                    // When a singular field appears more than once, the later occurrence replaces
                    // the earlier one and the two are not merged.
                    1 -> admin = no.callelor.common.ConfigAdmin.ADAPTER.decode(reader)
                    // Tag 2 replaces any earlier environmentClearedEmails. When the tag appears
                    // twice, only the second message is kept.
                    2 -> environmentClearedEmails = no.callelor.common.EnvironmentClearedEmails.ADAPTER.decode(reader)
                    34 -> activatedEnvironmentCheckEmails = no.callelor.common.ActivatedEnvironmentCheckEmails.ADAPTER.decode(reader)
                    35 -> environmentCheck = no.callelor.common.ConfigEnvironmentCheck.ADAPTER.decode(reader)
                    // Each tag-3 record decodes one setting from its own length-delimited slice.
                    // Three tag-3 records produce a three-element list in the order they were
                    // read.
                    3 -> settings.add(no.callelor.common.ConfigUserAppSetting.ADAPTER.decode(reader))
                    4 -> customConfig = no.callelor.common.CustomConfig.ADAPTER.decode(reader)
                    5 -> customConfigObjects = no.callelor.common.CustomConfigObjects.ADAPTER.decode(reader)
                    // ProtoAdapter.STRING reads one length-delimited value as UTF-8, and each
                    // tag-6 record becomes one list entry, including empty ones.
                    6 -> enabledfeatures.add(com.squareup.wire.ProtoAdapter.STRING.decode(reader))
                    7 -> featureSwitches.add(no.callelor.common.FeatureSwitch.ADAPTER.decode(reader))
                    8 -> newFeatureDefaults.add(no.callelor.common.NewFeatureDefault.ADAPTER.decode(reader))
                    9 -> newFeatureCopyOperations.add(no.callelor.common.NewFeatureCopyOperation.ADAPTER.decode(reader))
                    10 -> map = no.callelor.common.ConfigMap.ADAPTER.decode(reader)
                    // A tag 11 that carries an empty string sets name to "", which is the same
                    // result as no tag 11 at all.
                    11 -> name = com.squareup.wire.ProtoAdapter.STRING.decode(reader)
                    12 -> orgNum = com.squareup.wire.ProtoAdapter.STRING.decode(reader)
                    13 -> producedMessagesMustHaveCreatedBy = com.squareup.wire.ProtoAdapter.STRING.decode(reader)
                    14 -> purchaseOrderPresets = no.callelor.common.ConfigPurchaseOrderPresets.ADAPTER.decode(reader)
                    15 -> genericReports = no.callelor.common.GenericReports.ADAPTER.decode(reader)
                    16 -> reports.add(no.callelor.common.ConfigReport.ADAPTER.decode(reader))
                    17 -> search.add(no.callelor.common.SearchItem.ADAPTER.decode(reader))
                    // A later tag 18 overwrites an earlier one. A true followed by a false ends as
                    // false.
                    18 -> sellerContactEMailCopyMeasuringReceipt = com.squareup.wire.ProtoAdapter.BOOL.decode(reader)
                    19 -> fillInSellerEmail = com.squareup.wire.ProtoAdapter.BOOL.decode(reader)
                    20 -> serverQueries.add(no.callelor.common.ServerQuery.ADAPTER.decode(reader))
                    21 -> sync = no.callelor.common.Sync.ADAPTER.decode(reader)
                    22 -> vsysFeatures.add(no.callelor.common.ConfigVsysFeature.ADAPTER.decode(reader))
                    23 -> newFeatureFromStand.add(no.callelor.common.NewFeatureFromStand.ADAPTER.decode(reader))
                    // Tag 24 fills noGoZones and tag 30 fills proximityAlarms, matching the tags
                    // used when writing.
                    24 -> noGoZones.add(no.callelor.common.AlarmZone.ADAPTER.decode(reader))
                    25 -> featureNotifications.add(no.callelor.common.ConfigFeatureNotification.ADAPTER.decode(reader))
                    26 -> serverRefreshURL = com.squareup.wire.ProtoAdapter.STRING.decode(reader)
                    27 -> doneWorkFromCounts.add(no.callelor.common.DoneWorkFromCount.ADAPTER.decode(reader))
                    28 -> doneWorkReport = no.callelor.common.DoneWorkReport.ADAPTER.decode(reader)
                    // Tag 29 fills the local forwardedMessagesMustHaveCreatedBy, which is passed
                    // to the constructor below under the parameter name
                    // ForwardedMessagesMustHaveCreatedBy as it stands.
                    29 -> forwardedMessagesMustHaveCreatedBy = com.squareup.wire.ProtoAdapter.STRING.decode(
                        reader
                    )

                    // Tag 30 is matched by its number, not by where it sits in the bytes.
                    // Proximity alarms written after no-go zones still land in this list.
                    30 -> proximityAlarms.add(no.callelor.common.AlarmZone.ADAPTER.decode(reader))
                    31 -> producedMessagesMustHaveCreatedByAny.add(com.squareup.wire.ProtoAdapter.STRING.decode(reader))
                    32 -> allowEditSignedWorkReports = com.squareup.wire.ProtoAdapter.BOOL.decode(reader)
                    33 -> createFeatureFromIdentify.add(no.callelor.common.CreateFeatureFromIdentify.ADAPTER.decode(reader))
                    36 -> controlCountRules = no.callelor.common.ControlCountRules.ADAPTER.decode(reader)
                    37 -> featureProjections.add(no.callelor.common.ConfigFeatureProjection.ADAPTER.decode(reader))
                    // The when matches on the tag value, so placing tag 38 last among the branches
                    // has no effect on which records reach tellingAreaLinks.
                    38 -> tellingAreaLinks.add(no.callelor.common.TellingAreaLink.ADAPTER.decode(reader))
                    else -> reader.readUnknownField(tag)
                }
            }
            // Every argument is named, so their order here does not need to follow the
            // constructor's parameter order. unknownFields carries the bytes collected by
            // readUnknownField.
            return no.callelor.common.Config(
                tellingAreaLinks = tellingAreaLinks,
                admin = admin,
                environmentClearedEmails = environmentClearedEmails,
                activatedEnvironmentCheckEmails = activatedEnvironmentCheckEmails,
                environmentCheck = environmentCheck,
                settings = settings,
                customConfig = customConfig,
                customConfigObjects = customConfigObjects,
                enabledfeatures = enabledfeatures,
                featureSwitches = featureSwitches,
                newFeatureDefaults = newFeatureDefaults,
                newFeatureCopyOperations = newFeatureCopyOperations,
                map = map,
                name = name,
                orgNum = orgNum,
                producedMessagesMustHaveCreatedBy = producedMessagesMustHaveCreatedBy,
                producedMessagesMustHaveCreatedByAny = producedMessagesMustHaveCreatedByAny,
                purchaseOrderPresets = purchaseOrderPresets,
                genericReports = genericReports,
                reports = reports,
                search = search,
                sellerContactEMailCopyMeasuringReceipt = sellerContactEMailCopyMeasuringReceipt,
                fillInSellerEmail = fillInSellerEmail,
                serverQueries = serverQueries,
                sync = sync,
                vsysFeatures = vsysFeatures,
                newFeatureFromStand = newFeatureFromStand,
                proximityAlarms = proximityAlarms,
                noGoZones = noGoZones,
                featureNotifications = featureNotifications,
                serverRefreshURL = serverRefreshURL,
                doneWorkFromCounts = doneWorkFromCounts,
                doneWorkReport = doneWorkReport,
                ForwardedMessagesMustHaveCreatedBy = forwardedMessagesMustHaveCreatedBy,
                allowEditSignedWorkReports = allowEditSignedWorkReports,
                createFeatureFromIdentify = createFeatureFromIdentify,
                controlCountRules = controlCountRules,
                featureProjections = featureProjections,
                unknownFields = unknownFields
            )
        }

    
  /**
   * Returns the same value it receives, so nothing is removed from a Config during redaction,
   * including its unknown fields.
   */
  override fun redact(value: no.callelor.common.Config): no.callelor.common.Config = value
}
