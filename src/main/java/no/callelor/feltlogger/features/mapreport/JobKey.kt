package no.callelor.feltlogger.features.mapreport

/**
 * Distinct job identity (`orgNum`/`orderId`) used as the upstream cause for
 * relaunching the report pipeline. Equality is structural so combining this
 * with other flows won't retrigger the pipeline on every MapState emission.
 */
internal data class JobKey(val orgNum: String, val orderId: String)
