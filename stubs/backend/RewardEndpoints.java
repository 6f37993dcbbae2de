// Stand-in for the app's backend: the endpoints of J62-J71: rewards and activities, each answer computed from the request and
// the state.
package backend;

final class RewardEndpoints {
    private RewardEndpoints() {
    }

    static void register(BackendServer s) {
        State st = s.state;
    }
}
