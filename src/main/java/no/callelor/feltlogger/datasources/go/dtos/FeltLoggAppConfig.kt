package no.callelor.feltlogger.datasources.go.dtos

import kotlinx.serialization.Serializable

/**
 * Every field has a default, so kotlinx.serialization fills any key missing from the JSON. With
 * both Android defaults at 0, no version code is below them, so nothing is killed or warned unless
 * the config says so.
 */
@Serializable
data class FeltLoggAppConfig(
    // Forbid app from running if its version code is lower than this
    val androidKillBelow: Int = 0,
    // As above, but show warning to user
    val androidWarnBelow: Int = 0,
    
    // Forbid app from running if its minimum version is less than this
    val desktopKillBelow: String = "2.2.1",
    // As above, but show warning to user
    val desktopWarnBelow: String = "2.2.1",
    
    // Controls how often to check for new files in Box and whether the user should be notified of them when they are new enough.
    val autoCopyFilesFromBox: AutoCopyFilesFromBox? = null,

    val jobTrackLogConfig: JobTrackLogConfig = JobTrackLogConfig(5, 33, 25, 10, 10),
    
    // Controls what to upload to Box.
    //
    // The `default` field is a comma-separated list of file type suffixes.
    //
    // The `custom` field is a list of "custom sync file types" per Box.
    val syncfiletypes: SyncFileTypes = SyncFileTypes(
        "apt,drf,ktr,prd,pri,stm,prl,hpr,mom,oin,pin,spi,fpr,thp,hqc,fqc,foi,fdi,ogi,ogr",
        listOf(),
    ),
    // How old files to keep on the RPI SD card
    val keeprpifilesdays: Int = 30,
    
    // URL to generate PDFs through
    val pdfgenerator: String = "https://sync.pdfhost.example/generate-pdf",
    
    // Age above which automatic deletion of production files is permitted.
    val productionFileMaxAgeDays: Int = 90,
    // These are the directories where control files folders are to be searched for when auto-converting control files
    val controlFileSearchDirs: List<String> = listOf("C:\\TIMBERMATIC files", "C:\\DATA", "C:\\prd", "C:\\DASA Ecolog\\Rottne"),
    // These control files folders names are to be searched for when auto-converting control files
    val controlFileFolderNames: List<String> = listOf("HQC", "KTR"),
) {
    /**
     * Only forestFireDangerRefreshHours has a default, so a JSON object for this must carry the
     * other five keys. The parent default 5, 33, 25, 10, 10 maps positionally to minDistance
     * through maxConsecutiveOutlierCount.
     */
    @Serializable
    data class JobTrackLogConfig(
        val minDistance: Int,
        val maxDistance: Int,
        val maxHorizontalInaccuracy: Int,
        val minSaveSegmentLength: Int,
        val maxConsecutiveOutlierCount: Int,
        val forestFireDangerRefreshHours: Int = 6,
    )

    /**
     * No field has a default, so all three keys are required whenever this object is present.
     */
    @Serializable
    data class AutoCopyFilesFromBox(
        // How often to check for new files in Box
        val boxCheckForNewFilesIntervalMinutes: Long,
        // How new a file must be to send a notification for it to the user
        // (Note that the GUI may show an even older file, see howOldAFileCanBeToShowUpInGuiHours)
        val howNewAFileMustBeToSendNotificationHours: Long,
        // How old a file can be to still show up in the GUI
        val howOldAFileCanBeToShowUpInGuiHours: Long,
    )

    /**
     * custom has no default, so its key must be present even though it may be null. The parent
     * default uses an empty list instead.
     */
    @Serializable
    data class SyncFileTypes(
        val default: String,
        val custom: List<CustomSyncFileType>?,
    )

    @Serializable
    data class CustomSyncFileType(val box: Int, val types: String)
}
