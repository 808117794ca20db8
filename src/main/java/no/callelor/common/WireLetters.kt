/*
 * Maps short member names used across the message code onto the Wire runtime members they stand
 * for: properties on ProtoAdapter.Companion return the built-in scalar adapters, and extension
 * functions forward to adapter, reader and writer methods. Every member only delegates and adds no
 * logic, so a call resolves by receiver and parameter types, which is what lets several overloads
 * share the name a.
 */
package no.callelor.common

import com.squareup.wire.FieldEncoding
import com.squareup.wire.Message
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.ProtoReader
import com.squareup.wire.ProtoWriter
import com.squareup.wire.ReverseProtoWriter
import com.squareup.wire.internal.countNonNull
import com.squareup.wire.internal.immutableCopyOf
import com.squareup.wire.internal.sanitize
import okio.ByteString

// The message code came with Wire's members under shrunk letters (a, h, l_3, …). These hand each
// letter on to the real Wire member, so that the generated code keeps its lines.

object WireInternal {
  fun a(value: String): String = sanitize(value)
  fun a(values: List<String>): String = sanitize(values)
  fun <T> a(name: String, list: List<T>): List<T> = immutableCopyOf(name, list)
  fun <K, V> a(name: String, map: Map<K, V>): Map<K, V> = immutableCopyOf(name, map)
  /**
   * Returns how many of the three arguments are non-null, from 0 to 3.
   */
  fun a(a: Any?, b: Any?, c: Any?): Int = countNonNull(a, b, c)
}

val ProtoAdapter.Companion.b: ProtoAdapter<Boolean> get() = ProtoAdapter.BOOL
/**
 * c and d_2 both give INT32, j and j_2 both DOUBLE, and l and l_3 both STRING, so each pair can be
 * used in place of the other.
 */
val ProtoAdapter.Companion.c: ProtoAdapter<Int> get() = ProtoAdapter.INT32
val ProtoAdapter.Companion.d_2: ProtoAdapter<Int> get() = ProtoAdapter.INT32
val ProtoAdapter.Companion.f_2: ProtoAdapter<Long> get() = ProtoAdapter.INT64
val ProtoAdapter.Companion.j: ProtoAdapter<Double> get() = ProtoAdapter.DOUBLE
val ProtoAdapter.Companion.j_2: ProtoAdapter<Double> get() = ProtoAdapter.DOUBLE
val ProtoAdapter.Companion.k: ProtoAdapter<ByteString> get() = ProtoAdapter.BYTES
val ProtoAdapter.Companion.l: ProtoAdapter<String> get() = ProtoAdapter.STRING
val ProtoAdapter.Companion.l_3: ProtoAdapter<String> get() = ProtoAdapter.STRING
val ProtoAdapter.Companion.q get() = ProtoAdapter.INSTANT

/**
 * Builds an adapter for a map field from its key and value adapters.
 */
fun <K, V> ProtoAdapter.Companion.a(keyAdapter: ProtoAdapter<K>, valueAdapter: ProtoAdapter<V>) =
  ProtoAdapter.newMapAdapter(keyAdapter, valueAdapter)

fun <E> ProtoAdapter<E>.a(reader: ProtoReader): E = decode(reader)
fun <E> ProtoAdapter<E>.a(bytes: ByteArray): E = decode(bytes)
/**
 * A null value gives size 0 and writes nothing, as Wire's tagged size and encode do.
 */
fun <E> ProtoAdapter<E>.a(tag: Int, value: E?): Int = encodedSizeWithTag(tag, value)
fun <E> ProtoAdapter<E>.a(writer: ProtoWriter, tag: Int, value: E?) = encodeWithTag(writer, tag, value)
fun <E> ProtoAdapter<E>.a(writer: ReverseProtoWriter, tag: Int, value: E?) = encodeWithTag(writer, tag, value)
fun <E> ProtoAdapter<E>.h(): ProtoAdapter<List<E>> = asRepeated()
fun <E> ProtoAdapter<E>.a(): ProtoAdapter<List<E>> = asRepeated()

fun Message<*, *>.a(): ByteString = unknownFields
fun ByteString.e(): Int = size

/**
 * Must be paired with a(token): beginMessage returns the token that endMessageAndGetUnknownFields
 * needs, and the second call returns the unknown fields read in between.
 */
fun ProtoReader.a(): Long = beginMessage()
fun ProtoReader.b(): Int = nextTag()
/**
 * Keeps the skipped field so that a(token) can hand it back among the unknown fields.
 */
fun ProtoReader.a(tag: Int) = readUnknownField(tag)
fun ProtoReader.a(token: Long): ByteString = endMessageAndGetUnknownFields(token)
fun ProtoReader.a(tag: Int, fieldEncoding: FieldEncoding, value: Any?) = addUnknownField(tag, fieldEncoding, value)
fun ProtoWriter.a(bytes: ByteString) = writeBytes(bytes)
fun ReverseProtoWriter.a(bytes: ByteString) = writeBytes(bytes)

// Some message code reads the unknown fields by Wire's Java name.
fun Message<*, *>.unknownFields(): ByteString = unknownFields
