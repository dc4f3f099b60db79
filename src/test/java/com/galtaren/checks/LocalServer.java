/*
 * A JUnit rule: before each test it starts ChecksServer on port 0, so the system picks a free
 * port, and points checks.distributorUrl at it; after the test it stops it. get() exposes the
 * running server and its data.
 */
package com.galtaren.checks;

import org.junit.rules.ExternalResource;

import localserver.ChecksServer;

/** Each test's replacement server: started on a free port with the app's distributor URL pointed at it, and stopped after the test. */
public final class LocalServer extends ExternalResource {
    private ChecksServer server;

    @Override
    protected void before() throws Exception {
        server = ChecksServer.start(0);
        System.setProperty("checks.distributorUrl", server.baseUrl());
    }

    @Override
    protected void after() {
        server.stop();
    }

    public ChecksServer get() {
        return server;
    }
}
