/*
 * Checks that MediaClient hands out one shared instance and that its API's client factory is the
 * shared CLIENT_BUILDER, which builds a separate MediaClientImpl on each call.
 */
package app.media.client;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;

import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** MediaClient: one shared client whose API builds a new "MEDIA_CLIENT" connection per call, on the looper it is given. */
@RunWith(RobolectricTestRunner.class)
public class MediaClientTest {

    @Test
    public void sharedClientBuildsItsConnection() {
        MediaClient client = MediaClient.getInstance(RuntimeEnvironment.getApplication());
        // Once the instance exists, a later call returns that same instance even when given a null
        // context.
        assertSame(client, MediaClient.getInstance(null));
        assertEquals("MediaClient.API", MediaClient.API.getName());
        assertSame(MediaClient.CLIENT_BUILDER, MediaClient.API.getClientFactory());
        MediaClientImpl a = (MediaClientImpl) MediaClient.API.getClientFactory()
                .buildClient(RuntimeEnvironment.getApplication(), Looper.getMainLooper(), null, null);
        MediaClientImpl b = (MediaClientImpl) MediaClient.CLIENT_BUILDER
                .buildClient(RuntimeEnvironment.getApplication(), Looper.getMainLooper(), null, null);
        // Two builds on the same looper give two different clients, so the factory caches nothing.
        assertNotSame(a, b);
        assertEquals("MEDIA_CLIENT", a.getClientName());
    }
}
