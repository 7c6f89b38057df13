package commonsware.cwac.updater;

import android.content.Context;

/**
 * Stand-in for the updater library, which no registry here serves: downloads the update into the
 * app's own storage. Nothing calls MainActivity.updater(), which uses it.
 */
public class InternalHttpDownloadStrategy implements DownloadStrategy {
    final Context context;

    public InternalHttpDownloadStrategy(Context context) {
        this.context = context;
    }
}
