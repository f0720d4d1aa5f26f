package types.captured

import types.TypeProjection

/**
 * Constructor of a captured type: it keeps the projection it was captured from.
 */
interface TypeConstructor : types.TypeConstructor {
    fun getProjection(): TypeProjection
}
