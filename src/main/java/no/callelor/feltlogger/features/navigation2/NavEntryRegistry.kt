/*
 * Maps each navigation key type to the composable it shows and to metadata that a scene strategy
 * uses to choose its layout and transition. Screens move through the app by changing the shared
 * backStack. Going forward adds a key, going back removes the last element, and a few screens call
 * navigation helpers that take the backStack instead. Keys carry the data a screen needs, either
 * passed straight to the screen or handed to the Koin viewmodel factory through parametersOf.
 * Job-page entries are registered first. The metadata values declared at the top are local and are
 * shared only among the entries below.
 */
package no.callelor.feltlogger.features.navigation2

import androidx.navigation3.runtime.EntryProviderScope
import androidx.navigation3.runtime.NavKey
import androidx.navigation3.scene.DialogSceneStrategy
import no.callelor.feltlogger.viewmodels.VolumeType
import no.callelor.library.navigation.PaneTransition
import no.callelor.library.navigation.SheetSceneStrategy
import org.koin.compose.viewmodel.koinViewModel
import org.koin.core.parameter.parametersOf
import no.callelor.feature.formengine.ui.FormEngineScreen
import no.callelor.feltlogger.features.machine.machinefiles.MachineFilesArguments
import no.callelor.feltlogger.features.status.LinkKind
import no.callelor.feltlogger.features.job.access.VsysIDLoginArguments
import no.callelor.feltlogger.features.job.logout.SkogDataLogoutArguments
import no.callelor.feltlogger.features.job.logout.VsysIDLogoutArguments

/**
 * Registers one entry per key type; the metadata picks the scene each entry is shown in. Every
 * back callback calls removeAt(lastIndex), which throws on an empty list, so it relies on the
 * current entry still being on the back stack.
 */
