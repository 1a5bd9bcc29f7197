package app.download;

/**
 * An event handed to LocalStore.submit with the four numbers its callers give with it.
 */
public final class StatConfig {
    public final int[] args;
    public final StatEvent event;

    public StatConfig(int a, int b, int c, StatEvent event, int d) {
        this.args = new int[]{a, b, c, d};
        this.event = event;
    }
}
