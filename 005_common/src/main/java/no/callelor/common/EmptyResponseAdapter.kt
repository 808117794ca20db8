package no.callelor.common

import com.c.a.w
import kotlin.reflect.KClass

class EmptyResponseAdapter internal constructor(f: com.c.a.f, kc: KClass<EmptyResponse>, ag: com.c.a.ag) : w<EmptyResponse>(f, kc, "type.googleapis.com/common.EmptyResponse", ag, null, "db.proto") {
    // Encoded size: an empty message only carries its unknown fields.
    override fun a(value: EmptyResponse): Int {
        var result = 0
        result += value.a().e()
        return result
    }

    override fun a(writer: com.c.a.ab, value: EmptyResponse) {
        writer.a(value.a())
    }

    override fun a(writer: com.c.a.ae, value: EmptyResponse) {
        writer.a(value.a())
    }

    override fun a(reader: com.c.a.V): EmptyResponse {
        // Kept so it can be passed back to reader.a after the tag loop.
        val unknownFields = reader.a()
        while (true) {
            // The loop ends only on tag -1; every other tag goes to reader.a(tag), because this
            // message declares no fields of its own.
            when (val tag = reader.b()) {
                -1 -> break
                else -> reader.a(tag)
            }
        }
        return EmptyResponse(
                unknownFields = reader.a(unknownFields)
        )
    }
}
