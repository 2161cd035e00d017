/*
 * Turns the records seen for one tag into upload objects. analyse passes each record through
 * updateRealtime, updateBehavior and updatePing, and popResults later drains the pending pings,
 * finished hourly behaviors and option snapshots as NVObject lists. History records carry
 * cumulative motion and rum counts plus per-minute rum bits. These are spread over hour-keyed
 * caches, where NVCountHour keeps the samples nearest each hour boundary so an hourly total can be
 * interpolated into NVBehavior. The mode bit set decides which parts an hour needs before
 * _fetchResult moves it to the pending list, and behaviorMaxHour bounds a 32-hour window of hours
 * still accepted.
 */
package rid.nvdevice;

import android.util.Log;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

public class NVTagCache {
    private static final long PING_INTERVAL = 5 * 60 * 1000;                //5 minutes
    private static final long UPDATE_INTERVAL = 10 * 60 * 1000;             //10 minutes
    private static final long UPDATE_OVERTIME  = 24 * 3600 * 1000;          //24 hours
    /**
     * One hour in milliseconds; checkOvertime uses it to turn an hour tick back into a sample
     * time.
     */
    private static final long BEHAVIOR_TIME_SPAN = 3600 * 1000;

    /**
     * A private copy built from the caller's style and id, so the rssi and activeTime resets in
     * resetCache never touch the caller's NVTag.
     */
    NVTag tag;                      //tag ptr
    /**
     * Bit set of requested history parts: 0x10 rum count, 0x40 motion, 0x80 per-minute rum bits,
     * as tested by NVBehavior.isCompleted; updatePing, updateBehavior and tag info in
     * updateRealtime all write it.
     */
    int mode;                       //behavior
    int version;                    //behavior
    boolean frozen;                 //history sensor sleep
    /**
     * Stays -1 until the first realtime record delivers its sample patch value.
     */
    int patchTotal = -1;
    /**
     * Minute-aligned wall-clock milliseconds of the last stored ping; zero means no ping yet, so
     * the first record always produces one.
     */
    long lastPingTime;
    long lastOptionTime;
    /**
     * Hour ticks here are epoch milliseconds divided by 3,600,000; this is the newest tick passed
     * to presetBehavior and anchors the 32-hour retention window.
     */
    int behaviorMaxHour;            //latest event tick;

    /**
     * Sample id to sample time in milliseconds; updateBehavior skips any record whose id is
     * already here, so each history sample is applied once.
     */
    HashMap<Integer, Long> _nvSampleIdCache = new HashMap<Integer, Long>();
    /**
     * Hour tick to behavior. A key mapped to null marks an hour already moved to _nvBehaviors, and
     * presetBehavior then returns null for it, so it is never emitted twice.
     */
    HashMap<Integer, NVBehavior> _nvBehaviorCache = new HashMap<Integer, NVBehavior>();
    /**
     * Hour tick to the cumulative motion samples nearest that hour's start; _nvRumCache below does
     * the same for rum counts.
     */
    HashMap<Integer, NVCountHour> _nvMotionCache = new HashMap<Integer, NVCountHour>();
    HashMap<Integer, NVCountHour> _nvRumCache = new HashMap<Integer, NVCountHour>();


    //****************************************************************************/
    //  Constructor
    //****************************************************************************/
    public NVTagCache(NVTag tag) {
        this.tag = new NVTag(tag.getStyle(), tag.getId());
        resetCache();
    }

    /**
     * Clears every cache and the tag's signal fields; the pending result lists, patchTotal and the
     * ping and option timestamps are left as they are.
     */
    public void resetCache() {
        behaviorMaxHour = 0;
        _nvBehaviorCache.clear();
        _nvSampleIdCache.clear();
        _nvMotionCache.clear();
        _nvRumCache.clear();

        tag.rssi = 255;
        tag.activeTime = 0;
        mode = 0;
        version = 0;
    }

