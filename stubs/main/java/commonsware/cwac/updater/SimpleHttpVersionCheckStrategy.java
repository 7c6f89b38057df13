package commonsware.cwac.updater;

/**
 * Stand-in for the updater library, which no registry here serves: checks the version at a URL.
 * Nothing calls MainActivity.updater(), which uses it.
 */
public class SimpleHttpVersionCheckStrategy implements VersionCheckStrategy {
    final String url;

    public SimpleHttpVersionCheckStrategy(String url) {
        this.url = url;
    }
}
