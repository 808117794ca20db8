/*
 * Holds an immutable proto3 Wire message carrying a username, a password and an orgNum, each a
 * string defaulting to empty. It provides value equality over the a() values and all three
 * strings, plus a hash cached in the Message base. Its toString passes every string through b.a,
 * and serialization goes through the shared ADAPTER given to the base at construction.
 */
package no.callelor.common

import no.callelor.common.WireInternal as b
import com.squareup.wire.Syntax as ag
import com.squareup.wire.FieldEncoding as f
import com.squareup.wire.Message as r
import com.squareup.wire.ProtoAdapter as w

class LoginSkogdataClientRequest(
        val username: String = "",
        val password: String = "",
        val orgNum: String = "",
        unknownFields: okio.ByteString = okio.ByteString.EMPTY) : r<LoginSkogdataClientRequest, Nothing>(ADAPTER, unknownFields) {

    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is LoginSkogdataClientRequest) return false
        if (a() != other.a()) return false
        if (username != other.username) return false
        // The password takes part in equality and hashing like any other field, so two requests
        // differing only in password are unequal.
        if (password != other.password) return false
        if (orgNum != other.orgNum) return false
        return true
    }

    override fun hashCode(): Int {
        // super.hashCode caches the computed hash
        var result = super.hashCode
        if (result == 0) {
            result = a().hashCode()
            result = result * 37 + username.hashCode()
            result = result * 37 + password.hashCode()
            result = result * 37 + orgNum.hashCode()
            super.hashCode = result
        }
        return result
    }

    override fun toString(): String {
        val builder = mutableListOf<String>()
        builder.add("username=${b.a(username)}")
        // All three fields are listed in declaration order, even when they are empty.
        builder.add("password=${b.a(password)}")
        builder.add("orgNum=${b.a(orgNum)}")
        return builder.joinToString(prefix = "LoginSkogdataClientRequest{", separator = ", ", postfix = "}")
    }

    companion object {
        @JvmField
        val ADAPTER: w<LoginSkogdataClientRequest> = LoginSkogdataClientRequestAdapter(f.LENGTH_DELIMITED, LoginSkogdataClientRequest::class, ag.PROTO_3)
    }

  /**
   * Field values can be set only through the constructor.
   */
  override fun newBuilder(): Nothing = throw UnsupportedOperationException("messages have no builders")
}
