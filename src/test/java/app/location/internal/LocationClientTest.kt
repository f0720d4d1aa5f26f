/*
 * Exercises the location client under Robolectric against a GoogleLocationManagerService that
 * records each call's code and parcel. Each test connects a client to gms and calls a request
 * method. It then reads the parcel of the last recorded call to check what was sent, and plays
 * back the service's binder callbacks so that the TaskCompletionSources complete. Other tests
 * check duration formatting, the immutable list iterator, parcelable creators that round-trip, and
 * the service code used for each kind of call.
 */
package app.location.internal

import android.app.PendingIntent
import android.content.Intent
import android.location.Location
import android.os.IBinder
import android.os.Looper
import android.os.Parcel
import android.os.Parcelable
import com.google.android.gms.common.Feature
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.common.api.Status
import com.google.android.gms.common.api.internal.IStatusCallback
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader as R
import com.google.android.gms.internal.location.LocationParcelables
import com.google.android.gms.internal.location.zzdd
import com.google.android.gms.internal.location.zzdh
import com.google.android.gms.internal.location.zzds
import com.google.android.gms.internal.location.zzg
import com.google.android.gms.location.LastLocationRequest
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationListener
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationResult
import com.google.android.gms.location.zzm
import com.google.android.location.internal.GoogleLocationManagerService
import commoninternal.ClientSettings
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import support.ListenerHandle
import tasks.TaskCompletionSource
import tasks.TaskImpl
import java.io.IOException

@RunWith(RobolectricTestRunner::class)
class LocationClientTest {
    private val app = RuntimeEnvironment.getApplication()
    private val gms = GoogleLocationManagerService()
    private val request = LocationRequest.Builder(1000).build()
    private val intent = PendingIntent.getBroadcast(app, 0, Intent("fix"), PendingIntent.FLAG_IMMUTABLE)
    private val fused = "com.google.android.gms.location.internal.IFusedLocationProviderCallback"

    /**
     * Connects a client to gms with the given features; passing none hands null over as the
     * feature list.
     */
    private fun client(vararg features: Feature) = LocationServiceClient(app, Looper.getMainLooper(), ClientSettings(), null, null)
        .apply { onPostInitComplete(gms, if (features.isEmpty()) null else arrayOf(*features)) }

    /** Ints (field 1), strings and binders of the safe-parcelable after a non-null flag, by field id. */
    private fun fields(p: Parcel, strings: Set<Int> = setOf(8), binders: Set<Int> = setOf(3, 5, 6)): Map<Int, Any?> {
        assertEquals(1, p.readInt())
        // validateObjectHeader returns the end position of the object, so the loop stops after its
        // last field.
        val end = R.validateObjectHeader(p)
        val out = HashMap<Int, Any?>()
        while (p.dataPosition() < end) {
            val h = R.readHeader(p)
            // Field 1 is read as an int; an id in neither set is skipped and stored as Unit, so
            // only its presence is kept.
            out[R.getFieldId(h)] = when (R.getFieldId(h)) {
                1 -> R.readInt(p, h)
                in strings -> R.createString(p, h)
                in binders -> R.readIBinder(p, h)
                else -> R.skipUnknownField(p, h)
            }
        }
        return out
    }

    /**
     * The same Parcel is returned each time, so every read moves its position on for the next
     * read.
     */
    private fun lastCall() = gms.calls.last().data

    /**
     * Throws ClassCastException unless the task failed with an ApiException.
     */
    private fun exceptionStatus(tcs: TaskCompletionSource) = (tcs.task.exception as ApiException).statusCode

