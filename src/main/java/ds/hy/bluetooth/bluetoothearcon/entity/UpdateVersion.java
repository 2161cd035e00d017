package ds.hy.bluetooth.bluetoothearcon.entity;

/**
 * Version record of the update server: the version, its release text, and the path and file name
 * that download the APK.
 */
public class UpdateVersion {
    private String version;
    private String content;
    private String path;
    private String fileName;

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }
}
