// Stand-in of the app's server, area: teaching videos, clock-in and steps (issue 9).
package server;

final class TeachingHandler {

    static void register(StubServer server) {
    }
}
