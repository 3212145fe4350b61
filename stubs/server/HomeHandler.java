// Stand-in of the app's server, area: home tabs, search, news, settings and feedback (issue 11).
package server;

final class HomeHandler {

    static void register(StubServer server) {
    }
}
