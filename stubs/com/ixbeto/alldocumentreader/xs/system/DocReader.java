// Stand-in for the office-document engine (com.ixbeto.alldocumentreader.xs): reads a document's text on a
// worker thread (Word, Excel, PowerPoint through Apache POI's extractors; anything else as a text file).
package com.ixbeto.alldocumentreader.xs.system;

import android.os.Handler;
import android.os.Looper;

import com.ixbeto.alldocumentreader.xs.constant.MainConstant;

import org.apache.poi.extractor.ExtractorFactory;
import org.apache.poi.extractor.POITextExtractor;

import java.io.File;
import java.nio.ByteBuffer;
import java.nio.charset.CharacterCodingException;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

public class DocReader implements Runnable {
    private final MainControl control;
    private final String path;
    private final String defaultEncoding;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private volatile boolean aborted;

    DocReader(MainControl control, String path, String defaultEncoding) {
        this.control = control;
        this.path = path;
        this.defaultEncoding = defaultEncoding;
    }

    @Override
    public void run() {
        try {
            String text = readText();
            mainHandler.post(() -> {
                if (!aborted) {
                    control.readFinished(text);
                }
            });
        } catch (Exception e) {
            mainHandler.post(() -> {
                if (!aborted) {
                    control.readFailed(e);
                }
            });
        }
    }

    private String readText() throws Exception {
        File file = new File(path);
        if (MainConstant.getFileType(path) != MainConstant.APPLICATION_TYPE_TXT) {
            try (POITextExtractor extractor = ExtractorFactory.createExtractor(file)) {
                return extractor.getText();
            }
        }
        byte[] bytes = Files.readAllBytes(file.toPath());
        try {
            return StandardCharsets.UTF_8.newDecoder().decode(ByteBuffer.wrap(bytes)).toString();
        } catch (CharacterCodingException e) {
            // Not UTF-8: the host's default text encoding is used.
            return new String(bytes, Charset.forName(defaultEncoding));
        }
    }

    /** The text read is dropped instead of shown. */
    public void abortReader() {
        aborted = true;
    }
}
