/*
 * Walks a document with its own cursor, opened from the cursor it is given, and feeds accepted
 * positions back into that given cursor. Flag bits from SelectionBase decide the steps. Bit 1 adds
 * a position, bit 4 scans for accepted positions, and bit 2, together with CursorUtils.canDescend,
 * decides whether the walk keeps its cursor. The change counter read at construction is compared
 * on every advance.
 */
package app.schema2;

import config.SchemaConfig;

import select.SelectionBase;

import store.Annotations;
import store.CursorUtils;

import W9.k_2;

import schema.SchemaSelection;

import java.util.ConcurrentModificationException;

public final class DocumentSelection extends SelectionBase implements SchemaSelection {
    public final long changeStamp;
    public k_2 cursor;

    public DocumentSelection(SchemaConfig schemaConfig, k_2 xmlCursor) {
        super(6);
        // This snapshot is checked in advance; any later change to the counter aborts the
        // selection.
        this.changeStamp = xmlCursor.a.A;
        k_2 openCursor = xmlCursor.C0(this);
        this.cursor = openCursor;
        openCursor.h0();
        bind(schemaConfig);
        int flags = getFlags();
        // Bit 1 adds the starting position itself and bumps the count that advance watches.
        if ((flags & 1) != 0) {
            int register = xmlCursor.a.C.register(xmlCursor);
            Annotations annotations = xmlCursor.a.C;
            xmlCursor.l = Annotations.advance(xmlCursor.l, -1, register, annotations.scanStart, annotations.scanEnd);
            xmlCursor.o++;
        }
        addMatchingDocuments(flags, xmlCursor);
        // When bit 2 is clear or canDescend is false, the cursor is released at once, so the first
        // advance returns false.
        if ((flags & 2) == 0 || !CursorUtils.canDescend(this.cursor)) {
            release();
        }
    }

    public final void addMatchingDocuments(int i, k_2 xmlCursor) {
        // The scan runs only when bit 4 is set and u0 reports a position to start from.
        if ((i & 4) != 0 && this.cursor.u0()) {
            do {
                if (accepts(this.cursor.b.b)) {
                    xmlCursor.a(this.cursor);
                }
            } while (this.cursor.v0());
            this.cursor.w0();
        }
    }

    @Override
    public final boolean advance(k_2 xmlCursor) {
        k_2 current = this.cursor;
        if (current != null) {
            long version = current.a.A;
            // Example: a counter of 5 at construction and 6 now means the document was edited, so
            // the call throws instead of walking stale positions.
            if (this.changeStamp != version) {
                throw new ConcurrentModificationException("Document changed during select");
            }
        }
        int count = xmlCursor.o;
        outer:
        do {
            k_2 position = this.cursor;
            // A null cursor means the walk is finished or was released, and the caller gets false.
            if (position == null) {
                return false;
            }
            if (position.H()) {
                if (this.cursor.C()) {
                    release();
                } else {
                    detach();
                    this.cursor.a0();
                }
            } else {
                if (!this.cursor.G()) {
                    // Step forward until a node of kind 1 or 2 (either sign) is reached.
                    while (true) {
                        this.cursor.a0();
                        k_2 moved = this.cursor;
                        int state = moved.c;
                        // States other than 0 and -1 are stepped over without checking the node
                        // kind.
                        if (state != 0 && state != -1) {
                            continue;
                        }
                        int kind = moved.b.d0();
                        if (kind == 2 || kind == -2 || kind == 1 || kind == -1) {
                            continue outer;
                        }
                    }
                }
                int selectFlags = selectFlags(this.cursor.b.b);
                if ((selectFlags & 1) != 0) {
                    xmlCursor.a(this.cursor);
                }
                addMatchingDocuments(selectFlags, xmlCursor);
                if ((selectFlags & 2) == 0 || !CursorUtils.canDescend(this.cursor)) {
                    detach();
                    this.cursor.r0();
                }
            }
        } while (count == xmlCursor.o);
        return true;
    }

    @Override
    public final void release() {
        k_2 current = this.cursor;
        if (current != null) {
            current.i0();
            // Clearing the field makes repeated release calls do nothing and ends any later
            // advance.
            this.cursor = null;
        }
    }
}
