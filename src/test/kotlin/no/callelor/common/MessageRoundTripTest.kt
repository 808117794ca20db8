/*
 * Checks that the Wire adapters of the protobuf messages encode, decode and re-encode without
 * losing data. assertRoundTrip compares the adapter's own byte string with bytes written through a
 * ProtoWriter into an okio Buffer, decodes them back to an equal message, then appends an
 * undeclared field to confirm it survives re-encoding. One test covers repeated nested volumes and
 * an enum, the other a config with maps, lists and nested messages.
 */
package no.callelor.common

import com.squareup.wire.ProtoAdapter
import com.squareup.wire.ProtoWriter
import okio.Buffer
import okio.ByteString
import okio.ByteString.Companion.decodeHex
import kotlin.test.Test
import kotlin.test.assertEquals

class MessageRoundTripTest {
    // Tag 99 as a varint holding 7: a field no message here declares.
    private val unknownField: ByteString = "980607".decodeHex()

    private fun <M> forwardBytes(adapter: ProtoAdapter<M>, value: M): ByteString =
        Buffer().also { adapter.encode(ProtoWriter(it), value) }.readByteString()

    /** Both writers give the same bytes, the bytes decode to an equal message, and an unknown field survives. */
    private fun <M> assertRoundTrip(adapter: ProtoAdapter<M>, value: M) {
        val bytes = adapter.encodeByteString(value)
        assertEquals(bytes, forwardBytes(adapter, value))
        assertEquals(value, adapter.decode(bytes))
        val withUnknown = Buffer().write(bytes).write(unknownField).readByteString()
        // Decoding keeps the unknown bytes and encoding writes them after the known fields, so the
        // output equals the concatenation byte for byte.
        assertEquals(withUnknown, adapter.encodeByteString(adapter.decode(withUnknown)))
    }

    @Test
    fun nestedRepeatedAndEnumFieldsRoundTrip() {
        val volume = AssortmentVolume(assName = "Gran sagtømmer", assNum = "101", volume = 12.5, isHarvester = true)
        val match = PBAssortmentMatch(
            BeforeAtServer = listOf(volume),
            VolumesToReport = listOf(volume, volume.copy(volume = -0.0, volumeIsDelta = true)),
            OrgNum = "987654321", BoxNumber = 42L, Created = 1.5,
            uploadState = UploadState.S2_REPORT_OK__WAITING_FOR_VSYS,
        )
        assertRoundTrip(PBAssortmentMatch.ADAPTER, match)
        // Checked separately because an enum travels as its number and must decode back to the
        // same constant.
        assertEquals(UploadState.S2_REPORT_OK__WAITING_FOR_VSYS, PBAssortmentMatch.ADAPTER.decode(PBAssortmentMatch.ADAPTER.encode(match)).uploadState)
    }

    @Test
    fun configWithMapsAndNestedMessagesRoundTrips() {
        val config = Config(
            name = "Skogeier AS",
            enabledfeatures = listOf("map", "volume"),
            genericReports = ConfigGenericReports(template = "t", staticHtmlTemplates = mapOf("a" to "<b>A</b>", "b" to "")),
            map = ConfigMap(tilInfo = "tiles", layers = listOf(ConfigMapLayer(alias = "Bestand"))),
            proximityAlarms = listOf(AlarmZone()),
        )
        assertRoundTrip(Config.ADAPTER, config)
    }
}
