package app.net.constants;

import h0.a0_2;

public final class AppConstants implements a0_2 {

    /**
     * This is a mutable static shared across all instances, and it stays null until assigned.
     */
    public static String label;

    public AppConstants() {
    }

}
