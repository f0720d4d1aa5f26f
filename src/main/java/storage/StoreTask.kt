/*
 * Serves as a multi-purpose object whose four fields mean different things depending on kind and
 * on which constructor built it. With kind 7 it creates objects of a class without running that
 * class's constructors, using an allocator picked by reflection once, at construction. Its apply
 * method either maps event rows from a cursor into records (kind 5) or, for any other kind, writes
 * one event with its payload chunks and metadata into SQLite. Other instances build encoders for a
 * supported encoding, persist an event and then schedule work through a scheduler, or print a
 * linked list of nodes as label{key=value, ...}.
 */
package storage

import android.content.ContentValues
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.util.Base64
import descriptors.ClassifierDescriptor
import persistence.EventRecord
import persistence.EventStore
import priority.PriorityCodes
import reflection.FallbackCreator
import reflection.InstanceAllocator
import reflection.ObjectCreator
import reflection.ObjectInputCreator
import reflection.ObjectStreamCreator
import reflection.UnsafeCreator
import runtime.EncodedPayload
import runtime.Encoder
import runtime.EventData
import runtime.EventItem
import runtime.TransportContext
import runtime.TransportContextImpl
import runtime.TransportLink
import scheduling.Scheduler
import synchronization.SyncGuard
import transport.Encoding
import transport.Transformer
import java.io.ObjectInputStream
import java.io.ObjectStreamClass
import java.lang.reflect.Type
import java.util.Collections
import kotlin.math.ceil

class StoreTask : SyncGuard.CriticalSection, EventStore.Mapper, ObjectCreator {
    /**
     * Holds a different object per use, such as a descriptor, a list, an InstanceAllocator, the
     * label string, an EventStore, a set of encodings or a Scheduler; each reader casts it to the
     * type its use expects.
     */
    @JvmField
    val source: Any?
    @JvmField
    val target: Any?
    @JvmField
    val kind: Int
    /**
     * The only mutable field; for kind 7 it is the Type named in construct's error message, and
     * for kind 0 it starts as the head Node.
     */
    @JvmField
    var extra: Any? = null

    /**
     * Kind 2 keeps the descriptor, its argument list and an optional enclosing instance.
     */
    constructor(classifierDescriptor: ClassifierDescriptor, arguments: List<*>, outer: StoreTask?) {
        source = classifierDescriptor
        target = arguments
        kind = 2
        extra = outer
    }

    /**
     * Kind 4 keeps the items, the visible set and the direct list, which getItems, getKeys and
     * getExtraItems read back.
     */
    constructor(
        items: List<*>?,
        modulesWhoseInternalsAreVisible: Set<*>,
        directExpectedByDependencies: List<*>,
        allExpectedByDependencies: Set<*>
    ) {
        source = items
        target = modulesWhoseInternalsAreVisible
        kind = 4
        extra = directExpectedByDependencies
    }

    /**
     * Kind 7: target is the class to create, and extra is the Type used only in construct's error
     * text.
     */
    constructor(type: Class<*>?, genericType: Type?) {
        kind = 7
        target = type
        extra = genericType
        // 依次尝试 Unsafe、ObjectStreamClass、ObjectInputStream 的免构造器实例化方式，均失败时使用兜底实现
        val allocator: InstanceAllocator = try {
            // The class is looked up by name, so a runtime without it throws here and falls
            // through to the next strategy. A failure to read theUnsafe or to find
            // allocateInstance also falls through.
            val unsafeClass = Class.forName("sun.misc.Unsafe")
            val unsafeField = unsafeClass.getDeclaredField("theUnsafe")
            unsafeField.isAccessible = true
            val unsafe = unsafeField[null]
            val allocateInstance = unsafeClass.getMethod("allocateInstance", Class::class.java)
            UnsafeCreator(allocateInstance, unsafe)
        } catch (ex: Exception) {
            try {
                val getConstructorId = ObjectStreamClass::class.java
                    .getDeclaredMethod("getConstructorId", Class::class.java)
                getConstructorId.isAccessible = true

                // The id is taken once, for Any (java.lang.Object), and stored in the creator, so
                // the same id is reused for every class later passed to construct.
                val constructorId = getConstructorId.invoke(null, Any::class.java) as Int
                val newInstance = ObjectStreamClass::class.java.getDeclaredMethod(
                    "newInstance", Class::class.java, Int::class.javaPrimitiveType
                )
                newInstance.isAccessible = true
                ObjectStreamCreator(newInstance, constructorId)
            } catch (ex2: Exception) {
                try {
                    // This needs a newInstance overload that takes two Class arguments; if the
                    // lookup or access fails, FallbackCreator is used.
                    val newInstance = ObjectInputStream::class.java
                        .getDeclaredMethod("newInstance", Class::class.java, Class::class.java)
                    newInstance.isAccessible = true
                    ObjectInputCreator(newInstance)
                } catch (ex3: Exception) {
                    FallbackCreator()
                }
            }
        }
        // Assigned after the try, so the strategy is chosen once per instance and construct reuses
        // it on every call.
        source = allocator
    }

