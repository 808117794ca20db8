package no.callelor.feltlogger.app.di.modules

import no.callelor.common.model.app.AppInfo
import no.callelor.common.model.files.FileStore
import no.callelor.feltlogger.debuginfo.AppContext
import no.callelor.feature.formengine.engine.FormEngine
import no.callelor.feltlogger.datasources.files.JobFileLocationService
import no.callelor.feltlogger.datasources.forestfire.ForestFireDataSource
import no.callelor.feltlogger.datasources.remainingtasks.RemainingTasksDataSource
import no.callelor.feltlogger.datasources.remote.GoRepository
import no.callelor.feltlogger.datasources.remote.MeasuringTicketsDataSource
import no.callelor.feltlogger.datasources.remote.SkogdataExportSource
import no.callelor.feltlogger.datasources.remote.WorkOrderService
import no.callelor.feltlogger.datasources.skogdata.attachments.SkogDataAttachmentSource
import no.callelor.feltlogger.datasources.skogdata.downgrade.WreckAndDowngradeService
import no.callelor.feltlogger.datasources.skogdata.job.JobRepository
import no.callelor.feltlogger.features.job.forestfire.ForestFireRepository
import no.callelor.feltlogger.features.job.forestfire.ForestFireViewModel
import no.callelor.feltlogger.features.job.forestfire.domain.ForestFireContentFactory
import no.callelor.feltlogger.features.job.incident.FeatureBRoute
import no.callelor.feltlogger.features.job.incident.IncidentMapEditFeature
import no.callelor.feltlogger.features.job.incident.IncidentSource
import no.callelor.feltlogger.features.job.incident.IncidentViewModel
import no.callelor.feltlogger.features.job.keyfiguresdetail.KeyFiguresDetailUseCase
import no.callelor.feltlogger.features.job.keyfiguresdetail.KeyFiguresDetailViewModel
import no.callelor.feltlogger.features.job.keyfiguresdetail.KeyFiguresViewModel
import no.callelor.feltlogger.features.job.measurementticket.detail.MeasurementDetailRepository
import no.callelor.feltlogger.features.job.measurementticket.detail.MeasurementDetailViewModel
import no.callelor.feltlogger.features.job.measurementticket.detail.model.MeasurementDetailSource
import no.callelor.feltlogger.features.job.measurementticket.list.MeasurementListRepository
import no.callelor.feltlogger.features.job.measurementticket.list.MeasurementTicketsViewModel
import no.callelor.feltlogger.features.job.measurementticket.list.model.MeasurementListDataSource
import no.callelor.feltlogger.features.job.remainingtasks.RemainingTaskMapEditor
import no.callelor.feltlogger.features.job.remainingtasks.RemainingTasksRepository
import no.callelor.feltlogger.features.job.remainingtasks.TaskListViewModel
import no.callelor.feltlogger.features.job.remainingtasks.model.RemainingTasksUiMapper
import no.callelor.feltlogger.features.job.sign.IntentProcessor
import no.callelor.feltlogger.features.job.sign.action.SignStateBuilder
import no.callelor.feltlogger.features.navigation2.WreckAndDowngradeViewModel
import org.koin.core.module.dsl.singleOf
import org.koin.core.module.dsl.viewModel
import org.koin.core.module.dsl.viewModelOf
import org.koin.dsl.module
import no.callelor.feltlogger.features.job.sign.JobViewModel as SignViewModel

/** The job pages opened from the job menu: work order, tasks, incidents, forest fire, key figures, measurement tickets, wreck and downgrade. */
val t2jobsModule = module {
    singleOf(::SkogDataAttachmentSource)
    singleOf(::WorkOrderService)
    singleOf(::GoRepository)
    singleOf(::MeasuringTicketsDataSource)
    singleOf(::SkogdataExportSource)
    factory { IntentProcessor(SignStateBuilder(get(), FormEngine(get())), get(), get(), get(), get(), get()) }
    viewModelOf(::SignViewModel)
    factory { RemainingTasksRepository(RemainingTasksUiMapper(get()), get(), RemainingTasksDataSource(get(), get(), get()), get(), get(), get(), RemainingTaskMapEditor(get(), get(), get(), get(), get(), get(), get(), get())) }
    viewModelOf(::TaskListViewModel)
    factory { FeatureBRoute(get(), IncidentSource(get(), get()), get(), IncidentMapEditFeature(get(), get(), get(), get(), get(), get(), get()), get()) }
    viewModelOf(::IncidentViewModel)
    factory { ForestFireRepository(ForestFireContentFactory(get()), get(), ForestFireDataSource(get(), get()), JobRepository(get()), FileStore(get<AppInfo>().resolveFile("pdf")), get()) }
    viewModelOf(::ForestFireViewModel)
    viewModel { KeyFiguresViewModel(get(), get(), get()) }
    viewModel { p -> KeyFiguresDetailViewModel(KeyFiguresDetailUseCase(get(), get()), p.get()) }
    factory { MeasurementListRepository(MeasurementListDataSource(get(), get(), get()), get(), get(), get(), get(), get()) }
    viewModelOf(::MeasurementTicketsViewModel)
    factory { MeasurementDetailRepository(MeasurementDetailSource(get(), get(), get()), get(), get(), get()) }
    viewModel { p -> MeasurementDetailViewModel(get(), p.get()) }
    viewModel { p -> WreckAndDowngradeViewModel(WreckAndDowngradeService(get()), get(), p.get()) }
    // The job folders the file storage keeps the jobs' files in (under the app's data folder).
    single { JobFileLocationService(get(), get(), get(), AppContext(get()).directory()) }
}
