/*
 * Holds an immutable proto3 message built with Wire, made of two repeated lists and eight scalar
 * fields that default to an empty list, empty string, zero or false. The lists are initialised
 * through Wire's immutableCopyOf, and the scalars are assigned in the init block. The shared
 * ADAPTER, a PBForwardedLoadCandidatesAdapter, does all encoding and decoding and is handed to the
 * Message superclass along with unknownFields. equals and hashCode cover the value from a() plus
 * all ten fields, and toString covers the ten fields, so adding a field means updating all three
 * methods and the adapter.
 */
package no.callelor.feltlogger.viewmodels


import no.callelor.common.*
import no.callelor.common.PickupLocation

class PBForwardedLoadCandidates(
    candidates: List<PBForwardedLoadCandidate> = emptyList(),
    pickupLocations: List<PickupLocation> = emptyList(),
    defaultPickupLocationId: String = "",
    totalVolume: Double = 0.0,
    numStems: Long = 0L,
    numLogs: Long = 0L,
    canCreate: Boolean = false,
    cannotCreateReason: String = "",
    stemGridWidthMeters: Double = 0.0,
    gridMismatchLoadCount: Int = 0,
    unknownFields: okio.ByteString = okio.ByteString.EMPTY,
) : com.squareup.wire.Message<PBForwardedLoadCandidates, Nothing>(ADAPTER, unknownFields) {
  /**
   * Declared without an initializer: this and the other scalar vals below are each assigned
   * exactly once in the init block, from the constructor parameters of the same name.
   */
  val defaultPickupLocationId: String

  val totalVolume: Double

  val numStems: Long

  val numLogs: Long

  val canCreate: Boolean

  val cannotCreateReason: String

  /**
   * Unlike the scalars, both list properties are initialised here through Wire's immutableCopyOf,
   * which takes the field name as its label.
   */
  val candidates: List<PBForwardedLoadCandidate> =
      com.squareup.wire.internal.immutableCopyOf("candidates", candidates)

  val pickupLocations: List<PickupLocation> =
      com.squareup.wire.internal.immutableCopyOf("pickupLocations", pickupLocations)

  val stemGridWidthMeters: Double

  val gridMismatchLoadCount: Int

  init {
    this.defaultPickupLocationId = defaultPickupLocationId
    this.totalVolume = totalVolume
    this.numStems = numStems
    this.numLogs = numLogs
    this.canCreate = canCreate
    this.cannotCreateReason = cannotCreateReason
    this.stemGridWidthMeters = stemGridWidthMeters
    this.gridMismatchLoadCount = gridMismatchLoadCount
  }

  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is PBForwardedLoadCandidates) return false

    // Identity was checked above. Otherwise two messages match only if their a() results and all
    // ten fields are equal, and the lists are compared element by element in order.
    return a() == other.a()
        && candidates == other.candidates
        && pickupLocations == other.pickupLocations
        && defaultPickupLocationId == other.defaultPickupLocationId
        && totalVolume == other.totalVolume
        && numStems == other.numStems
        && numLogs == other.numLogs
        && canCreate == other.canCreate
        && cannotCreateReason == other.cannotCreateReason
        && stemGridWidthMeters == other.stemGridWidthMeters
        && gridMismatchLoadCount == other.gridMismatchLoadCount
  }

  override fun hashCode(): Int {
    // The hash is cached in super.hashCode, and 0 means not computed yet. A field combination that really
    // hashes to 0 is therefore recomputed on every call.
    var result = super.hashCode
    if (result == 0) {
      // Each step multiplies by 37 and adds the next field's hash, in the same order as equals.
      // The list hashes depend on element order, so lists [A, B] and [B, A] give different
      // intermediate values.
      result = a().hashCode()
      result = result * 37 + candidates.hashCode()
      result = result * 37 + pickupLocations.hashCode()
      result = result * 37 + defaultPickupLocationId.hashCode()
      result = result * 37 + totalVolume.hashCode()
      result = result * 37 + numStems.hashCode()
      result = result * 37 + numLogs.hashCode()
      result = result * 37 + canCreate.hashCode()
      result = result * 37 + cannotCreateReason.hashCode()
      result = result * 37 + stemGridWidthMeters.hashCode()
      result = result * 37 + gridMismatchLoadCount.hashCode()
      super.hashCode = result
    }
    return result
  }

  override fun toString(): String {
    val result = mutableListOf<String>()
    // Empty lists are left out of the text entirely, but every scalar below is printed even at its
    // default, for example totalVolume=0.0.
    if (candidates.isNotEmpty()) result += """candidates=$candidates"""
    if (pickupLocations.isNotEmpty()) result += """pickupLocations=$pickupLocations"""
    // String fields go through Wire's sanitize before being embedded, while numbers and booleans
    // are printed as they are.
    result += """defaultPickupLocationId=${com.squareup.wire.internal.sanitize(defaultPickupLocationId)}"""
    result += """totalVolume=$totalVolume"""
    result += """numStems=$numStems"""
    result += """numLogs=$numLogs"""
    result += """canCreate=$canCreate"""
    result += """cannotCreateReason=${com.squareup.wire.internal.sanitize(cannotCreateReason)}"""
    result += """stemGridWidthMeters=$stemGridWidthMeters"""
    result += """gridMismatchLoadCount=$gridMismatchLoadCount"""
    return result.joinToString(prefix = "PBForwardedLoadCandidates{", separator = ", ", postfix =
        "}")
  }

  companion object {
    @JvmField
    val ADAPTER: com.squareup.wire.ProtoAdapter<PBForwardedLoadCandidates> = PBForwardedLoadCandidatesAdapter(
        com.squareup.wire.FieldEncoding.LENGTH_DELIMITED,
        PBForwardedLoadCandidates::class,
        com.squareup.wire.Syntax.PROTO_3)

    /**
     * Sets the Java serialization version of this class to 0.
     */
    private const val serialVersionUID: Long = 0L
  }

  /**
   * This message type has no builder, and any call throws UnsupportedOperationException, so new
   * values must be made with the constructor's named arguments.
   */
  override fun newBuilder(): Nothing = throw UnsupportedOperationException("messages have no builders")
}
