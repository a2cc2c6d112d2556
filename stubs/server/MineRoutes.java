// Stand-in for the back end's part that serves my courses, the learning track, the profile and settings.
package server;

final class MineRoutes {

    static void register(final StandInServer server) {
    }
}
