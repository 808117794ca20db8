package no.callelor.feltlogger.datasources.settings

/** Whether map graphics blending starts on: the stored default, else what this system supports (then stored). */
object BlendingDefault {
    fun canBlend(): Boolean = BlendingSettings.readDefaultSetting()
        ?: BlendingSettings.isBlendingSupported().also { BlendingSettings.writeDefaultSetting(it) }
}
