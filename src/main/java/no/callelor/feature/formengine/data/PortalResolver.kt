/*
 * Maps an organisation number, given as a string, to portal-specific choices: labels fetched
 * through the PortalClient, optional links, boolean switches and a drawable logo. Each method
 * compares the number with its own literal values, and no mutable state is shared, so calls can
 * come in any order. Only the two label methods suspend, because they load string resources
 * through the client. A number that matches nothing falls back to the generic label, a null link,
 * true for each switch and one of two default logos chosen by the alternate flag.
 */
package no.callelor.feature.formengine.data

import no.callelor.common.model.strings.PortalClient

import resources.Res
import resources.default_logo
import resources.default_logo_alternate
import resources.logo_912493350
import resources.logo_922689016
import resources.logo_922965404
import resources.logo_923553029
import resources.logo_928838188
import resources.logo_931073737
import resources.logo_938124337
import resources.logo_941306594
import resources.logo_966056258
import resources.logo_979200048
import resources.logo_980018709
import resources.logo_987868821
import resources.logo_988983659
import resources.logo_989140108
import resources.logo_993833223
import resources.primary_label
import resources.primary_label_co
import resources.secondary_label
import resources.secondary_label_co

/**
 * Portal specific texts, links, logos and switches, chosen by organisation number.
 */
class PortalResolver(
    private val client: PortalClient,
) {

    /** Organisation numbers that have their own portal setup. */
    private val knownPortals: List<String> = listOf(
        "989140108",
        "923553029",
        "979200048",
        "922689016",
        "922965404",
        "928838188",
        "988983659",
        "941306594",
        "987868821",
        "931073737",
        "980018709",
        "966056258",
        "938124337",
        "993833223",
        "912493350",
    )

    /**
     * The same three numbers that isStandardPortal and hasStandardSettings treat as non-standard
     * get the co label; any other string, empty included, gets the generic label.
     */
    suspend fun primaryLabel(orgNumber: String): String =
        when (orgNumber) {
            "941306594", "988983659", "989140108" -> client.getString(Res.string.primary_label_co)
            else -> client.getString(Res.string.primary_label)
        }

    /** Instructions page, only for the portals that have one. */
    fun instructionsUrl(orgNumber: String): String? {
        // Only these two numbers have an instructions page, so callers must handle null for every
        // other organisation.
        if (orgNumber != "988983659" && orgNumber != "941306594") {
            return null
        }
        // Both matching organisations get the same fixed address.
        return "https://portal.forest-owners.example/co/instructions"
    }

    /** Title and address of an external portal, if the organisation has one. */
    fun externalPortal(orgNumber: String): Pair<String, String>? {
        // The pair is title first and address second, as in the Kotlin "to" call below.
        if (orgNumber == "980018709") {
            return "Partner portal" to "https://portal.partner-company.example"
        }
        // Any other organisation, unknown numbers included, has no external portal.
        return null
    }

    /**
     * Picks the label the same way primaryLabel does, with the same three numbers and the same
     * fallback.
     */
    suspend fun secondaryLabel(orgNumber: String): String =
        when (orgNumber) {
            "941306594", "988983659", "989140108" -> client.getString(Res.string.secondary_label_co)
            else -> client.getString(Res.string.secondary_label)
        }

    /** False for the three CO portals. */
    fun isStandardPortal(orgNumber: String): Boolean =
        when (orgNumber) {
            "941306594", "988983659", "989140108" -> false
            else -> true
        }

    /**
     * True for every number except this single one.
     */
    fun hasDefaultBehaviour(orgNumber: String): Boolean = orgNumber != "989140108"

    /**
     * Like hasDefaultBehaviour, this excludes a single number, but a different one.
     */
    fun hasDefaultSetup(orgNumber: String): Boolean = orgNumber != "966056258"

    /** False for the three CO portals. */
    fun hasStandardSettings(orgNumber: String): Boolean =
        when (orgNumber) {
            "941306594", "988983659", "989140108" -> false
            else -> true
        }

    /**
     * Four numbers lack the default rules. The set is rebuilt on each call, and any number outside
     * it, unknown ones included, returns true.
     */
    fun hasDefaultRules(orgNumber: String): Boolean =
        !setOf("923553029", "931073737", "912493350", "993833223").contains(orgNumber)

    /**
     * Uses an exact string match against knownPortals, so a number with surrounding spaces counts
     * as unknown.
     */
    fun isKnownPortal(orgNumber: String): Boolean = knownPortals.contains(orgNumber)

    /** The logo of the client [clientId]; a client without its own logo gets the default (the other one for SkogData clients). */
    fun getClientLogo(clientId: String, clientType: Boolean) = portalLogo(clientId, clientType)

    /** Logo of the organisation, or one of the two default logos. */
    fun portalLogo(orgNumber: String, alternate: Boolean) =
        when (orgNumber) {
            "912493350" -> Res.drawable.logo_912493350
            "941306594" -> Res.drawable.logo_941306594
            "938124337" -> Res.drawable.logo_938124337
            "988983659" -> Res.drawable.logo_988983659
            "989140108" -> Res.drawable.logo_989140108
            "980018709" -> Res.drawable.logo_980018709
            "922689016" -> Res.drawable.logo_922689016
            "922965404" -> Res.drawable.logo_922965404
            "993833223" -> Res.drawable.logo_993833223
            "931073737" -> Res.drawable.logo_931073737
            "923553029" -> Res.drawable.logo_923553029
            "928838188" -> Res.drawable.logo_928838188
            "966056258" -> Res.drawable.logo_966056258
            "979200048" -> Res.drawable.logo_979200048
            "987868821" -> Res.drawable.logo_987868821
            else -> if (alternate) Res.drawable.default_logo_alternate else Res.drawable.default_logo
        }
}
