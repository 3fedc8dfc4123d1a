/*
 * Uploads stored ANR reports once and then starts live detection. start runs a single time per
 * process, guarded by an atomic flag. When FacebookSdk.p() is true it calls sendReports, which
 * loads the stored files, keeps the valid ones, sorts them with compareReports and posts up to
 * five under "anr_reports". handleUploadResponse then calls a() on each sorted report if the
 * server answers with success.
 */
package app.anr

import com.facebook.FacebookSdk
import com.facebook.GraphResponse
import com.facebook.internal.e_2
import com.facebook.internal.instrument.InstrumentData
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.math.min
import app.fensatix.FensaTix
import instrument.InstrumentHelper
import org.json.JSONArray
import org.json.JSONException

object AnrReporter {
    private const val MAX_REPORT_COUNT = 5
    private val started = AtomicBoolean(false)

    @JvmStatic
    @Synchronized
    fun start() {
       val d = FensaTix.isShielded(AnrReporter::class.java)
            if (d) return
        try {
            // getAndSet returns the previous value, so only the first caller proceeds. Later calls
            // return even if the first one threw after this point.
            if (started.getAndSet(true)) return
            if (FacebookSdk.p()) {
                sendReports()
            }
            // Detection starts whether or not reports were sent.
            AnrDetector.start()
        } catch (t: Throwable) {
            FensaTix.handleCrash(t, AnrReporter::class.java)
        }
    }

    @JvmStatic
    private fun sendReports() {
        val d = FensaTix.isShielded(AnrReporter::class.java)
        try {
            // This check sits inside the try, so a throw from e_2.a0() goes to handleCrash.
            if (d || e_2.a0()) return
            val files = InstrumentHelper.getFiles()
            val listViewModel = ArrayList<InstrumentData>(files.size)

            for (file in files) {
                listViewModel.add(InstrumentData.a_2.d(file))
            }
            val validReports = ArrayList<InstrumentData>()
            for (data in listViewModel) {
                // Only entries whose f() is true are sorted and sent.
                if (data.f()) {
                    validReports.add(data)
                }
            }
            val list = validReports.sortedWith(Comparator { data: InstrumentData, t1: InstrumentData ->
                AnrReporter
                    .compareReports(data, t1)
            })

            // At most MAX_REPORT_COUNT reports are uploaded
            val param = JSONArray()
            // With 8 valid reports, min(8, 5) gives indices 0 to 4; with 3 valid reports, all
            // three are sent.
            for (i in 0 until min(list.size, MAX_REPORT_COUNT)) {
                param.put(list[i])
            }
            // The callback receives the whole sorted list, not only the items placed in param.
            InstrumentHelper.sendReports("anr_reports", param) { response ->
                handleUploadResponse(list, response)
            }
        } catch (t: Throwable) {
            FensaTix.handleCrash(t, AnrReporter::class.java)
        }
    }


    @JvmStatic
    private fun handleUploadResponse(
        validReports: List<InstrumentData>,
        response: GraphResponse
    ) {
        val d = FensaTix.isShielded(AnrReporter::class.java)
        if (d) return
        try {
            // Success needs a null b(), a non-null object from d() and a true "success" field. A
            // missing or non-boolean field throws JSONException and counts as failure.
            val success: Boolean = try {
                if (response.b() == null) {
                    val jsonObject = response.d()
                    jsonObject != null && jsonObject.getBoolean("success")
                } else {
                    false
                }
            } catch (e: JSONException) {
                false
            }
            if (success) {
                for (processedReport in validReports) {
                    processedReport.a()
                }
            }


        } catch (throwable: Throwable) {
            FensaTix.handleCrash(throwable, AnrReporter::class.java)
        }
    }

    @JvmStatic
    private fun compareReports(o1: InstrumentData, o2: InstrumentData): Int {
        val d = FensaTix.isShielded(AnrReporter::class.java)
        if (d) return 0
        return try {
            // A zero from a shielded or failed comparison marks the pair as equal. sortedWith is
            // stable, so such pairs keep their file order.
            o1.b(o2)
        } catch (t: Throwable) {
            FensaTix.handleCrash(t, AnrReporter::class.java)
            0
        }
    }
}
