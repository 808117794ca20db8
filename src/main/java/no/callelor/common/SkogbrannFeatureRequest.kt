/*
 * An immutable protobuf message holding orgNum, orderId and an optional PBFeature, plus
 * unknownFields, serialized by the companion ADAPTER. equals compares a() and then each field in
 * turn. hashCode folds the same values with a multiplier of 37 and caches the result in the
 * inherited hashCode slot, so later calls skip the work. toString passes both strings through
 * sanitize and lists feature only when it is set.
 */
package no.callelor.common

class SkogbrannFeatureRequest(orgNum: String = "", orderId: String = "", feature: PBFeature? = null, unknownFields: okio.ByteString = okio.ByteString.EMPTY) : com.squareup.wire.Message<SkogbrannFeatureRequest, Nothing>(SkogbrannFeatureRequest.ADAPTER, unknownFields)
{
	private val orgNum: String = orgNum
	private val orderId: String = orderId
	private val feature: PBFeature? = feature

	public fun getOrgNum(): String { return this.orgNum }
	public fun getOrderId(): String { return this.orderId }
	public fun getFeature(): PBFeature? { return this.feature }

	override fun equals(other: Any?): Boolean
	{
		if (other === this)
		{ return true }

		if (other !is SkogbrannFeatureRequest)
		{ return false }

		if (a() != other.a())
		{ return false }

		if (this.orgNum != other.orgNum)
		{ return false }

		if (this.orderId != other.orderId)
		{ return false }

		// feature is compared with its own equals, and two null features count as a match.
		if (this.feature != other.feature)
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
			result = result * 37 + this.orgNum.hashCode()
			result = result * 37 + this.orderId.hashCode()
			// A null feature contributes 0. With all other values equal, a null feature and a
			// feature whose hashCode is 0 therefore produce the same hash.
			result = result * 37 + (this.feature?.hashCode() ?: 0)

			super.hashCode = result
		}

		return result
	}

	override fun toString(): String
	{
		val list: ArrayList<String> = ArrayList()

		list.add("orgNum=${com.squareup.wire.internal.sanitize(this.orgNum)}")
		list.add("orderId=${com.squareup.wire.internal.sanitize(this.orderId)}")

		if (this.feature != null)
		{ list.add("feature=${this.feature}") }

		return list.joinToString(prefix = "SkogbrannFeatureRequest{", separator = ", ", postfix = "}")
	}

	companion object
	{
		@JvmField
		public val ADAPTER: com.squareup.wire.ProtoAdapter<SkogbrannFeatureRequest> = 
		SkogbrannFeatureRequestAdapter(
			com.squareup.wire.FieldEncoding.LENGTH_DELIMITED, 
			SkogbrannFeatureRequest::class, 
			com.squareup.wire.Syntax.PROTO_3
		)

		private const val serialVersionUID: Long = 0L
	}

  /**
   * There is no builder, so instances come only from the constructor, where every argument has a
   * default.
   */
  override fun newBuilder(): Nothing = throw UnsupportedOperationException("messages have no builders")
}
