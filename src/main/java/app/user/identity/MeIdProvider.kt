package app.user.identity

import javax.inject.Provider

/**
 * The "me-id" (AppModule.providesMeId) as the component hands it on: read again on each get().
 */
typealias MeIdProvider = Provider<String>
