package android.rmapi.listener;

/**
 * Listener that RmMoudleApi hands on with its settings, write, lock and kill calls.
 */
public interface CallbackListener {
}
