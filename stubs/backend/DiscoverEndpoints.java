// Stand-in for the app's backend: the endpoints of J23-J30: discovering books, each answer computed from the request and
// the state.
package backend;

final class DiscoverEndpoints {
    private DiscoverEndpoints() {
    }

    static void register(BackendServer s) {
        State st = s.state;
    }
}
