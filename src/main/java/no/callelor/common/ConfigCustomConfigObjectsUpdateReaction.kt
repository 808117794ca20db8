/*
 * Holds an immutable proto3 message of seven string fields, one of them a repeated list, that name
 * a reaction collection, a search collection with its key and values, and two reference fields.
 * Instances are built directly through the constructor, because newBuilder throws. The companion
 * ADAPTER is handed to the Message base class and does all encoding and decoding. equals and
 * hashCode cover the same seven fields plus the unknown field bytes kept from decoding.
 */
package no.callelor.common

import com.squareup.wire.FieldEncoding
import com.squareup.wire.Message
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.Syntax
import com.squareup.wire.`internal`.immutableCopyOf
import com.squareup.wire.`internal`.sanitize
import okio.ByteString

class ConfigCustomConfigObjectsUpdateReaction(
    val reactionCollection: String = "",
    val searchCollection: String = "",
    val searchKey: String = "",
    val searchValue: String = "",
    searchValues: List<String> = emptyList(),
    val searchReferenceField: String = "",
    val reactionReferenceField: String = "",
    unknownFields: ByteString = ByteString.EMPTY
) : Message<ConfigCustomConfigObjectsUpdateReaction, Nothing>(ADAPTER, unknownFields) {
    /**
     * Stores an immutable copy, so later changes to the list passed in, such as the mutable list
     * the adapter fills while decoding, do not alter the message.
     */
    val searchValues: kotlin.collections.List<String> = immutableCopyOf("searchValues", searchValues)

    // This message has no builder.
    override fun newBuilder(): Nothing = throw AssertionError()

    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is ConfigCustomConfigObjectsUpdateReaction) return false
        // Unknown field bytes are compared too, so two messages with equal known fields but
        // different unread tags from the wire are not equal.
        if (unknownFields != other.unknownFields) return false
        if (reactionCollection != other.reactionCollection) return false
        if (searchCollection != other.searchCollection) return false
        if (searchKey != other.searchKey) return false
        if (searchValue != other.searchValue) return false
        if (searchValues != other.searchValues) return false
        if (searchReferenceField != other.searchReferenceField) return false
        if (reactionReferenceField != other.reactionReferenceField) return false
        return true
    }

    override fun hashCode(): Int {
        // The hash is cached in the base class field, which is sound because every field is
        // immutable. 0 marks it as not yet computed, so a hash that truly comes out as 0 is
        // recomputed on each call.
        var result = super.hashCode
        if (result == 0) {
            result = unknownFields.hashCode()
            result = result * 37 + reactionCollection.hashCode()
            result = result * 37 + searchCollection.hashCode()
            result = result * 37 + searchKey.hashCode()
            result = result * 37 + searchValue.hashCode()
            result = result * 37 + searchValues.hashCode()
            result = result * 37 + searchReferenceField.hashCode()
            result = result * 37 + reactionReferenceField.hashCode()
            super.hashCode = result
        }
        return result
    }

    override fun toString(): String {
        val result = mutableListOf<String>()
        result += """reactionCollection=${sanitize(reactionCollection)}"""
        result += """searchCollection=${sanitize(searchCollection)}"""
        result += """searchKey=${sanitize(searchKey)}"""
        result += """searchValue=${sanitize(searchValue)}"""
        // An empty list is left out of the text entirely, while the single strings are always
        // printed, even when empty.
        if (searchValues.isNotEmpty()) {
            result += """searchValues=${sanitize(searchValues)}"""
        }
        result += """searchReferenceField=${sanitize(searchReferenceField)}"""
        result += """reactionReferenceField=${sanitize(reactionReferenceField)}"""
        return result.joinToString(prefix = "ConfigCustomConfigObjectsUpdateReaction{", separator = ", ", postfix = "}")
    }

    companion object {
        /**
         * Fixes the Java serialization version for instances of this message.
         */
        private const val serialVersionUID: Long = 0L

        /**
         * LENGTH_DELIMITED because the message is written as a length-prefixed byte run when
         * tagged or nested. PROTO_3 matches the adapter, which leaves out fields at their default
         * values.
         */
        @JvmField
        val ADAPTER: ProtoAdapter<ConfigCustomConfigObjectsUpdateReaction> = ConfigCustomConfigObjectsUpdateReactionAdapter(FieldEncoding.LENGTH_DELIMITED, ConfigCustomConfigObjectsUpdateReaction::class, Syntax.PROTO_3)
    }
}
