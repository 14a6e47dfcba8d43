// Stand-in for the office-document engine (com.ixbeto.alldocumentreader.xs): the engine's own message texts, by name.
package com.ixbeto.alldocumentreader.xs.res;

import java.util.HashMap;
import java.util.Map;

public final class ResKit {
    private static final ResKit INSTANCE = new ResKit();

    private final Map<String, String> strings = new HashMap<>();

    private ResKit() {
        strings.put("DIALOG_FIND_NOT_FOUND", "Text not found");
    }

    public static ResKit instance() {
        return INSTANCE;
    }

    /** The text of a named engine message; an unknown name is given back as it is. */
    public String getLocalString(String resName) {
        String text = strings.get(resName);
        return text != null ? text : resName;
    }
}
