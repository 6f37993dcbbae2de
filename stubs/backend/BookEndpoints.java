// Stand-in for the app's backend: the endpoints of J31-J40: the book page and its social parts, each answer computed from the request and
// the state.
package backend;

final class BookEndpoints {
    private BookEndpoints() {
    }

    static void register(BackendServer s) {
        State st = s.state;
    }
}