    /**
     * Drops cache entries more than 32 hours older than behaviorMaxHour. Those hours already fall
     * outside presetBehavior's window, so they cannot be recreated by it later.
     */
    void checkOvertime() {             //check overtime cache
        ArrayList<Integer> list = new ArrayList<Integer>();
        Iterator<Integer> it = _nvBehaviorCache.keySet().iterator();
        while (it.hasNext()) {
            int hour = it.next();
            if (hour + 32 < behaviorMaxHour) {      //keep 32 hours of previous behavior
                it.remove();
            }
        }

        it = _nvSampleIdCache.keySet().iterator();
        while (it.hasNext()) {
            int id = it.next();
            long time = _nvSampleIdCache.get(id);
            // Sample ids are pruned by time: one taken before the start of hour behaviorMaxHour -
            // 32 is removed, which lets the map shrink as the window moves.
            if (time < (behaviorMaxHour - 32) * BEHAVIOR_TIME_SPAN) {
                it.remove();
            }
        }

        it = _nvMotionCache.keySet().iterator();
        while (it.hasNext()) {
            int hour = it.next();
            if (hour + 32 < behaviorMaxHour) {      //keep 32 hours of previous behavior
                it.remove();
            }
        }

        it = _nvRumCache.keySet().iterator();
        while (it.hasNext()) {
            int hour = it.next();
            if (hour + 32 < behaviorMaxHour) {      //keep 32 hours of previous behavior
                it.remove();
            }
        }

    }

    /**
     * Returns the behavior to fill for an hour, or null when the hour is outside the window or
     * already emitted. For example, with behaviorMaxHour 1000: hour 970 gets an entry, 960 gets
     * null, and 950 gets null and also triggers checkOvertime because 1000 > 950 + 48.
     */
    public NVBehavior presetBehavior (int hourTick) {
        if (behaviorMaxHour < hourTick) {
            behaviorMaxHour = hourTick;
        }
        if (behaviorMaxHour <= hourTick + 32) {
            //check cache
            NVBehavior behavior = null;
            // containsKey is true for an emitted hour whose value is null, so this branch then
            // returns null rather than starting a fresh behavior.
            if (_nvBehaviorCache.containsKey(hourTick)) {
                behavior = _nvBehaviorCache.get(hourTick);
            } else {
                behavior = new NVBehavior(hourTick);
                _nvBehaviorCache.put(hourTick, behavior);
            }
            return behavior;
        } else {
            if (behaviorMaxHour > hourTick + 48) {      //too old
                checkOvertime();
            }
            return null;
        }
    }


    /**
     * Records a ping at most every five minutes of wall-clock time, with the record's rssi and
     * GPS.
     */
    void updatePing (Record record) {
        int rssi = record.getTag().getRssi();
        long t = new Date().getTime();
        // Truncates to the whole minute, so ping times and the five-minute spacing are counted in
        // whole minutes.
        t = (t / 60 / 1000) * 60 * 1000;

        long timeSpan = t - lastPingTime;

        // Only the first history record seen before any ping and while mode is zero seeds mode;
        // each present option sets its request bit together with a second bit.
        if (mode == 0 && lastPingTime == 0 && record.isHistory()) {        //get history
            mode |= 0x01;
            if (record.getOption(TLV.TLV_TYPE_RUMCHAT) != null) {
                mode |= 0x88;
            }
            if (record.getOption(TLV.TLV_TYPE_RUM) != null) {
                mode |= 0x18;
            }
            if (record.getOption(TLV.TLV_TYPE_MOTION) != null) {
                mode |= 0x44;
            }
            if (record.getOption(TLV.TLV_TYPE_BT) != null) {
                mode |= 0x22;
            }
        }

        // After a day with no stored ping the sample-id cache is emptied, so samples seen before
        // the gap can be applied again.
        if (timeSpan >= 3600 * 24 * 1000) {
            _nvSampleIdCache.clear();            //clear cache after a day without ping
        }
        if (timeSpan >= PING_INTERVAL) {
            lastPingTime = t;
            NVPing p = new NVPing(t, rssi);
            p.setGPS(record.getGpsLo(), record.getGpsLa());
            _nvPings.add(p);
        }
    }

    public int getPatchTotal () {
        return patchTotal;
    }

    public int getCacheCount () {
        return _nvSampleIdCache.size();
    }

