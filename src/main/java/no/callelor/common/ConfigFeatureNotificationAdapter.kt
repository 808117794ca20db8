/*
 * Converts ConfigFeatureNotification to and from the protobuf wire format using tags 1 to 6, in
 * the order collection, notificationTemplate, emailNotifications, smsDisabled,
 * emailSubjectTemplate and emailBodyTemplate. Scalars equal to their proto3 default ("" or false)
 * are left out on write. encodedSize applies the same checks, so its count matches the bytes that
 * encode produces. Each list element is written as its own tag 3 record through
 * EmailNotification.ADAPTER.
 */
package no.callelor.common

import com.squareup.wire.FieldEncoding
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.ProtoReader
import com.squareup.wire.ProtoWriter
import com.squareup.wire.ReverseProtoWriter
import com.squareup.wire.Syntax
import kotlin.reflect.KClass

class ConfigFeatureNotificationAdapter(fieldEncoding: FieldEncoding, kotlinClass: KClass<ConfigFeatureNotification>, syntax: Syntax) :
	ProtoAdapter<ConfigFeatureNotification>(fieldEncoding, kotlinClass, "type.googleapis.com/common.ConfigFeatureNotification", syntax, null, "configmodel.proto") {
	override fun encodedSize(value: ConfigFeatureNotification): Int {
		var size = value.unknownFields.size
		if (value.collection != "") size += ProtoAdapter.STRING.encodedSizeWithTag(1, value.collection)
		if (value.notificationTemplate != "") size += ProtoAdapter.STRING.encodedSizeWithTag(2, value.notificationTemplate)
		// No emptiness check is needed here, because the repeated adapter contributes 0 bytes for
		// an empty list.
		size += EmailNotification.ADAPTER.asRepeated().encodedSizeWithTag(3, value.emailNotifications)
		// A true flag costs one key byte plus one value byte, so it adds 2 bytes, while false adds
		// nothing.
		if (value.smsDisabled != false) size += ProtoAdapter.BOOL.encodedSizeWithTag(4, value.smsDisabled)
		if (value.emailSubjectTemplate != "") size += ProtoAdapter.STRING.encodedSizeWithTag(5, value.emailSubjectTemplate)
		if (value.emailBodyTemplate != "") size += ProtoAdapter.STRING.encodedSizeWithTag(6, value.emailBodyTemplate)
		return size
	}

	override fun encode(writer: ProtoWriter, value: ConfigFeatureNotification) {
		if (value.collection != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.collection)
		if (value.notificationTemplate != "") ProtoAdapter.STRING.encodeWithTag(writer, 2, value.notificationTemplate)
		EmailNotification.ADAPTER.asRepeated().encodeWithTag(writer, 3, value.emailNotifications)
		if (value.smsDisabled != false) ProtoAdapter.BOOL.encodeWithTag(writer, 4, value.smsDisabled)
		if (value.emailSubjectTemplate != "") ProtoAdapter.STRING.encodeWithTag(writer, 5, value.emailSubjectTemplate)
		if (value.emailBodyTemplate != "") ProtoAdapter.STRING.encodeWithTag(writer, 6, value.emailBodyTemplate)
		// Unknown bytes go last, so tags this adapter does not know survive a decode-then-encode
		// round trip.
		writer.writeBytes(value.unknownFields)
	}

	/**
	 * The reverse writer builds output from the end backwards, so this method writes the unknown
	 * bytes first and then tags 6 down to 1. The result matches the forward encode byte for byte,
	 * so both orders must change together when a field is added.
	 */
	override fun encode(writer: ReverseProtoWriter, value: ConfigFeatureNotification) {
		writer.writeBytes(value.unknownFields)
		if (value.emailBodyTemplate != "") ProtoAdapter.STRING.encodeWithTag(writer, 6, value.emailBodyTemplate)
		if (value.emailSubjectTemplate != "") ProtoAdapter.STRING.encodeWithTag(writer, 5, value.emailSubjectTemplate)
		if (value.smsDisabled != false) ProtoAdapter.BOOL.encodeWithTag(writer, 4, value.smsDisabled)
		EmailNotification.ADAPTER.asRepeated().encodeWithTag(writer, 3, value.emailNotifications)
		if (value.notificationTemplate != "") ProtoAdapter.STRING.encodeWithTag(writer, 2, value.notificationTemplate)
		if (value.collection != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.collection)
	}

	override fun decode(reader: ProtoReader): ConfigFeatureNotification {
		var collection: String = ""
		var notificationTemplate: String = ""
		val emailNotifications: MutableList<EmailNotification> = mutableListOf()
		var smsDisabled: Boolean = false
		var emailSubjectTemplate: String = ""
		var emailBodyTemplate: String = ""
		val unknownFields = reader.forEachTag { tag ->
			when (tag) {
				1 -> collection = ProtoAdapter.STRING.decode(reader)
				2 -> notificationTemplate = ProtoAdapter.STRING.decode(reader)
				// Each tag 3 record appends one entry, so two records decode to a two-item list in
				// wire order. A repeated scalar tag instead keeps only its last value.
				3 -> emailNotifications.add(EmailNotification.ADAPTER.decode(reader))
				4 -> smsDisabled = ProtoAdapter.BOOL.decode(reader)
				5 -> emailSubjectTemplate = ProtoAdapter.STRING.decode(reader)
				6 -> emailBodyTemplate = ProtoAdapter.STRING.decode(reader)
				else -> reader.readUnknownField(tag)
			}
		}
		return ConfigFeatureNotification(
			collection = collection,
			notificationTemplate = notificationTemplate,
			emailNotifications = emailNotifications,
			smsDisabled = smsDisabled,
			emailSubjectTemplate = emailSubjectTemplate,
			emailBodyTemplate = emailBodyTemplate,
			unknownFields = unknownFields
		)
	}

  override fun redact(value: ConfigFeatureNotification): ConfigFeatureNotification = value
}
