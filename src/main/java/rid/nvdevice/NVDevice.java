/*
 * Wraps one Bluetooth LE device behind blocking request/reply calls and a push-notification
 * callback. Each public method builds an FVPacket with a class byte, an instruction byte and the
 * host flag, writes parameters at fixed byte offsets, and sends it through the inherited runCmd.
 * Single replies are read from the returned packet, and batch calls read the inherited mRsps list
 * after runCmd returns. Instances are shared per device address through getInstance. requestPush
 * stores a listener that onNotify later feeds; disconnect clears it.
 */
package rid.nvdevice;

import android.bluetooth.BluetoothDevice;
import android.util.Log;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Every command here is sent with CMD_HOST_FLAG, and most fail by exception when a reply is
 * shorter than the bytes the method reads, so callers must be ready for an Exception from any
 * device call.
 */
public class NVDevice extends BleMonitor {
    /**
     * Values written by setWorkMode and returned by getWorkMode; they are also stored in
     * DeviceInfo.workMode.
     */
    public static final byte WORKMODE_ONLINE = 0;
    public static final byte WORKMODE_OFFLINE = 1;

    /**
     * Command class bytes: CLA_COMMON holds attribute reads and writes, CLA_SYSTEM holds password
     * and clock commands, and CLA_NVDEVICE holds collection, tag, record and push commands, which
     * onNotify also matches.
     */
    public static final byte CLA_COMMON = (byte)0;
    public static final byte CLA_SYSTEM = (byte)1;
    public static final byte CLA_NVDEVICE = (byte)3;

    public static final byte CMD_HOST_FLAG = 0x31;
    public static final byte RSP_HOST_FLAG = 0x13;

    /**
     * Bit values matching the requestPush mask bits: bit0 is the status string, bit1 is the NV ID
     * and bit2 is the movement records.
     */
    public static final byte PUSHTYPE_COUNTINFO = 1;
    public static final byte PUSHTYPE_TAGS = 2;
    public static final byte PUSHTYPE_RECORDS = 4;

    public static final int TIMEOUT_NORMAL = 500;

    /**
     * Set by requestPush, cleared by disconnect, and read once per call by onNotify.
     */
    DeviceListener mDeviceListener;

    /**
     * 根据蓝牙设备地址,获得一个NVDevice的监控对象
     * @param device 蓝牙设备
     * @return NVDevice对象
     */
    public static synchronized NVDevice getInstance(BluetoothDevice device) {
        // The method is synchronized, so the lookup and the later put run as one step for callers
        // of both getInstance overloads. The first caller for an address creates and registers the
        // monitor, and later callers with the same address get that same object.
        NVDevice dev = (NVDevice)BleMonitor.getDeviceMonitor(device);
        if (dev == null) {
            dev = new NVDevice(device);
            mMonitorMap.put(device.getAddress(), dev);
        }
        return dev;
    }

    /**
     * 根据设备地址,获得一个NVDevice的监控对象
     * @param devAddress 设备地址(AA:BB:CC:DD:EE:FF字符串格式)
     * @return NVDevice对象
     */
    public static synchronized NVDevice getInstance(String devAddress) {
        // The address string is turned into a BluetoothDevice by the adapter, then the shared
        // lookup runs as for a device argument.
        return getInstance(getAdapter().getRemoteDevice(devAddress));
    }

    public NVDevice(BluetoothDevice device) {
        super(device);
    }

