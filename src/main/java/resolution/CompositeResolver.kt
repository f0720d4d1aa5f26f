/*
 * Combines a list of DescriptorResolver instances into one resolver and sends each call to every
 * resolver in list order. The getter methods join each resolver's output into a new list, and
 * resolveProperty chains the resolvers so that each one refines the output of the one before. The
 * add methods pass the caller's list to each resolver in turn to append into. With an empty list,
 * the getters return empty lists, resolveProperty returns the input unchanged and nothing is
 * added.
 */
package resolution

import resolvecontext.ResolutionContext
import naming.Name
import kotlin.reflect.jvm.internal.impl.descriptors.ClassDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.PropertyDescriptor

class CompositeResolver(private val resolvers: List<DescriptorResolver>) : DescriptorResolver {

    override fun getFunctions(cls: ClassDescriptor, context: ResolutionContext): ArrayList<Any> {
        val result = ArrayList<Any>()
        for (resolver in resolvers) {
            val partial = resolver.getFunctions(cls, context)
            // Duplicates are kept, so a function returned by two resolvers appears twice.
            result.addAll(partial)
        }
        return result
    }

    override fun getConstructors(cls: ClassDescriptor, context: ResolutionContext): ArrayList<Any> {
        val result = ArrayList<Any>()
        for (resolver in resolvers) {
            val partial = resolver.getConstructors(cls, context)
            result.addAll(partial)
        }
        return result
    }

    override fun resolveProperty(cls: ClassDescriptor?, property: PropertyDescriptor, context: ResolutionContext): PropertyDescriptor {
        var current = property
        for (resolver in resolvers) {
            // With resolvers A then B, B receives A's result instead of the original property, so
            // list order changes the outcome.
            current = resolver.resolveProperty(cls, current, context)
        }
        return current
    }

    override fun getNestedClasses(cls: ClassDescriptor, context: ResolutionContext): ArrayList<Any> {
        val result = ArrayList<Any>()
        for (resolver in resolvers) {
            val partial = resolver.getNestedClasses(cls, context)
            result.addAll(partial)
        }
        return result
    }

    override fun addFunctions(cls: ClassDescriptor, name: Name, result: ArrayList<Any>, context: ResolutionContext) {
        for (resolver in resolvers) {
            // No copy is made, so later resolvers can see what earlier ones appended to result.
            resolver.addFunctions(cls, name, result, context)
        }
    }

    override fun addConstructors(cls: ClassDescriptor, result: ArrayList<Any>, context: ResolutionContext) {
        for (resolver in resolvers) {
            resolver.addConstructors(cls, result, context)
        }
    }

    override fun addProperties(cls: ClassDescriptor, name: Name, result: MutableList<Any>, context: ResolutionContext) {
        for (resolver in resolvers) {
            resolver.addProperties(cls, name, result, context)
        }
    }

    override fun addNestedClasses(cls: ClassDescriptor, name: Name, result: ArrayList<Any>, context: ResolutionContext) {
        for (resolver in resolvers) {
            resolver.addNestedClasses(cls, name, result, context)
        }
    }
}
