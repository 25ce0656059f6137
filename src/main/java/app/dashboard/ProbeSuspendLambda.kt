package app.dashboard

import app.mikrotik.operation.OperationProgress
import kotlin.jvm.internal.Ref

/** Creates the user through the view model's user manager client, then resolves its login. */
private suspend fun probeSuspendLambda(
    progress: OperationProgress,
    viewModel: DashboardViewModel,
    host: String,
    profile: String,
    address: String,
    resolved: Ref.BooleanRef,
    login: String,
) {
    // The progress advances one step before each of the two calls, so a failed create leaves the
    // count at one.
    progress.onStep()
    viewModel.userManagerClient.create(host, profile, address)
    // Set once the create step has finished.
    resolved.element = true
    progress.onStep()
    viewModel.userManagerClient.resolve(host, profile, login)
}

/** Same two steps as [probeSuspendLambda], through the view model's user manager. */
private suspend fun probeSuspendLambdaWithUserManager(
    progress: OperationProgress,
    viewModel: DashboardViewModel,
    host: String,
    profile: String,
    address: String,
    resolved: Ref.BooleanRef,
    login: String,
) {
    progress.onStep()
    viewModel.userManager.create(host, profile, address)
    // Set once the create step has finished.
    resolved.element = true
    progress.onStep()
    // Unlike the client version, resolve here takes no profile.
    viewModel.userManager.resolve(host, login)
}
