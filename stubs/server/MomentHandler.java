// Stand-in of the app's server, area: moments, topics, posting and the video cloud upload (issue 8).
package server;

final class MomentHandler {

    static void register(StubServer server) {
    }
}
