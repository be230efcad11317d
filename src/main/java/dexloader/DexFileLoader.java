/*
 * Collects dex images into a name-keyed map and hands it to the DexSourceBase base through
 * setEntries. One constructor wraps an in-memory image. Another walks a zip archive or a directory
 * and loads only the names that the priorities object ranks. Zip entries are read in full and
 * checked for magic, supported version and endian tag before a DexBuffer is built. Both paths
 * store the entries in a TreeMap ordered by PriorityComparator and reject colliding keys.
 */
package dexloader;

import android.content.Context;
import android.os.ParcelFileDescriptor;

import androidx.fragment.app.s_2;

import com.bumptech.glide.manager.j_2;

import dexbuffer.DexBuffer;
import dexutil.DexVersions;
import loader.DexSourceBase;
import streams.ByteStreamUtil;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayDeque;
import java.util.Collections;
import java.util.Enumeration;
import java.util.TreeMap;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

public final class DexFileLoader extends DexSourceBase {
    public DexFileLoader(Context context, int i) {
        // Mode 1 has the base class work with InputStream, and any other mode with
        // ParcelFileDescriptor.
        super(context, i != 1 ? ParcelFileDescriptor.class : InputStream.class);
    }

    public DexFileLoader(DexBuffer dexFile) {
        // The single in-memory dex becomes the only entry, keyed by null.
        setEntries(Collections.singletonMap(null, new CachedDex(dexFile)));
    }

    // Mode 1 reads dex entries from a zip archive, any other mode from a directory.
    public DexFileLoader(File file, j_2 priorities, int mode) throws IOException {
        super();
        if (mode == 1) {
            // Keys are ordered by PriorityComparator, so setEntries receives ranked names in
            // ascending rank order.
            TreeMap treeMap = new TreeMap(new PriorityComparator(priorities));
            final ZipFile zipFile = new ZipFile(file);
            try {
                Enumeration<? extends ZipEntry> entries = zipFile.entries();
                while (entries.hasMoreElements()) {
                    ZipEntry zipEntry = entries.nextElement();
                    String name = zipEntry.getName();
                    // Only names with a priority index of zero or above are loaded; all other
                    // entries are skipped unread.
                    if (priorities.d(name) >= 0) {
                        DexBuffer dexFile;
                        final InputStream inputStream = zipFile.getInputStream(zipEntry);
                        try {
                            long size = zipEntry.getSize();
                            byte[] dexBytes;
                            // ZipEntry.getSize returns -1 when the size is unknown, so such
                            // entries and empty ones are read to end of stream; otherwise exactly
                            // size bytes are read.
                            if (size <= 0) {
                                dexBytes = ByteStreamUtil.readAllBytes(inputStream, new ArrayDeque(20), 0);
                            } else {
                                dexBytes = ByteStreamUtil.readBytes(inputStream, size);
                            }
                            int dexVersion = com.bumptech.glide.e_2.j(dexBytes);
                            // A result of -1 means the magic did not match, and the first eight
                            // bytes are reported in hex to help diagnose the file.
                            if (dexVersion == -1) {
                                StringBuilder sb = new StringBuilder("Not a valid dex magic value:");
                                for (int i = 0; i < 8; i++) {
                                    sb.append(String.format(" %02x", new Object[]{Byte.valueOf(dexBytes[i])}));
                                }
                                throw new s_2(sb.toString());
                            } else if (DexVersions.indexOf(dexVersion) == -1) {
                                throw new s_2(String.format("Dex version %03d is not supported", new Object[]{Integer.valueOf(dexVersion)}));
                            } else {
                                // Little-endian int at header offset 40
                                int endianTag = (dexBytes[40] & 255) | ((dexBytes[41] & 255) << 8) | ((dexBytes[42] & 255) << 16) | (dexBytes[43] << 24);
                                // Only one tag value builds a DexBuffer; the other listed value is
                                // rejected as big endian, and every other value as invalid.
                                if (endianTag == 2018915346) {
                                    throw new s_2("Big endian dex files are not supported");
                                } else if (endianTag == 305419896) {
                                    dexFile = new DexBuffer(dexBytes);
                                } else {
                                    throw new s_2(String.format("Invalid endian tag: 0x%x", new Object[]{Integer.valueOf(endianTag)}));
                                }
                            }
                        } catch (Throwable th) {
                            // On any failure the stream is closed, and any error from closing is
                            // attached as suppressed so the original exception still propagates.
                            if (inputStream != null) {
                                try {
                                    inputStream.close();
                                } catch (Throwable th2) {
                                    th.addSuppressed(th2);
                                }
                            }
                            throw th;
                        }
                        if (inputStream != null) {
                            inputStream.close();
                        }
                        // put returns the earlier value whenever the comparator finds an equal
                        // key, so two different names with the same priority rank also count as
                        // duplicates.
                        if (treeMap.put(name, new CachedDex(dexFile)) != null) {
                            throw new DuplicateDexException(name);
                        }
                    }
                }
                // The archive is closed once every entry is in memory; the catch below closes it
                // on any failure and rethrows.
                zipFile.close();
                setEntries(treeMap);
            } catch (Throwable th3) {
                try {
                    zipFile.close();
                } catch (Throwable th4) {
                    th3.addSuppressed(th4);
                }
                throw th3;
            }
        } else {
            TreeMap treeMap2 = new TreeMap(new PriorityComparator(priorities));
            String[] list = file.list();
            // File.list returns null when the path is not a readable directory.
            if (list == null) {
                throw new IOException("Cannot access directory: " + file);
            }
            for (String str : list) {
                File file2 = new File(file, str);
                // Subdirectories and other non-regular files are skipped.
                if (file2.isFile()) {
                    if (priorities.d(str) >= 0) {
                        DexBuffer dexFile = com.bumptech.glide.e_2.u(file2);
                        if (treeMap2.put(str, new CachedDex(dexFile)) != null) {
                            throw new DuplicateDexException(str);
                        }
                    }
                }
            }
            setEntries(treeMap2);
        }
    }
}