    /**
     * Kind 0: target and extra both start as the same empty head Node. toString starts at the
     * head's next node, so the head's own key and value are never printed.
     */
    constructor() {
        source = "RemoteModel"
        target = Node()
        kind = 0
        extra = target
    }

    /**
     * Any failure is rethrown as a RuntimeException naming the Type held in extra. This includes a
     * ClassCastException when the instance is not kind 7.
     */
    override fun construct(): Any? {
        return try {
            val allocator = source as InstanceAllocator
            val type = target as Class<*>?
            allocator.construct(type)
        } catch (e: Exception) {
            throw RuntimeException(
                "Unable to invoke no-args constructor for " + (extra as Type?) + ". "
                        + "Registering an InstanceCreator with Gson for this type may fix this problem.",
                e
            )
        }
    }

    /**
     * Lets the caller pick any kind; apply treats 5 as cursor mode and every other value as insert
     * mode.
     */
    constructor(source: Any?, target: Any?, kind: Int, extra: Any?) {
        this.source = source
        this.target = target
        this.kind = kind
        this.extra = extra
    }

    fun getItems(): List<*>? {
        return this.source as List<*>?
    }

    /**
     * The kind decides the mode, not t. Kind 5 reads t as a Cursor and returns null. Any other
     * kind reads t as the SQLiteDatabase to write into and returns the new event id or -1.
     */
    override fun apply(t: Any?): Any? {
        val targetValue: Any? = this.target
        val sourceValue: Any? = this.source
        // 当状态为 5 时，执行从数据库游标加载事件到集合
        if (kind == 5) {
            // Expected columns are 0 id, 1 transport name, 2 time, 3 uptime, 4 encoding, 5 inline
            // payload, 6 code and 7 inline flag. target must be a mutable list, and extra is the
            // TransportContext given to every record.
            val cursor = t as Cursor
            val defaultEncoding = EventStore.DEFAULT_ENCODING

            while (cursor.moveToNext() == true) {
                val eventId = cursor.getLong(0)
                // A nonzero column 7 means the bytes sit in column 5; zero means they are split
                // across event_payloads rows.
                val inline = cursor.getInt(7) != 0
                val builder = EventData.Builder()
                builder.metadata = HashMap()
                // A null transport name throws and ends the loop, but records already added for
                // earlier rows stay in the target list.
                val baseTransport = cursor.getString(1)
                    ?: throw NullPointerException("Null transportName")
                builder.transportName = (baseTransport)
                builder.timeMs = (cursor.getLong(2))
                builder.uptimeMs = (cursor.getLong(3))

                val payload: EncodedPayload
                if (inline) {
                    // A null encoding column falls back to EventStore.DEFAULT_ENCODING.
                    val payloadEncoding = cursor.getString(4)?.let {
                        Encoding(it)
                    } ?: defaultEncoding
                    val payloadBytes = cursor.getBlob(5)
                    payload = EncodedPayload(payloadEncoding, payloadBytes)
                } else {
                    val payloadEncoding = cursor.getString(4)?.let {
                        Encoding(it)
                    } ?: defaultEncoding

                    // 查询事件对应的多个数据块
                    val db = (sourceValue as EventStore).database()
                    // Ordering by sequence_num puts the chunks back in the order the insert path
                    // below numbered them, starting from 1.
                    val blobCursor = db.query(
                        "event_payloads",
                        arrayOf("bytes"),
                        "event_id = ?",
                        arrayOf(eventId.toString()),
                        null,
                        null,
                        "sequence_num"
                    )
                    val blobs: MutableList<ByteArray>
                    var totalLength: Int
                    val merged: ByteArray
                    try {
                        blobs = mutableListOf()
                        totalLength = 0
                        while (blobCursor.moveToNext()) {
                            val part = blobCursor.getBlob(0)
                            blobs.add(part)
                            totalLength += part.size
                        }
                        // The first pass sums the chunk sizes and this second pass copies each
                        // chunk at a running offset. For chunks of 3 and 2 bytes, the array is 5
                        // bytes long and the second chunk starts at offset 3.
                        merged = ByteArray(totalLength)
                        var pos = 0
                        for (part in blobs) {
                            System.arraycopy(part, 0, merged, pos, part.size)
                            pos += part.size
                        }
                    } finally {
                        // Closed in finally, so the chunk cursor is released even if reading a
                        // blob throws.
                        blobCursor.close()
                    }
                    payload = EncodedPayload(payloadEncoding, merged)
                }
                builder.encodedPayload = (payload)

                // Column 6 may be NULL, in which case builder.code is left unset instead of being
                // set to 0.
                if (!cursor.isNull(6)) {
                    val code = cursor.getInt(6)
                    builder.code = (code)
                }
                val builtEventData = builder.build()
                val context = extra as TransportContext
                val record = EventRecord(eventId, context, builtEventData)
                val items = targetValue as MutableList<EventRecord?>
                items.add(record)
            }
            // Results reach the caller only through the target list.
            return null
        }

        // The size check below reads store.database(), while every insert goes through t.
        val db = t as SQLiteDatabase
        val store = sourceValue as EventStore

        // 组合出当前数据库总容量字节数
        val pageCount = store.database().compileStatement("PRAGMA page_count").simpleQueryForLong()

        val pageSize = store.database().compileStatement("PRAGMA page_size").simpleQueryForLong()
        // For example, 4096-byte pages times 250 pages give 1,024,000 bytes.
        val databaseSize = pageSize * pageCount

        // 如果数据库空间已超出限制
        val limits = store.limits
        val maxStorageBytes = limits.maxStorageBytes()
        // At or above the limit, nothing is written and -1 is returned.
        if (databaseSize >= maxStorageBytes) {
            return -1L
        } else {
            // 获取 transport context id
            val transportContext = targetValue as TransportContext
            // Null means no row exists yet for this context, so one is inserted and its row id
            // becomes contextId.
            val contextIdOpt = EventStore.findContextId(
                db,
                transportContext as TransportContextImpl
            )
            val contextId = if (contextIdOpt != null) {
                contextIdOpt
            } else {
                val values = ContentValues().apply {
                    put("backend_name", transportContext.name())
                    put("priority", PriorityCodes.toCode(transportContext.priority()))
                    put("next_request_ms", 0)
                    // The extras column is left out when the context has none; otherwise the
                    // extras are stored as Base64 text.
                    if (transportContext.extras() != null) {
                        put(
                            "extras",
                            Base64.encodeToString(
                                transportContext.extras(),
                                Base64.DEFAULT
                            )
                        )
                    }
                }
                // SQLiteDatabase.insert returns the new row id, or -1 on error.
                db.insert("transport_contexts", null, values)
            }
            // 获取最大载荷大小
            val maxPayloadBytes = limits.maxPayloadBytes()
            val eventItem = extra as EventItem
            var payloadBytes = eventItem.payload().bytes
            val payloadSize = payloadBytes.size
            // A payload exactly maxPayloadBytes long is still stored inline.
            val isInline = (payloadSize <= maxPayloadBytes)
            val eventValues = ContentValues().apply {
                put("context_id", contextId)
                put("transport_name", eventItem.transportName())
                put("timestamp_ms", eventItem.timestampMs())
                put("uptime_ms", eventItem.uptimeMs())
                put("payload_encoding", eventItem.payload().encoding.name)
                put("code", eventItem.code())
                put("num_attempts", 0)
                put("inline", isInline)
                // Non-inline events keep an empty payload here. Their bytes go to event_payloads
                // after this row is inserted, because each chunk row needs the new event id.
                put("payload", if (isInline) payloadBytes else ByteArray(0))
            }
            val insertedEventId = db.insert("events", null, eventValues)
            if (!isInline) {
                // 根据载荷大小计算需要的块数
                val payloadChunkCount = ceil(payloadSize.toDouble() / maxPayloadBytes).toInt()
                for (idx in 1..payloadChunkCount) {
                    // Chunk idx covers [(idx-1)*max, min(idx*max, size)). For 2500 bytes with a
                    // limit of 1000, that gives 3 chunks: 0-1000, 1000-2000 and 2000-2500.
                    val start = (idx - 1) * maxPayloadBytes
                    val end = minOf(idx * maxPayloadBytes, payloadSize)
                    val portion = payloadBytes.copyOfRange(start, end)
                    val payloadPortionContentValues = ContentValues().apply {
                        put("event_id", insertedEventId)
                        // Numbering starts at 1 and sets the order in which cursor mode joins the
                        // chunks.
                        put("sequence_num", idx)
                        put("bytes", portion)
                    }
                    db.insert("event_payloads", null, payloadPortionContentValues)
                }
            }
            // 处理 metadata
            val metadataMap = Collections.unmodifiableMap(eventItem.metadata())
            for ((key, value) in metadataMap.entries) {
                val metadataContentValues = ContentValues().apply {
                    put("event_id", insertedEventId)
                    put("name", key)
                    put("value", value)
                }
                db.insert("event_metadata", null, metadataContentValues)
            }
            // Returns only the event row id; the chunk and metadata inserts are not reflected in
            // the result.
            return insertedEventId
        }
    }