    /**
     * Handles realtime records: patchTotal and frozen are refreshed on each one, while the option
     * values are read at most once per ten minutes.
     */
    void updateRealtime(Record r) throws Exception {
        if (!r.isRealTime()) {
            return;
        }

        this.patchTotal = r.getSamplePatch();
        this.frozen = r.isHistoryFrozen();

        long t = new Date().getTime();
        // lastOptionTime only moves when something was stored, so a record with no usable option
        // does not start a new ten-minute wait.
        if (t - lastOptionTime < UPDATE_INTERVAL) {
            return ;            //10 minutes update once
        }

        boolean hasData = false;
        NVData data = new NVData();

        // Each numeric option must have enough value bytes, otherwise an exception is thrown;
        // analyse catches it, so updateBehavior and updatePing are skipped for that record.
        List<TLV> tlvs = r.getOptions();
        for (TLV tlv : tlvs) {
            switch (tlv.getType()) {
                case TLV.TLV_TYPE_RUM:             //rum count
                    if (tlv.getBytesValue().length < 4) {
                        throw new Exception("长度异常:" + tlv.toString());
                    }
                    data.rc = tlv.getIntValue(4);
                    // Realtime rum and motion counts also feed the hour-boundary caches, using the
                    // current wall-clock time as the sample time.
                    _cacheRum(t, data.rc);
                    hasData = true;
                    break;

                case TLV.TLV_TYPE_MOTION:             //motion count
                    if (tlv.getBytesValue().length < 4) {
                        throw new Exception("长度异常:" + tlv.toString());
                    }
                    data.mc = tlv.getIntValue(4);
                    _cacheMotion(t, data.mc);
                    hasData = true;
                    break;

                case TLV.TLV_TYPE_BT_RAW:
                    if (tlv.getBytesValue().length < 2) {
                        throw new Exception("长度异常:" + tlv.toString());
                    }
                    data.bt_raw = tlv.getIntValue(2);
                    hasData = true;
                    break;

                case TLV.TLV_TYPE_VOLT:
                    if (tlv.getBytesValue().length < 2) {
                        throw new Exception("长度异常:" + tlv.toString());
                    }
                    data.volt = tlv.getIntValue(2);
                    hasData = true;
                    break;

                case TLV.TLV_TYPE_BT:
                    if (tlv.getBytesValue().length < 2) {
                        throw new Exception("长度异常:" + tlv.toString());
                    }
                    data.bt = tlv.getIntValue(2);
                    hasData = true;
                    break;

                // Tag info with fewer than two bytes is ignored rather than treated as an error.
                case TLV.TLV_TYPE_TAGINFO:            //version and mode
                    if (tlv.getBytesValue().length < 2) {
                        break;
                    }

                    // A new version or mode byte replaces mode entirely, which drops any bits set
                    // by updateBehavior. _fetchResult then re-checks cached hours against the new
                    // mode, and only a change is put into the snapshot.
                    if (version != (tlv.valueBytes[0] & 0xFF) || mode != (tlv.valueBytes[1] & 0xFF)) {            //version changed
                        version = data.version = tlv.valueBytes[0] & 0xFF;
                        mode = data.mode = tlv.valueBytes[1] & 0xFF;

                        _fetchResult();
                        hasData = true;
                    }
                    break;
            }
        }

        if (hasData) {
            data.raiseTime = t;
            this.lastOptionTime = t;
            // data.raiseTime and lastOptionTime share t, so each snapshot's time is also the start
            // of the next ten-minute wait.
            _nvOptions.add(data);
        }

    }


    /**
     * Holds, for one hour, the nearest cumulative count before the hour start (minute_l, negative
     * offset) and the nearest at or after it (minute_r). The starting values -60 and 60 mean no
     * sample yet on that side.
     */
    public static class NVCountHour {
        int hourTick;
        int minute_l;
        int count_l;
        int minute_r;
        int count_r;

        public NVCountHour (int hourTick) {
            this.hourTick = hourTick;
            minute_l = -60;
            minute_r = 60;
        }

        public String toString() {
            String val = "hour=" + hourTick;
            val += "(" + minute_l + "=>" + count_l;
            val += "," + minute_r + "=>" + count_r + ")";
            return val;
        }

