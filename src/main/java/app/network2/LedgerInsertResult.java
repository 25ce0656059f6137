/*
 * Immutable value pairing a ledger entry id with a flag saying whether the entry had already been
 * recorded; equality, hashing and toString all use both fields.
 */
package app.network2;

public final class LedgerInsertResult {

    public final long entryId;

    public LedgerInsertResult(long entryId, boolean alreadyRecorded) {
        this.entryId = entryId;
        this.alreadyRecorded = alreadyRecorded;
    }

    @Override
    public final boolean equals(Object obj) {
        // Identity returns true at once; otherwise the other object must be a LedgerInsertResult
        // with the same id and the same flag.
        if (this != obj) {
            if (!(obj instanceof LedgerInsertResult)) {
                return false;
            }
            LedgerInsertResult ledgerInsertResult = (LedgerInsertResult) obj;
            if (this.entryId != ledgerInsertResult.entryId || this.alreadyRecorded != ledgerInsertResult.alreadyRecorded) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Combines as 31 * hash(entryId) + hash(flag); e.g. entryId 1 with alreadyRecorded true
        // gives 31 + 1231 = 1262.
        int iHashCode = Long.hashCode(this.entryId) * 31;
        return iHashCode + Boolean.hashCode(this.alreadyRecorded);
    }

    @Override
    public final String toString() {
        return "LedgerInsertResult(entryId=" + this.entryId + ", alreadyRecorded=" + this.alreadyRecorded + ')';
    }

    public final boolean alreadyRecorded;
}
