// Stand-in for the app's backend: the endpoints of J79-J82: settings, web pages and analytics, each answer computed from the request and
// the state.
package backend;

final class SettingsEndpoints {
    private SettingsEndpoints() {
    }

    static void register(BackendServer s) {
        State st = s.state;
    }
}
