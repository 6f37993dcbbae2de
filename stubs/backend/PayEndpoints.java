// Stand-in for the app's backend: the endpoints of J56-J61: purchases, VIP and vouchers, each answer computed from the request and
// the state.
package backend;

final class PayEndpoints {
    private PayEndpoints() {
    }

    static void register(BackendServer s) {
        State st = s.state;
    }
}
