/*
 * Holds one loaded dex image as a loader entry.
 */
package dexloader;

import dexbuffer.DexBuffer;
import dexmodel.Dex;

public final class CachedDex {
    public final Dex dexFile;

    public CachedDex(DexBuffer dexFile) {
        this.dexFile = dexFile;
    }
}