    /**
     * Fetches the device's challenge bytes for verifyPwd. The whole parameter array is returned,
     * but verifyPwd uses only the first 8 bytes, which is why a reply under 8 bytes is rejected.
     */
    byte[] getRandom() throws Exception {
        FVPacket cmd = new FVPacket(CLA_SYSTEM, (byte)0x03, CMD_HOST_FLAG, 0);
        FVPacket rspPacket = runCmd(cmd, TIMEOUT_NORMAL);
        if (rspPacket.getParamLen() < 8){
            throw new Exception("应答信息异常!\r\n" + rspPacket.toBytes());
        }
        return rspPacket.m_params;
    }
    /**
     * 验证管理员密码
     * @param pwd 管理员密码(最多8个字符)
     * @throws Exception
     */
    public void verifyPwd(String pwd) throws Exception {
        // A 32-byte block is hashed: bytes 0 to 15 hold the fixed 16-character ASCII header, bytes
        // 16 to 23 hold the password, and bytes 24 to 31 hold the device random.
        byte[] src = new byte[32];
        String head = "OiFV3S43hlvyPTT3";
        byte[] heads = head.getBytes(StandardCharsets.US_ASCII);
        for (int i=0;i<heads.length;i++) {
            src[i] = heads[i];
        }
        byte[] pwds = null;
        if (pwd != null && pwd.length() > 0) {
            pwds = pwd.getBytes(StandardCharsets.US_ASCII);
        }
        // Only the first 8 password bytes are copied, and unused slots stay zero. For example,
        // "1234" fills bytes 16 to 19 and leaves bytes 20 to 23 at zero. A null or empty password
        // leaves all 8 bytes zero.
        for (int i=0;i<8;i++){
            if (pwds != null && pwds.length > i) {
                src[i + 16] = pwds[i];
            }
        }
        // The random is fetched after the local part of the block is built and just before
        // hashing, so each verify uses a fresh challenge from the device.
        byte[] random = getRandom();
        for (int i=0;i<8;i++){
            src[i + 24] = random[i];
        }
        // The 16-byte MD5 digest of the block is the whole payload of instruction 0x04, so the
        // plain password is never sent.
        MessageDigest digest = MessageDigest.getInstance("MD5");
        digest.update(src);
        byte[] messageDigest = digest.digest();
        FVPacket cmd = new FVPacket(CLA_SYSTEM, (byte)0x04, CMD_HOST_FLAG, messageDigest,0,16);
        runCmd(cmd, TIMEOUT_NORMAL);
    }
    /**
     * 修改管理员密码
     * @param newPwd 8位数字字符
     * @throws Exception
     */
    public void modifyPwd(String newPwd)  throws Exception {
        // The payload is always 8 bytes: longer passwords are cut to 8 characters and shorter ones
        // are padded with zero. For example, "123" is sent as '1','2','3' followed by five zero
        // bytes, and a null or empty password is sent as 8 zeros.
        byte[] pwds = new byte[8];//必须为8个字符长度
        if (newPwd != null && newPwd.length() > 0) {
            byte[] newPwds = newPwd.getBytes(StandardCharsets.US_ASCII);
            for (int i = 0; i < newPwd.length() && i < 8; i++) {
                pwds[i] = newPwds[i];
            }
        }
        FVPacket cmd = new FVPacket(CLA_SYSTEM, (byte)0x05, CMD_HOST_FLAG, pwds,0,pwds.length);
        runCmd(cmd, TIMEOUT_NORMAL);
    }
    /**
     * 设置时钟
     * @param dt 时间
     * @throws Exception
     */
    public void setTime(Date dt)  throws Exception {
        // The clock is written as the 8-byte epoch-millisecond value from Date.getTime at offset
        // 0.
        FVPacket cmd = new FVPacket(CLA_SYSTEM, (byte)0x06, CMD_HOST_FLAG, 8);
        cmd.push(0, dt.getTime());
        runCmd(cmd, TIMEOUT_NORMAL);
    }
    /**
     * 获取时钟
     * @return 设备时间
     * @throws Exception
     */
    public Date getTime()  throws Exception {
        FVPacket cmd = new FVPacket(CLA_SYSTEM, (byte)0x07, CMD_HOST_FLAG, 0);
        FVPacket rspPacket = runCmd(cmd, TIMEOUT_NORMAL);
        if (rspPacket.getParamLen() < 8){
            throw new Exception("应答信息异常!\r\n" + rspPacket.toBytes());
        }
        // The first 8 reply bytes are read as the epoch-millisecond count that setTime writes, and
        // become the returned Date.
        long tm = Assistant.toInt64(rspPacket.m_params, 0, true);
        return new Date(tm);
    }
    /**
     * 设备格式化
     * @param vcode 接口密码
     * @param userId 用户Id
     * @param userPwd 用户密码
     * @throws Exception
     */
    public void formatDevice(String vcode, int userId, String userPwd) throws Exception {
        // 20-byte layout: the 8-character code at 0, the 4-byte user id at 8, and the user
        // password's ASCII bytes from 12.
        FVPacket cmd = new FVPacket(CLA_COMMON, (byte)0x02, CMD_HOST_FLAG, 20);
        cmd.pushASCII(0, vcode);//8字符
        cmd.push(8, userId);//4字节
        cmd.push(12, userPwd.getBytes(StandardCharsets.US_ASCII));
        runCmd(cmd, TIMEOUT_NORMAL);
    }
    /**
     * 读取当前用户ID
     * @return 当前用户Id
     * @throws Exception
     */
    public int readUserId() throws Exception {
        // Reads attribute 0x0a through the common attribute-read instruction and takes the 4-byte
        // user id from reply offset 4, after the echoed attribute id.
        FVPacket cmd = new FVPacket(CLA_COMMON, CLA_COMMON, CMD_HOST_FLAG, 20);
        cmd.push(0, 0x0a);
        FVPacket rspPacket = runCmd(cmd, TIMEOUT_NORMAL);
        if (rspPacket.getParamLen() < 8){
            throw new Exception("应答信息异常!\r\n" + rspPacket.toBytes());
        }
        return Assistant.toInt32(rspPacket.m_params, 4, true);
    }
    /**
     * 重启
     * @throws Exception
     */
    public void restart() throws Exception {
        FVPacket cmd = new FVPacket(CLA_COMMON, (byte)0x08, CMD_HOST_FLAG, 20);
        runCmd(cmd, TIMEOUT_NORMAL);
    }
    /**
     * 设置工作模式
     * @param workmode
     * @throws Exception
     */
    public void setWorkMode(byte workmode) throws Exception {
        // Writes attribute 1 (the work mode): the attribute id goes at offset 0 and the mode byte
        // goes at offset 4.
        FVPacket cmd = new FVPacket(CLA_NVDEVICE, (byte)0x01, CMD_HOST_FLAG, 8);
        cmd.push(0, 0x01);
        cmd.push(4, workmode);
        runCmd(cmd,TIMEOUT_NORMAL);
    }
    /**
     * 获取工作模式
     * @return 工作模式
     * @throws Exception
     */
    public byte getWorkMode() throws Exception {
        // Reads attribute 1. The reply must echo attribute id 1 in its first 4 bytes and carry the
        // mode in byte 4, so at least 5 bytes are needed.
        FVPacket cmd = new FVPacket(CLA_NVDEVICE,(byte)0x00, CMD_HOST_FLAG, 4);
        cmd.push(0, 0x01);
        FVPacket rspPacket = runCmd(cmd, TIMEOUT_NORMAL);
        if (rspPacket.getParamLen() < 5){
            throw new Exception("应答信息异常!\r\n" + rspPacket.toBytes());
        }
        int attrId = Assistant.toInt32(rspPacket.m_params, 0, true);
        if (attrId != 1) {
            throw new Exception("应答信息异常!\r\n" + rspPacket.toBytes());
        }
        return rspPacket.m_params[4];
    }
    /**
     * 在线模式设置, 数据存储间隔
     * @param interval 单位:秒
     * @throws Exception
     */
    public void setSaveInterval(int interval) throws Exception {
        // Intervals under 60 seconds are rejected because the device stores this interval in whole
        // minutes.
        if (interval < 60) {
            throw new Exception("时间间隔错误!");
        }
        FVPacket cmd = new FVPacket(CLA_COMMON, CLA_SYSTEM, CMD_HOST_FLAG, 6);
        cmd.push(0, 0x0b);
        // The seconds are divided by 60 with truncation, so 300 is sent as 5 and 90 is sent as 1,
        // which the device reads back as 60 seconds.
        cmd.push(4, (short)(interval/60));
        runCmd(cmd,TIMEOUT_NORMAL);
    }
    /**
     * 在线模式设置, 数据上传间隔
     * @param interval 单位:秒
     * @throws Exception
     */
    public void setUploadInterval(int interval) throws Exception {
        if (interval < 60) {
            throw new Exception("时间间隔错误!");
        }
        FVPacket cmd = new FVPacket(CLA_COMMON, CLA_SYSTEM, CMD_HOST_FLAG, 6);
        cmd.push(0, 0x0d);
        // Attribute 0x0d is sent in seconds, not minutes. For example, 300 is sent as 300. The
        // short cast keeps only 16 bits, so values above 65535 wrap.
        cmd.push(4, (short)interval);
        runCmd(cmd,TIMEOUT_NORMAL);
    }
    /**
     * 获取设备信息
     * @param mask bit0-设备信息; bit1-默认参数; bit2-状态信息
     * @return 设备信息
     */
    public DeviceInfo getDeviceInfo(int mask) throws Exception {
        DeviceInfo device = new DeviceInfo();
        // Each mask bit runs its own command or commands, so a mask of 0x07 costs four or five
        // round trips (including getWorkMode). Fields for bits that are not set stay at their
        // DeviceInfo defaults.
        if ((mask & 0x01) != 0) {
            FVPacket cmd = new FVPacket(CLA_COMMON, CLA_COMMON, CMD_HOST_FLAG, 4);
            cmd.push(0, 0x01);//bit0 设备信息

            FVPacket rspPacket = runCmd(cmd, TIMEOUT_NORMAL);
            if (rspPacket.getParamLen() < 12) {
                throw new Exception("读取设备信息失败!\r\n" + rspPacket.toBytes());
            }

            // style joins the hex of reply bytes 12 to 13, a dash, and the hex of byte 16.
            device.style = Assistant.toHexString(rspPacket.m_params, 12, 2)
                    + "-" + Assistant.toHexString(rspPacket.m_params, 16, 1);
            // version is built with byte 15 before byte 14. For example, 0x01 at offset 15 and
            // 0x02 at offset 14 give "v", the hex of 0x01, a dot, and the hex of 0x02.
            device.version = "v" + Assistant.toHexString(rspPacket.m_params, 15, 1)
                    + "." + Assistant.toHexString(rspPacket.m_params, 14, 1);
        }
        if ((mask & 0x02) != 0) {
            //存储间隔
            FVPacket cmd = new FVPacket(CLA_COMMON, CLA_COMMON, CMD_HOST_FLAG, 4);
            cmd.push(0, 0x0b);//存储间隔 单位: 分钟
            FVPacket rspPacket = runCmd(cmd, TIMEOUT_NORMAL);
            if (rspPacket.getParamLen() < 6) {
                throw new Exception("读取设备属性失败!\r\n" + rspPacket.toBytes());
            }
            // The device reports the save interval in minutes and it is stored in seconds, so a
            // reply of 5 gives saveInterval 300.
            device.saveInterval = Assistant.toUInt16(rspPacket.m_params, 4, true) * 60;
            //上传间隔
            cmd = new FVPacket(CLA_COMMON, CLA_COMMON, CMD_HOST_FLAG, 4);
            cmd.push(0, 0x0d);//上传间隔 单位: 秒
            rspPacket = runCmd(cmd, TIMEOUT_NORMAL);
            if (rspPacket.getParamLen() < 6) {
                throw new Exception("读取设备属性失败!\r\n" + rspPacket.toBytes());
            }
            // The upload interval is already in seconds, so it is copied unchanged. The work mode
            // is then read with its own command.
            device.uploadInterval = Assistant.toUInt16(rspPacket.m_params, 4, true);
            //工作模式
            device.workMode = getWorkMode();

        }
        if ((mask & 0x04) != 0) {
            // Status read with a single parameter byte of 0x01. The reply has the module flag at
            // 0, the module state at 4 and the work state at 6.
            FVPacket cmd = new FVPacket(CLA_COMMON, (byte)0x03, CMD_HOST_FLAG, 1);
            cmd.push(0, (byte) 0x01);

            FVPacket rspPacket = runCmd(cmd, TIMEOUT_NORMAL);
            if (rspPacket.getParamLen() < 8) {
                throw new Exception("读取设备状态失败!\r\n" + rspPacket.toBytes());
            }

            device.moduleFlag = Assistant.toUInt16(rspPacket.m_params, 0, true);
            device.moduleState = Assistant.toUInt16(rspPacket.m_params, 4, true);
            device.workState = Assistant.toUInt16(rspPacket.m_params, 6, true);
            // The type/value entries after the fixed 8 bytes are parsed in sequence, and each
            // parseTV call returns the next offset. The loop ends once parseTV returns zero or
            // less.
            int index = 8;
            while (index > 0) {
                index = device.parseTV(rspPacket.m_params, index);
            }
        }
        return device;
    }

