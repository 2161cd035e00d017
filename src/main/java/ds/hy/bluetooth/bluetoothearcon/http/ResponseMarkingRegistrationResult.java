/*
 * Response envelope for marking registrations. Its list payload sits under data, not result as in
 * the sync responses.
 */
package ds.hy.bluetooth.bluetoothearcon.http;

import ds.hy.bluetooth.bluetoothearcon.entity.MarkingRegistration;

import java.util.List;

public class ResponseMarkingRegistrationResult extends ResponseResult {

    private List<MarkingRegistration> data;

    public List<MarkingRegistration> getData() {
        return data;
    }

    public void setData(List<MarkingRegistration> data) {
        this.data = data;
    }
}
