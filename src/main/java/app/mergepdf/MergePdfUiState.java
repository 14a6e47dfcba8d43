/*
 * Immutable pair of UI flags, isLoading and isMergePartiallyProcess, with equality, hashing and
 * text all derived from both fields.
 */
package app.mergepdf;

public final class MergePdfUiState {
	public final boolean isLoading;
	public final boolean isMergePartiallyProcess;

	/**
	 * Each set bit in i keeps the old value from state instead of the argument: bit 1 for
	 * isLoading, bit 2 for isMergePartiallyProcess; e.g. i=1 with arguments (false, true) over
	 * state (true, false) gives (true, true).
	 */
	public static MergePdfUiState copy$default(
			MergePdfUiState state,
			boolean isLoading,
			boolean isMergePartiallyProcess,
			int i) {
		if ((i & 1) != 0) {
			isLoading = state.isLoading;
		}

		if ((i & 2) != 0) {
			isMergePartiallyProcess = state.isMergePartiallyProcess;
		}

		return new MergePdfUiState(isLoading, isMergePartiallyProcess);
	}

	@Override
	public final boolean equals(Object other) {
		if (this == other) {
			return true;
		} else if (!(other instanceof MergePdfUiState)) {
			return false;
		} else {
			MergePdfUiState that = (MergePdfUiState) other;
			if (this.isLoading != that.isLoading) {
				return false;
			} else if (this.isMergePartiallyProcess != that.isMergePartiallyProcess) {
				return false;
			} else {
				return true;
			}
		}
	}

	@Override
	public final int hashCode() {
		// Boolean hashes are 1231 for true and 1237 for false, so (true, false) hashes to
		// 1231*31+1237 = 39398.
		return Boolean.valueOf(this.isLoading).hashCode() * 31
				+ Boolean.valueOf(this.isMergePartiallyProcess).hashCode();
	}

	@Override
	public final String toString() {
		return "MergePdfUiState(isLoading="
				+ this.isLoading
				+ ", isMergePartiallyProcess="
				+ this.isMergePartiallyProcess
				+ ')';
	}

	public MergePdfUiState(boolean isLoading, boolean isMergePartiallyProcess) {
		super();
		this.isLoading = isLoading;
		this.isMergePartiallyProcess = isMergePartiallyProcess;
	}
}
