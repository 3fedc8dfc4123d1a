package p.haeg.adnetwork

/** The SDK's logging and class checks in the forms its Kotlin files call them. */
fun logException(e: Throwable) = MibeFenLogger.logThrowable(e)

@JvmName("logThrowable")
fun Throwable.logException() = MibeFenLogger.logThrowable(this)

fun isClassAvailableCached(className: String): Boolean = MediationUtils.isClassAvailableCached(className)

@JvmName("isNamedClassAvailableCached")
fun String.isClassAvailableCached(): Boolean = MediationUtils.isClassAvailableCached(this)
