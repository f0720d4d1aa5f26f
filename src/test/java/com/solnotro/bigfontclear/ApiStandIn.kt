package com.solnotro.bigfontclear

import android.os.Looper
import apiserver.ApiServer
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.ByteArrayOutputStream
import java.io.PrintStream
import java.net.BindException
import java.net.URL
import java.net.URLEncoder
import java.nio.file.Paths

/**
 * The API server stand-in (stubs/apiserver), started once per Robolectric sandbox on the port of the
 * app's base URL setting (another port, named in api.base.url, when that one is taken).
 */
object ApiStandIn {
    private val out = ByteArrayOutputStream()
    private val server: ApiServer by lazy {
        val regions = Paths.get("src/main/res/raw/china_regions.json")
        val log = PrintStream(out, true, "UTF-8")
        val port = URL(System.getProperty("api.base.url") ?: RuntimeEnvironment.getApplication().getString(R.string.api_base_url)).port
        val server = try {
            ApiServer.start(port, regions, log)
        } catch (_: BindException) {
            ApiServer.start(0, regions, log)
        }
        System.setProperty("api.base.url", server.baseUrl())
        server
    }

    fun start() {
        server
    }

    /** The last code the server sent to [phone] (its log plays the SMS gateway). */
    fun codeFor(phone: String): String? =
        Regex("\\[sms] $phone 验证码 (\\d{6})").findAll(out.toString("UTF-8")).lastOrNull()?.groupValues?.get(1)

    fun requests(path: String): Int = Regex(Regex.escape(path)).findAll(out.toString("UTF-8")).count()

    /** The server's own answer, to compare the screens with. */
    fun get(path: String, city: String): JsonObject =
        JsonParser.parseString(URL(server.baseUrl() + path + "?city=" + URLEncoder.encode(city, "UTF-8")).readText()).asJsonObject
}

/** Runs the main looper until [done] holds: the requests finish on other threads. */
fun waitUntil(done: () -> Boolean) {
    val end = System.currentTimeMillis() + 15_000
    while (!done()) {
        check(System.currentTimeMillis() < end) { "timed out" }
        shadowOf(Looper.getMainLooper()).idle()
        Thread.sleep(20)
    }
}
