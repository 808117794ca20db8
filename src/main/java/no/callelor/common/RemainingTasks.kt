/*
 * Wraps a list of RemainingTask messages as an immutable proto3 message under field 1. Its Wire
 * ProtoAdapter sizes, encodes and decodes the list by handing each element to
 * RemainingTask.ADAPTER. equals, hashCode and toString use the list together with the value of
 * a().
 */
package no.callelor.common

import com.squareup.wire.ProtoReader as V
import com.squareup.wire.ProtoWriter as ab
import com.squareup.wire.ReverseProtoWriter as ae
import com.squareup.wire.Syntax as ag
import com.squareup.wire.FieldEncoding as f
import com.squareup.wire.Message as r
import com.squareup.wire.ProtoAdapter as w

class RemainingTasks(tasks: List<no.callelor.common.RemainingTask> = emptyList(),
                     unknownFields: okio.ByteString = okio.ByteString.EMPTY) : r<RemainingTasks, Nothing>(ADAPTER, unknownFields) {
    /**
     * The property holds what immutableCopyOf returns for the constructor argument, not the
     * argument itself, and "tasks" is passed along as the field name.
     */
    val tasks: List<no.callelor.common.RemainingTask> = com.squareup.wire.internal.immutableCopyOf("tasks", tasks)

    companion object {
        @JvmField
        val ADAPTER : w<RemainingTasks> = object : w<RemainingTasks>(f.LENGTH_DELIMITED, RemainingTasks::class, "type.googleapis.com/common.RemainingTasks", ag.PROTO_3, null, "db.proto") {
      override fun redact(value: RemainingTasks): RemainingTasks = value

            override fun encodedSize(value: RemainingTasks): Int {
                var size = value.a().e()
                // The whole list goes through RemainingTask.ADAPTER.a() in one call, with no
                // default check like the ones that guard single fields.
                size += RemainingTask.ADAPTER.a().a(1, value.tasks)
                return size
            }

            override fun encode(writer: ab, value: RemainingTasks) {
                RemainingTask.ADAPTER.a().a(writer, 1, value.tasks)
                writer.a(value.a())
            }

            // The reverse writer gets the fields from last to first.
            override fun encode(writer: ae, value: RemainingTasks) {
                writer.a(value.a())
                RemainingTask.ADAPTER.a().a(writer, 1, value.tasks)
            }

            // Every tag 1 appends one task, so the list keeps input order and keeps duplicates;
            // input with no tag 1 gives an empty list.
            override fun decode(reader: V): RemainingTasks {
                val tasks = mutableListOf<RemainingTask>()
                val token = reader.a()
                while (true) {
                    when (val tag = reader.b()) {
                        -1 -> break
                        1 -> tasks.add(RemainingTask.ADAPTER.a(reader))
                        else -> reader.a(tag)
                    }
                }
                return RemainingTasks(
                        tasks = tasks,
                        unknownFields = reader.a(token)
                )
            }
        }

        private const val serialVersionUID: Long = 0L
    }

    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is RemainingTasks) return false
        if (a() != other.a()) return false
        // Lists are compared element by element in order, so the same tasks in a different order
        // are not equal.
        if (tasks != other.tasks) return false
        return true
    }

    // Cached in the base class; 0 means not computed yet.
    override fun hashCode(): Int {
        var result = super.hashCode
        if (result == 0) {
            result = a().hashCode()
            result = result * 37 + tasks.hashCode()
            super.hashCode = result
        }
        return result
    }

    override fun toString(): String {
        val result = mutableListOf<String>()
        // An empty list is left out, so a message with no tasks prints as RemainingTasks{}.
        if (tasks.isNotEmpty()) result += """tasks=$tasks"""
        return result.joinToString(prefix = "RemainingTasks{", separator = ", ", postfix = "}")
    }

  override fun newBuilder(): Nothing = throw UnsupportedOperationException("messages have no builders")
}
