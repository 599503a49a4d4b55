// Stand-in for the camera and bar-code reader behind the scan screen (a device): decode() gives the
// text of the system property "camera.scan" as the code it read, or null when it reads nothing.
package camera;

public class CaptureManager {
    private static final CaptureManager INSTANCE = new CaptureManager();

    public static CaptureManager get() {
        return INSTANCE;
    }

    /** There is no lamp here. */
    public void switchFlashLight() {
    }

    public String decode() {
        return System.getProperty("camera.scan");
    }
}