        /**
         * A sample exactly on the hour fills both sides and then cannot be replaced, since neither
         * strict comparison can beat 0. Otherwise a negative minute wins if it is nearer the hour
         * start, as -3 beats -10, and a positive minute wins if it is smaller.
         */
        public void putCount(int minute, int rum) {
            if (minute == 0) {
                minute_l = minute_r = 0;
                count_l = count_r = rum;
            } else if (minute < 0) {
                if (minute > minute_l) {
                    minute_l = minute;
                    count_l = rum;
                }
            } else {
                if (minute < minute_r) {
                    minute_r = minute;
                    count_r = rum;
                }
            }

        }
    }

    /**
     * One hour's behavior. Each minute bit and the motion and rum values are written once, and
     * mask records which of them are fixed.
     */
    public static class NVBehavior {
        int hourTick;
        long mask;                       //[0-59bit]: rumBits per minute, bit 60: motion, bit 61: rum
        long rumBits;                    //one bit per minute
        int rum;
        int motion;

        public NVBehavior(int hourTick) {
            reset(hourTick);
        }

        public String toString() {
            String val = "hourTick=" + hourTick;
            val += ",motion=" + motion;
            val += ",rum=" + rum;
            val += ",rumBits=" + Assistant.toBits(rumBits);
            val += ",mask=" + Assistant.toBits(mask);
            return val;
        }

        /**
         * Clears mask and rum only; motion and rumBits keep their earlier values.
         */
        public void reset(int hourTick) {
            this.hourTick = hourTick;
            mask = 0;

            rum = 0;
        }

        public int getHourTick() {
            return hourTick;
        }

        /**
         * First write wins: once bit 60 is set, later motion values are ignored. setRum does the
         * same with bit 61.
         */
        public void setMotion(int motion) {                     //bit 60 is motion
            if ((mask & (1L << 60)) != 0) {
                return ;
            }

            this.motion = motion;
            mask |= 1L << 60;
        }

        public void setRum(int rum) {                     //bit 61 is rum
            if ((mask & (1L << 61)) != 0) {
                return ;
            }

            this.rum = rum;
            mask |= 1L << 61;
        }

        public int getRum() {
            return rum;
        }

        public int getMotion() {
            return motion;
        }

        /**
         * Minute must be 0 to 59; a value of 60 or 61 would land on the motion or rum flag bit in
         * mask. The first value given for a minute is kept.
         */
        public void setRumBit(int minute, boolean query) {
            if ((mask & (1L << minute)) != 0) {      //already fixed
                return ;
            }
            if (query) {
                rumBits |= 1L << minute;
            } else {
                rumBits &= ~(1L << minute);
            }
            mask |= 1L << minute;
        }

        public long getRumBits() {
            return rumBits;
        }

        /**
         * An hour is complete only when every part requested in historyMode is fixed; mode zero
         * never completes. With 0x80 all 60 minute bits must be set, which is what the
         * 0x0FFFFFFFFFFFFFFF mask tests.
         */
        public boolean isCompleted(int historyMode) {
            if (historyMode == 0) {
                return false;
            }

            if ((historyMode & 0x10) != 0 && (mask & (1L << 61)) == 0) {     //request rc
                return false;
            }
            if ((historyMode & 0x40) != 0 && (mask & (1L << 60)) == 0) {     //request mt
                return false;
            }
            if ((historyMode & 0x80) != 0 && (mask & 0x0FFFFFFFFFFFFFFFL) != 0x0FFFFFFFFFFFFFFFL) {
                return false;
            }

            return true;
        }

        /**
         * Writes only the fields requested by historyMode. popResults passes the mode current at
         * pop time.
         */
        public NVObject toNVObject(NVTag tag, int historyMode) {
            NVObject o = NVObject.createTagHour(tag.id, hourTick);

            if ((historyMode & 0x80) != 0) {         //request rud
                o.putField("ru", rumBits);
            }
            if ((historyMode & 0x10) != 0) {         //request rc
                o.putField("rc", rum);
            }
            if ((historyMode & 0x40) != 0) {         //request mt
                o.putField("mc", motion);
            }
            return o;
        }


        public boolean isMotionCompleted() {
            if ((mask & (1L << 60)) != 0) {     //motion
                return true;
            }
            return false;
        }

