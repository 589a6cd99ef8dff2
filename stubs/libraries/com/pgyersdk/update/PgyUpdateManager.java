package com.pgyersdk.update;

/**
 * Stands in for Pgyer's update manager (no update service here): register() checks nothing and
 * shows nothing.
 */
public class PgyUpdateManager {

    public static class Builder {

        public void register() {
        }
    }
}
