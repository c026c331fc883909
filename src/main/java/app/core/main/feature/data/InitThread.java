/*
 * Its run only calls AdConfig.load, so the store read happens on this thread.
 */
package app.core.main.feature.data;

/**
 * Reads the stored ad settings into AdConfig off the main thread.
 */
public class InitThread extends Thread {
    @Override
    public void run() {
        AdConfig.load();
    }
}