fun EntryProviderScope<NavKey>.registerEntries() {
    registerJobPageEntries()
    // A sheet that slides in from the left and is flagged as a map overlay. Only EditMapFeatureKey
    // uses it.
    val mapSheetMetadata = FeltLoggSceneStrategy.metadataBuilder
        .buildMetadata(PaneTransition.SlideInLeft, PaneLayout.Sheet, isMapOverlay = true)

    // A plain right slide-in with no layout argument. It is shared by settings, job info, support,
    // forms, machine files, parser, file viewer, user manual, problems, documents and every admin
    // screen.
    val isSlideInRight = FeltLoggSceneStrategy.metadataBuilder
        .buildMetadata(PaneTransition.SlideInRight)

    // Shared by onboarding, the login screens, logs and the design screens.
    val isFullscreen = FeltLoggSceneStrategy.metadataBuilder
        .buildMetadata(PaneTransition.Fullscreen)

    // Entries using this are shown as dialogs over the current scene: the logout screens, the
    // snooze dialog and the login-updated notice.
    val garminConnectIQMetadata = DialogSceneStrategy.dialog()

    // A bottom sheet with default arguments. PickSkogDataClientKey builds its own sheet so that it
    // can pass expandFully.
    val localizedEntryMetadata = SheetSceneStrategy.sheet()

    // Same transition and layout as mapSheetMetadata, but without the map overlay flag.
    val sheetMetadata = FeltLoggSceneStrategy.metadataBuilder
        .buildMetadata(PaneTransition.SlideInLeft, PaneLayout.Sheet)

    // Most entries take their metadata from toMetadata on their own key, so the builder's mapping
    // for that key sets the scene, not one of the shared values above.
    entry<PickJobKey>(
        metadata = FeltLoggSceneStrategy.metadataBuilder.toMetadata(PickJobKey),
    ) {
        // A koinViewModel() with no parameters resolves the viewmodel from its Koin definition
        // alone. Entries that need key data pass it through parametersOf further down.
        PickJobScreen(viewModel = koinViewModel())
    }

    // The job menu is the hub after login. Each callback pushes one key on top of the menu, so
    // going back from any of those screens returns here.
    entry<JobMenuKey>(
        metadata = FeltLoggSceneStrategy.metadataBuilder.toMetadata(JobMenuKey),
        content = {
            JobMenuScreen(
                onNavigateToJobInfo = {
                    backStack.add(JobInfoKey)
                },
                onNavigateToSignWorkOrder = {
                    backStack.add(SignWorkOrderKey)
                },
                onNavigateToMachineSettings = {
                    backStack.add(MachineSettingsKey)
                },
                onNavigateToReportProduction = { volumeType, argument ->
                    when (volumeType) {
                        // Each VolumeType opens its own screen. A new enum value needs a branch
                        // here.
                        VolumeType.VOLUME_TYPE_PRODUCED -> backStack.add(ReportVolumeKey(argument))
                        // ShowForwardedLoadKey takes no arguments, so the argument that comes with
                        // a forwarded volume is not used in this branch.
                        VolumeType.VOLUME_TYPE_FORWARDED -> backStack.add(ShowForwardedLoadKey)
                        // An unspecified volume type leaves the back stack unchanged, so the click
                        // has no visible effect.
                        VolumeType.VOLUME_TYPE_UNSPECIFIED -> Unit
                    }
                },
                onNavigateToTaskList = {
                    backStack.add(RemainingTasksKey())
                },
                onBack = {
                    backStack.removeAt(backStack.lastIndex)
                },
                viewModel = koinViewModel(),
            )
        },
    )

    // The identify detail screen pushes this key with the chosen feature. Here
    // FeatureEditSheetScreen gets only a viewmodel and a back callback, not the key.
    entry<EditMapFeatureKey>(
        metadata = mapSheetMetadata,
    ) {
        FeatureEditSheetScreen(
            viewModel = koinViewModel(),
            navigateBack = { backStack.removeAt(backStack.lastIndex) },
        )
    }

    // The key renders itself. Metadata comes from a default MapScreenConfig(), so it never depends
    // on the pushed key's fields.
    entry<MapScreenConfig>(
        metadata = FeltLoggSceneStrategy.metadataBuilder.toMetadata(MapScreenConfig()),
    ) {
        // EntryContent is called on the pushed instance, so that key's own fields drive what is
        // drawn.
        it.EntryContent()
    }

    // mapState comes from the pushed key and is passed alongside a viewmodel resolved without
    // parameters.
    entry<MapLayersKey>(
        metadata = FeltLoggSceneStrategy.metadataBuilder.toMetadata(MapLayersKey),
    ) { key ->
        MapLayersScreen(viewModel = koinViewModel(), state = key.mapState)
    }

    // The production report gets nothing from its key. Back pops the report.
    entry<MapProductionReportKey>(
        metadata = FeltLoggSceneStrategy.metadataBuilder.toMetadata(MapProductionReportKey),
        content = {
            ProductionReportScreen(viewModel = koinViewModel(), onBackClicked = { backStack.removeAt(backStack.lastIndex) })
        },
    )

    // The forwarded and produced overviews differ in the LinkKind they hand to the viewmodel
    // factory. This one passes Forwarded, and ProducedOverviewKey below passes Produced.
    entry<ForwardedLoadOverviewKey>(
        metadata = FeltLoggSceneStrategy.metadataBuilder.toMetadata(ForwardedLoadOverviewKey),
    ) {
        ForwardedLoadOverviewScreen(viewModel = koinViewModel { parametersOf(LinkKind.Forwarded) })
    }

    // Metadata comes from a default SlideSheetKey(). Hiding and toggling both pop the sheet.
    entry<SlideSheetKey>(
        metadata = FeltLoggSceneStrategy.metadataBuilder.toMetadata(SlideSheetKey()),
    ) {
        // The when has only an else branch, so every SlideSheetKey takes the same path, with the
        // key itself passed as drawerValue.
        when (it) {
            else -> SlideSheet(drawerValue = it, onHidden = { backStack.removeAt(backStack.lastIndex) }, onToggle = { backStack.removeAt(backStack.lastIndex) })
        }
    }

    // Metadata is built from a forwarded-type key, whatever volumeType the pushed key carries.
    entry<VolumeHistoryKey>(
        metadata = FeltLoggSceneStrategy.metadataBuilder.toMetadata(VolumeHistoryKey(VolumeType.VOLUME_TYPE_FORWARDED)),
    ) {
        // The detail key reuses this entry's volumeType, so the detail always matches the list it
        // was opened from.
        VolumeHistoryScreen(viewModel = koinViewModel { parametersOf(it.volumeType) }, onNavigateBack = { backStack.removeAt(backStack.lastIndex) }, volumeType = it.volumeType, onNavigateToHistoricVolume = { volume -> backStack.add(VolumeHistoryDetailKey(entryId = volume, volumeType = it.volumeType)) })
    }

    // The metadata comes from a default VolumeHistoryDetailKey(), while the screen reads entryId
    // and volumeType from the pushed key. For example, a detail opened from the produced overview
    // arrives with VOLUME_TYPE_PRODUCED and that volume's entryId.
    entry<VolumeHistoryDetailKey>(
        metadata = FeltLoggSceneStrategy.metadataBuilder.toMetadata(VolumeHistoryDetailKey()),
    ) {
        VolumeHistoryDetailScreen(volume = it.entryId, onBack = { backStack.removeAt(backStack.lastIndex) }, volumeType = it.volumeType)
    }

    // From here the user can open one historic volume directly or the full history list. The
    // history entry above then builds its viewmodel from the VOLUME_TYPE_PRODUCED carried by the
    // pushed key.
    entry<ProducedOverviewKey>(
        metadata = FeltLoggSceneStrategy.metadataBuilder.toMetadata(ProducedOverviewKey),
    ) {
        // Both the overview and the keys it pushes have PRODUCED fixed in the code.
        volumeOverviewScreen(
            viewModel = koinViewModel { parametersOf(LinkKind.Produced) },
            volumeType = VolumeType.VOLUME_TYPE_PRODUCED,
            onNavigateToHistoricVolume = { volume ->
                backStack.add(VolumeHistoryDetailKey(entryId = volume, volumeType = VolumeType.VOLUME_TYPE_PRODUCED))
            },
            onNavigateToVolumeHistory = { backStack.add(VolumeHistoryKey(volumeType = VolumeType.VOLUME_TYPE_PRODUCED)) },
            onNavigateBack = {
                backStack.removeAt(backStack.lastIndex)
            },
        )
    }

    // Pickup locations are stacked on top of search, so going back from them returns to search.
    entry<MapSearchKey>(
        metadata = FeltLoggSceneStrategy.metadataBuilder.toMetadata(MapSearchKey),
    ) {
        MapSearchScreen(viewModel = koinViewModel(), onNavigateToPickUpLocations = {
            backStack.add(PickupLocationsKey)
        }, onBackClicked = { backStack.removeAt(backStack.lastIndex) })
    }

    // Identify overview and detail both use sheetMetadata, so changing that value changes how both
    // sheets appear.
    entry<MapIdentifyKey>(metadata = sheetMetadata) {
        IdentifyOverviewScreen(viewModel = koinViewModel(), navigateBack = { backStack.removeAt(backStack.lastIndex) })
    }

    // The feature reaches the viewmodel through parametersOf, so the viewmodel is created for this
    // feature.
    entry<MapIdentifyDetailKey>(metadata = sheetMetadata) {
        // Editing pushes EditMapFeatureKey on top of this detail, so leaving the edit sheet
        // returns to the detail for the same feature.
        IdentifyDetailScreen(
            feature = it.feature,
            navigateBack = { backStack.removeAt(backStack.lastIndex) },
            navigateToEditFeature = { feature ->
                backStack.add(EditMapFeatureKey(feature))
            },
            viewModel = koinViewModel(parameters = { parametersOf(it.feature) }),
        )
    }

    // As with the layers screen, the elevation profile gets mapState from the pushed key rather
    // than from its viewmodel parameters.
    entry<MapElevationProfileKey>(
        metadata = FeltLoggSceneStrategy.metadataBuilder.toMetadata(MapElevationProfileKey),
        content = {
            ElevationProfileScreen(mapState = it.mapState, viewModel = koinViewModel(), onBack = { backStack.removeAt(backStack.lastIndex) })
        },
    )

    entry<MachineSerialGNSSSettingKey>(
        metadata = isFullscreen,
    ) {
        MachineSerialGNSSSettingsScreen(viewModel = koinViewModel(), onBack = { backStack.removeAt(backStack.lastIndex) })
    }

    // Onboarding, FeltLogg login and both client logins share isFullscreen, so the path from
    // onboarding up to the job menu stays full screen.
    entry<OnBoardingKey>(
        metadata = isFullscreen,
    ) {
        // Login is pushed on top of onboarding, so going back from login returns here.
        OnboardingScreen(onNavigateNext = { backStack.add(FeltLoggLoginKey()) }, onNavigateBack = { backStack.removeAt(backStack.lastIndex) })
    }

    // FeltLoggLoginKey() is pushed with default arguments from onboarding and from each of the
    // three logout screens, so every route to this login lands on this one entry.
    entry<FeltLoggLoginKey>(
        metadata = isFullscreen,
    ) {
        // The job menu is pushed on top of login, which stays below it on the stack.
        FeltLoggLoginScreen(
            viewModel = koinViewModel(),
            navigateBack = { backStack.removeAt(backStack.lastIndex) },
            navigateToMain = {
                backStack.add(JobMenuKey)
            },
            navigateToRegisterGarmin = { backStack.add(GarminRegisterKey) },
            navigateToSkogDataLogin = { clientInformation ->
                backStack.add(LoginSkogDataClientKey(orgNum = clientInformation))
            },
            navigateToVsysIDLogin = { clientInformation ->
                backStack.add(LoginVsysIDClientKey(orgNum = clientInformation))
            },
        )
    }

    // orgNum comes either from the login screen's clientInformation or from the SkogData client
    // picker. It reaches the viewmodel through parametersOf.
    entry<LoginSkogDataClientKey>(
        metadata = isFullscreen,
    ) {
        // The entry passes its own key to the screen. The picker key carries the teams, profiles
        // and preselection in that order.
        SkogDataClientLoginScreen(
            viewModel = koinViewModel { parametersOf(it.orgNum) },
            key = it,
            onBack = { backStack.removeAt(backStack.lastIndex) },
            navigateToTeamAndProfilePicker = { pickType ->
                backStack.add(PickContractorTeamAndProfileKey(pickType))
            },
        )
    }

    // orgNum is wrapped in VsysIDLoginArguments before it reaches the viewmodel, and the screen
    // also gets the whole key.
    entry<LoginVsysIDClientKey>(
        metadata = isFullscreen,
    ) {
        VsysIDClientLoginScreen(viewModel = koinViewModel { parametersOf(VsysIDLoginArguments(it.orgNum)) }, onBack = { backStack.removeAt(backStack.lastIndex) }, key = it)
    }

    entry<LogsKey>(
        metadata = isFullscreen,
        content = {
            LogsScreen(onBackClicked = {
                backStack.removeAt(backStack.lastIndex)
            }, viewModel = koinViewModel())
        },
    )

    // The design screens form a chain: colors pushes components, which pushes icons or fonts. Each
    // screen pops itself on back, so the chain unwinds one step at a time.
    entry<DesignColorsKey>(
        metadata = isFullscreen,
        content = {
            ColorScreen(onNavigateBack = { backStack.removeAt(backStack.lastIndex) }, onNavigateToComponents = { backStack.add(DesignComponentsKey) })
        },
    )

    entry<DesignComponentsKey>(metadata = isFullscreen) {
        ComponentsScreen(
            viewModel = koinViewModel(),
            goBack = { backStack.removeAt(backStack.lastIndex) },
            onNavigateToIcons = { backStack.add(DesignIconsKey) },
            onNavigateToFont = { backStack.add(DesignFontKey) },
        )
    }

    entry<DesignIconsKey>(metadata = isFullscreen) {
        // IconsScreen takes its back callback as a trailing lambda.
        IconsScreen {
            backStack.removeAt(backStack.lastIndex)
        }
    }

    entry<DesignFontKey>(metadata = isFullscreen) {
        FontsScreen(goBack = { backStack.removeAt(backStack.lastIndex) })
    }

    // Logout is shown as a dialog. Choosing a login pushes a key on top of it instead of replacing
    // it, so the dialog entry stays below on the stack.
    entry<LogOutFeltLoggKey>(
        metadata = garminConnectIQMetadata,
    ) {
        LogOutFeltLoggScreen(
            viewModel = koinViewModel(),
            navigateBack = { backStack.removeAt(backStack.lastIndex) },
            navigateToFeslLogin = { backStack.add(FeltLoggLoginKey()) },
            navigateToPickSkogdataClients = { skogDataClients ->
                backStack.add(PickSkogDataClientKey(skogDataClients))
            },
            navigateToPickVsysIDLoginMethod = {
                backStack.add(PickVsysIDLoginMethodKey(orgNum = ""))
            },
        )
    }

    // The snooze dialog gets only a viewmodel and no back callback from this entry.
    entry<NoGoZonesSnoozeDialogKey>(metadata = garminConnectIQMetadata) {
        MapSnoozeDurationDialog(viewModel = koinViewModel())
    }

    // The key's name and orgNum go into SkogDataLogoutArguments for the viewmodel. Both login
    // callbacks receive ready-made keys and push them unchanged.
    entry<LogOutSkogDataKey>(metadata = garminConnectIQMetadata) { key ->
        LogOutSkogDataScreen(
            viewModel = koinViewModel { parametersOf(SkogDataLogoutArguments(key.name, key.orgNum)) },
            key = key,
            navigateBack = { backStack.removeAt(backStack.lastIndex) },
            navigateToFeslLogin = { backStack.add(FeltLoggLoginKey()) },
            navigateToSkogDataLogin = {
                backStack.add(it)
            },
            navigateToVsysIDLogin = {
                backStack.add(it)
            },
        )
    }

    // email, clientNames and orgNums are packed in that order into VsysIDLogoutArguments. An
    // updated login pushes VsysIDLoginUpdatedKey, which opens as another dialog above this one.
    entry<LogOutVsysIDKey>(metadata = garminConnectIQMetadata) {
        LogOutVsysIDScreen(
            viewModel = koinViewModel { parametersOf(VsysIDLogoutArguments(it.email, it.clientNames, it.orgNums)) },
            vsysIDKey = it,
            navigateBack = { backStack.removeAt(backStack.lastIndex) },
            onLoginUpdated = { update ->
                backStack.add(VsysIDLoginUpdatedKey(update))
            },
            navigateToFeslLogin = { backStack.add(FeltLoggLoginKey()) },
            navigateToVsysIDLogin = {
                backStack.add(it)
            },
        )
    }

    // The key is captured by name so that onDismiss can match it by equality rather than by its
    // position on the stack.
    entry<VsysIDLoginUpdatedKey>(
        metadata = garminConnectIQMetadata,
    ) { key ->
        VsysIDLoginUpdatedScreen(
            update = key.update,
            // Removes the notice itself: the VSYS-ID login its update opens may already lie on top.
            onDismiss = { backStack.remove(key) },
        )
    }

    // Metadata is computed per key: expandFully on the pushed key decides whether the sheet opens
    // fully expanded. Picking a client pushes its login on top of the sheet.
    entry<PickSkogDataClientKey>(
        metadata = { key -> SheetSceneStrategy.sheet(key.expandFully) },
    ) {
        // The picker stays below the login it pushes, so going back from that login returns to the
        // client list.
        PickSkogDataClientScreen(
            clients = it.clients,
            onSkogDataClientPicked = {
                backStack.add(LoginSkogDataClientKey(orgNum = it))
            },
        )
    }

    // The screen reads its choices from its own key. The picked result is already a key and is
    // pushed unchanged on top of the picker.
    entry<PickContractorTeamAndProfileKey>(metadata = localizedEntryMetadata) {
        PickContractorTeamAndProfileScreen(
            onBack = { backStack.removeAt(backStack.lastIndex) },
            key = it,
            onContractorTeamAndProfilePicked = {
                backStack.add(it)
            },
        )
    }

    // The language picker receives only a back callback from this entry.
    entry<PickLanguageKey>(metadata = localizedEntryMetadata) {
        PickLanguageScreen(
            navigateBack = { backStack.removeAt(backStack.lastIndex) },
        )
    }

    // The picker gets its own key and pushes whichever login key the chosen method produces.
    entry<PickVsysIDLoginMethodKey>(metadata = localizedEntryMetadata) {
        PickVsysIDLoginMethodScreen(
            key = it,
            onBack = { backStack.removeAt(backStack.lastIndex) },
            navigateToVsysIDLogin = {
                backStack.add(it)
            },
        )
    }

    // The whole ZippedFileKey is handed to the viewmodel factory through parametersOf.
    entry<ZippedFileKey>(metadata = localizedEntryMetadata) {
        ZippedFileScreen(
            onBackClicked = { backStack.removeAt(backStack.lastIndex) },
            viewModel = koinViewModel { parametersOf(it) },
        )
    }

    // parametersOf(it) hands this SettingsKey to the viewmodel. Logout opens as a right slide-in
    // pane without blur. Language and admin use their own navigation helpers instead of a plain
    // add.
    entry<SettingsKey>(metadata = isSlideInRight) {
        // The files menu and parser callbacks both push MachineFilesKey with
        // ShowParsedProductionFiles, so both open the same screen with the same arguments. The
        // FeltBoks callback pushes MachineSettingsKey, the same key the job menu pushes.
        SettingsScreen(
            navigateBack = { backStack.removeAt(backStack.lastIndex) },
            navigateToVsysIDLogin = { clientInformation ->
                backStack.add(LoginVsysIDClientKey(clientInformation))
            },
            viewModelParameters = { parametersOf(it) },
            navigateToLogout = {
                it.addSlideInRightPane(
                    slideInFromRightSpec = LocalSpecs.current.slideInRightWithoutBlurSpec,
                ) { navKey ->
                    backStack.add(navKey)
                }
            },
            navigateToLanguage = {
                it.navigateToPickLanguage(backStack)
            },
            navigateToFeltBoks = { backStack.add(MachineSettingsKey) },
            navigateToFilesMenu = { backStack.add(MachineFilesKey(MachineFilesArguments.ShowParsedProductionFiles())) },
            navigateToParser = { backStack.add(MachineFilesKey(MachineFilesArguments.ShowParsedProductionFiles())) },
            navigateToForestFire = { backStack.add(ForestFireKey) },
            navigateToAdminOverview = {
                it.navigateWithDrawerTransitionTo(AdminOverviewKey, backStack)
            },
            navigateToUserManual = { backStack.add(UserManualKey) },
        )
    }

    entry<JobInfoKey>(metadata = isSlideInRight) {
        JobInfoScreen(
            viewModel = koinViewModel(),
            navigateBack = { backStack.removeAt(backStack.lastIndex) },
        )
    }

    // ContactSupportScreen reads what it needs from its key and gets no viewmodel here.
    entry<ContactSupportKey>(metadata = isSlideInRight) {
        ContactSupportScreen(key = it, onNavigateBack = { backStack.removeAt(backStack.lastIndex) })
    }

    // The key's type is passed as durableFormKey, and navigateUp pops the form.
    entry<FormEngineKey>(metadata = isSlideInRight) {
        FormEngineScreen(durableFormKey = it.type, navigateUp = { backStack.removeAt(backStack.lastIndex) })
    }

    // The key, including its MachineFilesArguments, goes to the viewmodel through parametersOf, so
    // the file listing depends on which arguments the caller chose.
    entry<MachineFilesKey>(metadata = isSlideInRight) {
        MachineFilesScreen(viewModel = koinViewModel { parametersOf(it) }, navigateBack = { backStack.removeAt(backStack.lastIndex) })
    }

    // Opening a file calls navigateTo with the lambda's argument as both receiver and route. It is
    // animated and has an empty configure block.
    entry<ParserKey>(metadata = isSlideInRight) {
        ParserScreen(key = it, onBackClicked = { backStack.removeAt(backStack.lastIndex) }, onOpenFile = {
            it.navigateTo(route = it, backStack = backStack, withAnimation = true) {
            }
        })
    }

    // The whole FileViewerKey is handed to the viewmodel factory.
    entry<FileViewerKey>(metadata = isSlideInRight) {
        FileViewerScreen(onBackClicked = { backStack.removeAt(backStack.lastIndex) }, viewModel = koinViewModel { parametersOf(it) })
    }

    entry<UserManualKey>(metadata = isSlideInRight) {
        // The two resource strings go into DisplayDocumentKey in the order they arrive.
        UserManualScreen(
            navigateBack = { backStack.removeAt(backStack.lastIndex) },
            onOpenDocument = { resourceString, resourceString2 -> backStack.add(DisplayDocumentKey(resourceString, resourceString2)) },
        )
    }

    // Documents open the same way as from the user manual: both strings go into DisplayDocumentKey
    // in the order they arrive.
    entry<ProblemKey>(metadata = isSlideInRight) {
        ProblemScreen(
            viewModel = koinViewModel { parametersOf(it) },
            onBack = { backStack.removeAt(backStack.lastIndex) },
            onOpenDocument = { resourceString, resourceString2 ->
                backStack.add(DisplayDocumentKey(resourceString, resourceString2))
            },
        )
    }

    // The user manual and problem screens push this key. The screen reads both strings from it.
    entry<DisplayDocumentKey>(metadata = isSlideInRight) {
        DisplayDocumentScreen(key = it, onBack = { backStack.removeAt(backStack.lastIndex) })
    }

    entry<AdminOverviewKey>(
        metadata = isSlideInRight,
    ) {
        // Company and team edits go through navigateTo with singleTop set in the configure block.
        AdminOverviewScreen(
            viewModel = koinViewModel(),
            navigateToEditCompanyDetails = {
                it.navigateTo(AdminEditOrganizationKey(null), backStack, withAnimation = true, configure = {
                    singleTop = true
                })
            },
            navigateToEditTeam = { team ->
                it.navigateTo(AdminEditTeamKey(team), backStack, withAnimation = true, configure = {
                    singleTop = true
                })
            },
            onBack = { backStack.removeAt(backStack.lastIndex) },
        )
    }

    // The overview pushes this key with null. Here the screen gets only a viewmodel, not the key.
    entry<AdminEditOrganizationKey>(
        metadata = isSlideInRight,
    ) {
        AdminEditOrganizationScreen(
            viewModel = koinViewModel(),
            onBack = { backStack.removeAt(backStack.lastIndex) },
        )
    }

    // Member and FeltBoks edits pass singleTop as a named argument, while the overview sets it
    // inside a configure block.
    entry<AdminEditTeamKey>(
        metadata = isSlideInRight,
    ) {
        AdminEditTeamScreen(
            viewModel = koinViewModel(),
            team = it.team,
            onBack = { backStack.removeAt(backStack.lastIndex) },
            onNavigateToEditMember = { member ->
                it.navigateTo(AdminEditTeamMemberKey(member), backStack, withAnimation = true, singleTop = true)
            },
            onNavigateToEditFeltBoks = { feltBoks ->
                it.navigateTo(AdminEditFeltBoksKey(feltBoks), backStack, withAnimation = true, singleTop = true)
            },
        )
    }

    // The screen reads only the key's team. Back pops it to the team screen below.
    entry<AdminEditTeamMemberKey>(
        metadata = isSlideInRight,
    ) {
        AdminEditTeamMemberScreen(
            team = it.team,
            onBack = { backStack.removeAt(backStack.lastIndex) },
            viewModel = koinViewModel(),
        )
    }

    // Like the member editor, this screen gets the key's team and pops itself on back.
    entry<AdminEditFeltBoksKey>(
        metadata = isSlideInRight,
    ) {
        AdminEditFeltBoksScreen(
            viewModel = koinViewModel(),
            onBack = { backStack.removeAt(backStack.lastIndex) },
            team = it.team,
        )
    }
}
