/*
 * A version made of integer parts on top of BaseVersion. Its Reader parses one from a stream as a
 * big-endian count followed by that many ints.
 */
package metadata

import version.BaseVersion
import java.io.DataInputStream
import java.io.InputStream

class BinaryVersion(
    vararg numbers: Int,
) : BaseVersion(*numbers) {
    companion object {
        @JvmField
        val LATEST = BinaryVersion(1, 0, 7)

        init {
            // Empty version instance, created once when the class loads
            BinaryVersion()
        }
    }

    object Reader {
        fun read(stream: InputStream): BinaryVersion {
            val dis = DataInputStream(stream)

            val versionSize = dis.readInt()
            // A count of 0 or less gives an empty range, and so an empty version.
            val versions = (1..versionSize).map { dis.readInt() }.toIntArray()
            return BinaryVersion(*versions)
        }
    }
}
