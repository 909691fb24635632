package bond.thematic.api.registries.data;

/**
 * A Sheets read asked for too soon after the previous one.
 */
public class RateLimitException extends RuntimeException {
    private final long waitSeconds;

    public RateLimitException(long waitSeconds) {
        super("Google Sheets rate limit: wait " + waitSeconds + " seconds");
        this.waitSeconds = waitSeconds;
    }

    public long getWaitSeconds() {
        return waitSeconds;
    }
}
