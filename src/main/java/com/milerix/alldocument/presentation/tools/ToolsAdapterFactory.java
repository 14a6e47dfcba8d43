package com.milerix.alldocument.presentation.tools;

import app.tools.GridToolAdapter;
import app.tools.ListToolAdapter;

public final class ToolsAdapterFactory implements y7.a_2 {
    public final int kind;
    public final ToolsFragment fragment;

    public ToolsAdapterFactory(ToolsFragment toolsFragment, int i) {
        this.kind = i;
        this.fragment = toolsFragment;
    }

    @Override
    public final Object invoke() {
        // Only kind 0 gives the list adapter; every other value, negatives included, gives the
        // grid adapter. Both call onSelectTool on the same fragment.
        switch (this.kind) {
            case 0:
                return new ListToolAdapter(new ToolsFragment$toolsListAdapter$2$1(1, this.fragment, ToolsFragment.class, "onSelectTool",
                        "onSelectTool(Lcom/milerix/alldocument/presentation/tools/ToolItem;)V", 0));
            default:
                return new GridToolAdapter(new ToolsFragment$toolsGridAdapter$2$1(1, this.fragment, ToolsFragment.class, "onSelectTool",
                        "onSelectTool(Lcom/milerix/alldocument/presentation/tools/ToolItem;)V", 0));
        }
    }
}