    /**
     * 启动/重启,数据采集
     * @param id 8位HEX字符
     * @param gpsLo 经度
     * @param gpsLa 纬度
     * @throws Exception
     */
    public void startCollection(String id, float gpsLo, float gpsLa)  throws Exception{
        byte[] collectionIds = Assistant.hexToBytes(id);
        if (collectionIds == null || collectionIds.length != 4) {
            throw new Exception("ID FORMAT ERROR!");
        }
        // Degrees are converted to thousandths of an arc-second (degrees × 3600 × 1000). For
        // example, 116.5 becomes 419,400,000, which fits in an int because 180 degrees is
        // 648,000,000.
        int iLo = (int)(Math.abs(gpsLo)*60*60*1000);
        int iLa = (int)(Math.abs(gpsLa)*60*60*1000);
        // The magnitude is converted before the sign is put back, so truncation moves toward zero
        // for both east and west or north and south.
        if (gpsLo < 0) {
            iLo = -iLo;
        }
        if (gpsLa < 0) {
            iLa = -iLa;
        }

        // 12-byte payload: the 4 id bytes decoded from the 8 hex characters, then the longitude,
        // then the latitude.
        FVPacket cmd = new FVPacket(CLA_NVDEVICE, (byte)0x02, CMD_HOST_FLAG, 12);
        cmd.push(0, collectionIds);
        cmd.push(4, iLo);//经度: 度60进制
        cmd.push(8,iLa);//纬度: 度60进制
        runCmd(cmd, TIMEOUT_NORMAL);
    }

