/*
 * Unit tests for small helpers of the type and descriptor code: comparators, reading a list of
 * version numbers from a stream, descriptor visitors and mappers, a resolver that combines others,
 * captured type constructors with their substitution, and the polymorphic and sealed serializer
 * descriptors. Needed interfaces are faked with dynamic proxies from fake(), while Type and
 * projection() give minimal KotlinType and TypeProjection values. Each test therefore supplies
 * only the calls its helper makes.
 */
package types

import app.actions.PolymorphicSerializer
import app.actions.SealedClassSerializer
import builtins.BuiltIns
import comparison.ReversibleComparator
import descriptor.DescriptorMapper
import descriptor.FirstMatchVisitor
import descriptors.NamedDescriptor
import descriptors.TypeParameterDescriptor
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.PolymorphicKind
import kotlinx.serialization.descriptors.SerialKind
import kotlinx.serialization.descriptors.elementDescriptors
import kotlinx.serialization.descriptors.elementNames
import metadata.BinaryVersion
import naming.Name
import resolution.CompositeResolver
import resolution.DescriptorResolver
import resolvecontext.ResolutionContext
import types.captured.CapturedTypeConstructor
import types.captured.CapturingTypeSubstitution
import org.junit.Assert.*
import org.junit.Test
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.DataOutputStream
import java.lang.reflect.Proxy
import kotlin.jvm.internal.Ref
import kotlin.reflect.jvm.internal.impl.descriptors.CallableMemberDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.PropertyDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.PropertyGetterDescriptor
import kotlin.reflect.jvm.internal.impl.types.Variance

/**
 * Proxy fakes answer equals by identity and toString with "fake", so assertions on them compare
 * instances.
 */
class TypeHelpersTest {
    /** An instance of the interface whose methods answer from the map by name (null otherwise). */
    private inline fun <reified T> fake(answers: Map<String, (Array<Any?>?) -> Any?> = emptyMap()): T =
        Proxy.newProxyInstance(javaClass.classLoader, arrayOf(T::class.java)) { self, m, args ->
            if (m.name == "toString") "fake" else if (m.name == "equals") self === args!![0] else answers[m.name]?.invoke(args)
        } as T

    /**
     * Calling getConstructor on a Type built without one throws NullPointerException through !!,
     * so a test fails at once if a helper asks for it.
     */
    private class Type(private val constructor: TypeConstructor? = null) : KotlinType {
        override fun getConstructor() = constructor!!
    }

    private fun projection(kind: Variance, type: KotlinType) = object : TypeProjection {
        override fun getProjectionKind() = kind
        override fun getType() = type
    }

    @Test
    fun comparatorsAndVersions() {
        // The cast lets plain Ints be sorted by comparators typed for Comparable<Any>.
        @Suppress("UNCHECKED_CAST") val numbers = listOf(3, 1, 2) as List<Comparable<Any>>
        assertEquals(listOf(1, 2, 3), numbers.sortedWith(ReversibleComparator.naturalOrder))
        assertEquals(listOf(3, 2, 1), numbers.sortedWith(ReversibleComparator.reverseOrder))
        // reversed() of naturalOrder gives the very reverseOrder instance, not a new comparator.
        assertSame(ReversibleComparator.reverseOrder, ReversibleComparator.naturalOrder.reversed())

        // Writes each int as four big-endian bytes and reads them back as a BinaryVersion. The
        // first int is the count, so read(3, 1, 0, 7) yields [1, 0, 7] and read(0) yields an empty
        // list.
        fun read(vararg ints: Int) = BinaryVersion.Reader.read(ByteArrayInputStream(ByteArrayOutputStream().also { out ->
            DataOutputStream(out).use { d -> ints.forEach { d.writeInt(it) } }
        }.toByteArray())).numbers.toList()
        assertEquals(listOf(1, 0, 7), read(3, 1, 0, 7))
        assertEquals(emptyList<Int>(), read(0))
    }

    @Test
    fun descriptorVisitorsAndMappers() {
        val (d1, d2, d3) = List(3) { fake<CallableMemberDescriptor>() }
        // The predicate accepts d2 and d3, but the result is d2, the first match in visiting
        // order, and after a match shouldContinue reports false.
        val visitor = FirstMatchVisitor(Ref.ObjectRef()) { it === d2 || it === d3 }
        listOf(d1, d2, d3).forEach { visitor.visit(it) }
        assertSame(d2, visitor.result())
        assertFalse(visitor.shouldContinue(d3))

        // instance maps a named descriptor to its name, here the Name("foo") returned by the faked
        // name() call.
        assertEquals(Name("foo"), DescriptorMapper.instance(fake<NamedDescriptor>(mapOf("name" to { _ -> Name("foo") }))))
        val property = fake<kotlin.reflect.jvm.internal.impl.descriptors.PropertyDescriptor>()
        val getter = fake<PropertyGetterDescriptor>(mapOf("getCorrespondingProperty" to { _ -> property }))
        // DescriptorMapper(1) replaces a property getter with its corresponding property and
        // returns any other descriptor unchanged, as d2 shows.
        assertSame(property, DescriptorMapper(1)(getter))
        assertSame(d2, DescriptorMapper(1)(d2))
    }

