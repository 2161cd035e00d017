/*
 * Four callbacks, one each for a RecordInfo, a count, a Record and a tag string.
 */
package rid.nvdevice;

public interface DeviceListener {
    void onNotifyState(RecordInfo info);

    void onNotifyTagCount(int count);


    void onNotifyRecord(Record record);


    void onNotifyTag(String tag);

}
