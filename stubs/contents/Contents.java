package contents;

/**
 * Stand-in for the Play Games contents type (Play Games v2 internals, not served), which the
 * games callbacks pass beside a snapshot or invitation.
 */
public class Contents {}
