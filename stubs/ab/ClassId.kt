package ab

/**
 * Stand-in for a type of the obfuscated descriptor library (not served): the id of a class.
 */
class ClassId
