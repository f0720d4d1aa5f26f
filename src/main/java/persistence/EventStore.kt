package persistence

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper
import android.util.Base64
import priority.PriorityCodes
import runtime.EventItem
import runtime.TransportContextImpl
import storage.StoreTask
import transport.Encoding

/**
 * SQLite store of events per transport context. A payload larger than limits' payload size is
 * kept in event_payloads in chunks of that size; nothing is stored once the database has reached
 * limits' storage size.
 */
class EventStore(
    context: Context,
    val limits: Limits = Limits(10L * 1024 * 1024, 80 * 1024),
) : SQLiteOpenHelper(context, "event_store.db", null, 1) {

    class Limits(private val storageBytes: Long, private val payloadBytes: Int) {
        fun maxStorageBytes(): Long = storageBytes

        fun maxPayloadBytes(): Int = payloadBytes
    }

    /** Work on the store's database, given a database or a cursor. */
    interface Mapper {
        fun apply(t: Any?): Any?
    }

    fun database(): SQLiteDatabase = writableDatabase

    override fun onCreate(db: SQLiteDatabase) {
        db.execSQL("CREATE TABLE transport_contexts (_id INTEGER PRIMARY KEY, backend_name TEXT NOT NULL, priority INTEGER NOT NULL, next_request_ms INTEGER NOT NULL, extras TEXT)")
        db.execSQL("CREATE TABLE events (_id INTEGER PRIMARY KEY, context_id INTEGER NOT NULL, transport_name TEXT NOT NULL, timestamp_ms INTEGER NOT NULL, uptime_ms INTEGER NOT NULL, payload_encoding TEXT, payload BLOB NOT NULL, code INTEGER, num_attempts INTEGER NOT NULL, inline BOOLEAN NOT NULL DEFAULT 1)")
        db.execSQL("CREATE TABLE event_payloads (sequence_num INTEGER NOT NULL, event_id INTEGER NOT NULL, bytes BLOB NOT NULL, PRIMARY KEY (sequence_num, event_id))")
        db.execSQL("CREATE TABLE event_metadata (_id INTEGER PRIMARY KEY, event_id INTEGER NOT NULL, name TEXT NOT NULL, value TEXT NOT NULL)")
    }

    override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {}

    /** The new event's row id, or -1 when the store is full. */
    fun persist(context: TransportContextImpl, event: EventItem): Long {
        val db = database()
        db.beginTransaction()
        try {
            val id = StoreTask(this, context, 1, event).apply(db) as Long
            db.setTransactionSuccessful()
            return id
        } finally {
            db.endTransaction()
        }
    }

    /** The context's events in the order they were stored, without their metadata. */
    fun loadEvents(context: TransportContextImpl): List<EventRecord> {
        val contextId = findContextId(database(), context) ?: return emptyList()
        val events = ArrayList<EventRecord?>()
        database().query(
            "events",
            arrayOf("_id", "transport_name", "timestamp_ms", "uptime_ms", "payload_encoding", "payload", "code", "inline"),
            "context_id = ?", arrayOf(contextId.toString()), null, null, "_id"
        ).use { StoreTask(this, events, 5, context).apply(it) }
        return events.filterNotNull()
    }

    companion object {
        /** The encoding of a stored payload that names none. */
        @JvmField
        val DEFAULT_ENCODING = Encoding("proto")

        /** The row id of the context's transport_contexts row, or null when it has none. */
        fun findContextId(db: SQLiteDatabase, context: TransportContextImpl): Long? {
            val extras = context.extras()?.let { Base64.encodeToString(it, Base64.DEFAULT) }
            val selection = "backend_name = ? AND priority = ? AND " + if (extras == null) "extras IS NULL" else "extras = ?"
            val args = listOfNotNull(context.name(), PriorityCodes.toCode(context.priority()).toString(), extras)
            db.query("transport_contexts", arrayOf("_id"), selection, args.toTypedArray(), null, null, null).use {
                return if (it.moveToNext()) it.getLong(0) else null
            }
        }
    }
}
