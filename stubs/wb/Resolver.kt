package wb

import ab.ClassId
import pb.Candidate

/**
 * Stand-in for a type of the obfuscated descriptor library (not served): resolves a class by its
 * id, or gives null; the host hands one in.
 */
fun interface Resolver {
    fun resolveClass(classId: ClassId): Candidate?
}
