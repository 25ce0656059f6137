/*
 * Named lock that serialises threads of this process and can also hold an OS file lock on name.lck
 * in a given directory. Every instance with the same name shares one ReentrantLock from the static
 * registry. Each acquire must be followed by release on the same thread, which closes any file
 * channel and then unlocks.
 */
package app.filelock;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.channels.FileChannel;
import java.nio.channels.spi.AbstractInterruptibleChannel;
import java.util.HashMap;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

public final class NamedFileLock {

    /** Process-wide registry of in-process locks, keyed by lock name. */
    public static final HashMap locksByName = new HashMap<>();

    /**
     * Non-null only while acquire holds a file lock; null when no file lock was requested or it
     * could not be taken.
     */
    public FileChannel channel;
    public final boolean fileBacked;
    public final File lockFile;
    public final Lock threadLock;

    public NamedFileLock(String name, File lockDir, boolean fileBacked) {
        this.fileBacked = fileBacked;
        // With a null directory there is no lock file, so acquire(true) falls back to the thread
        // lock alone.
        lockFile = lockDir != null ? new File(lockDir, name.concat(".lck")) : null;
        HashMap locksByName = NamedFileLock.locksByName;
        Lock lock;
        // Lookup and insert happen under one monitor, so two threads creating the same name at
        // once still get the same lock object.
        synchronized (locksByName) {
            Object existing = locksByName.get(name);
            if (existing == null) {
                existing = new ReentrantLock();
                locksByName.put(name, existing);
            }
            lock = (Lock) existing;
        }
        threadLock = lock;
    }

    public final void acquire(boolean requireFileLock) {
        // Taken first and kept even when the file lock fails, so callers always hold at least the
        // in-process lock.
        threadLock.lock();
        if (requireFileLock) {
            File targetLockFile = this.lockFile;
            try {
                if (targetLockFile == null) {
                    throw new IOException("No lock directory was provided.");
                }
                File parentFile = targetLockFile.getParentFile();
                if (parentFile != null) {
                    parentFile.mkdirs();
                }
                FileChannel fileChannel = new FileOutputStream(targetLockFile).getChannel();
                fileChannel.lock();
                channel = fileChannel;
                return;
            } catch (IOException e) {
                // The file lock is optional; keep only the in-process lock.
                channel = null;
            }
        }
    }

    public final void release() {
        try {
            AbstractInterruptibleChannel openChannel = this.channel;
            if (openChannel != null) {
                openChannel.close();
            }
        } catch (IOException e) {}
        // ReentrantLock throws IllegalMonitorStateException if the calling thread does not hold
        // the lock.
        threadLock.unlock();
    }
}
