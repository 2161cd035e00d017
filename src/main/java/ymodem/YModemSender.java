package ymodem;

import android.content.Context;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Sends a file as 1024-byte blocks on its own thread, one block per allowNextBlock() call after
 * the first. Packets are handed to SenderCallback and are not written anywhere here.
 */
public class YModemSender extends Thread {
  private Context context;
  private String filePath;
  private volatile SenderCallback listener;

  private InputStream stream = null;
  private AtomicBoolean canSendBlock = new AtomicBoolean(false);
  private volatile boolean running = false;
  private int fileSize = 0;

  public YModemSender(Context mContext, String filePath, SenderCallback listener) {
    this.context = mContext;
    this.filePath = filePath;
    this.listener = listener;
  }

  /**
   * Opens the file on first use and leaves it open, so sendFile() reuses this stream instead of
   * reopening it. If opening fails, the result stays 0.
   */
  public int getFileSize() {
    if (fileSize == 0 || stream == null) {
      openFile();
    }
    return fileSize;
  }

  /** Sets running before the thread starts, so that a cancel() right after start() holds. */
  @Override
  public synchronized void start() {
    running = true;
    super.start();
  }

  @Override
  public void run() {
    try {
      // An IOException ends the thread with onError() instead of onFinished().
      sendFile();
    } catch (IOException e) {
      e.printStackTrace();
      // After cancel() the listener field is null, so nothing is reported.
      SenderCallback listener = this.listener;
      if (listener != null) {
        listener.onError(e);
      }
    }
  }

  private void sendFile() throws IOException {

    openFile();
    // cancel() may close and clear the field from another thread, so the loop reads through this
    // reference; a read after that close throws IOException.
    InputStream stream = this.stream;
    if (stream == null) {
      throw new FileNotFoundException(filePath);
    }

    // Always 1024 bytes, so every data packet gets the 1024-byte start byte.
    byte[] block = new byte[1024];
    int dataLength;
    // Byte arithmetic wraps, so the value after 127 is -128.
    byte blockSequence = 1;

    // Allow first packet to go through and wait to send the next one(s)
    canSendBlock.set(true);
    while (running) {
      if (!canSendBlock.get()) {
        try {
          // Polls every 100 ms. An interrupt here is swallowed and the loop keeps waiting, so only
          // cancel() or end of file stops it.
          Thread.sleep(100);
        } catch (InterruptedException e) {
          e.printStackTrace();
        }
        continue;
      }

      // A short read is padded with byte 26 by buildDataPacket, and that padding is written into
      // this same buffer.
      if ((dataLength = stream.read(block)) != -1) {
        byte[] packet = YModemPacket.buildDataPacket(block, dataLength, blockSequence);
        // The next block waits until allowNextBlock() sets this again, also when that comes
        // before onPacket() returns.
        canSendBlock.set(false);
        SenderCallback listener = this.listener;
        if (listener != null) {
          listener.onPacket(packet);
        }
        blockSequence++;
      } else {
        // After cancel() the listener field is null, so the loop ends without onFinished().
        if (listener != null) {
          // Runs before onFinished(), so the file is already closed when the callback runs.
          reset();
          listener.onFinished();
        }
        break;
      }
    }
  }

  // Lets the send loop go on with the next block
  public void allowNextBlock() {
    canSendBlock.set(true);
  }

  public void cancel() {
    // With the listener gone, the loop ends without calling onFinished() or onError(). It goes
    // first, so that a read that the close below breaks reports nothing.
    listener = null;
    reset();
  }

  private void reset() {
    running = false;
    canSendBlock.set(false);
    // Zeroed so that a later getFileSize() reopens the file.
    fileSize = 0;
    closeFile();
  }

  private void openFile() {
    if (stream == null) {
      try {
        stream = YModemPacket.openFileStream(context, filePath);
        // Taken before any read, so it counts the bytes available when the stream is opened.
        fileSize = stream.available();
        YModemLog.logMessage("fileByteSize = " + fileSize);
      } catch (IOException e) {
        e.printStackTrace();
      }
    }
  }

  private void closeFile() {
    if (stream != null) {
      try {
        stream.close();
        // Cleared only after a successful close. openFile() opens a new stream only when this is
        // null.
        stream = null;
      } catch (IOException e) {
        e.printStackTrace();
      }
    }
  }

  public interface SenderCallback {
    void onPacket(byte[] packet);
    void onFinished();
    void onError(IOException e);
  }
}
