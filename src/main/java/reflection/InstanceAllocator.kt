package reflection

import java.lang.reflect.Method

/**
 * Makes an instance of a class without running any of its constructors.
 */
interface InstanceAllocator {
    fun construct(type: Class<*>?): Any?
}

/** Builds one object for its own fixed type. */
interface ObjectCreator {
    fun construct(): Any?
}

/** Through sun.misc.Unsafe.allocateInstance. */
class UnsafeCreator(private val allocateInstance: Method, private val unsafe: Any?) : InstanceAllocator {
    override fun construct(type: Class<*>?): Any? = allocateInstance.invoke(unsafe, type)
}

/** Through ObjectStreamClass.newInstance, with the constructor id of Object. */
class ObjectStreamCreator(private val newInstance: Method, private val constructorId: Int) : InstanceAllocator {
    override fun construct(type: Class<*>?): Any? = newInstance.invoke(null, type, constructorId)
}

/** Through ObjectInputStream.newInstance, running Object's constructor only. */
class ObjectInputCreator(private val newInstance: Method) : InstanceAllocator {
    override fun construct(type: Class<*>?): Any? = newInstance.invoke(null, type, Any::class.java)
}

/** Used when the runtime offers none of the ways above. */
class FallbackCreator : InstanceAllocator {
    override fun construct(type: Class<*>?): Any? = throw UnsupportedOperationException("Cannot allocate $type")
}
