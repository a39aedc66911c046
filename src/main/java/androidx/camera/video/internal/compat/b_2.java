/*
 * Turns on TLS session tickets for the socket; the platform throws IllegalArgumentException for
 * sockets its own provider did not create.
 */
package androidx.camera.video.internal.compat;

import android.net.ssl.SSLSockets;

import javax.net.ssl.SSLSocket;

public final class b_2 {

    public static void b(SSLSocket socket) {
        SSLSockets.setUseSessionTickets(socket, true);
    }
}
