/*
 * Assembles the ordered rows for a job's info and export screen. A summary of label/value cards
 * comes first, then an optional external link and an optional description block, then a shortcuts
 * section whose tasks are gated by DataAvailability, and finally a section holding the zip export
 * task. Every label is resolved through the ResourceProvider. Each add helper appends to the
 * mutable list it is given, so the order of calls in buildExportItems is the order of rows on
 * screen.
 */
package no.callelor.feltlogger.features.job.export

import no.callelor.common.model.resources.ResourceProvider
import no.callelor.feature.formengine.core.FormEngine
import no.callelor.feltlogger.features.job.export.CostFeature as Feature
import no.callelor.feltlogger.config.JobRecord
import no.callelor.feltlogger.datasources.features.DataAvailability
import no.callelor.feltlogger.datasources.skogdata.affiliation.AffiliationInfo
import no.callelor.feltlogger.features.destinations.KeyFigures
import no.callelor.feltlogger.features.destinations.MeasurementTickets
import no.callelor.feltlogger.features.job.export.OperatingCostEstimate
import no.callelor.feltlogger.features.destinations.ProductLines
import no.callelor.feltlogger.features.destinations.WreckAndDowngrade
import no.callelor.library.model.LibraryAction
import no.callelor.library.model.LibraryActionType
import no.callelor.designsystem.ui.components.list.item.model.JobTypeIcon
import no.callelor.ui.compose.components.list.item.model.LinkType
import no.callelor.core.ui.resources.icons.DocType
import resources.Strings
import resources.getContactLabel
import resources.getDeleteJob
import resources.getExportJob
import resources.getExternalLinkLabel
import resources.getInstructionsLabel
import resources.getJobInfoShortcuts
import resources.getKeyFiguresLabel
import resources.getMeasuringTicketsLabel
import resources.getNumberLabel
import resources.getOperatingCostEstimateLabel
import resources.getProductLinesLabel
import resources.getSubtitleLabel
import resources.getTitleLabel
import resources.getTypeLabel
import resources.getWreckAndDowngradeLabel
import no.callelor.feltlogger.features.navigation.destinations.FormEngine as FormEngineDestination

