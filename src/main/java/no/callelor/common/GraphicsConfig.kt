package no.callelor.common

/** The graphics settings the window renders with. */
object GraphicsConfig {
    /** The render API Skiko was asked for; unset, Skiko picks the platform's default. */
    fun renderApi(): String = System.getProperty("skiko.renderApi") ?: "default"
    fun current(): String = renderApi()
}

/** The render API, as the contact-support information reports it. */
typealias RenderApiInfo = GraphicsConfig
