package resolvecontext

/**
 * The context a resolver works in.
 */
interface ResolutionContext
