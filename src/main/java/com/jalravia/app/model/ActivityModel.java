/*
 * Immutable record of one network activity entry for an app uid: destination address and port,
 * protocol, version, a timestamp and several integer counters. The constructor rejects a null
 * daddr through the Kotlin null check, so every instance carries an address string and the
 * unguarded daddr.hashCode() in hashCode cannot fail. equals and hashCode use all fourteen fields
 * in the same order, which gives value semantics. Only block, daddr, time and uid are exposed
 * through getters.
 */
package com.jalravia.app.model;

import kotlin.jvm.internal.Intrinsics;

public final class ActivityModel {
    private final int id;
    private final int uid;
    private final int version;
    private final int protocol;
    private final String daddr;
    private final int dport;
    private final long time;
    private final int allowed;
    private final int block;
    private final int sent;
    private final int received;
    private final int connections;
    private final int uncertain;
    private int count;

    /**
     * Arguments are stored as given with no range checks; only daddr is validated, and a null
     * there throws before any field is set.
     */
    public ActivityModel(int id, int uid, int version, int protocol, String daddr, int dport, long time, int allowed, int block, int sent, int received, int connections, int uncertain, int count) {
        Intrinsics.checkNotNullParameter(daddr, "daddr");
        this.id = id;
        this.uid = uid;
        this.version = version;
        this.protocol = protocol;
        this.daddr = daddr;
        this.dport = dport;
        this.time = time;
        this.allowed = allowed;
        this.block = block;
        this.sent = sent;
        this.received = received;
        this.connections = connections;
        this.uncertain = uncertain;
        this.count = count;
    }

    /**
     * Two models are equal only when every field matches; the int comparisons stop at the first
     * difference, and daddr is compared by string content through Intrinsics.areEqual rather than
     * by reference.
     */
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof ActivityModel)) {
            return false;
        } else {
            ActivityModel model = (ActivityModel)other;
            if (this.id != model.id) {
                return false;
            } else if (this.uid != model.uid) {
                return false;
            } else if (this.version != model.version) {
                return false;
            } else if (this.protocol != model.protocol) {
                return false;
            } else if (!Intrinsics.areEqual(this.daddr, model.daddr)) {
                return false;
            } else if (this.dport != model.dport) {
                return false;
            } else if (this.time != model.time) {
                return false;
            } else if (this.allowed != model.allowed) {
                return false;
            } else if (this.block != model.block) {
                return false;
            } else if (this.sent != model.sent) {
                return false;
            } else if (this.received != model.received) {
                return false;
            } else if (this.connections != model.connections) {
                return false;
            } else if (this.uncertain != model.uncertain) {
                return false;
            } else {
                return this.count == model.count;
            }
        }
    }

    public final int getBlock() {
        return this.block;
    }

    public final String getDaddr() {
        return this.daddr;
    }

    public final long getTime() {
        return this.time;
    }

    public final int getUid() {
        return this.uid;
    }

    /**
     * Folds the same fields that equals checks with the 31 multiplier, so equal models always
     * produce equal hashes. For example, with id 1 and uid 2 the first two steps give 1 and then
     * 1*31+2 = 33; int overflow simply wraps, which does no harm to hashing.
     */
    public int hashCode() {
        int result = Integer.hashCode(this.id);
        result = result * 31 + Integer.hashCode(this.uid);
        result = result * 31 + Integer.hashCode(this.version);
        result = result * 31 + Integer.hashCode(this.protocol);
        result = result * 31 + this.daddr.hashCode();
        result = result * 31 + Integer.hashCode(this.dport);
        // Long.hashCode xors the upper and lower 32 bits of time, so timestamps that differ only
        // in their high bits still affect the hash.
        result = result * 31 + Long.hashCode(this.time);
        result = result * 31 + Integer.hashCode(this.allowed);
        result = result * 31 + Integer.hashCode(this.block);
        result = result * 31 + Integer.hashCode(this.sent);
        result = result * 31 + Integer.hashCode(this.received);
        result = result * 31 + Integer.hashCode(this.connections);
        result = result * 31 + Integer.hashCode(this.uncertain);
        return result * 31 + Integer.hashCode(this.count);
    }

    /**
     * Debug text lists every field in declaration order.
     */
    public String toString() {
        return "ActivityModel(id=" + this.id + ", uid=" + this.uid + ", version=" + this.version + ", protocol=" + this.protocol + ", daddr=" + this.daddr + ", dport=" + this.dport + ", time=" + this.time + ", allowed=" + this.allowed + ", block=" + this.block + ", sent=" + this.sent + ", received=" + this.received + ", connections=" + this.connections + ", uncertain=" + this.uncertain + ", count=" + this.count + ')';
    }
}
