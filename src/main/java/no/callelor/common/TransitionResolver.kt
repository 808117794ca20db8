package no.callelor.common

/** The file types that get their own icon in file lists, by extension (lower case). */
object TransitionResolver {
    /** Production and control files the forest machines write (StanForD). */
    fun fileMachineLocales(): Set<String> =
        setOf("apt", "drf", "ktr", "prd", "pri", "stm", "prl", "hpr", "mom", "oin", "pin", "spi", "fpr", "thp", "hqc", "fqc", "foi", "fdi", "ogi", "ogr")

    fun dirZipLocales(): String = "zip"

    fun fileDocLocales(): String = "pdf"

    fun fileImageLocales(): Set<String> = setOf("jpg", "jpeg", "png", "gif", "bmp", "heic", "webp")
}
