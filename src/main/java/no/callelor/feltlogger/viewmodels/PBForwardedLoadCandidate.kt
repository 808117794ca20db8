/*
 * Holds one forwarded-load candidate as an immutable protobuf message with scalar fields, two
 * lists of nested messages and a ByteString passed to the Message superclass. equals, hashCode and
 * toString each cover every field plus a(), and hashCode stores its result in the superclass so
 * that later calls reuse it. Encoding and decoding go through the companion ADAPTER, which is
 * handed to the superclass constructor, and builders are not supported.
 */
package no.callelor.feltlogger.viewmodels


import no.callelor.common.*
import com.squareup.wire.Syntax as ag
import com.squareup.wire.FieldEncoding as f_2
import com.squareup.wire.ProtoAdapter as w

class PBForwardedLoadCandidate(
    val assortmentNumber: String = "",
    val assortmentName: String = "",
    val volume: Double = 0.0,
    val numStems: Long = 0L,
    val remainingVolumeInOrder: Double = 0.0,
    val forwardsAllRemaining: Boolean = false,
    val isAutomaticMatch: Boolean = false,
    val defaultLineId: String = "",
    lineOptions: List<ForwardedLoadLineOption> = emptyList(),
    stemPoints: List<ForwardedLoadStemPoint> = emptyList(),
    val assortmentGroup: String = "",
    val groupAllRemainingAt: Double = 0.0,
    unknownFields: okio.ByteString = okio.ByteString.EMPTY
) : com.squareup.wire.Message<PBForwardedLoadCandidate, Nothing>(ADAPTER, unknownFields) {
    /**
     * This property has the same name as the constructor parameter, so equals, hashCode and
     * toString read the value returned by immutableCopyOf, never the parameter itself.
     */
    val lineOptions: List<ForwardedLoadLineOption> = com.squareup.wire.internal.immutableCopyOf("lineOptions", lineOptions)

    val stemPoints: List<ForwardedLoadStemPoint> = com.squareup.wire.internal.immutableCopyOf("stemPoints", stemPoints)

    public override fun equals(other: Any?): Boolean {
        // The identity check makes an instance equal to itself even when a double field holds NaN,
        // which the == comparisons below would reject.
        if (other === this) return true
        if (other !is PBForwardedLoadCandidate) return false
        // The double fields compare with ==, which follows IEEE rules, and the lists compare
        // element by element in order.
        return a() == other.a()
                && assortmentNumber == other.assortmentNumber
                && assortmentName == other.assortmentName
                && volume == other.volume
                && numStems == other.numStems
                && remainingVolumeInOrder == other.remainingVolumeInOrder
                && forwardsAllRemaining == other.forwardsAllRemaining
                && isAutomaticMatch == other.isAutomaticMatch
                && defaultLineId == other.defaultLineId
                && lineOptions == other.lineOptions
                && stemPoints == other.stemPoints
                && assortmentGroup == other.assortmentGroup
                && groupAllRemainingAt == other.groupAllRemainingAt
    }

    public override fun hashCode(): Int {
        // The computed hash is stored in super.hashCode and reused while it is nonzero. A hash that works
        // out to exactly 0 is therefore recomputed on every call.
        var result = super.hashCode
        if (result == 0) {
            // Each step multiplies by 37 and adds the next field's hash, and Int overflow wraps
            // silently; for example, a running value of 1 and a next hash of 2 give 39. Because of
            // this, the order of the fields changes the result.
            result = a().hashCode()
            result = result * 37 + assortmentNumber.hashCode()
            result = result * 37 + assortmentName.hashCode()
            result = result * 37 + volume.hashCode()
            result = result * 37 + numStems.hashCode()
            result = result * 37 + remainingVolumeInOrder.hashCode()
            result = result * 37 + forwardsAllRemaining.hashCode()
            result = result * 37 + isAutomaticMatch.hashCode()
            result = result * 37 + defaultLineId.hashCode()
            result = result * 37 + lineOptions.hashCode()
            result = result * 37 + stemPoints.hashCode()
            result = result * 37 + assortmentGroup.hashCode()
            result = result * 37 + groupAllRemainingAt.hashCode()
            super.hashCode = result
        }
        return result
    }

    /**
     * Scalars are printed even at their defaults, while each list appears only when it is
     * non-empty; strings pass through sanitize first.
     */
    public override fun toString(): String {
        val result = mutableListOf<String>()
        result += """assortmentNumber=${com.squareup.wire.internal.sanitize(assortmentNumber)}"""
        result += """assortmentName=${com.squareup.wire.internal.sanitize(assortmentName)}"""
        result += """volume=$volume"""
        result += """numStems=$numStems"""
        result += """remainingVolumeInOrder=$remainingVolumeInOrder"""
        result += """forwardsAllRemaining=$forwardsAllRemaining"""
        result += """isAutomaticMatch=$isAutomaticMatch"""
        result += """defaultLineId=${com.squareup.wire.internal.sanitize(defaultLineId)}"""
        if (lineOptions.isNotEmpty()) result += """lineOptions=$lineOptions"""
        if (stemPoints.isNotEmpty()) result += """stemPoints=$stemPoints"""
        result += """assortmentGroup=${com.squareup.wire.internal.sanitize(assortmentGroup)}"""
        result += """groupAllRemainingAt=$groupAllRemainingAt"""
        return result.joinToString(prefix = "PBForwardedLoadCandidate{", separator = ", ", postfix = "}")
    }

    companion object {
        @JvmField
        val ADAPTER: w<PBForwardedLoadCandidate> =
            PBForwardedLoadCandidateAdapter(
                f_2.LENGTH_DELIMITED,
                PBForwardedLoadCandidate::class,
                ag.PROTO_3
            )

        private const val serialVersionUID: Long = 0L
    }

  /**
   * Always throws, so a copy with changed fields has to be made through the constructor.
   */
  override fun newBuilder(): Nothing = throw UnsupportedOperationException("messages have no builders")
}
