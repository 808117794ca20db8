package no.callelor.feature.map.mapfeatures.j

/**
 * An "active state" on an item, shown to the user with a message and a type
 */
data class ActiveStatus(
    override val factor: Float,
    val message: String,
    val type: StatusType
) : StatusState(
    factor = factor
) {
    /**
     * Prints as "Active(...)" rather than the generated "ActiveStatus(...)" form.
     */
    override fun toString(): String = "Active(factor=$factor, message=$message, type=$type)"
}
