// Stand-in of the app's server, area: messages, orders, invoices (issue 10).
package server;

final class MessageHandler {

    static void register(StubServer server) {
    }
}