    @Test
    fun durationsIteratorAndCreators() {
        val fmt = { ms: Long -> StringBuilder().also { DurationFormatter.appendDuration(ms, it) }.toString() }
        // 90061001 ms is 86400000 + 3600000 + 60000 + 1000 + 1, so one of each unit;
        // Long.MIN_VALUE still comes out negative.
        assertEquals(listOf("1d1h1m1s1ms", "0s", "-1s500ms", "-106751991167d7h12m55s808ms"),
            listOf(90061001, 0, -1500, Long.MIN_VALUE).map(fmt))
        val list = zzds.zzj(listOf("a", "b"))
        // Starting at index 2 of a two-element list puts the cursor at the end: hasNext is false,
        // previous gives b, and previousIndex is then 0.
        val it = ImmutableListIterator(list, 2)
        assertEquals(listOf(false, "b", 0), listOf(it.hasNext(), it.previous(), it.previousIndex()))
        assertEquals("index (3) must not be greater than size (2)",
            assertThrows(IndexOutOfBoundsException::class.java) { ImmutableListIterator(list, 3) }.message)

        // Writes x and reads it back with creator from position 0.
        fun read(x: Parcelable, creator: Parcelable.Creator<*>) =
            creator.createFromParcel(Parcel.obtain().apply { x.writeToParcel(this, 0); setDataPosition(0) }) as Parcelable
        // Compares two objects by their marshalled bytes rather than by equals.
        fun bytes(x: Parcelable) = Parcel.obtain().apply { x.writeToParcel(this, 0) }.marshall().toList()
        val geofence = zzdh("home", 3, 1.toShort(), 30.5, 120.25, 80f, 1000L, 60000, 5000)
        assertEquals(geofence, read(geofence, GeofenceCreator()))
        assertEquals(Status(13), (read(zzg(Status(13)), StatusCreator()) as zzg).status)
        val internal = zzdd.zza(null, request)
        assertEquals(internal, read(internal, LocationRequestInternalCreator()))
        listOf(LocationParcelables.zzdb(3, null, null, null, "a", "b") to LocationUpdateDataCreator(),
            LocationParcelables.zzdf(1, internal, null, null, null, null, "id") to LocationUpdateRequestCreator())
            .forEach { (x, creator) -> assertEquals(bytes(x), bytes(read(x, creator))) }
    }

    @Test
    fun callbackBindersCompleteTasks() {
        val tcs = TaskCompletionSource()
        // A success status sent through the proxy completes the task with the result true.
        FusedLocationCallbackProxy(RequestCallbackAdapter(true, tcs), fused).onLocationResult(zzg(Status.RESULT_SUCCESS))
        assertEquals(true, tcs.task.result)
        // Transaction code 3 with only the interface token is not handled, so transact returns
        // false.
        assertFalse(RequestCallbackAdapter(true, tcs).transact(3, Parcel.obtain().apply { writeInterfaceToken(fused) }, null, 0))

        // Sends the given transaction code with a status int; codes up to 3 are expected to be
        // handled and higher ones to return false.
        fun geofence(code: Int, status: Int) = TaskCompletionSource().also {
            val stub = GeofenceStatusCallbackAdapter(it)
            val data = Parcel.obtain().apply { writeInterfaceToken(stub.interfaceDescriptor!!); writeInt(status); writeInt(0) }
            assertEquals(code <= 3, stub.transact(code, data, null, 0))
        }
        // Code 1 with status 0 succeeds; code 3 fails with the sent status 1001; code 2 fails with
        // 13 although 7 was sent; code 4 leaves the task incomplete.
        assertTrue(geofence(1, 0).task.isSuccessful)
        assertEquals(1001, exceptionStatus(geofence(3, 1001)))
        assertEquals(13, exceptionStatus(geofence(2, 7)))
        assertFalse(geofence(4, 0).task.complete)

        // A null status leaves the task open; a later Status(13) then fails it with that code.
        val adapted = TaskCompletionSource().also { ResultCallbackAdapter(it).onStatus(null) }
        assertFalse(adapted.task.complete)
        assertEquals(13, exceptionStatus(adapted.also { ResultCallbackAdapter(it).onStatus(Status(13)) }))

        val node = FlushLocationsOp(null, 0)
        fun failed(e: Exception) = TaskCompletionSource().apply { setException(e) }.task
        // One node is given each outcome in turn: success gives status 0, a canceled task 16, an
        // ApiException its own code 8, and an IOException 8 as well.
        val codes = listOf(TaskCompletionSource().apply { setResult(5) }.task, TaskImpl().apply { canceled = true },
            failed(ApiException(Status(8))), failed(IOException())).map { TaskStatusCallback(node, 0).onComplete(it); node.status.statusCode }
        assertEquals(listOf(0, 16, 8, 8), codes)
    }

