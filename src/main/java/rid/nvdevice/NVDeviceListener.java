/*
 * Abstract listener whose subclasses receive parsed NVTag objects, while the plain string-tag
 * callback does nothing.
 */
package rid.nvdevice;

public abstract class  NVDeviceListener implements DeviceListener{
    public abstract void onNotifyTag(NVTag nvtag);

    @Override
    public void onNotifyTag(String tag) {
        // Noop;
    }
}
