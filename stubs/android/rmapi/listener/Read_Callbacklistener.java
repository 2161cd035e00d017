package android.rmapi.listener;

/**
 * Listener that RmMoudleApi hands on with its tag read calls.
 */
public interface Read_Callbacklistener {
}
