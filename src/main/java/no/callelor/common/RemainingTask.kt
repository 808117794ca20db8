/*
 * Carries a task record as an immutable proto3 message: nested Feature and
 * ContractorOrderReference messages, three strings, two optional Instants, a completed flag and a
 * GeometryType enum. Its Wire ProtoAdapter sizes, encodes forward and in reverse, and decodes the
 * nine fields, handing each nested message and the enum to that type's own ADAPTER. A field at its
 * default (null, "", false or GeometryType.UNKNOWN) is not written, and decode's starting values
 * bring it back, so defaults survive a round trip. equals, hashCode and toString combine the same
 * nine fields with the value of a().
 */
package no.callelor.common

import com.squareup.wire.ProtoReader as V
import com.squareup.wire.ProtoWriter as ab
import com.squareup.wire.ReverseProtoWriter as ae
import com.squareup.wire.Syntax as ag
import com.squareup.wire.FieldEncoding as f
import com.squareup.wire.Message as r
import com.squareup.wire.ProtoAdapter as w
import com.squareup.wire.ProtoAdapter.EnumConstantNotFoundException as z
import java.time.Instant

/**
 * feature, contractorOrder, expectedDate and completedDate are nullable and default to null, while
 * the other fields have non-null defaults. This is why the adapter tests some fields against null
 * and others against their default values.
 */