    @Test
    fun listenerRequestAndRemovalWithCallbackFeature() {
        // Only version 2 of the location_updates_with_callback feature counts; version 0, another
        // name and no feature list do not.
        assertEquals(listOf(true, false, false, false), listOf(client(Feature("location_updates_with_callback", 2)),
            client(Feature("location_updates_with_callback", 0)), client(Feature("other", 5)), client()).map { it.isFeatureSupported(zzm.zzj) })
        // Empties the record so that the final code list holds only the calls below.
        gms.calls.clear()
        val c = client(zzm.zzj)
        val seen = ArrayList<Location>()
        val listener = LocationListener { seen.add(it) }
        // Runnable::run as the executor delivers on the calling thread, so seen fills at once.
        val handle = ListenerHandle(Runnable::run, listener, "L")
        val requested = TaskCompletionSource()
        c.requestLocationListenerUpdates(CallbackTransport(handle), request, requested)
        // For this call fields 5 and 6 are strings and fields 2 and 3 are binders; field 6 is the
        // listener key, type@identityHashCode.
        val data = fields(lastCall(), setOf(5, 6), setOf(2, 3))
        assertEquals(listOf(1, "L@" + System.identityHashCode(listener)), listOf(data[1], data[6]))
        // Reading the LocationRequest moves the parcel on to the status-callback binder that
        // follows it.
        ParcelHelper.readParcelable(lastCall(), LocationRequest.CREATOR)
        IStatusCallback.Stub.asInterface(lastCall().readStrongBinder()).onResult(Status.RESULT_SUCCESS)
        assertTrue(requested.task.isSuccessful)
        (data[3] as LocationListenerRelay).zzd(Location("gps"))
        assertEquals(1, seen.size)

        val removed = TaskCompletionSource()
        c.removeLocationListenerUpdates(handle.key, true, removed)
        fields(lastCall(), setOf(5, 6), setOf(2, 3))
        IStatusCallback.Stub.asInterface(lastCall().readStrongBinder()).onResult(Status.RESULT_SUCCESS)
        val again = TaskCompletionSource()
        c.removeLocationListenerUpdates(handle.key, true, again)
        // Removing the same key twice gives true, then false without a service call, since only
        // codes 88 and 89 were recorded.
        assertEquals(listOf(true, false, 0), listOf(removed.task.result, again.task.result, c.locationListeners.size()))
        assertEquals(listOf(88, 89), gms.calls.map { it.code })
    }

    @Test
    fun callbackAndIntentRequestsWithoutFeatures() {
        val c = client()
        val results = ArrayList<LocationResult>()
        val callback = object : LocationCallback() {
            override fun onLocationResult(result: LocationResult) { results.add(result) }
        }
        val handle = ListenerHandle(Runnable::run, callback, "T")
        val requested = TaskCompletionSource()
        c.requestLocationCallbackUpdates(CallbackTransport(handle), request, requested)
        // Without features the default field sets apply: the key is field 8, the relay binder
        // field 5 and the status binder field 6.
        val data = fields(lastCall())
        assertEquals(listOf(1, "T@" + System.identityHashCode(callback)), listOf(data[1], data[8]))
        // The relay that was sent is the one the client keeps under the handle's key.
        assertSame(c.locationCallbacks.get(handle.key), data[5])
        // A failing status through field 6's binder fails the request with code 8.
        FusedLocationCallbackProxy(data[6] as IBinder, fused).onLocationResult(zzg(Status(8)))
        assertEquals(8, exceptionStatus(requested))
        (data[5] as LocationCallbackRelay).zze(LocationResult.create(listOf(Location("gps"))))
        assertEquals(1, results.size)

        c.removeLocationCallbackUpdates(handle.key, false, TaskCompletionSource())
        // The entry is gone right after removal, before any reply is played back.
        assertEquals(0, c.locationCallbacks.size())
        c.requestIntentUpdates(intent, request, TaskCompletionSource())
        // A PendingIntent is sent under the key PendingIntent@ followed by its hashCode.
        assertEquals("PendingIntent@" + intent.hashCode(), fields(lastCall())[8])
        c.setMockMode(TaskCompletionSource(), true)
        // Without features, the callback request, its removal and the intent request all use code
        // 59; mock mode uses 12.
        assertEquals(listOf(59, 59, 12), gms.calls.map { it.code })
    }

