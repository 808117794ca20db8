/*
 * An immutable protobuf message carrying a userID and a rememberMe flag, plus the bytes passed in
 * as unknownFields, encoded through the companion ADAPTER. equals and hashCode both use a() and
 * both fields, so two requests match only when all three agree. The hash is computed once and kept
 * in the inherited hashCode slot.
 */
package no.callelor.common

class SetTeamMemberIdRequest(userID: Long = 0L, rememberMe: Boolean = false, unknownFields: okio.ByteString = okio.ByteString.EMPTY) : com.squareup.wire.Message<SetTeamMemberIdRequest, Nothing>(SetTeamMemberIdRequest.ADAPTER, unknownFields)
{
	private val userID: Long = userID
	private val rememberMe: Boolean = rememberMe

	public fun getUserID(): Long { return this.userID }
	public fun getRememberMe(): Boolean { return this.rememberMe }

	override fun equals(other: Any?): Boolean
	{
		if (other === this)
		{ return true }

		if (other !is SetTeamMemberIdRequest)
		{ return false }

		if (a() != other.a())
		{ return false }

		if (this.userID != other.userID)
		{ return false }

		if (this.rememberMe != other.rememberMe)
		{ return false }

		return true
	}

	override fun hashCode(): Int
	{
		// Cached hash code; 0 means not yet computed
		var result: Int = super.hashCode

		// A computed hash of exactly 0 looks the same as the unset marker, so such a message
		// recomputes its hash on every call.
		if (result == 0)
		{
			result = a().hashCode()
			// Example: if a() hashes to h, userID is 5 and rememberMe is true, the result is (h*37
			// + 5)*37 + 1231. Int overflow wraps around.
			result = result * 37 + this.userID.hashCode()
			result = result * 37 + this.rememberMe.hashCode()

			super.hashCode = result
		}

		return result
	}

	override fun toString(): String
	{
		val list: ArrayList<String> = ArrayList()

		list.add("userID=${this.userID}")
		list.add("rememberMe=${this.rememberMe}")

		return list.joinToString(prefix = "SetTeamMemberIDRequest{", separator = ", ", postfix = "}")
	}

	companion object
	{
		@JvmField
		public val ADAPTER: com.squareup.wire.ProtoAdapter<SetTeamMemberIdRequest> = 
		SetTeamMemberIdRequestAdapter(
			com.squareup.wire.FieldEncoding.LENGTH_DELIMITED, 
			SetTeamMemberIdRequest::class, 
			com.squareup.wire.Syntax.PROTO_3
		)

		private const val serialVersionUID: Long = 0L
	}

  /**
   * There is no builder, so callers create instances through the constructor's named arguments and
   * their defaults.
   */
  override fun newBuilder(): Nothing = throw UnsupportedOperationException("messages have no builders")
}
