package rid.ptdevice;

/** Receives each tag that an FUDevice reads. */
public interface TagListener
{
	void onMessageReceived(Tag tag, FUDevice device);
}
