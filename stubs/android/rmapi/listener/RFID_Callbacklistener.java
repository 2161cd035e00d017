package android.rmapi.listener;

/**
 * Listener that RmMoudleApi hands on with its inventory calls.
 */
public interface RFID_Callbacklistener {
}
