package result

import com.obveren.content.model.Profile

/**
 * The session state AuthenticationRepository publishes: loading until the stored credentials are
 * read, then a signed-in profile or empty.
 */
sealed class Outcome

data class ResultSuccess(val data: Profile) : Outcome()

object ResultEmpty : Outcome()

object ResultLoading : Outcome()

fun isAuthenticated(outcome: Outcome) = outcome is ResultSuccess