    @Test
    fun lastLocationComesThroughItsCallback() {
        val found = TaskCompletionSource()
        // With the zzf feature the request goes out as code 82, and the result comes back through
        // a callback binder.
        client(zzm.zzf).getLastLocation(LastLocationRequest.Builder().build(), found)
        // Skips the non-null flag written before the request.
        lastCall().readInt()
        LastLocationRequest.CREATOR.createFromParcel(lastCall())
        val reply = Parcel.obtain().apply {
            writeInterfaceToken("com.google.android.gms.location.internal.ILocationStatusCallback")
            ParcelHelper.writeParcelable(this, Status.RESULT_SUCCESS)
            ParcelHelper.writeParcelable(this, Location("network").apply { longitude = 7.0 })
        }
        // Transaction 1 on the callback carries a status and a location, and the task then holds
        // that location.
        assertTrue(lastCall().readStrongBinder().transact(1, reply, null, 0))
        assertEquals(7.0, (found.task.result as Location).longitude, 0.0)

        // Without the feature the client calls code 7; the reply written here is read at once into
        // the task.
        gms.replies[7] = java.util.function.Consumer { ParcelHelper.writeParcelable(it, Location("gps").apply { latitude = 1.5 }) }
        val synchronous = TaskCompletionSource()
        client().getLastLocation(LastLocationRequest.Builder().build(), synchronous)
        assertEquals(1.5, (synchronous.task.result as Location).latitude, 0.0)
        assertEquals(listOf(82, 7), gms.calls.map { it.code })
    }

    @Test
    fun legacyOperationsEachCallTheirClientMethod() {
        val c = client()
        val listener = LocationListener { }
        val flush = FlushLocationsOp(null, 0)
        // Flush sends a callback binder, and its success reply sets the operation's status to 0.
        flush.execute(c)
        FusedLocationCallbackProxy(lastCall().readStrongBinder(), fused).onLocationResult(zzg(Status.RESULT_SUCCESS))
        assertEquals(0, flush.status.statusCode)

        RequestLocationUpdatesOp(null, ListenerHandle(Runnable::run, listener, "LocationListener"), request).execute(c)
        RequestLocationUpdatesWithCallbackOp(null, ListenerHandle(Runnable::run, Any(), "C"), request).execute(c)
        RequestLocationUpdatesIntentOp(null, request, intent).execute(c)
        RemoveLocationUpdatesIntentOp(null, intent).execute(c)
        assertEquals(listOf(1, 1), listOf(c.locationListeners.size(), c.locationCallbacks.size()))
        // Field 1 of each call after the flush: the three requests send 1 and the intent removal
        // sends 2.
        assertEquals(listOf(1, 1, 1, 2), gms.calls.drop(1).map { fields(it.data)[1] })
        RemoveLocationUpdatesListenerOp(null, listener).execute(c)
        assertEquals(0, c.locationListeners.size())
        // Flush uses code 67; the four operations above and the listener removal each use 59.
        assertEquals(listOf(67, 59, 59, 59, 59, 59), gms.calls.map { it.code })

        // A client built through the Api's client builder and connected to the same gms.
        val google = GoogleLocationApi.api.clientBuilder.buildClient(app, Looper.getMainLooper(), ClientSettings(), null, null, null) as GoogleLocationClient
        google.onPostInitComplete(gms, null)
        val done = TaskCompletionSource()
        // Dispatcher operation 9 with an intent makes one call of code 6 and completes
        // successfully.
        OperationDispatcher(9, intent).execute(google, done)
        assertEquals(listOf(true, 6), listOf(done.task.isSuccessful, gms.calls.last().code))
        // Operation 2 given a null PendingIntent throws NullPointerException with this message.
        assertEquals("PendingIntent must be specified.",
            assertThrows(NullPointerException::class.java) { OperationDispatcher(2, null).execute(c, TaskCompletionSource()) }.message)
    }
}
