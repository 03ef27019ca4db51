package com.ralverel.musicsearch;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.rules.ExternalResource;

import java.util.function.BooleanSupplier;

import http.HttpRequest;
import server.StandInServer;

/** A test rule: the stand-in server on a free port of 127.0.0.1, with the HTTP helper pointed at it. */
public class StandIn extends ExternalResource {

    public StandInServer server;

    @Override
    protected void before() throws Throwable {
        server = new StandInServer(0);
        HttpRequest.server = server.base();
    }

    @Override
    protected void after() {
        server.stop();
        HttpRequest.server = "";
    }

    /** Runs the main looper until the condition holds (answers arrive on other threads), for up to ten seconds. */
    public static void await(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("condition not met in time");
            }
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }
}
