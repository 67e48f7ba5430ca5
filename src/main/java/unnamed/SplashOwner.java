package unnamed;

/**
 * Told by SplashScreen when the splash is over.
 */
public interface SplashOwner {
    void splashScreenDone();
}
