package com.milerix.alldocument.presentation.tools;

import app.tools.GridToolAdapter;
import app.tools.ListToolAdapter;
import kotlin.Unit;

public final class ToolsAdapterFactory implements kotlin.jvm.functions.Function0<Object> {
    public final int kind;
    public final ToolsFragment fragment;

    public ToolsAdapterFactory(ToolsFragment toolsFragment, int i) {
        this.kind = i;
        this.fragment = toolsFragment;
    }

    @Override
    public final Object invoke() {
        // Only kind 0 gives the list adapter; every other value, negatives included, gives the
        // grid adapter. Both call handleToolClick on the same fragment.
        switch (this.kind) {
            case 0:
                return new ListToolAdapter(item -> { fragment.handleToolClick(item); return Unit.INSTANCE; });
            default:
                return new GridToolAdapter(item -> { fragment.handleToolClick(item); return Unit.INSTANCE; });
        }
    }
}
