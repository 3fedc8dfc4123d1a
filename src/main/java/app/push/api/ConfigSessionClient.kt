package app.push.api

import com.urbanairship.http.SuspendingRequestSession

import runtime.RuntimeConfig

import sessions.RequestSessions

/**
 * APIClient using a session for making the requests.
 */
public class ConfigSessionClient(
        private val config: RuntimeConfig,
        private var session: SuspendingRequestSession = RequestSessions.toSuspendingSession(config.requestSession()),
) : ApiClient
