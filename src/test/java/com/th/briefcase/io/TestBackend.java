package com.th.briefcase.io;

import java.io.IOException;

import backend.BackendServer;

/**
 * Starts the backend stand-in (stubs: backend.BackendServer) once per class loader and points
 * ApiClient at it. Call it before anything touches ApiClient, e.g. in @Before or @BeforeClass.
 */
public final class TestBackend {

    private static String baseUrl;

    private TestBackend() {
    }

    public static synchronized String start() {
        if (baseUrl == null) {
            try {
                baseUrl = BackendServer.start();
            } catch (IOException e) {
                throw new IllegalStateException("backend stand-in did not start", e);
            }
            System.setProperty("briefcase.baseUrl", baseUrl);
        }
        return baseUrl;
    }
}