        public boolean isRumCompleted() {
            if ((mask & (1L << 61)) != 0) {     //rum
                return true;
            }
            return false;
        }
    }

    /**
     * One stored ping. It is an inner class, so each instance holds a reference to its NVTagCache.
     */
    public class NVPing {
        long activeTime;
        int rssi;
        Integer gpsLo;
        Integer gpsLa;
        Integer mode;
        Integer version;

        public NVPing(long activeTime, int rssi) {
            this.activeTime = activeTime;
            this.rssi = rssi;
        }

        public Integer getGpsLa() {
            return gpsLa;
        }

        public Integer getGpsLo() {
            return gpsLo;
        }

        public int getRssi() {
            return rssi;
        }

        public long getActiveTime() {
            return activeTime;
        }

        public String toString() {
            String val = "rssi=" + rssi;
            SimpleDateFormat f = new SimpleDateFormat("HH:mm:ss");
            val += ",activeTime=" + f.format(new Date(activeTime));
            if (gpsLo != null) {
                val += ",gps=(" + gpsLa + "," + gpsLo + ")";
            }
            if (version != null) {
                val += "version=" + version;
            }
            if (mode != null) {
                val += "mode=" + Assistant.toHexString((byte)(int)mode);
            }

            return val;
        }

        /**
         * GPS values are divided by 3.6E6, so 432000000 becomes 120.0; the position is written
         * only when both values are present.
         */
        public NVObject toNVObject(NVTag tag, String deviceId) {
            NVObject o = NVObject.createTagPing(tag.id, activeTime, deviceId);
            o.putField("rs", rssi);
            if (gpsLo != null && gpsLa != null) {
                o.putField("lo", (double)gpsLo / 3.6E6);
                o.putField("la", (double)gpsLa / 3.6E6);
            }
            if (version != null) {
                o.putField("version", version);
            }
            if (mode != null) {
                o.putField("mode", mode);
            }
            return o;
        }

        public void setGPS(Integer lo, Integer la) {
            gpsLo = lo;
            gpsLa = la;
        }

    }

    /**
     * Snapshot of realtime option values taken in updateRealtime.
     */
    public static class NVData {
        long raiseTime;
        int version;
        int mode;
        int volt;
        int bt_raw;
        int bt;
        int rc;
        int mc;

        public NVData() {
        }

        /**
         * A zero field is left out, so a genuine reading of zero is never sent.
         */
        public NVObject toNVObject(NVTag tag) {
            NVObject o = NVObject.createTagOptions(tag.id, raiseTime);
            if (volt != 0) {
                o.putField("v", volt);
            }
            if (bt != 0) {
                o.putField("bt", bt);
            }
            if (bt_raw != 0) {
                o.putField("bt2", bt_raw);
            }
            if (rc != 0) {
                o.putField("rc", rc);
            }
            if (mc != 0) {
                o.putField("mc", mc);
            }
            if (version != 0) {
                o.putField("version", version);
            }
            if (mode != 0) {
                o.putField("mode", mode);
            }
            return o;
        }
    }


    /**
     * Pending outputs filled by _fetchResult, updatePing and updateRealtime, and emptied by
     * popResults.
     */
    List<NVBehavior> _nvBehaviors = new ArrayList<NVBehavior>();
    List<NVPing> _nvPings = new ArrayList<NVPing>();
    List<NVData> _nvOptions = new ArrayList<NVData>();

    /**
     * Spreads a fixed span over len cells of history data; unknown modes and len zero give 0,
     * which callers must treat as no usable interval. For example, mode 4 with len 10 gives
     * 21600000 / 10 = 2160000 ms, or 36 minutes.
     */
    int getSampleInterval(int sampleMode, int len) {
        if (len == 0) {
            return 0;
        }
        if (sampleMode == 1) {
            return 604800000 / len;          //sampleInterval = 1 week
        } else if (sampleMode == 2) {
            return 11520000 / len;
        } else if (sampleMode == 3) {
            return 8640000 / len;
        } else if (sampleMode == 4) {
            return 21600000 / len;          //sampleInterval = 6 hours
        }
        return 0;
    }

