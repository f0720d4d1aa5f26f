package newtypes

/**
 * The constructor a captured type is given when it is rebuilt for the new type checker.
 */
interface NewCapturedTypeConstructor
