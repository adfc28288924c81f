package apiserver;

import org.junit.Test;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** A request to a path the server stand-in does not serve is answered 404 and logged like any other. */
public class RequestLogTest {

    @Test
    public void aRequestToAnUnknownPathIsAnsweredNotFoundAndLogged() throws IOException {
        String base = ApiServer.start();
        ApiServer.reset();
        HttpURLConnection c = (HttpURLConnection) new URL(base + "health-care/no-such/list?token=x").openConnection();
        assertEquals(404, c.getResponseCode());
        c.disconnect();
        assertTrue(ApiServer.state().requests().contains("GET health-care/no-such/list"));
    }
}
