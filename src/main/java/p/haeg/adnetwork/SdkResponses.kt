package p.haeg.adnetwork

/*
 * What the SDK's report, init, event and debug endpoints answer, as HttpRequestTask parses the body
 * with Gson. The SDK reads nothing of them: a parsed answer only marks the request as done.
 */

class ReportResponse

class InitResponse

class EventResponse

class DebugReportResponse

class AdReportResponse