    /**
     * Applies rum bits walking backward from sampleTime, least significant bit of each byte first.
     * In mode 2 each bit covers one minute; in mode 3 each covers two minutes and marks the
     * following minute as well.
     */
    void _updateRumBits(long sampleTime, int sampleMode, byte[] bits) {        //sampleMode is day mode
        long t;
        if (sampleMode != 2 && sampleMode != 3) {
            return;
        }

        t = sampleTime / 60 / 1000;
        t = t * 60 * 1000;

        int hour = (int)(t / (60 * 60 * 1000));
        // Once presetBehavior returns null the loop never re-presets, because the hour-change test
        // needs a behavior. The remaining, older bits are then skipped.
        NVBehavior behavior = this.presetBehavior(hour);

        for (int i = 0; i < bits.length; i++) {
            for (int j = 0; j < 8; j++) {

                hour = (int)(t / (60 * 60 * 1000));
                if (behavior != null && hour != behavior.getHourTick()) {       //hour changed
                    behavior = this.presetBehavior(hour);
                }

                if (behavior != null) {
                    // Offset in minutes within the hour, always 0 to 59 because t was truncated to
                    // a whole minute.
                    int minute = (int)(t - ((long)hour * 60L * 60L * 1000L)) / (60 * 1000);
                    if (sampleMode == 2) {               //one bit per minute
                        behavior.setRumBit(minute, (bits[i] & (1L << j)) != 0);
                        t -= 1 * 60 * 1000;
                    } else if (sampleMode == 3) {        //one bit per 2 minutes
                        behavior.setRumBit(minute, (bits[i] & (1L << j)) != 0);
                        // minute 59 pairs with minute 0 of the next hour; bit 60 is the motion flag
                        NVBehavior pair = minute < 59 ? behavior : this.presetBehavior(hour + 1);
                        if (pair != null) {
                            pair.setRumBit((minute + 1) % 60, (bits[i] & (1L << j)) != 0);
                        }
                        t -= 2 * 60 * 1000;
                    }
                }
            }
        }
    }


    /**
     * Motion data is four bytes of cumulative count at sampleTime followed by 16-bit floats, one
     * per earlier cell, each a change in the count scaled down by 100. Samples are cached walking
     * backward, then hourly motion is computed for each hour touched.
     */
    void _updateMotion(long sampleTime, int sampleMode, byte[] v) throws Exception {            //时间顺序在字节码中从高到低
        int len = v.length - 4;
        int count = len / 2;
        // The length must be four plus an even number of bytes; a 22-byte value gives nine deltas.
        if (count * 2 + 4 != v.length) {
            throw new Exception("运动量数据异常!");
        }

        // count + 1 cells share the span, the first being the absolute count.
        int sampleInterval = getSampleInterval(sampleMode, count + 1);
        if (sampleInterval == 0) {
            return ;
        }

        int hour, toHour;
        toHour = (int)((sampleTime + 30 * 60 * 1000) / (60 * 60 * 1000));        //right for the next hour end

        //first cell, log to cache directly
        int mc = Assistant.toInt(v, 0, 4);
        _cacheMotion(sampleTime, mc);
        for (int i = 0; i < count; i++) {
            sampleTime -= sampleInterval;
            float f = Assistant.float16(v, i * 2 + 4);
            // Rounds half away from zero before truncation: 1.236 becomes 1.241 and adds 124,
            // while -1.236 adds -124.
            if (f < 0) {
                f -= 0.005;
            } else if (f > 0) {
                f += 0.005;
            }
            int incr = (int)(f * 100);
            mc += incr;

            _cacheMotion(sampleTime, mc);
        }
        // Starts one hour before the earliest sample and ends with the hour holding sampleTime +
        // 30 minutes, so every hour whose edges got new samples is retried.
        hour = (int)(sampleTime / (60 * 60 * 1000)) - 1;

        NVBehavior behavior;
        Log.d("parseBT", "hour from " + hour + " to " + toHour);
        for (int i = hour; i <= toHour; i++) {
            behavior = this.presetBehavior(i);
            // Hours that already have motion are skipped, so the first interpolated value for an
            // hour is kept.
            if (behavior != null && !behavior.isMotionCompleted()) {
                Integer motion = _computeMotion(i, sampleInterval);
                if (motion != null) {
                    behavior.setMotion(motion);
                    Log.d("parseBT", "setMotion:" + i + "=>" + motion);
                }
            }
        }

    }

