package ds.hy.bluetooth.bluetoothearcon.entity;

/**
 * One uploaded task record: the task, its time, the animal's electronic (pid) and ear tag (eid)
 * numbers and the temperature in hundredths of a kelvin.
 */
public class TaskRecord {
    private String taskId;
    private long t;
    private String pid;
    private String eid;
    private int temperature;

    public String getTaskId() {
        return taskId;
    }

    public void setTaskId(String taskId) {
        this.taskId = taskId;
    }

    public long getT() {
        return t;
    }

    public void setT(long t) {
        this.t = t;
    }

    public String getPid() {
        return pid;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }

    public String getEid() {
        return eid;
    }

    public void setEid(String eid) {
        this.eid = eid;
    }

    public int getTemperature() {
        return temperature;
    }

    public void setTemperature(int temperature) {
        this.temperature = temperature;
    }
}
