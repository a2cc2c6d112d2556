// Stand-in for the back end's part that serves the home tab, the main screen's prompts and the free courses.
package server;

final class HomeRoutes {

    static void register(final StandInServer server) {
    }
}