    /**
     * Interpolates one hour's motion from the last sample before its start and the first sample at
     * or after the next hour's start. Either edge must lie within one sample interval of its hour
     * boundary, and a zero count counts as no sample. For example, minute_l -5, count 1000 and
     * minute_r 3, count 1136 give 136 * 60 / 68 = 120.
     */
    Integer _computeMotion(int hour, int sampleInterval) {
        NVCountHour left, right;

        left = _nvMotionCache.get(hour);
        right = _nvMotionCache.get(hour + 1);
        if (left == null) {
            return null;
        }
        if (right == null) {
            return null;
        }
        if (left.count_l == 0) {
            return null;
        }
        if (-left.minute_l >= sampleInterval / 60000) {
            return null;
        }
        if (right.count_r == 0) {
            return null;
        }
        if (right.minute_r >= sampleInterval / 60000) {
            return null;
        }

        //right, direct
        int interval = (right.minute_r - left.minute_l);
        return (right.count_r - left.count_l) * 60 / (interval + 60);
    }

    /**
     * Same interpolation as _computeMotion, but the two edge offsets together must stay under 72
     * minutes rather than one sample interval: -5 and 3 give 8, which is accepted.
     */
    Integer _computeRum(int hour) {
        NVCountHour left, right;

        left = _nvRumCache.get(hour);
        if (left == null) {
            return null;
        }
        right = _nvRumCache.get(hour + 1);
        if (right == null) {
            return null;
        }
        if (left.count_l == 0) {
            return null;
        }
        if (right.count_r == 0) {
            return null;
        }
        if (right.minute_r - left.minute_l  >= 72) {        //12 minutes
            return null;
        }

        int interval = (right.minute_r - left.minute_l);
        return (right.count_r - left.count_l) * 60 / (interval + 60);
    }


    /**
     * Files one cumulative motion sample into its own hour at its minute and into the next hour at
     * minute - 60. A sample exactly on the hour is filed only once, since it already fills both
     * sides of its own hour.
     */
    private void _cacheMotion(long sampleTime, int mc) {
        int hour = (int)(sampleTime / (60 * 60 * 1000));
        int minute = (int)(sampleTime % (60 * 60 * 1000)) / (60 * 1000);

        NVCountHour cache;
        cache = _nvMotionCache.get(hour);
        if (cache == null) {
            cache = new NVCountHour(hour);

            _nvMotionCache.put(hour, cache);
        }
        cache.putCount(minute, mc);

        if (minute == 0) {      //exactly on the hour, done
            return;
        }

        cache = _nvMotionCache.get(hour + 1);
        if (cache == null) {
            cache = new NVCountHour(hour + 1);

            _nvMotionCache.put(hour + 1, cache);
        }
        cache.putCount(minute - 60, mc);
    }

    /**
     * Like _cacheMotion, but it always files the next hour too; a minute-0 sample becomes offset
     * -60 there, which never beats the -60 starting value.
     */
    private void _cacheRum(long sampleTime, int rc) {
        int hour = (int)(sampleTime / (60 * 60 * 1000));
        int minute = (int)(sampleTime % (60 * 60 * 1000)) / (60 * 1000);

        NVCountHour cache;
        cache = _nvRumCache.get(hour);
        if (cache == null) {
            cache = new NVCountHour(hour);

            _nvRumCache.put(hour, cache);
        }
        cache.putCount(minute, rc);

        cache = _nvRumCache.get(hour + 1);
        if (cache == null) {
            cache = new NVCountHour(hour + 1);

            _nvRumCache.put(hour + 1, cache);
        }
        cache.putCount(minute - 60, rc);
    }


