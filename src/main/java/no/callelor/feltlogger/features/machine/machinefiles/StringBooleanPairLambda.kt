package no.callelor.feltlogger.features.machine.machinefiles

// Pairs the selected machine id with the force-rescan flag.
internal class StringBooleanPairLambda : suspend (String, Boolean) -> Pair<String, Boolean> {

    /**
     * The id stays first, matching the destructuring in MachineFilesLoadLambda.
     */
    override suspend fun invoke(machineId: String, isForceRescanDown: Boolean): Pair<String, Boolean> =
        Pair(machineId, isForceRescanDown)
}
