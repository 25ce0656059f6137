package app.subscription

/**
 * Successful outcome carrying PlansData; toString keeps the short "Success" label.
 */
data class SuccessResult(
    val data: PlansData,
) : ApiResult() {
    // Printed under the short case name
    override fun toString(): String = "Success(data=$data)"
}
