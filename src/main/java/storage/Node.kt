package storage

/**
 * One entry of StoreTask's toString list: an optional name, a value and the next entry.
 */
class Node(@JvmField var key: String? = null, @JvmField var value: Any? = null) {
    @JvmField
    var next: Node? = null
}
