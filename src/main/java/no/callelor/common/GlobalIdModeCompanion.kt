/*
 * Translates a GlobalIdMode wire number to its constant: 0 to 3 each map to one mode, and any
 * other number, such as -1 or 4, gives null.
 */
package no.callelor.common

public object GlobalIdModeCompanion {
  @JvmStatic
  public fun fromValue(`value`: Int): GlobalIdMode? = when (value) {
    0 -> GlobalIdMode.CONFIG_SYNC_COLLECTION_GLOBAL_ID_MODE_UNSPECIFIED
    1 -> GlobalIdMode.CONFIG_SYNC_COLLECTION_GLOBAL_ID_MODE_USE_OWNER_ID
    2 -> GlobalIdMode.CONFIG_SYNC_COLLECTION_GLOBAL_ID_MODE_FIRST_NON_EMPTY_FIELD
    3 -> GlobalIdMode.CONFIG_SYNC_COLLECTION_GLOBAL_ID_MODE_CLIENT_SUPPLIED
    else -> null
  }
}