class JobExporter(
    private val client: ResourceProvider,
    private val formEngineHelper: FormEngine,
) {
    /**
     * Fixed progress and error texts that, unlike the row labels, are not resolved through the
     * ResourceProvider.
     */
    companion object{
        fun getTitle(): String{
            return "Eksporterer oppdrag..."
        }

        /**
         * A null exception message is appended as the literal text null.
         */
        fun getErrorMessage(e: Exception): String{
            return "Eksport feilet: " + e.message
        }
    }


    /**
     * Rows are returned in this order: summary, link, description, shortcuts header, shortcut
     * tasks, blank header, export task. When no shortcut is available, the list ends after the
     * description part.
     */
    suspend fun buildExportItems(
        job: JobRecord,
        availability: DataAvailability,
        feature: JobFeature?,
        affiliatedCrews: AffiliationInfo?,
        showContacts: Boolean
    ): List<ExportRow>{

        val items = mutableListOf<ExportRow>()
        items.add(buildSummary(job, affiliatedCrews, showContacts))
        addLinkRow(items, job)
        addDescriptionRow(items, job)

        // The calculator shortcut needs both the availability flag and a non-null feature; the
        // null check also lets feature be passed as non-null to addCalculatorRow.
        val showFids = (availability.hasCalculator() && feature != null)

        // True if at least one of the five shortcut conditions holds, which also guarantees that
        // variableItems below is never empty.
        val hasSomeLibs = listOf(availability.hasKeyFigures(), availability.hasProductLines(), availability.hasMeasuringTickets(), availability.hasWreckAndDowngrade(), showFids).any{it}

        // This early return also skips the zip export row, so export is offered only when some
        // shortcut is available.
        if (!hasSomeLibs) return items
        val featureCHeaderTitle = client.resolve(Strings.getJobInfoShortcuts())
        items.add(FeatureCRoute(featureCHeaderTitle))

        // Task order is fixed: calculator, key figures, product lines, measuring tickets, then
        // wreck and downgrade.
        val variableItems = mutableListOf<ExportTask>()
        if (showFids)addCalculatorRow(variableItems, job, feature)
        if (availability.hasKeyFigures()) addKeyFiguresRow(variableItems)
        if (availability.hasProductLines()) addTablesRow(variableItems)
        if (availability.hasMeasuringTickets()) addReceiptRow(variableItems)
        if (availability.hasWreckAndDowngrade()) addRecycleBagRow(variableItems)

        items.add(FeatureBRoute(variableItems))

        // A header with a single-space title visually separates the fixed export section from the
        // shortcuts.
        items.add(FeatureCRoute(" "))

        val fixedItems = mutableListOf<ExportTask>()

        addZipEntry(fixedItems, job)
        items.add(FeatureBRoute(fixedItems))
        return items
    }



    /**
     * Always builds the title, subtitle, number and type cards; the instructions and contact cards
     * may be null.
     */
    private suspend fun buildSummary(
        job: JobRecord,
        affiliatedCrews: AffiliationInfo?,
        showContacts: Boolean,
    ): ExportSummary {
        val sidebarTop = JobActionCard(
            label = client.resolve(Strings.getTitleLabel()),
            value = job.title()
        )
        val sidebarMiddle = JobActionCard(
            label = client.resolve(Strings.getSubtitleLabel()),
            value = job.subtitle()
        )
        val sidebarBottom = JobActionCard(
            label = client.resolve(Strings.getNumberLabel()),
            value = job.number().toString()
        )

        // The job type's own label is a resource, so it is resolved like the card labels.
        val typeDescription =JobActionCard(label = client.resolve(Strings.getTypeLabel()), value = client.resolve(job.type().label()))

        // Yields null when affiliatedCrews or its instructions are null, when showContacts is
        // false, or when the text is blank.
        val instructionsCard: JobActionCard? = affiliatedCrews?.instructions()?.takeIf {showContacts && it.isNotBlank() }?.let {
            JobActionCard(value = it, label = client.resolve(Strings.getInstructionsLabel()))
        }
        // Same gating as the instructions card, applied to the contact text.
        val contactCard: JobActionCard? = affiliatedCrews?.contact()?.takeIf {showContacts && it.isNotBlank()}?.let {
            JobActionCard(value = it, label = client.resolve(Strings.getContactLabel()))
        }

        return ExportSummary(sidebarTop, sidebarMiddle, sidebarBottom, typeDescription, instructionsCard, contactCard)
    }

    private suspend fun addZipEntry(
        items: MutableList<ExportTask>,
        job: JobRecord
    ) {
        // Keeps only letters a–z, æøå in both cases, digits, space, underscore and hyphen, then
        // turns spaces into underscores. For example, name "Hogst Nord/2" with number 42 becomes
        // "Hogst_Nord2_42.zip". An empty name gives "_42.zip".
        val zipName = job.name().replace("[^a-zA-ZæøåÆØÅ0-9 _-]".toRegex(),"")
            .replace(" ", "_") + "_" + job.number() + ".zip"

        val label = client.resolve(Strings.getExportJob())
        val typeIcon = JobTypeIcon(
            label = label,
            iconDocType = DocType.DownloadArrowDown
        )
        // The zip source carries the database, job id and cleaned file name, so the export task
        // needs nothing else from the job.
        val action = ZipFileSource(db = job.database(), jobId = job.jobId(), zipName = zipName)
        items.add(
            ExportTask(
            icon = typeIcon,
            action = action
            ))
    }

    private suspend fun addDescriptionRow(
        items: MutableList<ExportRow>,
        job: JobRecord
    ) {
        val desc = job.description()
        // An empty description adds neither the header nor the row; when present, the header is
        // added before the text.
        if (desc.isNotEmpty()) {
            val rowTitle = client.resolve(Strings.getDeleteJob())
            items.add(FeatureCRoute(rowTitle))
            items.add(DescriptionRow(desc))
        }
    }

    private suspend fun addLinkRow(
        items: MutableList<ExportRow>,
        job: JobRecord
    ) {
        // No URL from the form engine means no link row at all.
        val extLink = formEngineHelper.urlFor(job.database())
        if (extLink == null) {
            return
        }

        val label = client.resolve(Strings.getExternalLinkLabel())
        val typeIcon = JobTypeIcon(
            label = label,
            iconDocType = DocType.Link,
            linkType = LinkType.External
        )
        val action = ExportAction(
            startDestination = FormEngineDestination(extLink)
        )
        // The single link task gets its own FeatureBRoute, placing it directly after the summary
        // rather than in the shortcuts section.
        items.add(FeatureBRoute(
            tasks = listOf(ExportTask(
            icon = typeIcon,
            action = action
        ))
        ))
    }

    private suspend fun addRecycleBagRow(items: MutableList<ExportTask>) {
        val label = client.resolve(Strings.getWreckAndDowngradeLabel())
        val typeIcon = JobTypeIcon(
            label = label,
                iconDocType = DocType.RecycleBag,
            )
        // Like the other library shortcuts, this pairs a navigation destination with a matching
        // LibraryAction type.
        val action = ExportAction(
            startDestination = WreckAndDowngrade,
            libraryAction = LibraryAction(LibraryActionType.WreckAndDowngrade)
        )

        items.add(ExportTask(
            icon = typeIcon,
            action = action
        ))

    }

    private suspend fun addReceiptRow(items: MutableList<ExportTask>) {
        val label = client.resolve(Strings.getMeasuringTicketsLabel())
        val typeIcon = JobTypeIcon(
            label = label,
            iconDocType = DocType.Receipt,
        )
        // MeasurementTickets is constructed per call, unlike the object-style destinations used
        // for product lines and key figures.
        val action = ExportAction(
            startDestination = MeasurementTickets(),
            libraryAction = LibraryAction(LibraryActionType.MeasuringTickets)

        )
        items.add(ExportTask(
            icon = typeIcon,
            action = action
        ))
    }

    private suspend fun addTablesRow(items: MutableList<ExportTask>) {

        val label =  client.resolve(Strings.getProductLinesLabel())
        val typeIcon = JobTypeIcon(
            label = label,
            iconDocType = DocType.Tables,
        )
        val action = ExportAction(
            startDestination = ProductLines,
            libraryAction = LibraryAction(LibraryActionType.ProductLines)
        )
        items.add(ExportTask(
            icon = typeIcon,
            action = action
        ))
    }

    private suspend fun addCalculatorRow(items: MutableList<ExportTask>, job: JobRecord, feature: JobFeature) {
        val label = client.resolve(Strings.getOperatingCostEstimateLabel())
        val typeIcon = JobTypeIcon(
            label = label,
            iconDocType = DocType.Calculator
        )
        // Unlike the library shortcuts, this action sets no LibraryAction. The destination gets
        // the job's database, id and both fids, with autoFetch turned on.
        val action = ExportAction(
            startDestination = OperatingCostEstimate(
                feature = Feature(db = job.database(), jobId = job.jobId(), fid = feature.fid(), previousFid = feature.previousFid(), autoFetch = true)
            )
        )

        items.add(ExportTask(
            icon = typeIcon,
            action = action
        ))
    }

    private suspend fun addKeyFiguresRow(items: MutableList<ExportTask>) {
        val label = client.resolve(Strings.getKeyFiguresLabel())
        // Key figures use the same Tables icon as product lines, so only the label tells the two
        // rows apart.
        val typeIcon = JobTypeIcon(
            label = label,
            iconDocType = DocType.Tables
        )
        val action = ExportAction(
            startDestination = KeyFigures,
            libraryAction = LibraryAction(LibraryActionType.KeyFigures)
        )
        items.add(ExportTask(
            icon = typeIcon,
            action = action
        ))
    }

}
