package commonsware.cwac.updater;

import android.content.Context;

/**
 * Stand-in for the updater library, which no registry here serves. The update server is not part
 * of this project, so execute() checks nothing; nothing calls MainActivity.updater(), which uses it.
 */
public class UpdateRequest {

    public static class Builder {
        final Context context;
        VersionCheckStrategy versionCheckStrategy;
        DownloadStrategy downloadStrategy;
        ConfirmationStrategy preInstallConfirmationStrategy;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setVersionCheckStrategy(VersionCheckStrategy strategy) {
            versionCheckStrategy = strategy;
            return this;
        }

        public Builder setDownloadStrategy(DownloadStrategy strategy) {
            downloadStrategy = strategy;
            return this;
        }

        public Builder setPreInstallConfirmationStrategy(ConfirmationStrategy strategy) {
            preInstallConfirmationStrategy = strategy;
            return this;
        }

        public void execute() {
        }
    }
}
