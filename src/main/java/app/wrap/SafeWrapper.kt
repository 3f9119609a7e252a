/*
 * Passes through candidates whose descriptor is resolved and wraps the others in
 * UnresolvedCandidate.
 */
package app.wrap

import pb.Candidate
import tb.UnresolvedCandidate

fun ensureResolved(candidate: Candidate): Candidate {
    return if (candidate.descriptor().isResolved())
        candidate
    else
        UnresolvedCandidate(candidate)
}
