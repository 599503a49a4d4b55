package app.cache;

/**
 * How a request uses its stored response. POLICY_NOCACHE neither reads nor stores it;
 * POLICY_BEFORE_AND_AFTER_NET delivers the stored response first, then the fresh one, and stores
 * the fresh one.
 */
public enum CachePolicy {
    POLICY_NOCACHE,
    POLICY_BEFORE_AND_AFTER_NET
}
