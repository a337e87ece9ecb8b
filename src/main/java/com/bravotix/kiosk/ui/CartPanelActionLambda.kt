package com.bravotix.kiosk.ui

import com.bravotix.kiosk.data.models.MenuItem
import com.bravotix.kiosk.data.models.OrderItem
import java.io.IOException
import okhttp3.internal.closeQuietly
import okhttp3.internal.http2.ErrorCode
import okhttp3.internal.http2.Http2Connection
import okhttp3.internal.http2.Http2Reader

// classId 0 removes a cart line, 1 and 2 pass the line to a callback, 3 runs the HTTP/2 frame reader.
internal class CartPanelActionLambda : Function0<Unit> {
    private val vm: Any?
    private val line: Any?
    private val classId: Int

    /**
     * The type of vm must match classId: a KioskViewModel for 0, or a callback for 1 and 2.
     */
    constructor(vm: Any?, classId: Int, line: Any?) {
        this.classId = classId
        this.vm = vm
        this.line = line
    }

    /**
     * The reader is kept in vm and the connection in line, and invoke casts them back that way.
     */
    constructor(connection: Http2Connection?, reader: Http2Reader?) : super() {
        this.vm = reader
        this.line = connection
        this.classId = 3
    }

    @Suppress("UNCHECKED_CAST")
    override fun invoke() {
        when (this.classId) {
            0 -> {
                val orderItem = line as OrderItem
                (vm as KioskViewModel).removeLine(orderItem.id)
            }

            1 -> (vm as Function1<OrderItem, Unit>).invoke(line as OrderItem)
            2 -> (vm as Function1<MenuItem, Unit>).invoke(line as MenuItem)
            else -> {
                val connection = line as Http2Connection
                val reader = vm as Http2Reader
                // Reads frames until the peer stops sending, then closes the connection.
                try {
                    // The first frame must be the SETTINGS preface. A false result means it never
                    // arrived.
                    val prefaceRead = reader.nextFrame(true, this)
                    if (!prefaceRead) throw IOException("Required SETTINGS preface not received")
                    while (reader.nextFrame(false, this));
                } catch (e: IOException) {
                    // I/O failures close with PROTOCOL_ERROR and are swallowed. Any other
                    // throwable closes with INTERNAL_ERROR and is rethrown.
                    connection.close(ErrorCode.PROTOCOL_ERROR, ErrorCode.PROTOCOL_ERROR, e)
                    reader.closeQuietly()
                    return
                } catch (e: Throwable) {
                    connection.close(ErrorCode.INTERNAL_ERROR, ErrorCode.INTERNAL_ERROR, null)
                    reader.closeQuietly()
                    throw e
                }
                // At normal end of input the connection closes with NO_ERROR and open streams with
                // CANCEL.
                connection.close(ErrorCode.NO_ERROR, ErrorCode.CANCEL, null)
                // Every exit path closes the reader.
                reader.closeQuietly()
            }
        }
    }
}
