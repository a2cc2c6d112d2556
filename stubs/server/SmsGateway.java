// Stand-in for the SMS sign-in service: it keeps the code it "sent" instead of texting it.
package server;

import java.security.SecureRandom;
import java.util.HashMap;
import java.util.Map;

public class SmsGateway {

    private final Map<String, String> sent = new HashMap<>();
    private final SecureRandom random = new SecureRandom();

    String send(String phone) {
        String code = String.format("%04d", random.nextInt(10000));
        sent.put(phone, code);
        return code;
    }

    boolean check(String phone, String code) {
        return code != null && code.equals(sent.get(phone));
    }

    /** The code last sent to a phone; only a test's own call reads it. */
    public String lastCodeFor(String phone) {
        return sent.get(phone);
    }
}
