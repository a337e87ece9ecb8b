package com.bravotix.kiosk.managers

import java.io.File
import org.junit.rules.ExternalResource

/**
 * Test support: runs the server stand-in (stubs/KioskServerStub.java) as its own process on a free
 * port for one test class; [url] is what goes into the "kiosk.server.url" setting.
 */
class StandIn : ExternalResource() {
    lateinit var url: String
    private lateinit var process: Process

    override fun before() {
        process = ProcessBuilder(File(System.getProperty("java.home"), "bin/java").path, "stubs/KioskServerStub.java", "0")
            .redirectErrorStream(true)
            .start()
        // Its first line, printed once it listens: "Kiosk server stand-in on http://127.0.0.1:<port>".
        val line = process.inputStream.bufferedReader().readLine()
        url = line?.substringAfter(" on ", "").orEmpty()
        check(url.startsWith("http://127.0.0.1:")) { "stand-in did not start: $line" }
    }

    override fun after() {
        process.destroy()
    }
}
