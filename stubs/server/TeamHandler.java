// Stand-in of the app's server, area: teams (issue 6).
package server;

final class TeamHandler {

    static void register(StubServer server) {
    }
}
