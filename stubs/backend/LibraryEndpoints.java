// Stand-in for the app's backend: the endpoints of J53-J55, J72-J78: the library, messages and support, each answer computed from the request and
// the state.
package backend;

final class LibraryEndpoints {
    private LibraryEndpoints() {
    }

    static void register(BackendServer s) {
        State st = s.state;
    }
}
