package no.callelor.feltlogger.features.job.keyfiguresdetail.mapping

/** An assortment's key figures: the order and assortment they are for, and the measurement they show. */
data class KeyFiguresDetails(val title: String, val subtitle: String, val measurement: String?)

/** What the key-figure page sends. */
sealed class DetailAction {
    /** Reads the key figures again. */
    object MapAction : DetailAction()
}
