// Stand-in for the back end's part that serves the question bank and the task centre.
package server;

final class QuestionRoutes {

    static void register(final StandInServer server) {
    }
}
