package tb

import pb.Candidate

/**
 * Stand-in for a type of the obfuscated descriptor library (not served): wraps a candidate whose
 * descriptor did not resolve.
 */
class UnresolvedCandidate(val candidate: Candidate) : Candidate(candidate.descriptor())
