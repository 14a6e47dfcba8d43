// Stand-in for the office-document engine (com.ixbeto.alldocumentreader.xs): the document kinds it tells apart by file extension.
package com.ixbeto.alldocumentreader.xs.constant;

import java.util.Arrays;
import java.util.List;
import java.util.Locale;

public final class MainConstant {
    public static final int APPLICATION_TYPE_WP = 0;
    public static final int APPLICATION_TYPE_SS = 1;
    public static final int APPLICATION_TYPE_PPT = 2;
    public static final int APPLICATION_TYPE_TXT = 3;

    private static final List<String> WP = Arrays.asList("doc", "docx", "dot", "dotx", "dotm");
    private static final List<String> SS = Arrays.asList("xls", "xlsx", "xlt", "xltx", "xltm", "xlsm");
    private static final List<String> PPT = Arrays.asList("ppt", "pptx", "pot", "pptm", "potx", "potm");

    private MainConstant() {
    }

    /** The kind of document the path names; anything that is not Word, Excel or PowerPoint is read as text. */
    public static int getFileType(String path) {
        String extension = path.substring(path.lastIndexOf('.') + 1).toLowerCase(Locale.ROOT);
        if (WP.contains(extension)) {
            return APPLICATION_TYPE_WP;
        }
        if (SS.contains(extension)) {
            return APPLICATION_TYPE_SS;
        }
        if (PPT.contains(extension)) {
            return APPLICATION_TYPE_PPT;
        }
        return APPLICATION_TYPE_TXT;
    }
}
