// Stand-in for the camera and bar-code reader behind the scan screen (a device): decode() gives the
// text of the system property "camera.scan" as the code it read, or null when it reads nothing.
package camera;

public class CaptureManager {
    private static final CaptureManager INSTANCE = new CaptureManager();

    private boolean flashLightOn;

    public static CaptureManager get() {
        return INSTANCE;
    }

    public void switchFlashLight() {
        flashLightOn = !flashLightOn;
    }

    public String decode() {
        return System.getProperty("camera.scan");
    }
}
