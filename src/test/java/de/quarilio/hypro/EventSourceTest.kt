/*
 * Checks the event-stream reader against a MockWebServer that serves one fixed body. A handler
 * queues one line per callback, and the test compares the first five lines with the expected order
 * of open, comment, two messages and close.
 */
package de.quarilio.hypro

import de.quarilio.hypro.eventsource.EventHandler
import de.quarilio.hypro.eventsource.EventSource
import de.quarilio.hypro.eventsource.MessageEvent
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.Assert.assertEquals
import org.junit.Test

class EventSourceTest {

    @Test
    fun eventsCommentsAndMultiLineDataAreReadFromTheStream() {
        // The body holds four blocks separated by blank lines: a comment, a named flow event
        // without an id, an unnamed event with two data lines, an id of 7 and a non-numeric retry,
        // and a last flow event with no data line.
        MockWebServer().use { server ->
            server.enqueue(MockResponse().setHeader("Content-Type", "text/event-stream").setBody(
                ": hello\n\nevent: flow\ndata: {\"flow\":\"1.5\"}\n\ndata: first\ndata:second\nid: 7\nretry: soon\n\nevent: flow\n\n"))
            val got = LinkedBlockingQueue<String>()
            val source = EventSource.Builder(object : EventHandler {
                override fun onOpen() { got += "open" }
                override fun onClosed() { got += "closed" }
                override fun onMessage(event: String, e: MessageEvent) { got += "$event ${e.data} ${e.lastEventId}" }
                override fun onComment(comment: String) { got += "comment $comment" }
                // Errors are not recorded; a missing event shows up as a null or wrong line in the
                // comparison instead.
                override fun onError(t: Throwable) {}
            }, server.url("/events").toUri()).build()
            source.start()
            // The flow event comes before any id, so its lastEventId is null; the two data lines
            // are joined with a newline, and "data:second" without a space still reads "second";
            // the unnamed event is named "message"; the last block, having no data, gives no
            // message; the end of the body brings the close.
            val expected = listOf("open", "comment hello", "flow {\"flow\":\"1.5\"} null", "message first\nsecond 7", "closed")
            // Polls once per expected line, waiting up to 5 s each, so a callback that never comes
            // shows as null instead of blocking the test.
            assertEquals(expected, List(expected.size) { got.poll(5, TimeUnit.SECONDS) })
            source.close()
        }
    }
}
