/*
 * Robolectric tests for event storage and its neighbours. They check that EventStore writes events
 * into its transport_contexts, event_payloads and event_metadata tables and reads them back per
 * context, and that Scheduler persists an event before handing the context to a WorkScheduler.
 * They also exercise the other StoreTask constructors as an encoder factory, an allocator and a
 * printable model. Each store is built on the Robolectric application and closed at the end.
 */
package storage

import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import persistence.EventStore
import priority.Priority
import runtime.EncodedPayload
import runtime.EventData
import runtime.TransportContext
import runtime.TransportContextImpl
import runtime.TransportLink
import scheduling.Scheduler
import scheduling.WorkScheduler
import transport.Encoding

@RunWith(RobolectricTestRunner::class)
class StoreTaskTest {
    private val app = RuntimeEnvironment.getApplication()
    private val backend = TransportContextImpl("cct", Priority.HIGHEST, byteArrayOf(1, 2))

    private fun event(bytes: ByteArray, code: Int? = null) =
        EventData("log", 1000L, 20L, EncodedPayload(Encoding("json"), bytes), code, mapOf("k" to "v"))

    private fun count(store: EventStore, table: String) =
        store.database().compileStatement("SELECT COUNT(*) FROM $table").simpleQueryForLong()

    @Test
    fun storePersistsEventsAndLoadsThemBack() {
        // 1L shl 30 is 1073741824; with this first limit all three events below are stored.
        val store = EventStore(app, EventStore.Limits(1L shl 30, 4))
        val small = store.persist(backend, event(byteArrayOf(9, 8), 3))
        val large = store.persist(backend, event(ByteArray(10) { it.toByte() }))
        store.persist(TransportContextImpl("other"), event(byteArrayOf(1)))

        // backend is persisted twice but stored once, so there are two context rows against three
        // payload and three metadata rows, one per event.
        assertEquals(2L, count(store, "transport_contexts"))
        assertEquals(3L, count(store, "event_payloads"))
        assertEquals(3L, count(store, "event_metadata"))
        val loaded = store.loadEvents(backend)
        // Only backend's events come back, in persist order and with the ids persist returned; the
        // event of the "other" context is left out.
        assertEquals(listOf(small, large), loaded.map { it.id })
        assertArrayEquals(byteArrayOf(9, 8), loaded[0].event.payload().bytes)
        assertEquals(3, loaded[0].event.code())
        assertEquals(Encoding("json"), loaded[1].event.payload().encoding)
        assertArrayEquals(ByteArray(10) { it.toByte() }, loaded[1].event.payload().bytes)
        assertEquals(1000L, loaded[1].event.timestampMs())
        // The loaded event carries the very context object that was passed in.
        assertSame(backend, loaded[1].context)

        store.close()
        // With a first limit of 1 the store refuses the event and persist returns -1 instead of an
        // id; use closes this second store.
        EventStore(app, EventStore.Limits(1, 4)).use { assertEquals(-1L, it.persist(backend, event(byteArrayOf(1)))) }
    }

    @Test
    fun schedulerPersistsThenSchedulesTheContext() {
        val scheduled = ArrayList<Pair<TransportContext, Int>>()
        val store = EventStore(app)
        val scheduler = Scheduler(store, object : WorkScheduler {
            override fun schedule(context: TransportContext, attemptNumber: Int) { scheduled.add(context to attemptNumber) }
        })
        // execute stores the event under backend and schedules backend once, with attempt number 1
        // rather than the 3 given to StoreTask.
        StoreTask(scheduler, backend, 3, event(byteArrayOf(5))).execute()
        assertEquals(1, store.loadEvents(backend).size)
        assertEquals(listOf(backend to 1), scheduled)
        store.close()
    }

    @Test
    fun encodersOnlyForSupportedEncodings() {
        val link = object : TransportLink {}
        // With only proto supported, newEncoder wraps the given link for proto and rejects json
        // with a message listing the supported set.
        val factory = StoreTask(setOf(Encoding("proto")), backend, 6, link)
        assertSame(link, factory.newEncoder(Encoding("proto"), null).link)
        val e = assertThrows(IllegalArgumentException::class.java) { factory.newEncoder(Encoding("json"), null) }
        assertEquals("Encoding(name=json) is not supported byt this factory. Supported encodings are: [Encoding(name=proto)].", e.message)
    }

    class NoDefault(val value: String) {
        val initialized = true
    }

    @Test
    fun allocatorSkipsConstructorsAndNamesTheTypeOnFailure() {
        // construct() makes an instance without running a constructor, so the initializer never
        // sets initialized and it keeps the JVM default false.
        val made = StoreTask(NoDefault::class.java, NoDefault::class.java).construct() as NoDefault
        assertEquals(false, made.initialized)
        // An interface cannot be instantiated, and the error names the type.
        val e = assertThrows(RuntimeException::class.java) { StoreTask(Runnable::class.java, Runnable::class.java).construct() }
        assertTrue(e.message!!.startsWith("Unable to invoke no-args constructor for interface java.lang.Runnable."))
    }

    @Test
    fun remoteModelPrintsItsEntries() {
        val model = StoreTask()
        assertEquals("RemoteModel{}", model.toString())
        val tail = model.extra as Node
        // Appending a=1 and then a keyless int array prints "a=1, [2, 3]": a null key prints the
        // value alone, and arrays print their contents.
        tail.next = Node("a", 1).apply { next = Node(null, intArrayOf(2, 3)) }
        assertEquals("RemoteModel{a=1, [2, 3]}", model.toString())
    }
}
