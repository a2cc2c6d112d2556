// Stand-in for the back end's part that serves course videos, comments, downloads and watch history.
package server;

final class VideoRoutes {

    static void register(final StandInServer server) {
    }
}
