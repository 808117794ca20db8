/*
 * A titled set of Volumes; distributeFromFile is null when no such settings exist.
 */
package no.callelor.feltlogger.plan

data class ProductLines(
    val title: String,
    val distributeFromFile: DistributeFromFile?,
    val volumes: Volumes
)
