// Stand-in of the app's server, area: voting and rankings (issue 7).
package server;

final class VoteHandler {

    static void register(StubServer server) {
    }
}
