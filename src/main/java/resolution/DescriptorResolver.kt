package resolution

import kotlin.reflect.jvm.internal.impl.descriptors.ClassDescriptor
import naming.Name
import kotlin.reflect.jvm.internal.impl.descriptors.PropertyDescriptor
import resolvecontext.ResolutionContext

/**
 * Adds synthetic members to a class: the get methods list names, the add methods add members of
 * one name to the given list, and resolveProperty may replace a property.
 */
interface DescriptorResolver {
    fun getFunctions(cls: ClassDescriptor, context: ResolutionContext): List<Any>

    fun getConstructors(cls: ClassDescriptor, context: ResolutionContext): List<Any>

    fun resolveProperty(cls: ClassDescriptor?, property: PropertyDescriptor, context: ResolutionContext): PropertyDescriptor

    fun getNestedClasses(cls: ClassDescriptor, context: ResolutionContext): List<Any>

    fun addFunctions(cls: ClassDescriptor, name: Name, result: ArrayList<Any>, context: ResolutionContext)

    fun addConstructors(cls: ClassDescriptor, result: ArrayList<Any>, context: ResolutionContext)

    fun addProperties(cls: ClassDescriptor, name: Name, result: MutableList<Any>, context: ResolutionContext)

    fun addNestedClasses(cls: ClassDescriptor, name: Name, result: ArrayList<Any>, context: ResolutionContext)
}