    /**
     * 获得详细的采集信息
     * @return 采集信息
     * @throws Exception
     */
    public Collection getCollection() throws Exception{
        FVPacket cmd = new FVPacket(CLA_NVDEVICE, (byte)0x04, CMD_HOST_FLAG, 4);
        FVPacket rspPacket = runCmd(cmd, TIMEOUT_NORMAL);
        if (rspPacket.getParamLen() < 16){
            throw new Exception("数据解析失败!\r\n" + rspPacket.toBytes());
        }
        return Collection.parse(rspPacket.m_params);
    }

    /**
     * 获得锁定时刻的采集信息
     * @return 采集信息
     * @throws Exception
     */
    public Collection getCollectionLocked() throws Exception{
        FVPacket cmd = new FVPacket(CLA_NVDEVICE, (byte)0x04, CMD_HOST_FLAG, 4);
        // The only difference from getCollection is parameter byte 0x01, which asks for the values
        // locked at a point in time instead of the live ones. Both need at least 16 reply bytes
        // for Collection.parse.
        cmd.push(0, (byte)0x01);
        FVPacket rspPacket = runCmd(cmd, TIMEOUT_NORMAL);
        if (rspPacket.getParamLen() < 16){
            throw new Exception("数据解析失败!\r\n" + rspPacket.toBytes());
        }
        return Collection.parse(rspPacket.m_params);
    }
    /**
     * 获取设备存储状态(记录数量/起始ID)
     * @return 记录存储信息
     * @throws Exception
     */
    public RecordInfo getRecordInfo()  throws Exception{
        FVPacket cmd = new FVPacket(CLA_NVDEVICE, (byte)0x06, CMD_HOST_FLAG, 4);
        FVPacket rspPacket = runCmd(cmd, TIMEOUT_NORMAL);
        // No length check is made here, so any validation of the reply rests with
        // RecordInfo.parse.
        return RecordInfo.parse(rspPacket);
    }
    /**
     * 获取服务的NV ID
     * @param index 0: 当前接收器; n(n>0): 最近第n个接收器
     * @return NV ID
     */
    @Deprecated
    public String getOnlineTag(int index)  throws Exception{
        // Returns only the id string of getNVTag's result, or null when the reply parses to no
        // tag.
        NVTag tag = getNVTag(index);
        if (tag != null) {
            return tag.getId();
        }
        return null;
    }
    /**
     * 获取服务的NV ID
     * @param index 0: 当前接收器; n(n>0): 最近第n个接收器
     * @return NV ID
     */
    public NVTag getNVTag(int index)  throws Exception{
        FVPacket cmd = new FVPacket(CLA_NVDEVICE, (byte)0x05, CMD_HOST_FLAG, 8);
        cmd.push(0, index);
        FVPacket rspPacket= runCmd(cmd, TIMEOUT_NORMAL);
        // Replies under 2 bytes throw, while a longer reply that parseTag cannot read returns null
        // to the caller.
        if (rspPacket.getParamLen() < 2) {
            throw new Exception("数据解析失败!\r\n" + rspPacket.toBytes());
        }
        return NVTag.parseTag(rspPacket.m_params, 0);
    }
    /**
     * 获取服务的NV ID
     * @param index 0: 当前接收器; n(n>0): 最近第n个接收器
     * @return NV ID
     */
    @Deprecated
    public List<String> getOnlineTagBatch(int index, int count)  throws Exception{
        List<NVTag> tags = getNVTags(index, count);
        List<String> tagIds = new ArrayList<>();
        for (NVTag tag : tags) {
            tagIds.add(tag.getId());
        }
        return tagIds;
    }
    /**
     * 批量获取服务的NV ID信息
     * @param index 0: 当前接收器; n(n>0): 最近第n个接收器
     * @param count 批量读取个数 (最多20个)
     * @return NV ID列表
     * @throws Exception
     */
    public List<NVTag> getNVTags(int index, int count)  throws Exception{
        // At most 20 tags per request. Offset 4 carries the count, which getNVTag leaves as built.
        if (count > 20) {
            throw new Exception("Count is overflow!");
        }
        FVPacket cmd = new FVPacket(CLA_NVDEVICE, (byte)0x05, CMD_HOST_FLAG, 8);
        cmd.push(0, index);
        cmd.push(4, count);
        runCmd(cmd, TIMEOUT_NORMAL);

        List<NVTag> tags = new ArrayList<>();
        // Each reply in mRsps becomes at most one tag. Any reply under 2 bytes fails the whole
        // batch, while replies that parse to null are skipped.
        for (FVPacket rspPacket: mRsps){
            if (rspPacket.getParamLen() < 2) {
                throw new Exception("数据解析失败!\r\n" + rspPacket.toBytes());
            }
            NVTag tag = NVTag.parseTag(rspPacket.m_params, 0);
            if (tag != null) {
                tags.add(tag);
            }
        }
        return tags;
    }
    /**
     * 读取记录信息
     * @param recordId 记录ID
     * @return 历史记录
     */
    public Record getRecord(long recordId)  throws Exception{
        FVPacket cmd = new FVPacket(CLA_NVDEVICE,(byte)0x09, CMD_HOST_FLAG, 8);
        cmd.push(0, recordId);
        cmd.push(4, 1);
        FVPacket rspPacket = runCmd(cmd, TIMEOUT_NORMAL);
        return Record.parse(rspPacket);
    }
    /**
     * 批量读取历史记录
     * @param recordId 起始记录ID
     * @param count 读取历史记录个数 (最多20个)
     * @return 历史记录列表
     * @throws Exception
     */
    public List<Record> getRecordBatch(long recordId, int count) throws Exception{
        if (count > 20) {
            throw new Exception("Count is overflow!");
        }
        List<Record> records = new ArrayList<>();
        FVPacket cmd = new FVPacket(CLA_NVDEVICE, (byte)0x09, CMD_HOST_FLAG, 8);
        cmd.push(0, recordId);
        cmd.push(4, count);//最多20个
        // The wait grows by 50 per requested record, so a count of 20 waits 500 + 1000 = 1500 in
        // runCmd's timeout units. Replies that parse to null are dropped, so the list can be
        // shorter than count.
        runCmd(cmd, TIMEOUT_NORMAL + count*50);
        for (FVPacket rspPacket: mRsps) {
            Record record = Record.parse(rspPacket);
            if (record != null) {
                records.add(record);
            }
        }
        return records;
    }
    /**
     * 确认记录信息
     * @param recordId 记录ID
     * @throws Exception
     */
    public void confirmRecord(long recordId)  throws Exception{
        FVPacket cmd = new FVPacket(CLA_NVDEVICE, (byte)0x08, CMD_HOST_FLAG, 4);
        // The id is written as an unsigned 32-bit value at offset 0.
        cmd.pushUInt32(0, recordId);
        runCmd(cmd, TIMEOUT_NORMAL);
    }
    /**
     * 设置消息回调处理接口
     * @param mask 0: 不激活, bit0: 采集设备状态串, bit1: 服务的NV ID, bit2: 移动记录
     * @param deviceListener 消息回调接口
     */
    @Deprecated
    public void requestPush(int mask, DeviceListener deviceListener) throws Exception{
        // The listener is stored before the command is sent, so pushes that arrive while runCmd is
        // waiting are already delivered. If runCmd throws, the listener stays set.
        mDeviceListener = deviceListener;

        FVPacket cmd = new FVPacket(CLA_NVDEVICE,(byte)0x0a,CMD_HOST_FLAG, 4);
        cmd.push(0, mask);
        runCmd(cmd, TIMEOUT_NORMAL);
    }
    /**
     * 设置消息回调处理接口
     * @param mask 0: 不激活, bit0: 采集设备状态串, bit1: 服务的NV ID, bit2: 移动记录
     * @param deviceListener 消息回调接口
     */
    public void requestPush(int mask, NVDeviceListener deviceListener) throws Exception{
        mDeviceListener = deviceListener;

        FVPacket cmd = new FVPacket(CLA_NVDEVICE,(byte)0x0a,CMD_HOST_FLAG, 4);
        cmd.push(0, mask);//注册推送数据
        runCmd(cmd, TIMEOUT_NORMAL);
    }
    /**
     * 设置消息回调处理接口
     * @param mask 0: 不激活, bit0: 采集设备状态串, bit1: 服务的NV ID, bit2: 移动记录
     * @param recordId 移动起始记录
     * @param deviceListener 消息回调接口
     */
    @Deprecated
    public void requestPush(int mask, long recordId, DeviceListener deviceListener) throws Exception{
        // Confirms the record just before the requested start; for example, 100 confirms 99. A
        // recordId of 0 or less confirms 0.
        confirmRecord(recordId > 0 ? recordId-1 : 0);
        requestPush(mask, deviceListener);
    }
    /**
     * 设置消息回调处理接口
     * @param mask 0: 不激活, bit0: 采集设备状态串, bit1: 服务的NV ID, bit2: 移动记录
     * @param recordId 移动记录起始ID
     * @param deviceListener 消息回调接口
     */
    public void requestPush(int mask, long recordId, NVDeviceListener deviceListener) throws Exception{
        // Same as the deprecated overload, but an NVDeviceListener receives full NVTag objects in
        // onNotify instead of id strings.
        confirmRecord(recordId > 0 ? recordId-1 : 0);
        requestPush(mask, deviceListener);
    }

