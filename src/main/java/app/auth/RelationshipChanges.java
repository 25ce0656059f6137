/*
 * Immutable pair of flags telling whether routers and entries changed, with value-based equality,
 * hashing and a readable toString.
 */
package app.auth;

public final class RelationshipChanges {
	public final boolean routersChanged;
	public final boolean entriesChanged;

	public RelationshipChanges(boolean routersChanged, boolean entriesChanged) {
		this.routersChanged = routersChanged;
		this.entriesChanged = entriesChanged;
	}

	@Override
	public final boolean equals(Object other) {
		boolean equal = true;
		if(this == other) {
			return true;
		} else if(!(other instanceof RelationshipChanges)) {
			return false;
		} else {
			RelationshipChanges changes = (RelationshipChanges)other;
			if(this.routersChanged != changes.routersChanged) {
				equal = false;
			} else if(this.entriesChanged != changes.entriesChanged) {
				equal = false;
			}

			return equal;
		}
	}

	@Override
	public final int hashCode() {
		// Combines the two flags in order. For example, with both true, 1231 * 31 + 1231 = 39392.
		return Boolean.hashCode(this.routersChanged) * 31 + Boolean.hashCode(this.entriesChanged);
	}

	@Override
	public final String toString() {
		StringBuilder builder = new StringBuilder();
		builder.append("RelationshipChanges(routersChanged=");
		builder.append(this.routersChanged);
		builder.append(", entriesChanged=");
		builder.append(this.entriesChanged);
		builder.append(")");
		return builder.toString();
	}
}
