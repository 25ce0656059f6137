/*
 * Forwards the login form fields to the view model's connection test, reordered into its parameter
 * order.
 */
package app.login

suspend fun LoginSubmitSuspend(
    viewModel: RouterLoginViewModel,
    host: String,
    username: String,
    password: String,
    port: String,
    useTls: Boolean,
) = viewModel.testConnection(host, port, username, password, useTls)
