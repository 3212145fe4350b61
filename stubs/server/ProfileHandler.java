// Stand-in of the app's server, area: profile, people, city and app update (issue 4).
package server;

final class ProfileHandler {

    static void register(StubServer server) {
    }
}
