package commonsware.cwac.updater;

import android.app.Notification;

/**
 * Stand-in for the updater library, which no registry here serves: asks the user through a
 * notification. Nothing calls MainActivity.updater(), which uses it.
 */
public class NotificationConfirmationStrategy implements ConfirmationStrategy {
    final Notification notification;

    public NotificationConfirmationStrategy(Notification notification) {
        this.notification = notification;
    }
}
