/*
 * Serializes ConfigProximityAlarm to protobuf bytes and back. name is written as a string under
 * tag 1, and the nested source and setup under tags 2 and 3. The nested parts go through
 * ConfigProximityAlarmSource.ADAPTER and ConfigProximityAlarmSetup.ADAPTER, so those adapters' own
 * rules for size and encoding apply inside them. A null nested message or a default name is left
 * out, and decode restores those same defaults.
 */
package no.callelor.common

import com.squareup.wire.ProtoReader as V
import com.squareup.wire.ProtoWriter as ab
import com.squareup.wire.ReverseProtoWriter as ae
import com.squareup.wire.Syntax as ag
import com.squareup.wire.FieldEncoding as f
import com.squareup.wire.ProtoAdapter as w
import kotlin.reflect.KClass

public class ConfigProximityAlarmAdapter internal constructor(
  fieldEncoding: f,
  type: KClass<ConfigProximityAlarm>,
  syntax: ag,
) : w<ConfigProximityAlarm>(fieldEncoding, type,
    "type.googleapis.com/common.ConfigProximityAlarm", syntax, null, "configmodel.proto") {
  @SuppressWarnings("hiding")
  public override fun encodedSize(value: ConfigProximityAlarm): Int {
    var size = value.a().e()
    if (value.name != ConfigProximityAlarm.DEFAULT_NAME) {
      size += w.l_3.a(1, value.name)
    }
    if (value.source != null) {
      // source is a val, so after the null check the compiler smart-casts it to non-null for this
      // call.
      size += ConfigProximityAlarmSource.ADAPTER.a(2, value.source)
    }
    if (value.setup != null) {
      size += ConfigProximityAlarmSetup.ADAPTER.a(3, value.setup)
    }
    return size
  }

  @SuppressWarnings("hiding")
  public override fun encode(writer: ab, value: ConfigProximityAlarm): Unit {
    if (value.name != ConfigProximityAlarm.DEFAULT_NAME) {
      w.l_3.a(writer, 1, value.name)
    }
    if (value.source != null) {
      ConfigProximityAlarmSource.ADAPTER.a(writer, 2, value.source)
    }
    if (value.setup != null) {
      ConfigProximityAlarmSetup.ADAPTER.a(writer, 3, value.setup)
    }
    writer.a(value.a())
  }

  @SuppressWarnings("hiding")
  public override fun encode(writer: ae, value: ConfigProximityAlarm): Unit {
    // Reverse writer order is value.a(), then setup, source and name, the opposite of encode(ab).
    // ReverseProtoWriter needs this reversed order to yield the same field layout.
    writer.a(value.a())
    if (value.setup != null) {
      ConfigProximityAlarmSetup.ADAPTER.a(writer, 3, value.setup)
    }
    if (value.source != null) {
      ConfigProximityAlarmSource.ADAPTER.a(writer, 2, value.source)
    }
    if (value.name != ConfigProximityAlarm.DEFAULT_NAME) {
      w.l_3.a(writer, 1, value.name)
    }
  }

  @SuppressWarnings("hiding")
  public override fun decode(reader: V): ConfigProximityAlarm {
    var name: String = ConfigProximityAlarm.DEFAULT_NAME
    var source: ConfigProximityAlarmSource? = null
    var setup: ConfigProximityAlarmSetup? = null
    val token = reader.a()
    while (true) {
      val tag = reader.b()
      when (tag) {
        -1 -> break
        1 -> name = w.l_3.a(reader)
        // A second tag 2 replaces the earlier source rather than merging into it. For example, two
        // source entries with different ids leave only the later id.
        2 -> source = ConfigProximityAlarmSource.ADAPTER.a(reader)
        3 -> setup = ConfigProximityAlarmSetup.ADAPTER.a(reader)
        else -> reader.a(tag)
      }
    }
    val unknownFields = reader.a(token)
    return ConfigProximityAlarm(
      name = name,
      source = source,
      setup = setup,
      unknownFields = unknownFields
    )
  }

  /**
   * Returns the same alarm. The nested source and setup are not sent through their adapters'
   * redact either.
   */
  override fun redact(value: ConfigProximityAlarm): ConfigProximityAlarm = value
}