    fun getExtraItems(): List<*>? {
        return this.extra as List<*>?
    }

    fun getKeys(): Set<*>? {
        return this.target as Set<*>?
    }

    /**
     * Reads source as the set of supported encodings, target as the TransportContext, and extra as
     * the TransportLink passed to each Encoder built.
     */
    fun newEncoder(encoding: Encoding?, transformer: Transformer?): Encoder<Any?> {
        val supported = source as Set<*>
        if (supported.contains(encoding)) {
            val transportContext = target as TransportContext

            // 构建 Encoder 对象
            return Encoder(
                transportContext,
                encoding,
                transformer,
                extra as TransportLink
            )
        } else {
            // An unsupported encoding throws, and the message lists the supported set.
            throw IllegalArgumentException(
                String.format(
                    "%s is not supported byt this factory. Supported encodings are: %s.",
                    encoding,
                    supported
                )
            )
        }
    }

    /**
     * Reads source as a Scheduler, target as the TransportContext and extra as the event. The
     * event is persisted before work is scheduled for its context.
     */
    override fun execute(): Any? {
        val scheduler = source as Scheduler
        val eventStore = scheduler.eventStore
        val event = extra as EventItem
        val context = target as TransportContext
        eventStore.persist(
            context as TransportContextImpl,
            event
        )
        scheduler.workScheduler.schedule(
            context,
            1
        )
        return null
    }

