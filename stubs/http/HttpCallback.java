/* Stand-in for the HTTP helper library's callback (see HttpRequest); both methods run on the main thread. */
package http;

import java.io.IOException;

public interface HttpCallback {

    void onResponse(String body);

    void onFailure(IOException e);
}
