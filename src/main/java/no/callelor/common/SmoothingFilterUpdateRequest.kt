/*
 * An immutable protobuf message carrying ten Double values: epoch_seconds, lat, lng, altitude,
 * speed, speed_accuracy, direction, direction_accuracy, horizontal_accuracy and vertical_accuracy.
 * Each field defaults to 0.0 and is exposed only through its getter. equals checks a() and then
 * all ten values. hashCode folds the same eleven values with a multiplier of 37 and caches the
 * result in the inherited slot. toString lists every field by its snake_case name, and encoding
 * goes through the companion ADAPTER built with PROTO_3 syntax.
 */
package no.callelor.common

/**
 * Every argument defaults to 0.0, and unknownFields defaults to empty, so a caller may pass only
 * the values it has.
 */
class SmoothingFilterUpdateRequest(epoch_seconds: Double = 0.0, lat: Double = 0.0, lng: Double = 0.0, altitude: Double = 0.0, speed: Double = 0.0, speed_accuracy: Double = 0.0, direction: Double = 0.0, direction_accuracy: Double = 0.0, horizontal_accuracy: Double = 0.0, vertical_accuracy: Double = 0.0, unknownFields: okio.ByteString = okio.ByteString.EMPTY) : com.squareup.wire.Message<SmoothingFilterUpdateRequest, Nothing>(SmoothingFilterUpdateRequest.ADAPTER, unknownFields)
{
	private val epoch_seconds: Double = epoch_seconds
	private val lat: Double = lat
	private val lng: Double = lng
	private val altitude: Double = altitude
	private val speed: Double = speed
	private val speed_accuracy: Double = speed_accuracy
	private val direction: Double = direction
	private val direction_accuracy: Double = direction_accuracy
	private val horizontal_accuracy: Double = horizontal_accuracy
	private val vertical_accuracy: Double = vertical_accuracy

	public fun getEpochSeconds(): Double { return this.epoch_seconds }
	public fun getLat(): Double { return this.lat }
	public fun getLng(): Double { return this.lng }
	public fun getAltitude(): Double { return this.altitude }
	public fun getSpeed(): Double { return this.speed }
	public fun getSpeedAccuracy(): Double { return this.speed_accuracy }
	public fun getDirection(): Double { return this.direction }
	public fun getDirectionAccuracy(): Double { return this.direction_accuracy }
	public fun getHorizontalAccuracy(): Double { return this.horizontal_accuracy }
	public fun getVerticalAccuracy(): Double { return this.vertical_accuracy }

	override fun equals(other: Any?): Boolean
	{
		if (other === this)
		{ return true }

		if (other !is SmoothingFilterUpdateRequest)
		{ return false }

		if (a() != other.a())
		{ return false }

		// These Doubles are compared with IEEE rules, so a NaN field never equals another NaN. An
		// instance holding NaN is therefore equal only to itself, through the identity check
		// above.
		if (this.epoch_seconds != other.epoch_seconds)
		{ return false }

		if (this.lat != other.lat)
		{ return false }

		if (this.lng != other.lng)
		{ return false }

		if (this.altitude != other.altitude)
		{ return false }

		if (this.speed != other.speed)
		{ return false }

		if (this.speed_accuracy != other.speed_accuracy)
		{ return false }

		if (this.direction != other.direction)
		{ return false }

		if (this.direction_accuracy != other.direction_accuracy)
		{ return false }

		if (this.horizontal_accuracy != other.horizontal_accuracy)
		{ return false }

		if (this.vertical_accuracy != other.vertical_accuracy)
		{ return false }

		return true
	}

	override fun hashCode(): Int
	{
		// Cached hash code; 0 means not yet computed
		var result: Int = super.hashCode

		if (result == 0)
		{
			result = a().hashCode()
			// Double.hashCode is derived from the bit pattern. For example, 1.0 contributes
			// 1072693248: its upper 32 bits XORed with its lower 32 bits, which are zero.
			result = result * 37 + this.epoch_seconds.hashCode()
			result = result * 37 + this.lat.hashCode()
			result = result * 37 + this.lng.hashCode()
			result = result * 37 + this.altitude.hashCode()
			result = result * 37 + this.speed.hashCode()
			result = result * 37 + this.speed_accuracy.hashCode()
			result = result * 37 + this.direction.hashCode()
			result = result * 37 + this.direction_accuracy.hashCode()
			result = result * 37 + this.horizontal_accuracy.hashCode()
			result = result * 37 + this.vertical_accuracy.hashCode()

			// The local result is stored only after all ten fields have been folded in. Int
			// overflow during the fold simply wraps around.
			super.hashCode = result
		}

		return result
	}

	override fun toString(): String
	{
		val list: ArrayList<String> = ArrayList()

		// Values print in Kotlin's default Double form, for example 0.0 or 59.91. No sanitize call
		// is needed here, unlike for string fields.
		list.add("epoch_seconds=${this.epoch_seconds}")
		list.add("lat=${this.lat}")
		list.add("lng=${this.lng}")
		list.add("altitude=${this.altitude}")
		list.add("speed=${this.speed}")
		list.add("speed_accuracy=${this.speed_accuracy}")
		list.add("direction=${this.direction}")
		list.add("direction_accuracy=${this.direction_accuracy}")
		list.add("horizontal_accuracy=${this.horizontal_accuracy}")
		list.add("vertical_accuracy=${this.vertical_accuracy}")

		return list.joinToString(prefix = "SmoothingFilterUpdateRequest{", separator = ", ", postfix = "}")
	}

	companion object
	{
		// The superclass constructor receives this ADAPTER, so it must exist before any instance
		// is built. Companion initialisation when the class loads provides that.
		@JvmField
		public val ADAPTER: com.squareup.wire.ProtoAdapter<SmoothingFilterUpdateRequest> = 
		SmoothingFilterUpdateRequestAdapter(
			com.squareup.wire.FieldEncoding.LENGTH_DELIMITED, 
			SmoothingFilterUpdateRequest::class, 
			com.squareup.wire.Syntax.PROTO_3
		)

		private const val serialVersionUID: Long = 0L
	}

  /**
   * There is no builder, so new values come only from the constructor and its defaults.
   */
  override fun newBuilder(): Nothing = throw UnsupportedOperationException("messages have no builders")
}
