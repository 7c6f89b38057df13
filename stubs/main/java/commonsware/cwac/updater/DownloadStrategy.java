package commonsware.cwac.updater;

/**
 * Stand-in for the updater library, which no registry here serves. MainActivity.updater() builds
 * an update request with it, and nothing calls updater().
 */
public interface DownloadStrategy {
}
