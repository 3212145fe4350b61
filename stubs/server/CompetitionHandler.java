// Stand-in of the app's server, area: competitions, registration and payment (issue 5).
package server;

final class CompetitionHandler {

    static void register(StubServer server) {
    }
}