    @Override
    public void disconnect(){
        super.disconnect();
        // Cleared after the connection is closed, so any later onNotify call finds no listener and
        // does nothing.
        mDeviceListener = null;
    }
    @Override
    protected void onNotify(FVPacket packet) {
        // The field is read once into a local, so a disconnect clearing it during dispatch cannot
        // cause a null call partway through.
        DeviceListener deviceListener = mDeviceListener;
        if (deviceListener != null) {
            try {
                //移动记录
                if (packet.getCla() == CLA_NVDEVICE && packet.getIns() == 0x09) {
                    Record record = Record.parse(packet);
                    if (record != null) {
                        deviceListener.onNotifyRecord(record);
                    }
                    //处于移动状态
                } else if (packet.getCla() == CLA_NVDEVICE && packet.getIns() == 0x06) {
                    // Instruction 0x06 pushes a RecordInfo, and a 4-byte tag count is read from
                    // parameter offset 12. Both callbacks fire only when the RecordInfo parses.
                    RecordInfo recordInfo = RecordInfo.parse(packet);

                    int tagCount = Assistant.toInt32(packet.m_params, 12, true);
                    if (recordInfo != null) {
                        deviceListener.onNotifyState(recordInfo);
                        deviceListener.onNotifyTagCount(tagCount);
                    }
                    //NV ID数据
                } else if (packet.getCla() == CLA_NVDEVICE && packet.getIns() == 0x05) {
                    if (packet.getParamLen() < 2) {
                        return;
                    }

                    NVTag tag = NVTag.parseTag(packet.m_params, 0);
                    if (tag == null) {
                        return;
                    }

                    // NVDeviceListener is a DeviceListener subtype. It gets the parsed NVTag,
                    // while a plain DeviceListener gets only the tag's id string.
                    if (deviceListener instanceof NVDeviceListener) {
                        ((NVDeviceListener) deviceListener).onNotifyTag(tag);
                    } else {
                        // Any exception from parsing or from the listener's own code is caught and
                        // logged, so it never reaches the caller of onNotify.
                        deviceListener.onNotifyTag(tag.getId());
                    }
                }
            } catch (Exception ex) {
                //忽略错误
                Log.e("FOFIA", ex.getMessage());
            }
        }
    }
}