    /**
     * Same layout and backward walk as _updateMotion. Here the first hour retried is the one
     * holding the time one interval before the earliest sample.
     */
    void _updateRum(long sampleTime, int sampleMode, byte[] v) throws Exception {            //时间顺序在字节码中从高到低
        int len = v.length - 4;
        int count = len / 2;
        if (count * 2 + 4 != v.length) {
            throw new Exception("反刍量数据异常!");
        }

        int sampleInterval = getSampleInterval(sampleMode, count + 1);

        int hour, toHour;
        toHour = (int)((sampleTime + 30 * 60 * 1000) / (60 * 60 * 1000));          //right for the next hour end

        //first cell, log to cache directly
        int rc = Assistant.toInt(v, 0, 4);
        _cacheRum(sampleTime, rc);
        for (int i = 0; i < count; i++) {
            sampleTime -= sampleInterval;
            float f = Assistant.float16(v, i * 2 + 4);
            if (f < 0) {
                f -= 0.005;
            } else if (f > 0) {
                f += 0.005;
            }
            int incr = (int)(f * 100);
            rc += incr;

            _cacheRum(sampleTime, rc);
        }

        hour = (int)((sampleTime - sampleInterval) / (60 * 60 * 1000));     //left for the front hour end
        NVBehavior behavior;
        for (int i = hour; i <= toHour; i++) {
            behavior = this.presetBehavior(i);

            if (behavior != null && !behavior.isRumCompleted()) {
                Integer actRum = _computeRum(i);
                if (actRum != null) {
                    behavior.setRum(actRum);
                }
            }
        }
    }

    /**
     * Moves every cached hour that is complete under the current mode to _nvBehaviors. Its map
     * entry is set to null instead of removed, which keeps the iteration valid and makes
     * presetBehavior refuse the hour later.
     */
    void _fetchResult() {
        NVBehavior b;
        Iterator<NVBehavior> it = _nvBehaviorCache.values().iterator();
        while (it.hasNext()) {
            b = it.next();
            if (b == null) {
                continue;
            }
            if (b.isCompleted(mode)) {
                _nvBehaviors.add(b);                    //add to next
                _nvBehaviorCache.put(b.getHourTick(), null);
            }
        }
    }

    /**
     * Applies one history record once per sample id. The id is stored before any parsing, so a
     * record that throws part-way is not retried.
     */
    void updateBehavior(Record r) throws Exception {
        if (!r.isHistory()) {
            return ;
        }

        if (_nvSampleIdCache.containsKey(r.getSampleId())) {
            return ;
        }

        _nvSampleIdCache.put(r.getSampleId(), r.getSampleTime());

        // Each option present adds its request bit to mode before parsing, so hours then also wait
        // for that part.
        TLV tlv = r.getOption(TLV.TLV_TYPE_RUMCHAT);                                 //rum bits
        if (tlv != null) {
            mode |= 0x80;
            this._updateRumBits(r.getSampleTime(), r.getSampleMode(), tlv.getBytesValue());
        }

        tlv = r.getOption(TLV.TLV_TYPE_MOTION);                                      //motion
        if (tlv != null) {
            mode |= 0x40;
            this._updateMotion(r.getSampleTime(), r.getSampleMode(), tlv.getBytesValue());
        }
        tlv = r.getOption(TLV.TLV_TYPE_RUM);                                      //rum
        if (tlv != null) {
            mode |= 0x10;
            this._updateRum(r.getSampleTime(), r.getSampleMode(), tlv.getBytesValue());
        }

        this._fetchResult();
    }

    /**
     * Returns false if any step throws; steps that ran before the failure keep their effects.
     */
    public boolean analyse (Record r) {
        try {
            updateRealtime(r);              //check realtime option
            updateBehavior(r);
            updatePing(r);
            return true;
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return false;
    }

    /**
     * Drains all pending results in the order pings, finished hours, option snapshots; each list
     * is cleared, so every item is returned once.
     */
    public List<NVObject> popResults(NVEmulator emulator) {
        List<NVObject> results = new ArrayList<NVObject>();

        NVObject o;
        for (NVPing p : _nvPings) {
            o = p.toNVObject(this.tag, emulator.getDeviceId());
            results.add(o);
        }
        _nvPings.clear();

        for (NVBehavior b : _nvBehaviors) {
            results.add(b.toNVObject(this.tag, this.mode));
        }
        _nvBehaviors.clear();

        for (NVData d : _nvOptions) {
            results.add(d.toNVObject(this.tag));
        }
        _nvOptions.clear();
        return results;
    }
}
