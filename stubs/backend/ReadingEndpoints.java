// Stand-in for the app's backend: the endpoints of J41-J52: reading, each answer computed from the request and
// the state.
package backend;

final class ReadingEndpoints {
    private ReadingEndpoints() {
    }

    static void register(BackendServer s) {
        State st = s.state;
    }
}
