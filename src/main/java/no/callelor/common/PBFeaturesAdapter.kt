/*
 * Sizes, encodes and decodes PBFeatures messages of seven fields under the db.proto type URL. Tags
 * 1 and 5 are lists written without any check, and tags 2 and 4 are nested messages skipped when
 * null. Tag 3 is a GeometryType skipped when UNKNOWN, and tags 6 and 7 are strings skipped when
 * empty. encodedSize has to add up exactly what the forward encode writes, so a field added to one
 * of the three methods must be added to the other two as well.
 */
package no.callelor.common

import com.squareup.wire.ProtoReader as V
import com.squareup.wire.ProtoWriter as ab
import com.squareup.wire.ReverseProtoWriter as ae
import com.squareup.wire.Syntax as ag
import com.squareup.wire.FieldEncoding as f
import com.squareup.wire.ProtoAdapter as w
import com.squareup.wire.ProtoAdapter.EnumConstantNotFoundException as z
import kotlin.reflect.KClass

class PBFeaturesAdapter(enc: f, src: KClass<PBFeatures>, syn: ag) : w<PBFeatures>(enc, src, "type.googleapis.com/common.PBFeatures", syn, null, "db.proto") {

    // Encoded size; default values are left out
    override fun encodedSize(value: PBFeatures): Int {
        var tSize = value.a().e()
        // The list at tag 1 goes through SlimFeature.ADAPTER.h() rather than the plain adapter,
        // and sections at tag 5 use the same form.
        tSize += SlimFeature.ADAPTER.h().a(1, value.features)
        if (value.fields != null) tSize += RestrictedForm.ADAPTER.a(2, value.fields)
        if (value.geometryType != GeometryType.UNKNOWN) tSize += GeometryType.ADAPTER.a(3, value.geometryType)
        if (value.displayField != null) tSize += DisplayField.ADAPTER.a(4, value.displayField)
        tSize += FeatureSection.ADAPTER.h().a(5, value.sections)
        if (value.title != "") tSize += l_3.a(6, value.title)
        if (value.collectionName != "") tSize += l_3.a(7, value.collectionName)
        return tSize
    }

    // Writes the fields in tag order, then the unknown fields
    override fun encode(writer: ab, value: PBFeatures) {
        SlimFeature.ADAPTER.h().a(writer, 1, value.features)
        if (value.fields != null) RestrictedForm.ADAPTER.a(writer, 2, value.fields)
        if (value.geometryType != GeometryType.UNKNOWN) GeometryType.ADAPTER.a(writer, 3, value.geometryType)
        if (value.displayField != null) DisplayField.ADAPTER.a(writer, 4, value.displayField)
        FeatureSection.ADAPTER.h().a(writer, 5, value.sections)
        if (value.title != "") l_3.a(writer, 6, value.title)
        if (value.collectionName != "") l_3.a(writer, 7, value.collectionName)
        writer.a(value.a())
    }

    // Reverse writer: unknown fields first, then the fields from the last tag down
    override fun encode(writer: ae, value: PBFeatures) {
        writer.a(value.a())
        // Writing tags 7 down to 1 into the reverse writer leaves them in ascending order in the
        // finished bytes, matching the forward encode.
        if (value.collectionName != "") l_3.a(writer, 7, value.collectionName)
        if (value.title != "") l_3.a(writer, 6, value.title)
        FeatureSection.ADAPTER.h().a(writer, 5, value.sections)
        if (value.displayField != null) DisplayField.ADAPTER.a(writer, 4, value.displayField)
        if (value.geometryType != GeometryType.UNKNOWN) GeometryType.ADAPTER.a(writer, 3, value.geometryType)
        if (value.fields != null) RestrictedForm.ADAPTER.a(writer, 2, value.fields)
        SlimFeature.ADAPTER.h().a(writer, 1, value.features)
    }

    // Reads tags until the end of the message; unknown enum values are kept as unknown fields
    override fun decode(reader: V): PBFeatures {
        val unknownFields = reader.a();
        val feature = mutableListOf<SlimFeature>()
        var field: RestrictedForm? = null
        var geometryType: GeometryType = GeometryType.UNKNOWN
        var displayField: DisplayField? = null
        val section = mutableListOf<FeatureSection>()
        var title: String = ""
        var collectionName: String = ""
        while (true) {
            val nextTag = reader.b()
            if (nextTag == -1) break
            when (nextTag) {
                // Each tag 1 or tag 5 entry is appended, so repeated occurrences accumulate in
                // order, while every singular field keeps only the last value read.
                1 -> feature.add(SlimFeature.ADAPTER.a(reader))
                2 -> field = RestrictedForm.ADAPTER.a(reader)
                3 -> try { geometryType = GeometryType.ADAPTER.a(reader) }  catch (e: z) {
                    // The number carried by the caught exception is handed back to the reader with
                    // VARINT encoding. geometryType keeps its current value, which is UNKNOWN
                    // unless an earlier tag 3 set it.
                    reader.a(nextTag, f.VARINT, e.value.toLong())
                }
                4 -> displayField = DisplayField.ADAPTER.a(reader)
                5 -> section.add(FeatureSection.ADAPTER.a(reader))
                6 -> title = l_3.a(reader)
                7 -> collectionName = l_3.a(reader)
                else -> reader.a(nextTag)
            }
        }
        // Arguments follow the PBFeatures constructor order, and the lists built above are passed
        // in directly.
        return PBFeatures(feature, field, geometryType, displayField, section, title, collectionName, reader.a(unknownFields))
    }

  override fun redact(value: PBFeatures): PBFeatures = value
}
