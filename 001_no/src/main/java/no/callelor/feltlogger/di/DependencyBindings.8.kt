package no.callelor.feltlogger.di

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import no.callelor.feltlogger.features.job.result.HandlerFactory
import no.callelor.feltlogger.features.job.handling.result.ResultHandler
import no.callelor.feltlogger.features.job.measurementticket.list.data.MeasurementListDataSource
import no.callelor.feltlogger.features.job.measurementticket.list.MeasurementListRepository
import no.callelor.feltlogger.features.job.flow.service.JobService
import no.callelor.feltlogger.features.job.flow.JobRepository
import no.callelor.feltlogger.features.job.sign.IntentProcessor
import no.callelor.feltlogger.features.job.sign.action.SignStateBuilder
import no.callelor.feltlogger.features.job.report.PickupViewModel
import no.callelor.feltlogger.features.job.pickup.PickupLocationLoader
import no.callelor.feltlogger.features.job.volume.data.VolumeRepository
import no.callelor.feltlogger.features.job.volume.ReportVolumeRepository
import no.callelor.feltlogger.features.job.incident.model.IncidentModel
import no.callelor.feltlogger.features.job.incident.IntentRouter

// This file holds the factory functions that build the feature, repository and
// source bindings for the job and measurement modules, one function per binding.
object DependencyBindings {

    /**
     * ResultHandler is built here with a constructor call, so each call of this function makes a
     * new one rather than taking one from the scope. Every other argument is resolved from the
     * scope by its parameter type.
     */
    private fun createJobKFeature(scope: Scope, params: ParametersHolder): HandlerFactory =
        HandlerFactory(
            resultHandler = ResultHandler(resources = scope.get()),
            skogJobSource = scope.get(),
            skogdataReader = scope.get(),
            commonDataSource = scope.get(),
            forestDataSource = scope.get(),
            eventChannel = scope.get(),
        )

    /**
     * MeasurementListDataSource is built inline, so each call makes a new one. Its three
     * dependencies are resolved from the same scope as the repository's own arguments.
     */
    private fun createMeasurementTicketList(scope: Scope, params: ParametersHolder): MeasurementListRepository =
        MeasurementListRepository(
            measurementListDataSource = MeasurementListDataSource(
                resources = scope.get(),
                reportBuilder = scope.get(),
                reportConverter = scope.get(),
            ),
            commonDataSource = scope.get(),
            eventChannel = scope.get(),
            additionalForestFileSource = scope.get(),
            localForestFileDataCache = scope.get(),
            jobDataSource = scope.get(),
        )

    /**
     * JobService is built inline, so each call makes a new one that is not shared through the
     * scope.
     */
    private fun createJobOFeature(scope: Scope, params: ParametersHolder): JobRepository =
        JobRepository(
            jobService = JobService(resources = scope.get()),
            commonDataSource = scope.get(),
            eventChannel = scope.get(),
            additionalForestFileSource = scope.get(),
            wreckAndDowngradeService = scope.get(),
            jobDataSource = scope.get(),
        )

    /**
     * Kotlin evaluates named arguments in the order written, so SignStateBuilder and its
     * dependencies are resolved before the other scope lookups. Any type with no definition in the
     * scope fails the whole call.
     */
    private fun createJobMFeature(scope: Scope, params: ParametersHolder): IntentProcessor =
        IntentProcessor(
            signStateBuilder = SignStateBuilder(
                resources = scope.get(),
                formEngine = scope.get(),
            ),
            jobUpdateDataSource = scope.get(),
            skogJobSource = scope.get(),
            orderStatusDataSource = scope.get(),
            eventChannel = scope.get(),
            mapLayerRepository = scope.get(),
            reportVolume = scope.get(),
            deviationSource = scope.get(),
            attachmentSyncer = scope.get(),
            commonFileSource = scope.get(),
            appInfo = scope.get(),
        )

    /**
     * PickupLocationLoader is built inline and is not registered in the scope by this function.
     */
    private fun createJobIFeature(scope: Scope, params: ParametersHolder): PickupViewModel =
        PickupViewModel(
            locationLoader = PickupLocationLoader(
                resourceProvider = scope.get(),
                reportBuilder = scope.get(),
                districtLookup = scope.get(),
            ),
            skogJobSource = scope.get(),
            locationStore = scope.get(),
            commonDataSource = scope.get(),
            eventChannel = scope.get(),
            formEngine = scope.get(),
        )

    /**
     * jobContext and mapLayerRepository are each resolved twice, once for VolumeRepository and
     * once for the outer repository. Whether both get the same instance depends on how those types
     * are declared in the scope, not on this function.
     */
    private fun createJobLFeature(scope: Scope, params: ParametersHolder): ReportVolumeRepository =
        ReportVolumeRepository(
            jobContext = scope.get(),
            volumeRepository = VolumeRepository(
                jobContext = scope.get(),
                mapLayerRepository = scope.get(),
            ),
            locationRecorder = scope.get(),
            syncRunner = scope.get(),
            eventChannel = scope.get(),
            mapLayerRepository = scope.get(),
            zipDataSource = scope.get(),
            reportVolume = scope.get(),
            syncScheduler = scope.get(),
            locationStore = scope.get(),
        )

    /**
     * IncidentModel is built inline, so each call makes a new one that is not shared through the
     * scope.
     */
    private fun createJobDFeature(scope: Scope, params: ParametersHolder): IntentRouter =
        IntentRouter(
            incidentModel = IncidentModel(resources = scope.get()),
            eventChannel = scope.get(),
            jobRepository = scope.get(),
            skogJobSource = scope.get(),
            incidentMapEditFeature = scope.get(),
        )
}
