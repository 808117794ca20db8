package no.callelor.standin.feltlogg

import java.io.File
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.Json
import no.callelor.standin.feltlogg.handlers.VsysIdGrant
import no.callelor.standin.feltlogg.handlers.AdminTeamRecord
import no.callelor.standin.feltlogg.handlers.BoxRecord
import no.callelor.standin.feltlogg.handlers.MemberRecord

/**
 * Stands in for the servers and local database behind the native core: one JSON file
 * (store.json) in the stand-in's data folder, seeded on first start from the seed data that ships
 * in stubs/feltlogg-native/data (on the class path as /feltlogg-native/seed.json). Every change
 * goes through [edit] and is written back at once.
 */
class Store private constructor(val folder: File, private val data: StoreData) {
    private val file = File(folder, "store.json")

    /** Reads the store; [block] must not change it. */
    fun <T> read(block: StoreData.() -> T): T = synchronized(this) { data.block() }

    /** Changes the store and saves it. */
    fun <T> edit(block: StoreData.() -> T): T = synchronized(this) {
        data.block().also { file.writeText(json.encodeToString(StoreData.serializer(), data)) }
    }

    companion object {
        private val json = Json { ignoreUnknownKeys = true; prettyPrint = true; encodeDefaults = true }

        fun open(folder: File): Store {
            val file = File(folder, "store.json")
            if (!file.exists()) {
                check(folder.isDirectory || folder.mkdirs()) { "cannot create it" }
                val seed = Store::class.java.getResourceAsStream("/feltlogg-native/seed.json")
                    ?: error("seed data /feltlogg-native/seed.json is not on the class path")
                file.writeBytes(seed.use { it.readBytes() })
            }
            check(file.canWrite()) { "store.json is not writable" }
            return Store(folder, json.decodeFromString(StoreData.serializer(), file.readText()))
        }

        fun empty(folder: File) = Store(folder, StoreData())
    }
}

@Serializable
data class StoreData(
    val organisations: MutableList<Organisation> = mutableListOf(),
    val users: MutableList<User> = mutableListOf(),
    val clients: MutableList<Client> = mutableListOf(),
    val orders: MutableList<Order> = mutableListOf(),
    val features: MutableList<MapFeature> = mutableListOf(),
    val loads: MutableList<Load> = mutableListOf(),
    val tasks: MutableList<Task> = mutableListOf(),
    /** Settings of the device and the session (language, flags, last sync, …), by key. */
    val settings: MutableMap<String, String> = mutableMapOf(),
    /** Organisations logged in to, with the user who logged in. */
    val logins: MutableList<SessionLogin> = mutableListOf(),
    /** The VSYS-ID token sets issued. */
    val vsysIdGrants: MutableList<VsysIdGrant> = mutableListOf(),
    /** The organisation admin's machine teams, team members and FeltBoks (handlers/AdminHandlers.kt). */
    val teams: MutableList<AdminTeamRecord> = mutableListOf(),
    val members: MutableList<MemberRecord> = mutableListOf(),
    val boxes: MutableList<BoxRecord> = mutableListOf(),
    val measurementTickets: MutableList<MeasurementTicket> = mutableListOf(),
    /** The fields of the collections' schemas that their features need not have (handlers/FeatureHandlers.kt). */
    val schemaFields: MutableList<SchemaField> = mutableListOf(),
    /** The last volume report of each order and kind (handlers/RemoteHandlers.kt). */
    val volumeReports: MutableList<VolumeReport> = mutableListOf(),
)

@Serializable
data class Organisation(
    val orgNum: String,
    val name: String,
    val address: String = "",
    val postalCode: String = "",
    val postalCity: String = "",
    val email: String = "",
    /** Logs in with VSYS-ID (device login) rather than user name and password. */
    val vsysId: Boolean = false,
    val departments: List<String> = emptyList(),
)

@Serializable
data class User(val username: String, val password: String, val orgNum: String, val email: String = "", val firstName: String = "", val lastName: String = "")

/** A system the organisation's orders come from (an endpoint the core logs in to). */
@Serializable
data class Client(val orgNum: String, val clientName: String, val endpointUrl: String, val appEnvironment: String = "prod", val shortName: String = "", val type: String = "SKOGDATA")

@Serializable
data class SessionLogin(val orgNum: String, val username: String, val clientName: String)

@Serializable
data class Order(
    val orgNum: String,
    val id: String,
    val title: String,
    /** The order's number; with the title (the supplier's name) it names the job's folder. */
    val orderNum: Long = 0,
    val reference: String = "",
    val ioNumber: String = "",
    val comment: String = "",
    val department: String = "",
    val statusCode: Int = 0,
    val contractorId: String = "",
    val contractorName: String = "",
    val volume: String = "",
    val amount: String = "",
    var produced: Boolean = false,
    var deliveredToRoad: Boolean = false,
    val cancelled: Boolean = false,
    val delivered: Boolean = false,
    var signedInProd: Boolean = false,
    var signedInForw: Boolean = false,
    var signedOutProd: Boolean = false,
    var signedOutForw: Boolean = false,
    var skogdataEnabled: Boolean = false,
    /** Unix seconds of the last upload and download of the order's data. */
    var lastUploadAt: Double = 0.0,
    var lastDownloadAt: Double = 0.0,
    val attachments: MutableList<String> = mutableListOf(),
    /** The assortments the order's contract has a line for; null: every assortment. */
    val lines: List<String>? = null,
    /** The order's pre-check feature (its operating cost estimate is made for it), when it has one. */
    val preCheckGlobalId: String = "",
)

@Serializable
data class MapFeature(
    val collection: String,
    val globalId: String,
    val title: String = "",
    val orderId: String = "",
    val x: Double = 0.0,
    val y: Double = 0.0,
    val attributes: Map<String, String> = emptyMap(),
    /** A line or polygon as it was saved (Esri JSON), placed at its first point; null for a point. */
    val geometry: String? = null,
)

/** A produced or forwarded load of an order, in cubic metres, produced at [x], [y] (UTM 33N; 0, 0 where not known). */
@Serializable
data class Load(val orgNum: String, val orderId: String, val id: String, val assortment: String, val volume: Double, val forwarded: Boolean = true, val x: Double = 0.0, val y: Double = 0.0)

/** The last match reported of an order, produced ([harvester]) or forwarded: [match] is its message, Base64; reported at [reportedAtMillis]. */
@Serializable
data class VolumeReport(val orgNum: String, val orderId: String, val harvester: Boolean, val match: String, val reportedAtMillis: Long)

/** A remaining task of an order as it was made: its forest owner, and its feature in the remaining-tasks collection by [globalId] (the features are the tasks listed). */
@Serializable
data class Task(val orgNum: String, val orderId: String, val title: String, val forestOwnerName: String = "", val globalId: String = "")

/** The measuring body's record of a measured lot of an order's timber, in cubic metres; [date] as the body gives it. */
@Serializable
data class MeasurementTicket(val orgNum: String, val orderId: String, val id: String, val assortment: String, val volume: Double, val date: String, val buyer: String)

/**
 * A field of [collection]'s schema: [type] a FieldDataType name as the forms read it, [required] a form is not
 * saved without a value for it, [codes] the values to pick from.
 */
@Serializable
data class SchemaField(val collection: String, val name: String, val alias: String = "", val type: String = "STRING", val required: Boolean = false, val codes: List<String> = emptyList())