    /**
     * Only kind 0 gets the custom form; every other kind uses the default Any.toString.
     */
    override fun toString(): String {
        when (kind) {
            0 -> {
                val builder = StringBuilder(32)
                builder.append(source as String?).append('{')
                var loopCounter = 0 //  总计循环计数值，初始为0
                val head = target as Node
                var current: Node? = head.next //  跳过首个空节点
                while (current != null) {
                    val value: Any? = current.value

                    builder.append(if (loopCounter++ == 0) "" else ", ") //  结合上方计数，保证只有第一个元素直接前置，其它都取逗号+空格

                    // A null key prints the value alone; for example, entries a=1 and a null key
                    // with value 2 print as a=1, 2.
                    val name: Any? = current.key
                    if (name != null) {
                        builder.append(name).append('=')
                    }
                    // The value is wrapped in a one-element array so deepToString also prints
                    // nested contents, and the outer brackets are then cut off. For example, [1,
                    // 2] becomes "[[1, 2]]" and then "[1, 2]".
                    if (value != null && value::class.java.isArray) {
                        val clean = java.util.Arrays.deepToString(arrayOf<Any?>(value))
                        // 去掉 deepToString 结果两端的方括号
                        builder.append(clean, 1, clean.length - 1)
                    } else {
                        // Non-array values go through append(Any?), so a null value prints as
                        // null.
                        builder.append(value)
                    }
                    current = current.next
                }
                return builder.append('}').toString()
            }

            else -> {

                return super.toString()
            }
        }
    }
}
