// Stand-in for the office-document engine (com.ixbeto.alldocumentreader.xs): reads a document's text on a
// worker thread (Word, Excel, PowerPoint through Apache POI's extractors; the HTML pages of an EPUB and the
// text records of a MOBI stripped of their tags; anything else as a text file).
package com.ixbeto.alldocumentreader.xs.system;

import android.os.Handler;
import android.text.Html;
import android.os.Looper;

import com.ixbeto.alldocumentreader.xs.constant.MainConstant;

import org.apache.poi.extractor.ExtractorFactory;
import org.apache.poi.extractor.POITextExtractor;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.nio.charset.CharacterCodingException;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Enumeration;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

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
        String lowerPath = path.toLowerCase(Locale.ROOT);
        if (lowerPath.endsWith(".epub")) {
            return readEpub(file);
        }
        byte[] bytes = Files.readAllBytes(file.toPath());
        if (lowerPath.endsWith(".mobi")) {
            return readMobi(bytes);
        }
        try {
            return StandardCharsets.UTF_8.newDecoder().decode(ByteBuffer.wrap(bytes)).toString();
        } catch (CharacterCodingException e) {
            // Not UTF-8: the host's default text encoding is used.
            return new String(bytes, Charset.forName(defaultEncoding));
        }
    }

    /** The pages in the order the archive stores them. */
    private static String readEpub(File file) throws IOException {
        StringBuilder text = new StringBuilder();
        try (ZipFile zip = new ZipFile(file)) {
            Enumeration<? extends ZipEntry> entries = zip.entries();
            while (entries.hasMoreElements()) {
                ZipEntry entry = entries.nextElement();
                if (entry.getName().toLowerCase(Locale.ROOT).matches(".*\\.x?html?")) {
                    try (InputStream in = zip.getInputStream(entry)) {
                        text.append(htmlText(new String(in.readAllBytes(), StandardCharsets.UTF_8))).append('\n');
                    }
                }
            }
        }
        return text.toString();
    }

    /**
     * A MOBI is a Palm database: record 0 holds the PalmDOC header (compression, text record count) and the
     * MOBI header (text encoding, flags of the extra bytes that trail each text record); records 1..n hold
     * the book's HTML, uncompressed or PalmDOC-compressed.
     */
    private static String readMobi(byte[] bytes) {
        ByteBuffer buffer = ByteBuffer.wrap(bytes);
        int recordCount = buffer.getShort(76) & 0xffff;
        int record0 = buffer.getInt(78);
        int compression = buffer.getShort(record0) & 0xffff;
        int textRecords = buffer.getShort(record0 + 8) & 0xffff;
        boolean mobiHeader = new String(bytes, record0 + 16, 4, StandardCharsets.ISO_8859_1).equals("MOBI");
        int headerLength = mobiHeader ? buffer.getInt(record0 + 20) : 0;
        Charset charset = mobiHeader && buffer.getInt(record0 + 28) == 65001
                ? StandardCharsets.UTF_8 : Charset.forName("windows-1252");
        int extraFlags = headerLength >= 0xE4 ? buffer.getShort(record0 + 0xF2) & 0xffff : 0;
        ByteArrayOutputStream html = new ByteArrayOutputStream();
        for (int i = 1; i <= textRecords && i < recordCount; i++) {
            int start = buffer.getInt(78 + 8 * i);
            int end = i + 1 < recordCount ? buffer.getInt(78 + 8 * (i + 1)) : bytes.length;
            end -= trailingSize(bytes, end, extraFlags);
            if (compression == 2) {
                byte[] text = palmDocDecompress(bytes, start, end);
                html.write(text, 0, text.length);
            } else {
                html.write(bytes, start, end - start);
            }
        }
        return htmlText(new String(html.toByteArray(), charset));
    }

    /** Each flag bit above bit 0 adds an entry that ends in its own size; bit 0 adds 1-4 multibyte bytes. */
    private static int trailingSize(byte[] bytes, int end, int extraFlags) {
        int size = 0;
        for (int flags = extraFlags >> 1; flags != 0; flags >>= 1) {
            if ((flags & 1) != 0) {
                int value = 0;
                for (int shift = 0, pos = end - size - 1; shift < 28; shift += 7, pos--) {
                    value |= (bytes[pos] & 0x7f) << shift;
                    if ((bytes[pos] & 0x80) != 0) {
                        break;
                    }
                }
                size += value;
            }
        }
        if ((extraFlags & 1) != 0) {
            size += (bytes[end - size - 1] & 3) + 1;
        }
        return size;
    }

    /** PalmDOC: literal bytes, runs of 1-8 literals, space+character pairs and back-references into the output. */
    private static byte[] palmDocDecompress(byte[] bytes, int start, int end) {
        byte[] out = new byte[8192];
        int length = 0;
        for (int i = start; i < end; ) {
            int c = bytes[i++] & 0xff;
            if (length + 10 > out.length) {
                out = Arrays.copyOf(out, out.length * 2);
            }
            if (c >= 1 && c <= 8) {
                for (int k = 0; k < c && i < end; k++) {
                    out[length++] = bytes[i++];
                }
            } else if (c < 0x80) {
                out[length++] = (byte) c;
            } else if (c >= 0xc0) {
                out[length++] = ' ';
                out[length++] = (byte) (c ^ 0x80);
            } else if (i < end) {
                int pair = (c << 8) | (bytes[i++] & 0xff);
                int distance = (pair >> 3) & 0x7ff;
                for (int k = 0; k < (pair & 7) + 3 && distance > 0 && distance <= length; k++) {
                    out[length] = out[length - distance];
                    length++;
                }
            }
        }
        return Arrays.copyOf(out, length);
    }

    private static String htmlText(String html) {
        Matcher body = Pattern.compile("(?is)<body[^>]*>(.*)</body>").matcher(html);
        return Html.fromHtml(body.find() ? body.group(1) : html, Html.FROM_HTML_MODE_LEGACY).toString().trim();
    }

    /** The text read is dropped instead of shown. */
    public void abortReader() {
        aborted = true;
    }
}