class RemainingTask(val feature: Feature? = null,
                    val contractorOrder: ContractorOrderReference? = null,
                    val title: String = "",
                    val expectedDate: Instant? = null,
                    val completedDate: Instant? = null,
                    val completed: Boolean = false,
                    val forestOwnerName: String = "",
                    val esriSymbolJson: String = "",
                    val geometryType: GeometryType = GeometryType.UNKNOWN,
                    unknownFields: okio.ByteString = okio.ByteString.EMPTY) : r<RemainingTask, Nothing>(ADAPTER, unknownFields) {
    companion object {
        @JvmField
        val ADAPTER : w<RemainingTask> = object : w<RemainingTask>(f.LENGTH_DELIMITED, RemainingTask::class, "type.googleapis.com/common.RemainingTask", ag.PROTO_3, null, "db.proto") {
      override fun redact(value: RemainingTask): RemainingTask = value

            // Uses the same skip conditions as both encode methods. If one of them changes without
            // the others, the size reported here stops matching the bytes written. Field 9 goes
            // through GeometryType.ADAPTER, not a built-in adapter.
            override fun encodedSize(value: RemainingTask): Int {
                var size = value.a().e()
                if (value.feature != null) size += Feature.ADAPTER.a(1, value.feature)
                if (value.contractorOrder != null) size += ContractorOrderReference.ADAPTER.a(2, value.contractorOrder)
                if (value.title != "") size += w.l_3.a(3, value.title)
                if (value.expectedDate != null) size += w.q.a(4, value.expectedDate)
                if (value.completedDate != null) size += w.q.a(5, value.completedDate)
                // The flag counts only when true, so false costs no bytes.
                if (value.completed != false) size += w.b.a(6, value.completed)
                if (value.forestOwnerName != "") size += w.l_3.a(7, value.forestOwnerName)
                if (value.esriSymbolJson != "") size += w.l_3.a(8, value.esriSymbolJson)
                if (value.geometryType != GeometryType.UNKNOWN) size += GeometryType.ADAPTER.a(9, value.geometryType)
                return size
            }

            override fun encode(writer: ab, value: RemainingTask) {
                if (value.feature != null) Feature.ADAPTER.a(writer, 1, value.feature)
                if (value.contractorOrder != null) ContractorOrderReference.ADAPTER.a(writer, 2, value.contractorOrder)
                if (value.title != "") w.l_3.a(writer, 3, value.title)
                if (value.expectedDate != null) w.q.a(writer, 4, value.expectedDate)
                if (value.completedDate != null) w.q.a(writer, 5, value.completedDate)
                if (value.completed != false) w.b.a(writer, 6, value.completed)
                if (value.forestOwnerName != "") w.l_3.a(writer, 7, value.forestOwnerName)
                if (value.esriSymbolJson != "") w.l_3.a(writer, 8, value.esriSymbolJson)
                if (value.geometryType != GeometryType.UNKNOWN) GeometryType.ADAPTER.a(writer, 9, value.geometryType)
                writer.a(value.a())
            }

            // The reverse writer gets the fields from last to first.
            override fun encode(writer: ae, value: RemainingTask) {
                // Because the reverse writer fills from the end, writing a() first puts it last in
                // the output, the same place the forward encode writes it after field 9.
                writer.a(value.a())
                if (value.geometryType != GeometryType.UNKNOWN) GeometryType.ADAPTER.a(writer, 9, value.geometryType)
                if (value.esriSymbolJson != "") w.l_3.a(writer, 8, value.esriSymbolJson)
                if (value.forestOwnerName != "") w.l_3.a(writer, 7, value.forestOwnerName)
                if (value.completed != false) w.b.a(writer, 6, value.completed)
                if (value.completedDate != null) w.q.a(writer, 5, value.completedDate)
                if (value.expectedDate != null) w.q.a(writer, 4, value.expectedDate)
                if (value.title != "") w.l_3.a(writer, 3, value.title)
                if (value.contractorOrder != null) ContractorOrderReference.ADAPTER.a(writer, 2, value.contractorOrder)
                if (value.feature != null) Feature.ADAPTER.a(writer, 1, value.feature)
            }

            // Fields start at their defaults, and a tag seen again replaces the earlier value.
            // This includes the nested messages at tags 1 and 2, which are replaced, not combined.
            // Reading goes on until reader.b() returns -1.
            override fun decode(reader: V): RemainingTask {
                var feature: Feature? = null
                var contractorOrder: ContractorOrderReference? = null
                var title = ""
                var expectedDate: Instant? = null
                var completedDate: Instant? = null
                var completed = false
                var forestOwnerName = ""
                var esriSymbolJson = ""
                var geometryType = GeometryType.UNKNOWN
                val token = reader.a()
                while (true) {
                    when (val tag = reader.b()) {
                        -1 -> break
                        1 -> feature = Feature.ADAPTER.a(reader)
                        2 -> contractorOrder = ContractorOrderReference.ADAPTER.a(reader)
                        3 -> title = w.l_3.a(reader) as String
                        // The casts need the values read for tags 4 and 5 to be Instants and the
                        // one for tag 6 to be a Boolean; any other type fails with
                        // ClassCastException.
                        4 -> expectedDate = w.q.a(reader) as Instant
                        5 -> completedDate = w.q.a(reader) as Instant
                        6 -> completed = w.b.a(reader) as Boolean
                        7 -> forestOwnerName = w.l_3.a(reader) as String
                        8 -> esriSymbolJson = w.l_3.a(reader) as String
                        // A number with no GeometryType constant raises
                        // EnumConstantNotFoundException. geometryType then keeps its earlier
                        // value, which is UNKNOWN unless tag 9 came before. For example, if no
                        // constant has the number 42, then 42 read at tag 9 leaves UNKNOWN in
                        // place and calls reader.a(9, VARINT, 42L).
                        9 -> try {
                            geometryType = GeometryType.ADAPTER.a(reader)
                        } catch (e: z) {
                            reader.a(tag, f.VARINT, e.value.toLong())
                        }
                        else -> reader.a(tag)
                    }
                }
                return RemainingTask(
                        feature = feature,
                        contractorOrder = contractorOrder,
                        title = title,
                        expectedDate = expectedDate,
                        completedDate = completedDate,
                        completed = completed,
                        forestOwnerName = forestOwnerName,
                        esriSymbolJson = esriSymbolJson,
                        geometryType = geometryType,
                        unknownFields = reader.a(token)
                )
            }
        }

        private const val serialVersionUID: Long = 0L
    }

    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is RemainingTask) return false
        // Nested messages and Instants are compared with their own equals, so two tasks match only
        // when every nested value does too.
        if (a() != other.a()) return false
        if (feature != other.feature) return false
        if (contractorOrder != other.contractorOrder) return false
        if (title != other.title) return false
        if (expectedDate != other.expectedDate) return false
        if (completedDate != other.completedDate) return false
        if (completed != other.completed) return false
        if (forestOwnerName != other.forestOwnerName) return false
        if (esriSymbolJson != other.esriSymbolJson) return false
        if (geometryType != other.geometryType) return false
        return true
    }

    // Cached in the base class; 0 means not computed yet.
    override fun hashCode(): Int {
        var result = super.hashCode
        if (result == 0) {
            result = a().hashCode()
            // A null field adds 0 before the next multiply by 37; with feature null, a running
            // value h becomes h*37 + 0.
            result = result * 37 + (feature?.hashCode() ?: 0)
            result = result * 37 + (contractorOrder?.hashCode() ?: 0)
            result = result * 37 + title.hashCode()
            result = result * 37 + (expectedDate?.hashCode() ?: 0)
            result = result * 37 + (completedDate?.hashCode() ?: 0)
            result = result * 37 + completed.hashCode()
            result = result * 37 + forestOwnerName.hashCode()
            result = result * 37 + esriSymbolJson.hashCode()
            result = result * 37 + geometryType.hashCode()
            super.hashCode = result
        }
        return result
    }

    override fun toString(): String {
        val result = mutableListOf<String>()
        // Null nested messages and dates are left out of the text, but the strings, completed and
        // geometryType always appear. A default RemainingTask therefore still shows title,
        // completed=false and geometryType=UNKNOWN.
        if (feature != null) result += """feature=$feature"""
        if (contractorOrder != null) result += """contractorOrder=$contractorOrder"""
        result += """title=${com.squareup.wire.internal.sanitize(title)}"""
        if (expectedDate != null) result += """expectedDate=$expectedDate"""
        if (completedDate != null) result += """completedDate=$completedDate"""
        result += """completed=$completed"""
        result += """forestOwnerName=${com.squareup.wire.internal.sanitize(forestOwnerName)}"""
        result += """esriSymbolJson=${com.squareup.wire.internal.sanitize(esriSymbolJson)}"""
        result += """geometryType=$geometryType"""
        return result.joinToString(prefix = "RemainingTask{", separator = ", ", postfix = "}")
    }

  override fun newBuilder(): Nothing = throw UnsupportedOperationException("messages have no builders")
}
