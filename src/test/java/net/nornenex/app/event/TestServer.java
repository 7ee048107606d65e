package net.nornenex.app.event;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import net.nornenex.app.backend.BackendServer;

/**
 * For the tests that run the app's jobs through the stand-in backend (stubs/server): starts it
 * once in the JVM, puts its store back to the seed, and waits for the answers to reach the screen.
 */
public class TestServer {

    /** Starts the server if it is not running. */
    public static void start() {
        try {
            BackendServer.start();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** Starts the server if needed and puts its store back to the seed. */
    public static void reset() {
        try {
            BackendServer.reset();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /**
     * Runs the main looper, its clock going on, until done holds or 10 s have passed: requests run
     * on background threads and hand their results to the main looper.
     */
    public static void idleUntil(BooleanSupplier done) throws InterruptedException {
        for (long end = System.currentTimeMillis() + 10000; !done.getAsBoolean()
                && System.currentTimeMillis() < end; Thread.sleep(20)) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
    }
}
