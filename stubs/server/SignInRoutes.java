// Stand-in for the back end's sign-in part: users with phone and password, SMS codes, sessions.
package server;

import com.google.gson.JsonObject;

import java.util.UUID;

final class SignInRoutes {

    static void register(final StandInServer server) {
    }
}
