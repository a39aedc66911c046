/*
 * Adds a Person to a notification builder, which keeps people added earlier instead of replacing
 * them.
 */
package androidx.camera.camera2.internal.compat.params;

import android.app.Notification;
import android.app.Person;

public final class m_2 {

    public static void e(Notification.Builder builder, Person person) {
        builder.addPerson(person);
    }
}
