// Stand-in for the app's backend: the endpoints of J02-J05, J07-J22: onboarding, pop-ups and account, each answer computed from the request and
// the state.
package backend;

final class AccountEndpoints {
    private AccountEndpoints() {
    }

    static void register(BackendServer s) {
        State st = s.state;
    }
}
