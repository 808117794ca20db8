/*
 * A proto3 Wire enum of global-id modes, each constant carrying its wire number. The adapter
 * treats the UNSPECIFIED constant (0) as the default, and fromValue leaves the lookup to
 * GlobalIdModeCompanion and may return null.
 */
package no.callelor.common

import com.squareup.wire.ProtoAdapter
import com.squareup.wire.Syntax
import com.squareup.wire.WireEnum

enum class GlobalIdMode(override val value: Int) : WireEnum {
  CONFIG_SYNC_COLLECTION_GLOBAL_ID_MODE_UNSPECIFIED(0),
  CONFIG_SYNC_COLLECTION_GLOBAL_ID_MODE_USE_OWNER_ID(1),
  CONFIG_SYNC_COLLECTION_GLOBAL_ID_MODE_FIRST_NON_EMPTY_FIELD(2),
  CONFIG_SYNC_COLLECTION_GLOBAL_ID_MODE_CLIENT_SUPPLIED(3);

  companion object {
    @JvmField
    val ADAPTER: ProtoAdapter<GlobalIdMode> = GlobalIdModeAdapter(GlobalIdMode::class, Syntax.PROTO_3, CONFIG_SYNC_COLLECTION_GLOBAL_ID_MODE_UNSPECIFIED)

    @JvmStatic
    fun fromValue(value: Int): GlobalIdMode? = GlobalIdModeCompanion.fromValue(value)
  }
}
