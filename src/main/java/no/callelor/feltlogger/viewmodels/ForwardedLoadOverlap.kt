/*
 * Carries an overlap record as an immutable proto3 message and converts it to and from the wire
 * format through the Wire adapter in its companion. The record has three string lists (load ids,
 * load names and stem ids) plus an assortment, a volume and a text message. The constructor turns
 * each list argument into an immutable list, and decode collects repeated tags into mutable lists
 * before handing them to the constructor. Unlike the line option, encode and encodedSize write
 * every scalar field even when it holds its default, while empty lists add nothing. unknownFields
 * keeps bytes for unrecognised tags, and redact clears only those.
 */
package no.callelor.feltlogger.viewmodels

import com.squareup.wire.FieldEncoding
import com.squareup.wire.Message
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.ProtoReader
import com.squareup.wire.ProtoWriter
import com.squareup.wire.ReverseProtoWriter
import com.squareup.wire.Syntax
import com.squareup.wire.internal.immutableCopyOf
import com.squareup.wire.internal.sanitize
import okio.ByteString

/**
 * List arguments may be any List, because the stored properties below are built from them, not
 * taken as they are.
 */
class ForwardedLoadOverlap(
    loadGlobalIds: List<String> = emptyList(),
    loadNames: List<String> = emptyList(),
    val assortment: String = "",
    val volume: Double = 0.0,
    stemGlobalIds: List<String> = emptyList(),
    val message: String = "",
    unknownFields: ByteString = ByteString.EMPTY,
) : Message<ForwardedLoadOverlap, Nothing>(ADAPTER, unknownFields) {
    /**
     * Each list is turned into an immutable list under its field name. Later changes to the list
     * passed in, such as decode's mutable lists, therefore cannot change this message.
     */
    val loadGlobalIds: List<String> = immutableCopyOf("loadGlobalIds", loadGlobalIds)

    val loadNames: List<String> = immutableCopyOf("loadNames", loadNames)

    val stemGlobalIds: List<String> = immutableCopyOf("stemGlobalIds", stemGlobalIds)

    // This message has no builder.
    override fun newBuilder(): Nothing = throw AssertionError()

    /**
     * unknownFields are compared first, then each field in declaration order. Lists match only
     * when they have the same elements in the same order.
     */
    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is ForwardedLoadOverlap) return false
        if (unknownFields != other.unknownFields) return false
        if (loadGlobalIds != other.loadGlobalIds) return false
        if (loadNames != other.loadNames) return false
        if (assortment != other.assortment) return false
        if (volume != other.volume) return false
        if (stemGlobalIds != other.stemGlobalIds) return false
        if (message != other.message) return false
        return true
    }

    override fun hashCode(): Int {
        // Cached in the base class; 0 means not computed yet.
        var result = super.hashCode
        // Same caching scheme as the line option: unknownFields hash, then h * 37 plus each
        // field's hash. List hashes depend on element order, so [a, b] and [b, a] usually hash
        // differently.
        if (result == 0) {
            result = unknownFields.hashCode()
            result = result * 37 + loadGlobalIds.hashCode()
            result = result * 37 + loadNames.hashCode()
            result = result * 37 + assortment.hashCode()
            result = result * 37 + volume.hashCode()
            result = result * 37 + stemGlobalIds.hashCode()
            result = result * 37 + message.hashCode()
            super.hashCode = result
        }
        return result
    }

    override fun toString(): String {
        val result = mutableListOf<String>()
        // Empty lists are left out of the text, while assortment, volume and message always
        // appear.
        if (loadGlobalIds.isNotEmpty()) result += """loadGlobalIds=${sanitize(loadGlobalIds)}"""
        if (loadNames.isNotEmpty()) result += """loadNames=${sanitize(loadNames)}"""
        result += """assortment=${sanitize(assortment)}"""
        result += """volume=$volume"""
        if (stemGlobalIds.isNotEmpty()) result += """stemGlobalIds=${sanitize(stemGlobalIds)}"""
        result += """message=${sanitize(message)}"""
        return result.joinToString(prefix = "PBForwardedLoadOverlap{", separator = ", ", postfix = "}")
    }

    /**
     * Any list passed in goes through the constructor and is turned into an immutable list again,
     * so copy does not keep a reference to a list the caller can still change.
     */
    fun copy(
        loadGlobalIds: List<String> = this.loadGlobalIds,
        loadNames: List<String> = this.loadNames,
        assortment: String = this.assortment,
        volume: Double = this.volume,
        stemGlobalIds: List<String> = this.stemGlobalIds,
        message: String = this.message,
        unknownFields: ByteString = this.unknownFields,
    ): ForwardedLoadOverlap = ForwardedLoadOverlap(loadGlobalIds, loadNames, assortment, volume, stemGlobalIds, message, unknownFields)

    companion object {
        @JvmField
        val ADAPTER: ProtoAdapter<ForwardedLoadOverlap> = object : ProtoAdapter<ForwardedLoadOverlap>(
            FieldEncoding.LENGTH_DELIMITED, 
            ForwardedLoadOverlap::class, 
            "type.googleapis.com/mobile.PBForwardedLoadOverlap", 
            Syntax.PROTO_3, 
            null, 
            "mobile_viewmodels.proto"
        ) {
            override fun encodedSize(value: ForwardedLoadOverlap): Int {
                var result = value.unknownFields.size
                // Each list element adds its own tag plus length-prefixed text, so three ids add
                // three entries and an empty list adds 0. volume always adds 9 bytes: a one-byte
                // tag for field 4 and 8 bytes of fixed64 data. The scalar sizes are counted
                // whatever their value, matching encode.
                result += ProtoAdapter.STRING.asRepeated().encodedSizeWithTag(1, value.loadGlobalIds)
                result += ProtoAdapter.STRING.asRepeated().encodedSizeWithTag(2, value.loadNames)
                result += ProtoAdapter.STRING.encodedSizeWithTag(3, value.assortment)
                result += ProtoAdapter.DOUBLE.encodedSizeWithTag(4, value.volume)
                result += ProtoAdapter.STRING.asRepeated().encodedSizeWithTag(5, value.stemGlobalIds)
                result += ProtoAdapter.STRING.encodedSizeWithTag(6, value.message)
                return result
            }

            override fun encode(writer: ProtoWriter, value: ForwardedLoadOverlap) {
                // Repeated strings are written as one tagged entry per element, in list order.
                ProtoAdapter.STRING.asRepeated().encodeWithTag(writer, 1, value.loadGlobalIds)
                ProtoAdapter.STRING.asRepeated().encodeWithTag(writer, 2, value.loadNames)
                ProtoAdapter.STRING.encodeWithTag(writer, 3, value.assortment)
                ProtoAdapter.DOUBLE.encodeWithTag(writer, 4, value.volume)
                ProtoAdapter.STRING.asRepeated().encodeWithTag(writer, 5, value.stemGlobalIds)
                ProtoAdapter.STRING.encodeWithTag(writer, 6, value.message)
                // Unknown bytes go after all known fields, so they come back unchanged when a
                // decoded message is written again.
                writer.writeBytes(value.unknownFields)
            }

            // The reverse writer takes the fields from last to first.
            override fun encode(writer: ReverseProtoWriter, value: ForwardedLoadOverlap) {
                // Placed first because the reverse writer fills output from the end, so the bytes
                // come out in the same order as the forward encode: field 1 first, unknownFields
                // last.
                writer.writeBytes(value.unknownFields)
                ProtoAdapter.STRING.encodeWithTag(writer, 6, value.message)
                ProtoAdapter.STRING.asRepeated().encodeWithTag(writer, 5, value.stemGlobalIds)
                ProtoAdapter.DOUBLE.encodeWithTag(writer, 4, value.volume)
                ProtoAdapter.STRING.encodeWithTag(writer, 3, value.assortment)
                ProtoAdapter.STRING.asRepeated().encodeWithTag(writer, 2, value.loadNames)
                ProtoAdapter.STRING.asRepeated().encodeWithTag(writer, 1, value.loadGlobalIds)
            }

            override fun decode(reader: ProtoReader): ForwardedLoadOverlap {
                // Lists start empty and grow by one element each time their tag is read, while the
                // scalars keep the last value seen.
                val loadGlobalIds = mutableListOf<String>()
                val loadNames = mutableListOf<String>()
                var assortment = ""
                var volume = 0.0
                val stemGlobalIds = mutableListOf<String>()
                var message = ""
                val token = reader.beginMessage()
                while (true) {
                    val tag = reader.nextTag()
                    if (tag == -1) break
                    when (tag) {
                        // asRepeated().decode reads the single element at this tag and returns it
                        // as a one-element list, which += appends. Entries for one list that are
                        // split up by other tags still end up in arrival order.
                        1 -> loadGlobalIds += ProtoAdapter.STRING.asRepeated().decode(reader)
                        2 -> loadNames += ProtoAdapter.STRING.asRepeated().decode(reader)
                        3 -> assortment = ProtoAdapter.STRING.decode(reader)
                        4 -> volume = ProtoAdapter.DOUBLE.decode(reader)
                        5 -> stemGlobalIds += ProtoAdapter.STRING.asRepeated().decode(reader)
                        6 -> message = ProtoAdapter.STRING.decode(reader)
                        else -> reader.readUnknownField(tag)
                    }
                }
                // The mutable lists are passed straight in, and the constructor turns them into
                // immutable lists for the message.
                return ForwardedLoadOverlap(
                    loadGlobalIds = loadGlobalIds,
                    loadNames = loadNames,
                    assortment = assortment,
                    volume = volume,
                    stemGlobalIds = stemGlobalIds,
                    message = message,
                    unknownFields = reader.endMessageAndGetUnknownFields(token)
                )
            }

            // Redaction keeps every list and value, and drops only unknownFields.
            override fun redact(value: ForwardedLoadOverlap): ForwardedLoadOverlap = value.copy(unknownFields = ByteString.EMPTY)
        }

        private const val serialVersionUID: Long = 0L
    }
}
