package com.daltavel.base;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.Map;

/**
 * Stand-in for the PDA vendor's UHF RFID module (com.daltavel.base, not served by any
 * registry). It plays one module with one tag in its field: the module answers only while
 * powered, reads and writes that tag's memory banks word by word (4 hex digits a word), and
 * hands out, one by one, the inventory reads put into its buffer with {@link #putTagToBuffer}.
 * Each read is {TID, EPC, RSSI} as the app's readers take it.
 */
public class UHFManager {

    private static UHFManager instance;
    private static UHFModuleType type = UHFModuleType.SLR_MODULE;

    private boolean powered;
    private boolean inventory;
    private int power = 30;
    private int inventoryMode;
    private int writeMode;
    private String moduleName = "SLR5100";
    private String hardwareVersion = "7.0.0";
    private final Map<Integer, StringBuilder> banks = new HashMap<>();
    private final LinkedList<String[]> buffer = new LinkedList<>();

    public static synchronized UHFManager getUHFImplSigleInstance(UHFModuleType moduleType) {
        type = moduleType;
        if (instance == null) {
            instance = new UHFManager();
        }
        return instance;
    }

    public static UHFModuleType getType() {
        return type;
    }

    public boolean powerOn() {
        powered = true;
        return true;
    }

    public boolean powerOff() {
        powered = false;
        inventory = false;
        return true;
    }

    public boolean powerSet(int value) {
        if (!powered || value < 0 || value > 33) {
            return false;
        }
        power = value;
        return true;
    }

    public int powerGet() {
        return powered ? power : -1;
    }

    public boolean setWriteMode(int mode) {
        if (!powered) {
            return false;
        }
        writeMode = mode;
        return true;
    }

    public String getUHFModuleType() {
        return powered ? moduleName : "";
    }

    public String hardwareVerGet() {
        return powered ? hardwareVersion : "";
    }

    public boolean slrInventoryModeSet(int mode) {
        inventoryMode = mode;
        return true;
    }

    public int slrInventoryModelGet() {
        return inventoryMode;
    }

    public boolean startInventoryTag() {
        inventory = powered;
        return inventory;
    }

    public boolean stopInventory() {
        inventory = false;
        return true;
    }

    /** The next read of a running inventory, or null when there is none. */
    public synchronized String[] readTagFromBuffer() {
        if (!inventory) {
            return null;
        }
        return buffer.poll();
    }

    /**
     * Reads wordCount words of bank mem from wordPtr (the low 16 bits; the high bits carry the
     * vendor's address flags). The filter arguments are accepted and not applied: the one tag in
     * the field always matches.
     */
    public String readTag(String accessPassword, int filterMem, int filterOffset, int filterLength,
                          String filterData, int mem, int wordPtr, int wordCount) {
        StringBuilder bank = banks.get(mem);
        int start = (wordPtr & 0xFFFF) * 4;
        int end = start + wordCount * 4;
        if (!powered || bank == null || wordCount <= 0 || end > bank.length()) {
            return null;
        }
        return bank.substring(start, end);
    }

    public boolean writeTag(String accessPassword, int filterMem, int filterOffset, int filterLength,
                            String filterData, int mem, int wordPtr, int wordCount, String data) {
        if (!powered || data == null || data.length() < wordCount * 4 || wordCount <= 0) {
            return false;
        }
        StringBuilder bank = banks.computeIfAbsent(mem, k -> new StringBuilder());
        int start = (wordPtr & 0xFFFF) * 4;
        while (bank.length() < start + wordCount * 4) {
            bank.append('0');
        }
        bank.replace(start, start + wordCount * 4, data.substring(0, wordCount * 4).toUpperCase());
        return true;
    }

    /** Puts a read {TID, EPC, RSSI} into the module's buffer, as a tag in the field would. */
    public synchronized void putTagToBuffer(String[] read) {
        buffer.add(read);
    }
}