    @Test
    fun compositeResolverJoinsAndChainsItsResolvers() {
        val (p0, p1, p2) = List(3) { fake<PropertyDescriptor>() }
        // Each fake resolver lists one item per query and turns the property from into to, passing
        // any other property through unchanged.
        fun resolver(item: String, from: Any, to: Any) = fake<DescriptorResolver>(mapOf(
            "getFunctions" to { _ -> listOf(item) },
            "getConstructors" to { _ -> listOf("$item()") },
            "getNestedClasses" to { _ -> listOf("$item.N") },
            "resolveProperty" to { args -> if (args!![1] === from) to else args[1] }))
        // The queries join the resolvers' lists in order, and resolveProperty feeds each result
        // into the next resolver: p0 becomes p1 in the first and p1 becomes p2 in the second. With
        // no resolvers the lists are empty and the property comes back as given.
        val composite = CompositeResolver(listOf(resolver("a", p0, p1), resolver("b", p1, p2)))
        assertEquals(listOf("a", "b"), composite.getFunctions(fake(), fake<ResolutionContext>()))
        assertEquals(listOf("a()", "b()"), composite.getConstructors(fake(), fake<ResolutionContext>()))
        assertEquals(listOf("a.N", "b.N"), composite.getNestedClasses(fake(), fake<ResolutionContext>()))
        assertSame(p2, composite.resolveProperty(null, p0, fake()))
        assertEquals(emptyList<Any>(), CompositeResolver(emptyList()).getFunctions(fake(), fake()))
        assertSame(p0, CompositeResolver(emptyList()).resolveProperty(null, p0, fake()))
    }

    @Test
    fun capturedTypesAndTheirSubstitution() {
        val anyType = Type()
        val builtIns = object : BuiltIns { override fun getDefaultSupertype() = anyType }
        val parameter = fake<TypeParameterDescriptor>(mapOf("getVariance" to { _ -> Variance.INVARIANT }))
        // The type parameter is invariant, and t's constructor reports builtIns, the source of an
        // in-projection's supertype.
        val ofParameter = fake<TypeConstructor>(mapOf("getBuiltIns" to { _ -> builtIns }, "getDeclarationDescriptor" to { _ -> parameter }))
        val t = Type(ofParameter)
        // An out projection of t has t as its one supertype, while an in projection has only the
        // built-ins' default supertype, anyType.
        assertEquals(listOf(t), CapturedTypeConstructor(projection(Variance.OUT_VARIANCE, t)).getSupertypes())
        assertEquals(listOf(anyType), CapturedTypeConstructor(projection(Variance.IN_VARIANCE, t)).getSupertypes())

        val out = projection(Variance.OUT_VARIANCE, t)
        val delegate = object : TypeSubstitution() {
            override fun get(type: KotlinType) = if (type === t) out else null
            override fun approximateContravariantCapturedTypes() = false
        }
        // The flag given here wins over the delegate's false, so
        // approximateContravariantCapturedTypes reports true.
        val substitution = CapturingTypeSubstitution(delegate, true)
        assertTrue(substitution.approximateContravariantCapturedTypes())
        // A type the delegate has no projection for still gives null.
        assertNull(substitution.get(anyType))
        // For t the delegate's out projection comes back captured: the result is an invariant
        // projection whose type has a CapturedTypeConstructor holding the original projection.
        val captured = substitution.get(t)!!
        assertEquals(Variance.INVARIANT, captured.getProjectionKind())
        assertSame(out, (captured.getType().getConstructor() as CapturedTypeConstructor).getProjection())
    }

    @Test
    fun polymorphicAndSealedDescriptors() {
        val polymorphic = PolymorphicSerializer(Any::class)
        assertEquals("kotlinx.serialization.PolymorphicSerializer(baseClass: class kotlin.Any)", polymorphic.toString())
        // The open polymorphic descriptor has two elements: the type name as a String, and a
        // contextual value whose serial name names the base class.
        with(polymorphic.descriptor) {
            assertEquals(PolymorphicKind.OPEN, kind)
            assertEquals(listOf("type", "value"), elementNames.toList())
            assertEquals("kotlin.String", getElementDescriptor(0).serialName)
            assertEquals("kotlinx.serialization.Polymorphic<Any>", getElementDescriptor(1).serialName)
            assertEquals(SerialKind.CONTEXTUAL, getElementDescriptor(1).kind)
        }

        // linkedMapOf keeps insertion order, and the value element follows it: Round with
        // kotlin.Int, then Long with kotlin.Long.
        val sealed = SealedClassSerializer("Shape", Number::class, linkedMapOf("Round" to Int.serializer(), "Long" to Long.serializer()))
        with(sealed.descriptor) {
            assertEquals("Shape", serialName)
            assertEquals(PolymorphicKind.SEALED, kind)
            val value = getElementDescriptor(1)
            assertEquals("kotlinx.serialization.Sealed<Number>", value.serialName)
            assertEquals(listOf("Round", "Long"), value.elementNames.toList())
            assertEquals(listOf("kotlin.Int", "kotlin.Long"), value.elementDescriptors.map { it.serialName })
        }
    }
}
