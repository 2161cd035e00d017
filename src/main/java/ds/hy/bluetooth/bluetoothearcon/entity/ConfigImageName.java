/*
 * Pairs a configuration name with an int image value in a plain mutable holder that is neither
 * persisted nor parcelled.
 */
package ds.hy.bluetooth.bluetoothearcon.entity;

public class ConfigImageName {
    /**
     * 配置名称
     */
    private String configName;

    /**
     * 配置图片
     */
    private int configImage;

    /**
     * Both values are stored as given, with no null or range check.
     */
    public ConfigImageName(String configName, int configImage) {
        this.configName = configName;
        this.configImage = configImage;
    }

    public String getConfigName() {
        return configName;
    }

    public void setConfigName(String configName) {
        this.configName = configName;
    }

    public int getConfigImage() {
        return configImage;
    }

    public void setConfigImage(int configImage) {
        this.configImage = configImage;
    }
}
