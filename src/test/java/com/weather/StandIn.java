package com.weather;

import standin.server.WeatherStandInServer;

/** Test helper: one stand-in server per test JVM, and the setting that points the app at it. */
public final class StandIn {
    private static WeatherStandInServer server;

    private StandIn() {
    }

    /** Starts the server once and sets weather.server.url; call before the app builds its services. */
    public static synchronized WeatherStandInServer start() {
        if (server == null) {
            try {
                server = new WeatherStandInServer().start();
            } catch (java.io.IOException e) {
                throw new IllegalStateException(e);
            }
        }
        System.setProperty(WeatherStandInServer.URL_PROPERTY, server.baseUrl());
        return server;
    }
}
